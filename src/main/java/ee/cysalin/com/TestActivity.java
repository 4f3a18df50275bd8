/*
 * Shows the splash layout with its welcome text visible. Tapping the text asks for the splash
 * permissions through PermissionUtil. A grant starts background location through BgLocationUtils;
 * a denial does nothing.
 */
package ee.cysalin.com;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.hjq.permissions.OnPermissionCallback;

import ee.cysalin.com.base.BaseYsbActivity;
import ee.cysalin.com.presenter.SplashPresenter;
import ee.cysalin.com.util.PermissionUtil;
import ee.cysalin.com.util.amap.BgLocationUtils;

import java.util.List;

public class TestActivity extends BaseYsbActivity<SplashPresenter> {
    @BindView(R.id.tv_welcome)
    TextView tv_welcome;

    /**
     * 权限回调
     */
    private OnPermissionCallback mPermissions = new OnPermissionCallback() {
        // Starts location on any grant callback, whether or not every requested permission was
        // granted.
        @Override
        public void onGranted(List<String> permissions, boolean all) {
            BgLocationUtils.mBgLocationUtils.startLocation(TestActivity.this);
        }

        @Override
        public void onDenied(List<String> permissions, boolean never) {
        }
    };

    @Override
    public void initView(Bundle savedInstanceState, FrameLayout title) {
        tv_welcome.setVisibility(View.VISIBLE);
        tv_welcome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request is made only on tap, not when the screen opens.
                PermissionUtil.requestSplashPerission(TestActivity.this,mPermissions);
            }
        });
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_splash_layout;
    }

    @Override
    protected String initTitleContent() {
        // A null title means no title text is supplied for this screen.
        return null;
    }
}
