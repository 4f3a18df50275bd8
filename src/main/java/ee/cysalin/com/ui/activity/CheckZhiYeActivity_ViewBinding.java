/*
 * Wires the tv_search view in the given source to CheckZhiYeActivity.onClick through a debouncing
 * click listener, and removes that listener on unbind. The view is kept in a field so that unbind
 * can clear it.
 */
package ee.cysalin.com.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ee.cysalin.com.R;

public class CheckZhiYeActivity_ViewBinding implements Unbinder {
    private CheckZhiYeActivity target;

    private View view2131297524;

    @UiThread
    public CheckZhiYeActivity_ViewBinding(CheckZhiYeActivity target) {
        // Uses the window's decor view as the root for finding the view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CheckZhiYeActivity_ViewBinding(final CheckZhiYeActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_search, "method 'onClick'");
        view2131297524 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Unbinding works once; a second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        view2131297524.setOnClickListener(null);
        view2131297524 = null;
    }
}
