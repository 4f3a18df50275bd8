/*
 * Lays out tag chips left to right, wraps them onto new rows, and keeps each chip's checked look
 * in step with a list of TagBean objects. onMeasure measures every child, groups the children into
 * Line rows by accumulated width and sums the row heights; onLayout then stacks those rows.
 * addViews inflates one chip per bean and stores its position as a view tag, so a click, updateTab
 * and setTagBeanCheck all use the same index in the child list and in tagBeans. preViewIndex is
 * the chip that updateTab will uncheck next, and removeAllViews resets it.
 */
package ee.cysalin.com.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ee.cysalin.com.R;
import ee.cysalin.com.bean.TagBean;
import ee.cysalin.com.util.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

public class FlowLayout2 extends RelativeLayout {

    /**
     * Field initializers run after the super constructor, so getResources() inside dp2px already
     * works here; the attribute loop in the constructor may then replace these defaults.
     */
    private int horizontalSpacing = dp2px(0);

    private int verticalSpacing = dp2px(0);

    /**
     * 存放所有的行数
     */
    private List<Line> lines = new ArrayList<Line>();

    /**
     * Row being filled during onMeasure; restoreLine and newLine replace it and reset lineSize
     * together.
     */
    private Line line;

    /**
     * 行宽
     */
    private int lineSize = 0;

    private int textSize = sp2px(15);
    private int textColor = Color.BLACK;

    /**
     * Both drawables start the same, so checked and unchecked chips look alike until attributes or
     * setBgResource change them; setBgResource only changes the unchecked one.
     */
    private int backgroundResource = R.drawable.shape_cccccc_gray_un;
    private int checkBackgroundResource = R.drawable.shape_cccccc_gray_un;

    private int textPaddingH = dp2px(15);
    private int textPaddingV = dp2px(8);

    public FlowLayout2(Context context) {
        this(context, null);
    }

    public FlowLayout2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.FlowLayoutAttrs, defStyleAttr, 0);
        // getIndexCount only covers attributes actually set in XML or style, so any attribute left
        // unset keeps its field default.
        int count = typedArray.getIndexCount();
        for (int i = 0; i < count; i++) {
            // 属性在 FlowLayoutAttrs 中的下标
            int attr = typedArray.getIndex(i);

            // Each index is a position in the FlowLayoutAttrs array, and each branch copies one
            // attribute into its field.
            if (attr == 2) {
                horizontalSpacing = typedArray.getDimensionPixelSize(attr, dp2px(0));
            } else if (attr == 8) {
                verticalSpacing = typedArray.getDimensionPixelSize(attr, dp2px(0));
            } else if (attr == 5) {
                textSize = typedArray.getDimensionPixelSize(attr, sp2px(15));
            } else if (attr == 4) {
                textColor = typedArray.getColor(attr, Color.BLACK);
            } else if (attr == 0) {
                backgroundResource = typedArray.getResourceId(attr, R.drawable.shape_cccccc_gray_un);
            } else if (attr == 1) {
                checkBackgroundResource = typedArray.getResourceId(attr, R.drawable.shape_cccccc_gray_un);
            } else if (attr == 6) {
                textPaddingH = typedArray.getDimensionPixelSize(attr, dp2px(0));
            } else if (attr == 7) {
                textPaddingV = typedArray.getDimensionPixelSize(attr, dp2px(0));
            }
        }

        // Reads must finish before recycle, because the TypedArray goes back to a shared pool.
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // RelativeLayout measures first, but setMeasuredDimension at the end replaces its result
        // with the flow height.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        // Rows may use only the content width, with horizontal padding removed.
        int width = sizeWidth - getPaddingLeft() - getPaddingRight();
        int height = sizeHeight - getPaddingBottom() - getPaddingTop();

        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);

        // Measurement can run several times per layout, so rows from the previous pass are dropped
        // before regrouping.
        restoreLine();

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // EXACTLY becomes AT_MOST so a chip wraps its text but is capped at the content width.
            int realModeWidth = modeWidth == MeasureSpec.EXACTLY ? MeasureSpec.AT_MOST : modeWidth;
            int realModeHeight = modeHeight == MeasureSpec.EXACTLY ? MeasureSpec.AT_MOST : modeHeight;
            child.measure(MeasureSpec.makeMeasureSpec(width, realModeWidth), MeasureSpec.makeMeasureSpec(height, realModeHeight));
            if (line == null) {
                line = new Line();
            }
            // 行宽 + view的宽度 不超过 规定的行宽时放在当前行
            lineSize += child.getMeasuredWidth();
            // With width 300, spacing 10 and chips 120, 120 and 100: 120 fits and lineSize becomes
            // 130; 250 fits and it becomes 260; 360 does not fit, so the third chip starts a new
            // row with lineSize 110.
            if (lineSize <= width) {
                line.addChild(child);
                lineSize += horizontalSpacing;
            } else {
                // newLine stores the full row and resets lineSize to 0, so the child's width is
                // counted again on the fresh row.
                newLine();
                line.addChild(child);
                lineSize += child.getMeasuredWidth();
                lineSize += horizontalSpacing;
            }
        }
        // The last row is only stored here. With no children, the empty row from restoreLine is
        // added, has height 0, and the measured height becomes just the padding.
        if (line != null && !lines.contains(line)) {
            lines.add(line);
        }

        int measuredHeight = 0;
        for (int j = 0; j < lines.size(); j++) {
            measuredHeight += lines.get(j).getHeight();
        }
        // n rows get n-1 gaps: rows of 40 and 40 with spacing 8 and padding 10+10 give 40+40+8+20
        // = 108.
        measuredHeight = measuredHeight + (lines.size() - 1) * verticalSpacing + getPaddingBottom() + getPaddingTop();
        // resolveSize keeps the height within the parent's limit when the spec is EXACTLY or
        // AT_MOST.
        int heightSize = resolveSize(measuredHeight, heightMeasureSpec);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), heightSize);
    }

    private void restoreLine() {
        lines.clear();
        line = new Line();
        lineSize = 0;
    }

    private void newLine() {
        if (line != null) {
            lines.add(line);
        }
        line = new Line();
        lineSize = 0;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // RelativeLayout places the children first; the row positions set below are the ones that
        // remain.
        super.onLayout(changed, l, t, r, b);
        int currL = getPaddingLeft();
        int currT = getPaddingTop();
        for (int i = 0; i < lines.size(); i++) {
            Line line = lines.get(i);
            line.layout(currL, currT);
            // The next row starts below the current one's tallest child plus verticalSpacing.
            currT += line.getHeight() + verticalSpacing;
        }
    }

    /**
     * 一行
     */
    class Line {

        private List<View> children = new ArrayList<View>();

        /**
         * 行高
         */
        int height;

        /**
         * The row height grows to the tallest child, so children must already be measured, as they
         * are in onMeasure.
         */
        public void addChild(View child) {
            this.children.add(child);
            if (height < child.getMeasuredHeight()) {
                height = child.getMeasuredHeight();
            }
        }

        /**
         * 布局孩子
         */
        public void layout(int currL, int currT) {
            getMeasuredWidth();
            getPaddingLeft();
            getPaddingRight();

            // Every child is placed at the row's top edge, so shorter chips align to the top
            // rather than the middle.
            for (int i = 0; i < children.size(); i++) {
                View child = children.get(i);
                int l = currL;
                int t = currT;
                int r = l + child.getMeasuredWidth();
                int b = t + child.getMeasuredHeight();
                child.layout(l, t, r, b);
                currL += child.getMeasuredWidth() + horizontalSpacing;
            }
        }

        public int getHeight() {
            return height;
        }

        //得到行中View个数
        public int getChildCount() {
            return this.children.size();
        }

    }

    //给流式布局中添加view
    @Deprecated
    public void setFlowLayout(List<TagBean> tagBeans, OnItemClickListener onItemClick) {
        // Works the same as setViews: clears the chips, then adds them.
        removeAllViews();
        addViews(tagBeans, onItemClick);
    }

    /**
     * Wraps one bean in a new list; after setViews that one-element list becomes tagBeans itself.
     */
    public void setView(TagBean tagBeans, OnItemClickListener onItemClick) {
        List<TagBean> tagBeans1 = new ArrayList<>();
        tagBeans1.add(tagBeans);
        setViews(tagBeans1, onItemClick);
    }

    /**
     * 给流式布局中设置数据，如果已经存在，则先移除掉再添加
     */
    public void setViews(List<TagBean> tagBeans, OnItemClickListener onItemClick) {
        // Clearing first makes addViews see offset 0, so the caller's list is kept as tagBeans.
        removeAllViews();
        addViews(tagBeans, onItemClick);
    }

    private int preViewIndex = -1;

    @Override
    public void removeAllViews() {
        super.removeAllViews();
        // Child indices are gone, so no chip is left for updateTab to uncheck.
        preViewIndex = -1;
    }

    /**
     * Appends one chip after the existing ones without clearing.
     */
    public void addView(TagBean tagBeans, OnItemClickListener onItemClick) {
        List<TagBean> tagBeans1 = new ArrayList<>();
        tagBeans1.add(tagBeans);
        addViews(tagBeans1, onItemClick);
    }

    /**
     * preViewIndex names the previously checked child, from a tag added as checked or an earlier
     * call. With -1 there is no previous tag to clear.
     */
    public void updateTab(int tabIndex) {
        // With preViewIndex 2, updateTab(5) gives chip 2 the plain background and dark text and
        // chip 5 the checked background and white text, then records 5.
        if (preViewIndex != -1) {
            tagBeans.get(preViewIndex).setCheck(false);
            getChildAt(preViewIndex).findViewById(R.id.tv_tag).setBackgroundResource(backgroundResource);
            ((TextView) getChildAt(preViewIndex).findViewById(R.id.tv_tag)).setTextColor(ResourceUtil.getColor(R.color.text_color_222222));
        }
        tagBeans.get(tabIndex).setCheck(true);

        getChildAt(tabIndex).findViewById(R.id.tv_tag).setBackgroundResource(checkBackgroundResource);
        ((TextView) getChildAt(tabIndex).findViewById(R.id.tv_tag)).setTextColor(ResourceUtil.getColor(R.color.white));

        preViewIndex = tabIndex;
    }

    /**
     * Matches by id and checks only the first match; other chips and preViewIndex are left as they
     * are, and nothing happens when no id matches.
     */
    public void setTagBeanCheck(TagBean tagBeanCheck) {
        int index = -1;
        for (int i = 0; i < tagBeans.size(); i++) {
            if (tagBeanCheck.getId() == tagBeans.get(i).getId()) {
                tagBeans.get(i).setCheck(true);
                index = i;
                break;
            }
        }
        if (index != -1) {
            tagBeans.get(index).setCheck(true);
            getChildAt(index).findViewById(R.id.tv_tag).setBackgroundResource(checkBackgroundResource);
            ((TextView) getChildAt(index).findViewById(R.id.tv_tag)).setTextColor(ResourceUtil.getColor(R.color.white));
        }

    }

    /**
     * Looks up the chip by id and ends with it unchecked in both bean and look; the id must exist,
     * because index -1 makes tagBeans.get throw IndexOutOfBoundsException.
     */
    public void updateTab(TagBean bean) {
        int index = -1;
        for (int i = 0; i < tagBeans.size(); i++) {
            if (bean.getId() == tagBeans.get(i).getId()) {
                tagBeans.get(i).setCheck(true);
                index = i;
                break;
            }
        }
        tagBeans.get(index).setCheck(false);
        getChildAt(index).findViewById(R.id.tv_tag).setBackgroundResource(backgroundResource);
        ((TextView) getChildAt(index).findViewById(R.id.tv_tag)).setTextColor(ResourceUtil.getColor(R.color.text_color_222222));
        preViewIndex = -1;
    }

    /**
     * Kept in the same order as the children, so a child index is also a list index.
     */
    List<TagBean> tagBeans = new ArrayList<>();

    public void addViews(List<TagBean> tagBeans, OnItemClickListener onItemClick) {
        // The beans are kept by reference, so setCheck calls here and in updateTab change the
        // caller's beans.
        int offset = getChildCount();
        // With 3 chips present and 2 beans added, a new list holds all 5 beans and the new chips
        // get tags 3 and 4; with no chips, the caller's list is stored as it is.
        if (offset == 0) {
            this.tagBeans = tagBeans;
        } else {
            List<TagBean> all = new ArrayList<>(this.tagBeans);
            all.addAll(tagBeans);
            this.tagBeans = all;
        }
        for (int i = 0; i < tagBeans.size(); i++) {
            TagBean bean = tagBeans.get(i);
            if (bean.isCheck()) {
                // When several beans are checked, the last one becomes preViewIndex.
                preViewIndex = offset + i;
            }
            // Inflating without a parent ignores the item root's layout params; the WRAP_CONTENT
            // params passed to addView below apply instead.
            @SuppressLint("InflateParams") View child = LayoutInflater.from(getContext()).inflate(R.layout.item_flowtag2, null);
            // Positions continue after the existing children, so child index and list index match.
            child.setTag(R.string.tagFirstKey, offset + i);

            ((TextView) child.findViewById(R.id.tv_tag)).setText(tagBeans.get(i).getName());
            ((TextView) child.findViewById(R.id.tv_tag)).setBackgroundResource(bean.isCheck() ? checkBackgroundResource : backgroundResource);
            ((TextView) child.findViewById(R.id.tv_tag)).setTextColor(ResourceUtil.getColor(bean.isCheck() ? R.color.white : R.color.text_color_222222));
            ((TextView) child.findViewById(R.id.tv_tag)).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            ((TextView) child.findViewById(R.id.tv_tag)).setPadding(textPaddingH, textPaddingV, textPaddingH, textPaddingV);
            addView(child, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            if (onItemClick != null) {
                // A click only shows its own chip as checked and marks its bean; it changes no
                // other chip and does not update preViewIndex.
                child.setOnClickListener(view -> {
                    ((TextView) view.findViewById(R.id.tv_tag)).setBackgroundResource(checkBackgroundResource);
                    ((TextView) view.findViewById(R.id.tv_tag)).setTextColor(ResourceUtil.getColor(R.color.white));
                    // The tag holds an Integer, so toString and parseInt recover the chip's
                    // position.
                    int tab = Integer.parseInt(view.getTag(R.string.tagFirstKey).toString());
                    this.tagBeans.get(tab).setCheck(true);
                    onItemClick.onItemClick(this.tagBeans.get(tab));

                });
            }
        }
    }

    /**
     * setter
     */
    public void setHorizontalSpacing(int horizontalSpacing) {
        // Spacing is read on the next measure and layout pass; text size and padding reach only
        // chips inflated by later addViews calls.
        this.horizontalSpacing = dp2px(horizontalSpacing);
    }

    public void setVerticalSpacing(int verticalSpacing) {
        this.verticalSpacing = dp2px(verticalSpacing);
    }

    public void setTextSize(int textSize) {
        this.textSize = sp2px(textSize);
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setBgResource(int backgroundResource) {
        this.backgroundResource = backgroundResource;
    }

    public void setTextPaddingH(int textPaddingH) {
        this.textPaddingH = dp2px(textPaddingH);
    }

    public void setTextPaddingV(int textPaddingV) {
        this.textPaddingV = dp2px(textPaddingV);
    }

    /**
     * 把dp转换成px
     */
    private int dp2px(float dpValue) {
        // The cast truncates: 15 dp at density 1.5 is 22.5, which becomes 22 px.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, getResources().getDisplayMetrics()));
    }

    /**
     * 把sp转换成px
     */
    private int sp2px(float spValue) {
        // SP units also apply the user's font scale, so the same sp value can give more pixels
        // than in dp.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, getResources().getDisplayMetrics()));
    }

    public interface OnItemClickListener {
        /**
         * Receives the clicked chip's TagBean after it has been marked checked.
         */
        void onItemClick(TagBean position);
    }
}
