/*
 * Stand-in for XDanmuku (not served): com.orzangleli.xdanmuku.XAdapter, makes the views that
 * DanmuContainerView moves across the screen. A subclass builds or refills the view of one model
 * (getView gets a finished view of the same type to reuse, or null), names the model types it
 * handles and gives the height of one danmu line. Views of finished danmu are kept per type for
 * reuse.
 */
package com.orzangleli.xdanmuku;

import android.view.View;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

public abstract class XAdapter<M extends Model> {

    private final Map<Integer, LinkedList<View>> mFreeViews = new HashMap<>();

    /** The view of {@code model}; {@code convertView} is a free view of its type, or null. */
    public abstract View getView(M model, View convertView);

    /** The model types this adapter makes views for. */
    public abstract int[] getViewTypeArray();

    /** Height in pixels of one line of danmu. */
    public abstract int getSingleLineHeight();

    View obtainView(M model) {
        LinkedList<View> free = freeViews(model.getType());
        return getView(model, free != null ? free.poll() : null);
    }

    void recycleView(int type, View view) {
        LinkedList<View> free = freeViews(type);
        if (free != null) {
            free.add(view);
        }
    }

    private LinkedList<View> freeViews(int type) {
        if (mFreeViews.isEmpty()) {
            for (int t : getViewTypeArray()) {
                mFreeViews.put(t, new LinkedList<View>());
            }
        }
        return mFreeViews.get(type);
    }
}
