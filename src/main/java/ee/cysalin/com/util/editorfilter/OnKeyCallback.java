package ee.cysalin.com.util.editorfilter;

import android.view.View;

/**
 * When false is returned, the key is refused and the field keeps its text.
 */
public interface OnKeyCallback {
    /**
     * 输入不符合规则时回调
     * @param code NumberInputFilter.MAX_CODE 或 NumberInputFilter.MIN_CODE
     * @return true时，过滤结果为空串
     */
    boolean failCallBack(View view, int type, int code, String number);
}
