/*
 * Provides one app-wide LiveData holding LDateFireFeelNumsBean, created lazily through a holder
 * class on the first getInstance call. getValue never returns null: when nothing has been set it
 * returns a new default bean that is not stored, so changes to that bean are lost unless it is set
 * back.
 */
package ee.cysalin.com.bean;

import android.arch.lifecycle.LiveData;
import android.support.annotation.Nullable;

public class FireFeelNumLiveDate extends LiveData<LDateFireFeelNumsBean> {

    private FireFeelNumLiveDate() {

    }

    public static FireFeelNumLiveDate getInstance() {
        return Holder.INSTANCE;
    }

    @Override
    public void postValue(LDateFireFeelNumsBean value) {
        super.postValue(value);
    }

    @Override
    public void setValue(LDateFireFeelNumsBean value) {
        super.setValue(value);
    }

    @Nullable
    @Override
    public LDateFireFeelNumsBean getValue() {

        LDateFireFeelNumsBean lDateFireFeelNumsBean = super.getValue();
        if (lDateFireFeelNumsBean == null) {
            lDateFireFeelNumsBean = new LDateFireFeelNumsBean();
        }
        return lDateFireFeelNumsBean;
    }

    private static class Holder {
        public static final FireFeelNumLiveDate INSTANCE = new FireFeelNumLiveDate();
    }
}
