/*
 * Shows a grid of image URLs, each as a square thumbnail of imageWidthDP loaded through
 * GlideManager. In PHOTO_ADD mode, an empty string in the data stands for the add button. init
 * appends it, addImage and addImages replace the last entry and re-append one while room remains,
 * and removeImage restores it when the count drops below mMaxImage. getImageCount and
 * isAddBtnShown both treat an empty last entry as that button. In the other mode every entry is an
 * image and no delete icon is shown. Taps go to OnItemClickListener, which must be non-null since
 * it is called without a check.
 */
package ee.cysalin.com.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import ee.cysalin.com.R;
import ee.cysalin.com.util.glide.GlideManager;

import java.util.List;

public class ImageGridAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public static final int PHOTO_ADD = 1;
    public static final int PHOTO_NORMAL = PHOTO_ADD + 1;
    private static final int IMAGE_WITH = 60;
    private Context mContext;
    private int mType;
    private int mMaxImage = 1;
    private int imageWidthDP = IMAGE_WITH;
    private OnItemClickListener onItemClickListener;
    /**
     * Drawable resource for the add button. A value of 0, the default with the shorter
     * constructor, falls back to ic_upload.
     */
    private int ids;

    public ImageGridAdapter(Context context, int type, int maxImage, OnItemClickListener onItemClickListener) {
        super(R.layout.item_category_images);
        this.mContext = context;
        this.mType = type;
        this.mMaxImage = maxImage;
        this.onItemClickListener = onItemClickListener;
    }

    public ImageGridAdapter(Context context, int type, int maxImage, OnItemClickListener onItemClickListener, int ids) {
        super(R.layout.item_category_images);
        this.mContext = context;
        this.mType = type;
        this.mMaxImage = maxImage;
        this.ids = ids;
        this.onItemClickListener = onItemClickListener;
    }


    public void setImageWidthDP(int imageWidthDP) {
        this.imageWidthDP = imageWidthDP;
    }

    /**
     * Call this after construction in PHOTO_ADD mode to show the add button on an empty grid. Each
     * call appends another empty entry.
     */
    public void init() {
        if (mType == PHOTO_ADD) {
            addData("");
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, String url) {
        // An empty or null url marks the add button.
        boolean isAddBtn = TextUtils.isEmpty(url);
        ImageView ivDelete = holder.getView(R.id.iv_category_delete);
        ivDelete.setVisibility(!isAddBtn && mType == PHOTO_ADD ? View.VISIBLE : View.GONE);
        //删除
        ivDelete.setOnClickListener(view -> {
            // The position is read at tap time, so it stays correct after rows above have been
            // removed.
            onItemClickListener.onDelete(holder.getAdapterPosition(), url);
        });

        ImageView ivCategory = holder.getView(R.id.iv_category);
        //图片大小
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivCategory.getLayoutParams();
        layoutParams.width = ConvertUtils.dp2px(imageWidthDP);
        layoutParams.height = ConvertUtils.dp2px(imageWidthDP);
        //显示图片
        if (isAddBtn && mType == PHOTO_ADD) {
            ivCategory.setImageResource(ids == 0 ? R.mipmap.ic_upload : ids);
            ivCategory.setOnClickListener(view -> {
                onItemClickListener.onAddPic();
            });
        } else {
            GlideManager.showRoundImage(mContext, url, ivCategory);
            ivCategory.setOnClickListener(view -> {
                onItemClickListener.onPicClick(holder.getAdapterPosition(), url);
            });
        }

    }

    /**
     * 添加单张图片
     */
    public void addImage(@NonNull String imagePath) {
        if (mType == PHOTO_ADD) {
            int count = getItemCount();//查看总共有多少张图片
            if (count == 0) {
                super.addData(imagePath);
            } else {
                // The last entry is assumed to be the add button. For example, with mMaxImage 3
                // and [a, ""], count is 2: the button is removed, b is added, and 2 < 3 re-adds
                // it, giving [a, b, ""]. Adding c then gives count 3, so the grid ends as [a, b,
                // c] with no button.
                int imageCount = count - 1;
                remove(imageCount);
                super.addData(imagePath);
                if (count < mMaxImage)//看看能否加按钮
                    addData("");
            }
        } else {
            addData(imagePath);
        }
    }

    /**
     * 添加多张图片
     */
    public void addImages(@NonNull List<String> imagePaths) {
        if (mType == PHOTO_ADD) {
            int count = getItemCount();//查看总共有多少张图片
            if (count == 0) {
                addData(imagePaths);
            } else {
                int imageCount = count - 1;
                remove(imageCount);
                addData(imagePaths);
                // Here the size after adding is compared. So with mMaxImage 3, [a, ""] plus two
                // paths gives three entries and no button.
                if (getItemCount() < mMaxImage)//看看能否加按钮
                    addData("");
            }
        } else {
            addData(imagePaths);
        }
    }

    public void removeImage(int imageIndex) {
        remove(imageIndex);
        // For example, removing a from [a, b, c] with mMaxImage 3 leaves two images and no button,
        // so init re-appends it. In the other mode, init adds nothing.
        if (getImageCount() < mMaxImage && !isAddBtnShown()) {
            init();
        }
    }

    /**
     * 加号被是否正在显示状态
     */
    private boolean isAddBtnShown() {
        List<String> list = getData();
        int count = list.size();
        return count > 0 && TextUtils.isEmpty(list.get(count - 1));
    }

    /**
     * 返回图片数量
     */
    public int getImageCount() {
        List<String> list = getData();
        int count = list.size();
        if (count > 0 && TextUtils.isEmpty(list.get(count - 1))) {
            return count - 1;
        } else {
            return count;
        }
    }

    public interface OnItemClickListener {
        void onAddPic();

        void onDelete(int position, String path);

        void onPicClick(int position, String path);
    }
}
