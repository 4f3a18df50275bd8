/*
 * Builds a labelled selection row by inflating a layout into this LinearLayout and configuring it
 * from XML attributes. The constructor reads the view_select attributes, then sets label, hint,
 * shown value, background, gravity, text sizes and whether the right-hand icon shows. The value
 * sits in a TextView, so it changes only through setContent or getEditText.
 */
package ee.cysalin.com.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ee.cysalin.com.R;

public class ViewSelect extends LinearLayout {

    private LinearLayout ll_content;
    private TextView tv_lable;
    private TextView et_content;
    private ImageView img_right_icon;

    public ViewSelect(Context context){
        this(context, null);
    }
    public ViewSelect(Context context, @Nullable AttributeSet attrs){
        super(context, attrs);

        // Values are read by index, so each number must match that attribute's position in
        // R.styleable.view_select.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.view_select);
        String lable = typedArray.getString(5);
        String content = typedArray.getString(1);
        String hint = typedArray.getString(3);
        int gravity = typedArray.getInt(2, Gravity.LEFT);
        String bgColor = typedArray.getString(0);
        // Sizes are later passed to setTextSize(float) and so are taken as sp, 14 by default.
        int lable_text_size = typedArray.getInteger(6, 14);
        int content_text_size = typedArray.getInteger(4, 14);
        // The value goes straight to setVisibility, so it must be View.VISIBLE, INVISIBLE or GONE
        // (0, 4 or 8).
        int right_icon_visibilty = typedArray.getInteger(7, View.VISIBLE);

        typedArray.recycle();


        View view = inflate(context, R.layout.view_select, this);
        ll_content=view.findViewById(R.id.ll_content);
        tv_lable=view.findViewById(R.id.tv_lable);
        et_content=view.findViewById(R.id.et_content);
        img_right_icon=view.findViewById(R.id.img_right_icon);

        // Null or empty strings leave the layout's own label, hint and text in place.
        if(lable!=null&&!lable.equals("")){
            tv_lable.setText(lable);
        }
        if(hint!=null&&!hint.equals("")){
            et_content.setHint(hint);
        }
        if(content!=null&&!content.equals("")){
            et_content.setText(content);
        }
        // Color.parseColor throws IllegalArgumentException for a string it cannot read, and that
        // exception leaves the constructor.
        if(bgColor!=null){
            ll_content.setBackgroundColor(Color.parseColor(bgColor));
        }
        et_content.setGravity(gravity);
        tv_lable.setTextSize(lable_text_size);
        et_content.setTextSize(content_text_size);
        img_right_icon.setVisibility(right_icon_visibilty);
    }

    public void setLable(String lable){
        tv_lable.setText(lable);
    }

    public void setContent(String content){
        et_content.setText(content);
    }

    public String getContent(){
        return et_content.getText().toString();
    }


    /**
     * Despite the name this returns the value TextView, through which callers can attach click
     * handling or change the value.
     */
    public TextView getEditText() {
        return et_content;
    }
}
