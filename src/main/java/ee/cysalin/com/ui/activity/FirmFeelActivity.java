/*
 * Hosts a FireFeelFragment in root_layout. It passes along the integer list from the
 * "FIREFEELNUMS" extra and sets the title from a string resource.
 */
package ee.cysalin.com.ui.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.alibaba.android.arouter.facade.annotation.Route;

import ee.cysalin.com.R;
import ee.cysalin.com.base.BaseYsbActivity;
import ee.cysalin.com.presenter.OrderDetailPresenter;
import ee.cysalin.com.ui.fragment.FireFeelFragment;
import ee.cysalin.com.util.ResourceUtil;

import java.util.ArrayList;

/**
 * 内部会加载一个FireFeelFragment
 */

@Route(path = "/app/fireFeel")
public class FirmFeelActivity extends BaseYsbActivity<OrderDetailPresenter> {

    @Override
    protected String initTitleContent() {
        return ResourceUtil.getString(R.string.firmFeel_title);
    }

    @Override
    protected int layoutId() {
        return R.layout.common_base_fragment_layout;
    }

    @Override
    public void initView(Bundle savedInstanceState, FrameLayout rootview) {

        ArrayList<Integer> FIREFEELNUMS = getIntent().getIntegerArrayListExtra("FIREFEELNUMS");

        // After recreation the FragmentManager restores the earlier fragment, so a new one is
        // added only when none is there. This avoids stacking two copies.
        if (getSupportFragmentManager().findFragmentById(R.id.root_layout) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.root_layout,FireFeelFragment.getInstance(FIREFEELNUMS))
                    .commit();
        }

    }
}
