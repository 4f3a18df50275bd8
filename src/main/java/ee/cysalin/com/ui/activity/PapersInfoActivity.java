/*
 * Displays two fixed drawable images under the title "证件信息". Each image is loaded through Glide
 * with a shared placeholder and error image, and there is no other state or data flow.
 */
package ee.cysalin.com.ui.activity;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import ee.cysalin.com.R;
import ee.cysalin.com.base.BaseYsbActivity;

@Route(path = "/app/PapersInfoActivity")
public class PapersInfoActivity extends BaseYsbActivity {
    @BindView(R.id.img_content)
    ImageView img_content;
    @BindView(R.id.img_content_2)
    ImageView img_content_2;
    @Override
    public void initView(Bundle savedInstanceState, FrameLayout mFlContainerLayout) {
        setImage(img_content, R.mipmap.ryz_yyzz_bg_new);
        setImage(img_content_2, R.mipmap.ryz_rlzy_bg_new);
    }

    /**
     * Builds fresh options for each call: the same default image serves as placeholder and error
     * fallback, and DiskCacheStrategy.ALL lets Glide cache the decoded result on disk.
     */
    private void setImage(ImageView imageView, int resId){
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.bg_actiondialog_defail)
                .error(R.mipmap.bg_actiondialog_defail)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(this).load(resId).apply(options).into(imageView);
    }
    @Override
    protected int layoutId() {
        return R.layout.activity_papers_info;
    }

    @Override
    protected String initTitleContent() {
        return "证件信息";
    }
}
