/*
 * Shows one version's details from the intent extras alone: the number under Key.TITLE with a "V"
 * prefix, the date under KEY_TIME, and the notes under Key.CONTENT. initView fills each view once,
 * and a missing date or notes extra shows as empty text.
 */
package ee.cysalin.com.ui.activity;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;

import ee.cysalin.com.R;
import ee.cysalin.com.base.BaseYsbActivity;
import ee.cysalin.com.base.arouter.RouterConstants;

/**
 * 历史版本详情: one version's number, date and release notes, as passed by HistoryVersionActivity
 * (no request of its own).
 */
@Route(path = "/app/HistoryVersionDefailActivity")
public class HistoryVersionDefailActivity extends BaseYsbActivity {

    /**
     * Extra with the release date; the version number comes as Key.TITLE and the notes as
     * Key.CONTENT.
     */
    public static final String KEY_TIME = "time";

    @BindView(R.id.tv_version)
    TextView tv_version;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_content)
    TextView tv_content;

    @Override
    protected int layoutId() {
        return R.layout.activity_history_version_defail;
    }

    @Override
    protected String initTitleContent() {
        return "版本详情";
    }

    @Override
    public void initView(Bundle savedInstanceState, FrameLayout container) {
        // If the TITLE extra is missing, string concatenation turns null into "null", so the label
        // reads "Vnull".
        tv_version.setText("V" + getIntent().getStringExtra(RouterConstants.Key.TITLE));
        tv_time.setText(getIntent().getStringExtra(KEY_TIME));
        tv_content.setText(getIntent().getStringExtra(RouterConstants.Key.CONTENT));
    }
}
