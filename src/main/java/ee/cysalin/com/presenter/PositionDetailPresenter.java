/*
 * Presenter for an IBaseView that adds nothing beyond the BasePresenter constructor.
 */
package ee.cysalin.com.presenter;

import ee.cysalin.com.base.BasePresenter;
import ee.cysalin.com.base.IBaseView;

public class PositionDetailPresenter extends BasePresenter<IBaseView> {
    public PositionDetailPresenter(IBaseView view) {
        super(view);
    }
}
