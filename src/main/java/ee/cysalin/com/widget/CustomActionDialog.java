/*
 * Pages through a list of ActionBean notices one at a time, using left and right arrows. Each
 * notice is drawn in one of three layouts chosen by getType(). Statistics go to the server: type 1
 * with zero duration when a notice appears and again when the dialog is closed, and type 3 with
 * the seconds spent on the current notice. currentIndex and startTime hold which notice is shown
 * and when it appeared. showContent, the close area, the key listener and the link clicks all read
 * them. setActionBeans has to run before show(), which steps to the first notice.
 */
package ee.cysalin.com.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.TimeUtils;

import ee.cysalin.com.R;
import ee.cysalin.com.anetwork.error.NetwordException;
import ee.cysalin.com.api.NetCommonParams;
import ee.cysalin.com.api.callback.BaseCallBack;
import ee.cysalin.com.api.callback.NetworkCallBack;
import ee.cysalin.com.api.common.CommonApiRequest;
import ee.cysalin.com.base.arouter.IntentManager;
import ee.cysalin.com.bean.ActionBean;
import ee.cysalin.com.util.glide.GlideManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CustomActionDialog extends Dialog implements View.OnClickListener {

    private ViewGroup vg_type1_picAndText, vg_type2_pic, vg_type1_text;
    private ImageView iv_toLeft, iv_toRight;
    private OnItemClickListener listener;
    private ViewGroup vg_cancle;
    /**
     * Replaced by reference in setActionBeans.
     */
    List<ActionBean> actionBeanList = new ArrayList<>();
    /**
     * -1 means no notice has been shown, so the first showContent(1) lands on 0.
     */
    int currentIndex = -1;
    /**
     * Milliseconds from TimeUtils.getNowMills; kept as a double, so the elapsed time passed as
     * duration is a double.
     */
    double startTime;

    public interface OnItemClickListener {
        void onCancle();
        void onSure();
    }

    public CustomActionDialog setActionBeans(List<ActionBean> actionBeanList){
        this.actionBeanList=actionBeanList;
        return this;
    }



    public CustomActionDialog(@NonNull Context context) {
        this(context, R.style.MyDialog);
    }

    public CustomActionDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        initview(context);
    }

    private void initview(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_actions_layout, null);
        setContentView(view);
        // Touching outside does nothing; the close area or a key event closes the dialog.
        setCanceledOnTouchOutside(false);
        getWindow().setGravity(Gravity.CENTER);
        vg_type1_picAndText = view.findViewById(R.id.vg_type1_picAndText);
        vg_type2_pic = view.findViewById(R.id.vg_type2_pic);
        vg_type1_text = view.findViewById(R.id.vg_type1_text);
        iv_toLeft = view.findViewById(R.id.iv_toleft);
        iv_toRight = view.findViewById(R.id.iv_toRight);
        vg_cancle = view.findViewById(R.id.vg_cancle);

        vg_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports only when currentIndex points at a notice in the list; the dialog closes
                // either way.
                if (currentIndex >= 0 && currentIndex < actionBeanList.size()) {
                    CustomActionDialog.this.activitynoticestatistics(actionBeanList.get(currentIndex).getId(), 3, (TimeUtils.getNowMills()-startTime));
                    CustomActionDialog.this.activitynoticestatistics(actionBeanList.get(currentIndex).getId(), 1, 0);
                }
                CustomActionDialog.this.dismiss();
            }
        });


        // The last child of each of the three layout groups gets the link handler. That child is
        // disabled when a notice has no link, so the handler only fires for notices that have one.
        vg_type1_picAndText.getChildAt(vg_type1_picAndText.getChildCount() - 1).setOnClickListener(new ClickTo(1));
        vg_type2_pic.getChildAt(vg_type2_pic.getChildCount() - 1).setOnClickListener(new ClickTo(1));
        vg_type1_text.getChildAt(vg_type1_text.getChildCount() - 1).setOnClickListener(new ClickTo(1));


        iv_toLeft.setOnClickListener(this);
        iv_toRight.setOnClickListener(this);
        // Runs for every key event the dialog receives. Returning false leaves the default
        // handling, such as back closing the dialog, in place.
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (currentIndex >= 0 && currentIndex < actionBeanList.size()) {
                    CustomActionDialog.this.activitynoticestatistics(actionBeanList.get(currentIndex).getId(), 3, (TimeUtils.getNowMills()-startTime));
                    CustomActionDialog.this.activitynoticestatistics(actionBeanList.get(currentIndex).getId(), 1, 0);
                }
                return false;
            }
        });
    }



    /**
     * duration arrives in milliseconds and is sent in seconds: 4500 ms becomes 4.5. Every callback
     * is empty, so the dialog never waits on the request and ignores its result.
     */
    public void activitynoticestatistics(int id, int type, double duration) {
        Map<String, Object> map = NetCommonParams.commonObjectParam();
        map.put("id", id);
        map.put("type", type);
        map.put("duration", duration/1000);
        CommonApiRequest.activitynoticestatistics(map, new NetworkCallBack<Object>(new BaseCallBack<Object>() {
            @Override
            public void onBegin(String taskId) {

            }

            @Override
            public void onEnd(String taskId) {

            }

            @Override
            public void onSuccess(String taskId, Object obj) {

            }

            @Override
            public void onFail(String taskId, NetwordException fail) {

            }
        }));
    }

    public CustomActionDialog setListener(OnItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void show() {
        // Advances the index by one from whatever it holds before the window appears; on a fresh
        // dialog that is -1 to 0.
        showContent(1);
        super.show();

    }

    @Override
    public void onClick(View v) {
        // The left arrow steps back one notice and the right arrow steps forward one.
        switch (v.getId()) {
            case R.id.iv_toleft:
                showContent(-1);
                break;
            case R.id.iv_toRight:
                showContent(1);
                break;
        }


    }

    private void showContent(int flag) {

        try {
            // Reports the time spent on the outgoing notice before startTime is reset. On the
            // first call the index is -1, so nothing is reported.
            if (currentIndex >= 0) {
                activitynoticestatistics(actionBeanList.get(currentIndex).getId(), 3, (TimeUtils.getNowMills()-startTime));
            }
            startTime = TimeUtils.getNowMills();
            // Adds flag, either -1 or 1, to currentIndex.
            currentIndex = currentIndex += flag;
            ActionBean tempActionBean = actionBeanList.get(currentIndex);
            // Drives the link button: blue and enabled with a non-empty link, gray and disabled
            // otherwise.
            boolean hasLink = !TextUtils.isEmpty(actionBeanList.get(currentIndex).getLink());
            // Type 1 is text only: child 0 is the title, 1 the content and 2 the link button. Type
            // 2 is an image plus button. Type 3 is image, title, content and button. Any other
            // type hides all three groups.
            if (tempActionBean.getType() == 1) {
                vg_type1_picAndText.setVisibility(View.GONE);
                vg_type1_text.setVisibility(View.VISIBLE);
                vg_type2_pic.setVisibility(View.GONE);
                ((TextView) vg_type1_text.getChildAt(0)).setText(tempActionBean.getTitle());
                ((TextView) vg_type1_text.getChildAt(1)).setText(tempActionBean.getContent());
                ((TextView) vg_type1_text.getChildAt(2)).setBackgroundResource(!hasLink ? R.drawable.rectangle_round6_gray : R.drawable.shape_blue_10r_178afb);
                ((TextView) vg_type1_text.getChildAt(2)).setEnabled(hasLink);

            } else if (tempActionBean.getType() == 2) {
                vg_type1_picAndText.setVisibility(View.GONE);
                vg_type1_text.setVisibility(View.GONE);
                vg_type2_pic.setVisibility(View.VISIBLE);
                ImageView onlyImageView = ((ImageView) vg_type2_pic.getChildAt(0));
                // Loads the image with 8 dp rounded corners and the mipmap as placeholder.
                GlideManager.showRoundImage(getContext(), tempActionBean.getImg(), R.mipmap.bg_actiondialog_defail, ConvertUtils.dp2px(8), onlyImageView);
                ((TextView) vg_type2_pic.getChildAt(1)).setBackgroundResource(!hasLink ? R.drawable.rectangle_round6_gray : R.drawable.shape_blue_10r_178afb);
                ((TextView) vg_type2_pic.getChildAt(1)).setEnabled(hasLink);
            } else if (tempActionBean.getType() == 3) {
                vg_type1_picAndText.setVisibility(View.VISIBLE);
                vg_type1_text.setVisibility(View.GONE);
                vg_type2_pic.setVisibility(View.GONE);
                ImageView imageView = (ImageView) vg_type1_picAndText.getChildAt(0);
                GlideManager.showRoundImage(getContext(), tempActionBean.getImg(), R.mipmap.bg_actiondialog_defail, ConvertUtils.dp2px(8), imageView);
                ((TextView) vg_type1_picAndText.getChildAt(1)).setText(tempActionBean.getTitle());
                ((TextView) vg_type1_picAndText.getChildAt(2)).setText(tempActionBean.getContent());
                ((TextView) vg_type1_picAndText.getChildAt(3)).setBackgroundResource(!hasLink ? R.drawable.rectangle_round6_gray : R.drawable.shape_blue_10r_178afb);
                ((TextView) vg_type1_picAndText.getChildAt(3)).setEnabled(hasLink);

            } else {
                vg_type1_picAndText.setVisibility(View.GONE);
                vg_type1_text.setVisibility(View.GONE);
                vg_type2_pic.setVisibility(View.GONE);
            }
            // Both arrows are reset, then hidden at the ends. INVISIBLE keeps their space. With 3
            // notices, index 0 hides the left arrow and index 2 the right; a single notice hides
            // both.
            iv_toLeft.setVisibility(View.VISIBLE);
            iv_toRight.setVisibility(View.VISIBLE);
            if (currentIndex <= 0) {
                iv_toLeft.setVisibility(View.INVISIBLE);
            }
            if (currentIndex >= (actionBeanList.size() - 1)) {
                iv_toRight.setVisibility(View.INVISIBLE);
            }
            // The view event for the notice just shown.
            activitynoticestatistics(actionBeanList.get(currentIndex).getId(), 1, 0);
        } catch (Exception e) {


        }


    }

    /**
     * Reports the time spent on the current notice, then opens its link in the web page screen. It
     * passes the title, the link, the id and this class's simple name, and leaves the dialog open.
     */
    class ClickTo implements View.OnClickListener {
        int type = 1;

        @Override
        public void onClick(View v) {
            // This bounds check keeps a click before any notice is shown, or at an index outside
            // the list, from reading the list.
            if (currentIndex >= 0 && currentIndex < actionBeanList.size()) {
                CustomActionDialog.this.activitynoticestatistics(actionBeanList.get(currentIndex).getId(), 3, (TimeUtils.getNowMills()-startTime));
                IntentManager.intentToWebSourceView(actionBeanList.get(currentIndex).getTitle(), actionBeanList.get(currentIndex).getLink(), actionBeanList.get(currentIndex).getId(), CustomActionDialog.class.getSimpleName());
            }
        }

        ClickTo(int type) {
            this.type = type;
        }
    }


}
