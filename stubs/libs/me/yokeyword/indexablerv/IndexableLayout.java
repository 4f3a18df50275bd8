/*
 * Stand-in for IndexableRecyclerView (not served): me.yokeyword.indexablerv.IndexableLayout, a
 * FrameLayout with a RecyclerView of grouped items and an index bar on the right. The items of the
 * IndexableAdapter are grouped by index: the first letter of getFieldIndexBy() upper-cased when it
 * is A-Z, else "#" (no pinyin conversion: a Chinese name groups under "#"); groups run A-Z, then
 * "#". Each item gets its index text lower-cased back as its pinyin (setFieldPinyinIndexBy).
 * Header adapters come first, under their own index. Touching the index bar scrolls to that group
 * and, with setOverlayStyle_Center, shows the letter in the middle of the view.
 */
package me.yokeyword.indexablerv;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IndexableLayout extends FrameLayout {

    /** Items are sorted by their index letter only; within a letter they keep their order. */
    public static final int MODE_FAST = 0;
    /** Items are sorted by their whole index text. */
    public static final int MODE_ALL_LETTERS = 1;

    private static final int TYPE_TITLE = Integer.MAX_VALUE;
    private static final int TYPE_CONTENT = Integer.MAX_VALUE - 1;

    private final RecyclerView mRecyclerView;
    private final IndexBar mIndexBar;
    private final TextView mCenterOverlay;
    private final RowAdapter mRowAdapter = new RowAdapter();
    private final List<IndexableHeaderAdapter> mHeaderAdapters = new ArrayList<>();
    private IndexableAdapter mAdapter;
    private int mCompareMode = MODE_FAST;
    private boolean mShowCenterOverlay;

    private final List<Row> mRows = new ArrayList<>();
    private final List<String> mIndexes = new ArrayList<>();
    private final List<Integer> mIndexRows = new ArrayList<>();

    public IndexableLayout(Context context) {
        this(context, null);
    }

    public IndexableLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexableLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mRecyclerView = new RecyclerView(context);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(mRowAdapter);
        addView(mRecyclerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mIndexBar = new IndexBar(context);
        addView(mIndexBar, new LayoutParams(dp(24), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));

        mCenterOverlay = new TextView(context);
        mCenterOverlay.setTextColor(Color.WHITE);
        mCenterOverlay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 36);
        mCenterOverlay.setGravity(Gravity.CENTER);
        GradientDrawable overlayBg = new GradientDrawable();
        overlayBg.setColor(0xAA000000);
        overlayBg.setCornerRadius(dp(8));
        mCenterOverlay.setBackground(overlayBg);
        mCenterOverlay.setVisibility(GONE);
        addView(mCenterOverlay, new LayoutParams(dp(72), dp(72), Gravity.CENTER));
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mRecyclerView.setLayoutManager(layoutManager);
    }

    public <T extends IndexableEntity> void setAdapter(IndexableAdapter<T> adapter) {
        mAdapter = adapter;
        adapter.attach(this);
        refresh();
    }

    public void addHeaderAdapter(IndexableHeaderAdapter adapter) {
        mHeaderAdapters.add(adapter);
        adapter.attach(this);
        refresh();
    }

    /** MODE_FAST or MODE_ALL_LETTERS; the items are sorted again. */
    public void setCompareMode(int mode) {
        mCompareMode = mode;
        refresh();
    }

    /** While the index bar is touched, its letter shows in the middle of the view. */
    public void setOverlayStyle_Center() {
        mShowCenterOverlay = true;
    }

    /** Rebuilds the rows from the header adapters and the adapter's items. */
    @SuppressWarnings("unchecked")
    void refresh() {
        mRows.clear();
        mIndexes.clear();
        mIndexRows.clear();
        for (IndexableHeaderAdapter header : mHeaderAdapters) {
            addIndex(header.getIndex());
            if (header.getIndexTitle() != null) {
                mRows.add(new Row(TYPE_TITLE, header.getIndexTitle(), null, -1, null));
            }
            for (Object data : header.getDatas()) {
                mRows.add(new Row(header.getItemViewType(), header.getIndex(), data, -1, header));
            }
        }
        if (mAdapter != null) {
            List<Row> items = new ArrayList<>();
            List<IndexableEntity> datas = mAdapter.getItems();
            for (int i = 0; i < datas.size(); i++) {
                IndexableEntity entity = datas.get(i);
                String field = entity.getFieldIndexBy() != null ? entity.getFieldIndexBy().trim() : "";
                entity.setFieldPinyinIndexBy(field.toLowerCase());
                Row row = new Row(TYPE_CONTENT, indexOf(field), entity, i, null);
                row.sortKey = field.toUpperCase();
                items.add(row);
            }
            Collections.sort(items, new Comparator<Row>() {
                @Override
                public int compare(Row a, Row b) {
                    int byIndex = compareIndex(a.index, b.index);
                    if (byIndex != 0 || mCompareMode != MODE_ALL_LETTERS) {
                        return byIndex;
                    }
                    return a.sortKey.compareTo(b.sortKey);
                }
            });
            String last = null;
            for (Row row : items) {
                if (!row.index.equals(last)) {
                    last = row.index;
                    addIndex(row.index);
                    mRows.add(new Row(TYPE_TITLE, row.index, null, -1, null));
                }
                mRows.add(row);
            }
        }
        mRowAdapter.notifyDataSetChanged();
        mIndexBar.requestLayout();
        mIndexBar.invalidate();
    }

    private void addIndex(String index) {
        mIndexes.add(index);
        mIndexRows.add(mRows.size());
    }

    private static String indexOf(String field) {
        char first = field.isEmpty() ? '#' : Character.toUpperCase(field.charAt(0));
        return first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#";
    }

    private static int compareIndex(String a, String b) {
        if (a.equals(b)) {
            return 0;
        }
        if ("#".equals(a)) {
            return 1;
        }
        if ("#".equals(b)) {
            return -1;
        }
        return a.compareTo(b);
    }

    private void scrollToIndex(int i) {
        int row = mIndexRows.get(i);
        RecyclerView.LayoutManager lm = mRecyclerView.getLayoutManager();
        if (lm instanceof LinearLayoutManager) {
            ((LinearLayoutManager) lm).scrollToPositionWithOffset(row, 0);
        } else {
            mRecyclerView.scrollToPosition(row);
        }
        if (mShowCenterOverlay) {
            mCenterOverlay.setText(mIndexes.get(i));
            mCenterOverlay.setVisibility(VISIBLE);
        }
    }

    private int dp(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    private static class Row {
        final int type;
        final String index;
        final Object entity;
        final int originalPosition;
        final IndexableHeaderAdapter header;
        String sortKey;

        Row(int type, String index, Object entity, int originalPosition, IndexableHeaderAdapter header) {
            this.type = type;
            this.index = index;
            this.entity = entity;
            this.originalPosition = originalPosition;
            this.header = header;
        }
    }

    @SuppressWarnings("unchecked")
    private class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemViewType(int position) {
            return mRows.get(position).type;
        }

        @Override
        public int getItemCount() {
            return mRows.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_TITLE) {
                return mAdapter.onCreateTitleViewHolder(parent);
            }
            if (viewType == TYPE_CONTENT) {
                final RecyclerView.ViewHolder holder = mAdapter.onCreateContentViewHolder(parent);
                holder.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = holder.getAdapterPosition();
                        IndexableAdapter.OnItemContentClickListener listener = mAdapter.getOnItemContentClickListener();
                        if (position == RecyclerView.NO_POSITION || listener == null) {
                            return;
                        }
                        Row row = mRows.get(position);
                        listener.onItemClick(v, row.originalPosition, position, row.entity);
                    }
                });
                return holder;
            }
            Map<Integer, IndexableHeaderAdapter> byType = new HashMap<>();
            for (IndexableHeaderAdapter header : mHeaderAdapters) {
                byType.put(header.getItemViewType(), header);
            }
            return byType.get(viewType).onCreateContentViewHolder(parent);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Row row = mRows.get(position);
            if (row.type == TYPE_TITLE) {
                mAdapter.onBindTitleViewHolder(holder, row.index);
            } else if (row.type == TYPE_CONTENT) {
                mAdapter.onBindContentViewHolder(holder, (IndexableEntity) row.entity);
            } else {
                row.header.onBindContentViewHolder(holder, row.entity);
            }
        }
    }

    /** The column of index letters; touching a letter scrolls to its group. */
    private class IndexBar extends View {

        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int mLetterHeight;

        IndexBar(Context context) {
            super(context);
            mLetterHeight = dp(16);
            mPaint.setColor(0xFF666666);
            mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
            mPaint.setTextAlign(Paint.Align.CENTER);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int height = resolveSize(mIndexes.size() * mLetterHeight, heightMeasureSpec);
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float baseline = (mLetterHeight - mPaint.ascent() - mPaint.descent()) / 2f;
            for (int i = 0; i < mIndexes.size(); i++) {
                canvas.drawText(mIndexes.get(i), getWidth() / 2f, i * mLetterHeight + baseline, mPaint);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (mIndexes.isEmpty()) {
                return false;
            }
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:
                    int i = Math.max(0, Math.min(mIndexes.size() - 1, (int) (event.getY() / mLetterHeight)));
                    scrollToIndex(i);
                    return true;
                default:
                    mCenterOverlay.setVisibility(GONE);
                    return true;
            }
        }
    }
}
