/*
 * Shows the user's resume: header, credit badge, intro, skills grid, and a list that switches
 * between two tabs. Every onResume hides the base title bar, colors the status bar and requests
 * both user info and the experience list, so coming back from the experience screens reloads them.
 * Replies reach onSuccess by tag; each stores its data and calls selectTab with the remembered
 * index, which puts either the interviews from the user info (tab 0) or the experience list (tab
 * 1) into the one shared ExperienceAdapter. Tapping a row opens that experience's detail by id.
 */
package ee.cysalin.com.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.barlibrary.ImmersionBar;

import ee.cysalin.com.R;
import ee.cysalin.com.base.BaseYsbActivity;
import ee.cysalin.com.base.arouter.IntentManager;
import ee.cysalin.com.bean.ExperienceBean;
import ee.cysalin.com.bean.UserResumeBean;
import ee.cysalin.com.presenter.ResumePresenter;
import ee.cysalin.com.ui.adapter.ExperienceAdapter;
import ee.cysalin.com.ui.adapter.SkillAdapter;
import ee.cysalin.com.util.ToastUtil;
import ee.cysalin.com.util.glide.GlideManager;
import ee.cysalin.com.widget.CircleImageView;
import ee.cysalin.com.widget.ScrollGridLayoutManager;
import ee.cysalin.com.widget.ScrollLinearLayoutManager;
import ee.cysalin.com.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/app/resume")
public class ResumeActivity extends BaseYsbActivity<ResumePresenter> {

    @BindView(R.id.top_bar)
    TitleBar top_bar;

    @BindView(R.id.iv_head)
    CircleImageView iv_head;
    /**
     * Bound to tv_tag; shows the credit score and a background picked by score band.
     */
    @BindView(R.id.tv_tag)
    TextView tv_xinyong_bg;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_addr)
    TextView tv_addr;
    @BindView(R.id.tv_info)
    TextView tv_info;
    @BindView(R.id.tv_introduce)
    TextView tv_introduce;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.recycler_leve)
    RecyclerView recycler_leve;

    @BindView(R.id.ll_add_tip)
    LinearLayout ll_add_tip;
    @BindView(R.id.tv_item_1)
    TextView tv_item_1;
    @BindView(R.id.v_item_1)
    View v_item_1;

    @BindView(R.id.tv_item_2)
    TextView tv_item_2;
    @BindView(R.id.v_item_2)
    View v_item_2;


    private ExperienceAdapter adapter;
    /**
     * Only the starting data of the shared adapter; selectTab later replaces it with setNewData.
     */
    private List<ExperienceBean> list = new ArrayList<>();
    private List<ExperienceBean> experienceBeanList = new ArrayList<>();
    private List<UserResumeBean.Skill> list_skill = new ArrayList<>();
    /**
     * Stays null until the first get_user_info reply, and selectTab checks for this on tab 0.
     */
    private UserResumeBean bean;
    private int page = 1;
    /**
     * The current tab, 0 or 1, kept so replies that arrive later reapply the same tab.
     */
    private int index = 0;
    private SkillAdapter skillAdapter;

    @Override
    protected void onResume() {
        super.onResume();
        setTitleBarVisible(false);
        initStatusBar();
        // Both requests go out together and may answer in either order; each reply reapplies the
        // tab on its own.
        getPresenter().get_user_info(page);
        getPresenter().load_list();
    }

    private void refreshUI(UserResumeBean data) {
        bean = data;
        GlideManager.showRoundImage(context, data.getHead_img(), iv_head);
        tv_name.setText(data.getReal_name());
        tv_info.setText(data.getGender());

        List<UserResumeBean.ActiveAddressBean> addressList = data.getActive_address();
        // Only the first address is shown, as city-district-township; an empty list leaves the old
        // text in place.
        if (addressList.size() > 0) {
            UserResumeBean.ActiveAddressBean activeAddressBean = addressList.get(0);
            tv_addr.setText("活跃工作区域:" + activeAddressBean.getCity() + "-" + activeAddressBean.getDistrict() + "-" + activeAddressBean.getTownship());
        }

        double credit_score = data.getCredit_score();
        // The double is concatenated as text, so 55 shows as "55.0".
        tv_xinyong_bg.setText(credit_score + "");
        // Bands: 0 or less gives xy6, up to 20 xy5, up to 40 xy4, up to 60 xy3, up to 80 xy2,
        // above 80 xy1; for example 55 gives xy3.
        if(credit_score <=0){
            tv_xinyong_bg.setBackgroundResource(R.mipmap.icon_xy6);
        }else if(credit_score <=20){
            tv_xinyong_bg.setBackgroundResource(R.mipmap.icon_xy5);
        }else if(credit_score > 20 && credit_score <=40 ){
            tv_xinyong_bg.setBackgroundResource(R.mipmap.icon_xy4);
        }else if(credit_score > 40 && credit_score <=60 ){
            tv_xinyong_bg.setBackgroundResource(R.mipmap.icon_xy3);
        }else if(credit_score > 60 && credit_score <=80 ){
            tv_xinyong_bg.setBackgroundResource(R.mipmap.icon_xy2);
        }else if(credit_score > 80 ){
            tv_xinyong_bg.setBackgroundResource(R.mipmap.icon_xy1);
        }

        tv_introduce.setText(data.getSelf_desc());

        // Reapplied now that bean is set, so tab 0 can show the interviews.
        selectTab(index);

        // The skills are copied into list_skill, and that same list is handed to the skill
        // adapter.
        list_skill.clear();
        list_skill.addAll(data.getSkill());
        skillAdapter.setNewData(list_skill);

    }

    @OnClick({R.id.rl_item_1, R.id.rl_item_2, R.id.tv_add_exper, R.id.tv_add_exper_2})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_item_1://工作
                selectTab(0);
                break;
            case R.id.rl_item_2://经历
                selectTab(1);
                break;
            case R.id.tv_add_exper://添加经历
                IntentManager.intentToExperienceListActivity();
                break;
            case R.id.tv_add_exper_2://添加经历
                IntentManager.intentToExperienceDetailActivity(0);
                break;

        }
    }


    private void selectTab(int index) {
        this.index = index;
        tv_item_1.setSelected(index == 0);
        v_item_1.setVisibility(index == 0 ? View.VISIBLE : View.GONE);

        tv_item_2.setSelected(index == 1);
        v_item_2.setVisibility(index == 1 ? View.VISIBLE : View.GONE);

        // The add tip appears only on tab 1 while no experiences have been loaded.
        ll_add_tip.setVisibility(index == 1 && experienceBeanList.size() == 0 ? View.VISIBLE : View.GONE);

        // Tab 0 before user info arrives leaves the adapter as it is, while tab 1 needs no bean.
        if (index == 0 && bean == null)
            return;
        adapter.setNewData(index == 1 ? experienceBeanList : bean.getInterviews());
    }


    @Override
    public void initView(Bundle savedInstanceState, FrameLayout contentView) {

        top_bar.setOnBackButtonClickListener(this);

        ScrollLinearLayoutManager linearLayoutManager = new ScrollLinearLayoutManager(this);
        recycler.setLayoutManager(linearLayoutManager);
        adapter = new ExperienceAdapter(list);
        recycler.setAdapter(adapter);
        recycler.setHasFixedSize(true);
        recycler.setNestedScrollingEnabled(false);

        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Opens the detail screen for the tapped row's id, while the second add button opens
            // it with 0.
            IntentManager.intentToExperienceDetailActivity(((ExperienceBean) adapter.getData().get(position)).getId());
        });


        // Skills are laid out four per row.
        recycler_leve.setLayoutManager(new ScrollGridLayoutManager(context, 4));
        skillAdapter = new SkillAdapter();
        recycler_leve.setAdapter(skillAdapter);
        recycler_leve.setHasFixedSize(true);
        recycler_leve.setNestedScrollingEnabled(false);

    }

    @Override
    protected int layoutId() {
        return R.layout.activity_resume;
    }

    @Override
    protected String initTitleContent() {
        return null;
    }


    @Override
    public void onFailure(String tag, int code, String msg) {
        // The base class handles the failure first, and the message is then also toasted.
        super.onFailure(tag, code, msg);
        ToastUtil.show(msg);

    }

    @Override
    public void onSuccess(String tag, Object data) {
        super.onSuccess(tag, data);

        // Tags other than these two are ignored after the base class has seen them.
        switch (tag) {
            case "get_user_info":
                refreshUI((UserResumeBean) data);
                break;
            case "experience_list":
                // This stores the list and reapplies the current tab so the adapter and add tip
                // show it.
                experienceBeanList.clear();
                List<ExperienceBean> tempList = (List<ExperienceBean>) data;
                experienceBeanList.addAll(tempList);
                selectTab(index);
                break;


        }

    }



    @Override
    public void onBackButtonClick() {
        // The base handler runs first, and the screen is then closed.
        super.onBackButtonClick();
        finish();
    }

    private void initStatusBar() {
        // Colors the status bar blue with dark icons; the 0.3f value is passed through as given.
        ImmersionBar.with(this).statusBarColor(R.color.common_color_1e8dff)
                .statusBarDarkFont(true, 0.3f)
                .init();
    }
}
