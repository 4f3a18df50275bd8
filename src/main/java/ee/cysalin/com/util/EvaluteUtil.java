/*
 * Drives two dialogs, both built lazily on first show. The evaluation dialog holds two
 * single-choice groups: items 1 and 2 set type1, and items 3, 4 and 5 set type2. Commit passes
 * both codes to an optional listener and closes the dialog. The success dialog only has an OK
 * button. One instance is the click listener for every view in both layouts, and onClick
 * dispatches on view id.
 */
package ee.cysalin.com.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import ee.cysalin.com.R;
import ee.cysalin.com.widget.CustomBottomDialog;
import ee.cysalin.com.widget.CustomDialog;

public class EvaluteUtil implements View.OnClickListener {
    private TextView d_tv_item_1, d_tv_item_2, d_tv_item_3, d_tv_item_4, d_tv_item_5;
    private TextView e_tv_commit;
    /**
     * type1 is 1 for item_1 and 0 for item_2. type2 is 1, 0 or 2 for items 3, 4 and 5. Both become
     * 1 when the dialog is first built.
     */
    private int type1 = 0;
    private int type2 = 0;

    //评价面试弹框
    private CustomBottomDialog evaluateDialog;
    private Context context;
    //评价成功
    private CustomDialog evaluteSuccessDialog;

    /**
     * Optional; commit still dismisses the dialog when it is null.
     */
    private IonBtnClickListerner listerner;
    public void setListerner(IonBtnClickListerner listerner) {
        this.listerner = listerner;
    }

    public EvaluteUtil(Context context) {
        this.context = context;
    }

    /**
     * 评价面试
     */
    public void showEvaluateDialog() {
        // Views are inflated and wired only once. Reopening the dialog reuses them, so the last
        // selections stay, because the defaults below apply only at creation.
        if (evaluateDialog == null) {
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_evaluate_interview, null);
            evaluateDialog = new CustomBottomDialog(context, view);

            d_tv_item_1 = ((TextView) view.findViewById(R.id.d_tv_item_1));
            d_tv_item_2 = ((TextView) view.findViewById(R.id.d_tv_item_2));
            d_tv_item_3 = ((TextView) view.findViewById(R.id.d_tv_item_3));
            d_tv_item_4 = ((TextView) view.findViewById(R.id.d_tv_item_4));
            d_tv_item_5 = ((TextView) view.findViewById(R.id.d_tv_item_5));
            e_tv_commit = ((TextView) view.findViewById(R.id.e_tv_commit));
            d_tv_item_1.setOnClickListener(this);
            d_tv_item_2.setOnClickListener(this);
            d_tv_item_3.setOnClickListener(this);
            d_tv_item_4.setOnClickListener(this);
            d_tv_item_5.setOnClickListener(this);
            e_tv_commit.setOnClickListener(this);
            view.findViewById(R.id.img_close).setOnClickListener(this);

            // Default choice is item_1 and item_3, each stored as 1.
            selectType1(1);
            selectType2(1);
        }

        evaluateDialog.show();
    }

    /**
     * Exactly one of the three views ends up selected for codes 0, 1 and 2; for example, 2 selects
     * item_5 and clears items 3 and 4.
     */
    private void selectType2(int type) {
        this.type2 = type;
        d_tv_item_3.setSelected(type == 1);
        d_tv_item_4.setSelected(type == 0);
        d_tv_item_5.setSelected(type == 2);
    }

    /**
     * Code 1 selects item_1 and code 0 selects item_2, clearing the other.
     */
    private void selectType1(int type) {
        this.type1 = type;

        d_tv_item_1.setSelected(type == 1);
        d_tv_item_2.setSelected(type == 0);
    }

    /**
     * 评价成功
     */
    public void showEvaluteSuccessDialog() {
        // Built once and reused; OK routes back through onClick.
        if (evaluteSuccessDialog == null) {
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_evalute_success, null);
            evaluteSuccessDialog = new CustomDialog(context, view);
            view.findViewById(R.id.tv_ok).setOnClickListener(this);
        }
        evaluteSuccessDialog.show();
    }

    @Override
    public void onClick(View v) {
        // The img_close and e_tv_commit cases use evaluateDialog directly. Those views exist only
        // in the layout that showEvaluateDialog inflates, so the dialog is already built when they
        // fire. Likewise tv_ok belongs to the success layout.
        switch (v.getId()) {
            case R.id.img_close:
                evaluateDialog.dismiss();
                break;
            case R.id.e_tv_commit:
                // The listener gets the codes as currently selected, which are the defaults if
                // nothing was tapped.
                if (listerner!=null){
                    listerner.onCommit(type1,type2);
                }
                evaluateDialog.dismiss();
                break;
            case R.id.tv_ok:
                evaluteSuccessDialog.dismiss();
                break;
            case R.id.d_tv_item_1:
                selectType1(1);
                break;
            case R.id.d_tv_item_2:
                selectType1(0);
                break;
            case R.id.d_tv_item_3:
                selectType2(1);
                break;
            case R.id.d_tv_item_4:
                selectType2(0);
                break;
            case R.id.d_tv_item_5:
                selectType2(2);
                break;


        }
    }

    /**
     * Callback that receives the two selection codes on commit.
     */
    public interface IonBtnClickListerner{
        void onCommit(int type1,int type2);
    }
}
