/*
 * Shows a centred, full-width popup window holding a swipeable carousel, with one page per
 * ActionBean passed in the "datas" extra. Tapping a page opens that bean's link in a web view
 * through IntentManager and closes the popup. initView reads the beans, sizes the window, builds
 * every page up front into mImageList and wires the close icon. MyAdapter serves those prebuilt
 * views, and ScalePageTransformer shrinks neighbouring pages vertically. Page artwork comes from
 * mPics by position, not from the beans.
 */
package ee.cysalin.com.ui.activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ConvertUtils;
import com.gyf.barlibrary.BarHide;
import com.gyf.barlibrary.ImmersionBar;

import ee.cysalin.com.R;
import ee.cysalin.com.base.BaseYsbActivity;
import ee.cysalin.com.base.arouter.IntentManager;
import ee.cysalin.com.bean.ActionBean;
import ee.cysalin.com.presenter.SplashPresenter;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/app/mActionDialogActivity")
public class ActionDialogActivity extends BaseYsbActivity<SplashPresenter> {

    View unView1;
    View unView2;
    ViewPager mViewpager;

    /**
     * Page i is drawn from mPics[i]; the array has ten entries.
     */
    private int[] mPics = {R.mipmap.find_invite_top_bg, R.mipmap.find_invite_top_bg, R.mipmap.find_invite_top_bg
            , R.mipmap.find_invite_top_bg, R.mipmap.find_invite_top_bg, R.mipmap.find_invite_top_bg,
            R.mipmap.find_invite_top_bg, R.mipmap.find_invite_top_bg, R.mipmap.find_invite_top_bg, R.mipmap.find_invite_top_bg,};

    List<View> mImageList = new ArrayList<>();

    ImageView iv_cancle;

    @Override
    public void initRootStatus() {
        // Hides the status bar and lays content out behind it.
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
                .reset().init();
    }

    @Override
    public void initView(Bundle savedInstanceState, FrameLayout frameLayout) {
        // Replaces the default empty list with the serialized list from the launching intent.
        actionBeans = (List<ActionBean>) getIntent().getSerializableExtra("datas");
        windowColor();
        initViewPager();
        iv_cancle = findViewById(R.id.iv_cancle);
        iv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Hides the base title bar each time the activity starts.
        setTitleBarVisible(false);
    }


    public void windowColor() {


        Window window = getWindow();
        // Centres the window, makes it full width with content height, and keeps outside touches
        // from finishing it.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setGravity(Gravity.CENTER);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;

        getWindow().setAttributes(params);


        setFinishOnTouchOutside(false);

    }

    List<ActionBean> actionBeans = new ArrayList<>();

    private void initViewPager() {


        unView1 = findViewById(R.id.tv_unUsed);
        unView2 = findViewById(R.id.tv_unUsed1);

        mViewpager = (ViewPager) findViewById(R.id.myviewpager);

        for (int i = 0; i < actionBeans.size(); i++) {


            ActionBean actionBean = actionBeans.get(i);
            // Inflated without a parent because the adapter adds each page to the pager itself.
            View itemView = LayoutInflater.from(this).inflate(R.layout.item_actiondialog,null);

            ImageView iv_big = itemView.findViewById(R.id.iv_big);

            RoundedBitmapDrawable circularBitmapDrawable =
                    RoundedBitmapDrawableFactory.create(getResources(), BitmapFactory.decodeResource(getResources(), mPics[i]));
            // Rounds the page image corners by 8dp.
            circularBitmapDrawable.setCornerRadius(ConvertUtils.dp2px(8));
            iv_big.setImageDrawable(circularBitmapDrawable);

            mImageList.add(itemView);
        }

        // A 20dp gap between adjacent pages.
        mViewpager.setPageMargin(ConvertUtils.dp2px(20));
        // With ten entries, up to ten pages on each side stay attached.
        mViewpager.setOffscreenPageLimit(mPics.length);  // 解决左右两遍的图会消失的问题

        mViewpager.setAdapter(new MyAdapter());
        mViewpager.setPageTransformer(true, new ScalePageTransformer());
    }

    class MyAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mImageList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // unView1 visibility follows the position being instantiated; it is hidden only for
            // page 0.
            unView1.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
            View imageView = mImageList.get(position);

            // Pages are reused from mImageList, so a view is added only when it has no parent yet.
            if (imageView.getParent() == null) {

                container.addView(imageView);
            }


            // The listener is set again on each instantiation and uses this position to pick the
            // bean's title and link.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentManager.intentToWebView(actionBeans.get(position).getTitle(), actionBeans.get(position).getLink());
                    finish();
                }
            });
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The view leaves the container but stays in mImageList, so it can be added again
            // later.
            container.removeView((View) object);// 删除页卡
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Each page object is the view itself.
            return arg0 == arg1;
        }
    }


    @Override
    protected String initTitleContent() {
        // No title, since the title bar is hidden.
        return "";
    }


    /**
     * Scales page height only: the centred page is full height and neighbours shrink towards 0.65.
     */
    class ScalePageTransformer implements ViewPager.PageTransformer {

        float scale = 0.65f;

        @Override
        public void transformPage(@NonNull View page, float position) {
            // the centred page is full height, neighbours shrink towards scale
            if (position >= 0 && position <= 1) {
                // Position 0 gives 1.0, 0.5 gives 0.65 + 0.35 × 0.5 = 0.825, and 1 gives 0.65.
                page.setScaleY(scale + (1 - scale) * (1 - position));
            } else if (position > -1 && position < 0) {
                // On the left side, -0.5 gives 0.35 × -0.5 + 1 = 0.825, which matches the right
                // side.
                page.setScaleY((1 - scale) * position + 1);
            } else {
                // Pages at or beyond one full page away stay at the minimum scale.
                page.setScaleY(scale);
            }
        }
    }




    @Override
    public int layoutId() {
        return R.layout.activity_actiondialog;
    }
}
