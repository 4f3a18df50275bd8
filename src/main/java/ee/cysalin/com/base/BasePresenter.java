/*
 * Holds the view a presenter drives; onDestroy clears mView, but getView() then falls back to
 * oldView, the last non-null view given to the constructor.
 */
package ee.cysalin.com.base;

public class BasePresenter<V extends IBaseView> {

    protected V mView;

    protected V oldView;

    public V getView() throws NullPointerException {
        if (mView == null) {
            return oldView;
        }
        return mView;
    }

    public BasePresenter(V view) {
        this.mView = view;
        if (view != null) {
            this.oldView = view;
        }
    }

    public void onStart() {

    }

    public void onResume() {

    }

    public void onDestroy() {
        mView = null;
    }

    public void onStop() {
    }


}
