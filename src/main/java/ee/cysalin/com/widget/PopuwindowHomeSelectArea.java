/*
 * Shows a full-screen list of areas in a vertical RecyclerView. The caller supplies the list with
 * setData and receives each pick through onSelectItem. The popup acts as the adapter's click
 * listener and forwards each selection unchanged. Any dismissal triggers onAreaDismiss.
 */
package ee.cysalin.com.widget;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import ee.cysalin.com.R;
import ee.cysalin.com.bean.ItemSelectAreaBean;
import ee.cysalin.com.bean.TagBean;
import ee.cysalin.com.ui.adapter.PopupwindowHomeSelectAreaAdapter;

import java.util.List;

public class PopuwindowHomeSelectArea extends PopupWindow implements PopupwindowHomeSelectAreaAdapter.IOnItemClickListerner {

    private RecyclerView recyclerView;
    private PopupwindowHomeSelectAreaAdapter adapter;
    private IOnItemSelectListener listener;
    private Activity activity;

    public PopuwindowHomeSelectArea(Activity activity, IOnItemSelectListener listener) {
        this.listener = listener;
        this.activity = activity;
        View view = LayoutInflater.from(activity).inflate(R.layout.popupwindow_home_select_area, null);
        setBackgroundDrawable(activity.getResources().getDrawable(R.color.common_color_80000000));
        setContentView(view);
        setWidth(-1);
        // Both dimensions are -1 (MATCH_PARENT), so the popup and its dimmed background cover the
        // parent's full width and height.
        setHeight(-1);
        setOnDismissListener(() -> {
            if(listener != null) {
                listener.onAreaDismiss();
            }
        });
        setTouchable(true);
        initView(view);
    }

    /**
     * The adapter is created in the constructor, so this works any time after construction. The
     * list is handed to the adapter to replace what it shows.
     */
    public void setData(List<ItemSelectAreaBean> list) {

        adapter.setNewData(list);
    }

    private void initView(View view) {

        recyclerView = view.findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new PopupwindowHomeSelectAreaAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onViewSelect(String area, TagBean info) {
        if(listener != null) {
            listener.onSelectItem(area, info);
        }
    }

    public interface IOnItemSelectListener {
        void onSelectItem(String area, TagBean info);
        void onAreaDismiss();
    }
}
