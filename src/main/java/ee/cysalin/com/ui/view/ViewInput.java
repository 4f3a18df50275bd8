/*
 * Builds a labelled text-entry row by inflating a layout into this LinearLayout and configuring it
 * from XML attributes. The constructor reads the view_input attributes, then sets label, hint,
 * initial text, spec text, background, maximum length, gravity, input type and text sizes. Callers
 * then read or replace the text through the accessors.
 */
package ee.cysalin.com.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import ee.cysalin.com.R;

public class ViewInput extends LinearLayout {

    private TextView tv_lable;
    private EditText et_content;
    private TextView tv_guige;
    private LinearLayout ll_content;

    public ViewInput(Context context){
        this(context, null);
    }
    public ViewInput(Context context, @Nullable AttributeSet attrs){
        super(context, attrs);
        // Attributes are read by position in the styleable array, so each index must match that
        // attribute's place in R.styleable.view_input.
        TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.view_input);
        String bg_color = typedArray.getString(0);
        String lable = typedArray.getString(8);
        String content = typedArray.getString(1);
        String spec = typedArray.getString(7);
        int gravity = typedArray.getInt(2, Gravity.LEFT);

        // Defaults to 800 characters; it is applied through the LengthFilter below, which replaces
        // any filters the layout set.
        int maxLength = typedArray.getInteger(5, 800);
        String hint = typedArray.getString(3);
        // Both sizes are plain numbers later passed to setTextSize(float), which treats them as
        // sp.
        int lable_text_size = typedArray.getInteger(9, 14);
        int content_text_size = typedArray.getInteger(6, 14);
        int inputType = typedArray.getInt(4, InputType.TYPE_CLASS_TEXT);

        typedArray.recycle();


        // Passing this as the root attaches the layout's children directly to this view, and the
        // returned view is this one.
        View view = inflate(context, R.layout.view_input, this);
        tv_lable=view.findViewById(R.id.tv_lable);
        et_content=view.findViewById(R.id.et_content);
        tv_guige=view.findViewById(R.id.tv_guige);
        ll_content=view.findViewById(R.id.ll_content);

        // Null or empty label, hint, text and spec are skipped, so the layout's own values stay.
        if(lable!=null&&!lable.equals("")){
            tv_lable.setText(lable);
        }
        if(hint!=null&&!hint.equals("")){
            et_content.setHint(hint);
        }
        if(content!=null&&!content.equals("")){
            et_content.setText(content);
        }
        if(spec!=null&&!spec.equals("")){
            tv_guige.setText(spec);
        }
        // Only null is skipped here; Color.parseColor throws IllegalArgumentException on a value
        // it cannot read, such as one not in "#RRGGBB" form.
        if(bg_color!=null){
            ll_content.setBackgroundColor(Color.parseColor(bg_color));
        }
        et_content.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        et_content.setGravity(gravity);
        et_content.setInputType(inputType);
        tv_lable.setTextSize(lable_text_size);
        et_content.setTextSize(content_text_size);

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
     * Exposes the field itself so callers can add watchers or listeners.
     */
    public EditText getEditTextView(){
        return et_content;
    }
}
