/*
 * Inflates a shared action-bar layout into a vertical LinearLayout and exposes setters for its
 * back icon, title, tip, background and several right-side buttons. Construction reads XML
 * attributes into fields, inflates and binds the child views, then pushes the stored title state
 * onto them. Setters that change that state store it and call setTitleView again, so all of it is
 * reapplied together. Clicks on the back button, the right text buttons and the two right image
 * buttons each pass a DoubleClickUtil check and are then forwarded to whichever listener field is
 * set; clicks with no listener set are ignored.
 */
package ee.cysalin.com.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;

import ee.cysalin.com.R;
import ee.cysalin.com.util.DoubleClickUtil;
import ee.cysalin.com.util.LogUtil;
import ee.cysalin.com.util.ResourceUtil;
import ee.cysalin.com.widget.titlebar.AlphaTextView;
import ee.cysalin.com.widget.titlebar.MaterialRippleLayout;

/**
 * 通用标题栏
 */
public class TitleBar extends LinearLayout {

    private FrameLayout mBackgroundLayout;
    private MaterialRippleLayout mBackButton;//点击事件
    private ImageView mBackIconView;
    private TextView mTitleView;
    private AlphaTextView mRightButton;
    /**
     * Title state is read from XML in init and reapplied as a whole by setTitleView; setters
     * update one of these fields and call it again.
     */
    private String mTitleValue;
    private Drawable mIconDrawable;
    private int mTitleTextColor;
    private int mTitleTextSize;
    private Drawable mBackground;
    /**
     * Read once before inflation and used only for the initial visibility of mRightButton.
     */
    private boolean mShowRightButton;
    private ImageView mRightImageButton;
    private Context mContext;
    private TextView tv_title_tip;
    private TextView tv_right_btn;
    private ImageView right_image_button1;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The order matters: init fills the fields that initView and setTitleView read, and
     * setTitleView needs the views that initView binds.
     */
    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
        initView();
        setTitleView();
        this.mContext = context;
    }

    private void init(Context context, AttributeSet attrs) {
        // Attributes are read by index, so 0 to 5 are positions in R.styleable.TitleBar and must
        // match it; recycle releases the TypedArray once the values are copied out.
        TypedArray attr = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        mIconDrawable = attr.getDrawable(0);
        mTitleValue = attr.getString(5);
        // A missing size falls back to 5 dp converted to pixels, and setTitleView applies it in
        // raw pixels so it is not scaled a second time.
        mTitleTextSize = attr.getDimensionPixelSize(4, ConvertUtils.dp2px(5));
        mTitleTextColor = attr.getColor(3, Color.WHITE);
        // May be null when the attribute is absent, which leaves the bar with no background
        // drawable.
        mBackground = attr.getDrawable(2);
        mShowRightButton = attr.getBoolean(1, false);
        attr.recycle();
    }


    private void initView() {
        setOrientation(VERTICAL);
        // Inflating with a null root drops the layout root's own params, so lp supplies full width
        // and wrap-content height.
        View view = inflate(getContext(), R.layout.comm_action_bar_layout, null);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(view, lp);
        mBackButton = view.findViewById(R.id.common_back);
        mBackIconView = view.findViewById(R.id.common_back_icon);
        mTitleView = view.findViewById(R.id.common_title);
        tv_title_tip = view.findViewById(R.id.tv_title_tip);
        tv_right_btn = view.findViewById(R.id.tv_right_btn);
        right_image_button1 = view.findViewById(R.id.right_image_button1);
        // FIT_XY stretches the image to the view bounds without keeping its aspect ratio.
        right_image_button1.setScaleType(ImageView.ScaleType.FIT_XY);
        mBackgroundLayout = view.findViewById(R.id.title_bar_layout);
        mRightImageButton = (ImageView) view.findViewById(R.id.right_image_button);
        mRightButton = (AlphaTextView) view.findViewById(R.id.right_button);
        mRightButton.setVisibility(mShowRightButton ? VISIBLE : GONE);
        right_image_button1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every handler here first asks DoubleClickUtil whether a click is allowed and
                // drops the click if not.
                if (!DoubleClickUtil.getInstance().enableClick()) {
                    return;
                }
                if (mOnRightImage1ClickListener != null) {
                    mOnRightImage1ClickListener.onRightButtonClick();
                }
            }
        });
        //---右边文字点击事件侦听---
        mRightButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!DoubleClickUtil.getInstance().enableClick()) {
                    return;
                }
                if (mRightTextListener != null) {
                    mRightTextListener.onRightButtonClick();
                }
            }
        });
        //---回退按钮点击事件侦听---
        mBackButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs every tap, including taps the click check then drops.
                LogUtil.i("进入点击事件");
                if (!DoubleClickUtil.getInstance().enableClick()) {
                    return;
                }
                if (mListener != null) {
                    mListener.onBackButtonClick();
                }
            }
        });
        //---右边icon点击事件侦听---
        mRightImageButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!DoubleClickUtil.getInstance().enableClick()) {
                    return;
                }
                if (mRightListener != null) {
                    mRightListener.onRightButtonClick();
                }
            }
        });
    }

    /**
     * A null drawable clears the back icon.
     */
    private void setIconView() {
        mBackIconView.setImageDrawable(mIconDrawable);
    }

    public void setBackIconView(@NonNull Drawable drawable) {
        mIconDrawable = drawable;
        setIconView();
    }

    public void setBgColor(int color) {
        mBackgroundLayout.setBackgroundColor(color);
    }

    public void showBackBtn() {
        mBackButton.setVisibility(VISIBLE);
    }

    /**
     * Reapplies all five pieces of title state, so any setter that calls this also resets the
     * icon, background, colour and size from their fields.
     */
    private void setTitleView() {
        setIconView();
        mBackgroundLayout.setBackgroundDrawable(mBackground);
        mTitleView.setTextColor(mTitleTextColor);
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTitleTextSize);
        mTitleView.setText(mTitleValue);
    }


    public void setTitle(String mTitleValue) {
        // A null title is stored as an empty string, so the title view shows blank.
        this.mTitleValue = mTitleValue == null ? "" : mTitleValue;
        setTitleView();
    }

    /**
     * Takes a colour value, not a resource id; it is stored and the whole title state is
     * reapplied.
     */
    public void setTitleTextColor(int mTitleTextColor) {
        if (mTitleTextColor <= 0) {
            this.mTitleTextColor = ResourceUtil.getColor(R.color.white);
        }
        this.mTitleTextColor = mTitleTextColor;
        setTitleView();
    }


    /**
     * The int is a drawable resource id, despite the parameter name. ResourceUtil resolves it and
     * the result goes to the Drawable overload.
     */
    public void setTitleBackground(final int color) {
        setTitleBackground(ResourceUtil.getDrawable(color));
    }

    /**
     * Each call shows the tip, and nothing in this class hides it again.
     */
    public void setTitltTip(String tip) {
        tv_title_tip.setVisibility(VISIBLE);
        tv_title_tip.setText(tip);
    }

    public void initRightBtn(String text) {
        // An empty string keeps the text already set in the layout. A null text throws here,
        // because equals is called on it.
        if (!text.equals(""))
            tv_right_btn.setText(text);
        tv_right_btn.setVisibility(VISIBLE);
        // This button reports to mRightListener, the same listener as mRightImageButton, not to
        // mRightTextListener.
        tv_right_btn.setOnClickListener(v -> {
            if (!DoubleClickUtil.getInstance().enableClick()) {
                return;
            }
            if (mRightListener != null) {
                mRightListener.onRightButtonClick();
            }
        });
    }

    public void setTitleBackground(Drawable drawable) {
        mBackground = drawable;
        setTitleView();
    }

    //--------------------设置右侧按钮-----------------------------------
    public void setShowRightImageButton(boolean isShow) {
        // Always hides the text button, whatever isShow is.
        mRightButton.setVisibility(GONE);
        mRightImageButton.setVisibility(isShow ? VISIBLE : GONE);
    }

    public void setRightImageButtonDrawable(int drawableId) {
        if (mRightImageButton == null) {
            return;
        }
        // Setting a drawable also makes the image button visible.
        mRightImageButton.setVisibility(VISIBLE);
        mRightImageButton.setImageResource(drawableId);
    }

    public ImageView getRightImageButton() {
        return mRightImageButton;
    }

    /**
     * Takes a colour resource id, which ResourceUtil resolves to a colour.
     */
    public void setRightButtonTextColor(final int colorResId) {
        mRightButton.setTextColor(ResourceUtil.getColor(colorResId));
    }

    public void setRightButtonText(String text) {
        // Setting text also makes the text button visible.
        mRightButton.setVisibility(VISIBLE);
        mRightButton.setText(text);
    }


    /**
     * Each listener field stays null until its setter runs, and clicks on its button are ignored
     * until then.
     */
    private OnBackButtonClickListener mListener;

    private OnRightTextButtonClickListener mRightTextListener;

    private OnRightButtonClickListener mRightListener;

    public void setOnBackButtonClickListener(OnBackButtonClickListener mListener) {
        this.mListener = mListener;
    }

    public void setmRightTextListener(OnRightTextButtonClickListener mRightTextListener) {
        this.mRightTextListener = mRightTextListener;
    }

    public void setOnRightButtonClickListener(OnRightButtonClickListener listener) {
        this.mRightListener = listener;
    }

    public interface OnBackButtonClickListener {
        void onBackButtonClick();
    }

    public interface OnRightTextButtonClickListener {
        void onRightButtonClick();
    }

    public interface OnRightButtonClickListener {
        void onRightButtonClick();
    }

    /**
     * 右侧第一个按钮的相关事件
     */
    private OnRightImage1ClickListener mOnRightImage1ClickListener;

    public interface OnRightImage1ClickListener {
        void onRightButtonClick();
    }

    /**
     * src is a drawable resource id and does not change visibility; setRightImage1Visiable
     * controls that.
     */
    public void setRightImage1Src(int src) {
        right_image_button1.setImageResource(src);
    }

    public void setRightImage1Visiable(boolean isShow) {
        right_image_button1.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void setOnRightImage1ClickListener(OnRightImage1ClickListener listener) {
        this.mOnRightImage1ClickListener = listener;
    }


}
