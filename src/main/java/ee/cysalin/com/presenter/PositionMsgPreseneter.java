/*
 * Presenter that adds nothing to InterviewPresenter and passes its view straight to it.
 */
package ee.cysalin.com.presenter;

import ee.cysalin.com.base.BaseView;

public class PositionMsgPreseneter extends InterviewPresenter {

    public PositionMsgPreseneter(BaseView view) {
        super(view);
    }

}
