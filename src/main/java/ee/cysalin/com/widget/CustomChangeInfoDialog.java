package ee.cysalin.com.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;

/**
 * CustomCommonDialog that asks whether to change a piece of account info: title and content as
 * set, "取消" closes it, "更换" closes it and calls OnItemClickListener.onItemClick.
 */
public class CustomChangeInfoDialog extends CustomCommonDialog {

    public CustomChangeInfoDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        setCancle("取消");
        setSure("更换");
    }

    @Override
    public CustomChangeInfoDialog setTitle(@NonNull String title) {
        super.setTitle(title);
        return this;
    }

    @Override
    public CustomChangeInfoDialog setContent(@NonNull String content) {
        super.setContent(content);
        return this;
    }

    public CustomChangeInfoDialog setListener(final OnItemClickListener listener) {
        super.setListener(new CustomCommonDialog.OnItemClickListener() {
            @Override
            public void onSure() {
                if (listener != null) {
                    listener.onItemClick();
                }
            }

            @Override
            public void onCancle() {
            }
        });
        return this;
    }

    public interface OnItemClickListener {
        void onItemClick();
    }
}
