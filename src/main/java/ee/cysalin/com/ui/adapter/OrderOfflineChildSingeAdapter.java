/*
 * Binds offline clock-in records into a list, showing for each one the punch kind and time, the
 * address and a photo. Tapping the photo opens a preview of that single image. Only item type 0
 * has a layout registered.
 */
package ee.cysalin.com.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import ee.cysalin.com.MainApplication;
import ee.cysalin.com.R;
import ee.cysalin.com.bean.OrderOfflinePunchBean;
import ee.cysalin.com.util.glide.GlideManager;

import java.util.ArrayList;

public class OrderOfflineChildSingeAdapter extends BaseMultiItemQuickAdapter<OrderOfflinePunchBean, BaseViewHolder> {
    /**
     * The application context is used because none is passed in, which is why the preview intent
     * needs the new-task flag.
     */
    private Context context = MainApplication.getInstance();

    public OrderOfflineChildSingeAdapter() {
        super(null);
        addItemType(0, R.layout.item_punch_child_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderOfflinePunchBean item) {
        // Type 0 is labelled as a clock-in; any other value is labelled as a clock-out.
        helper.setText(R.id.tv_punch_time, (item.getType() == 0 ? "上班打卡：" : "下班打卡：") + item.getPunch_time());
        helper.setText(R.id.tv_addr, item.getAddress());
        ImageView ivResult = helper.getView(R.id.img_punch);
        GlideManager.showImage(context, item.getImage(), ivResult);
        // The listener is replaced on every bind, so a recycled view always previews the current
        // record's image.
        ivResult.setOnClickListener(v -> {
            ArrayList<String> img = new ArrayList<>();
            img.add(item.getImage());
            Intent photoPickerPreviewIntent = new BGAPhotoPreviewActivity.IntentBuilder(context)
                    .previewPhotos(img)
                    .saveImgDir(null)
                    .currentPosition(0)// 当前预览图片的索引
                    .build();
            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
            photoPickerPreviewIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(photoPickerPreviewIntent);
        });
    }
}
