/*
 * Launch screen that decides whether to show the personal-information consent dialog before moving
 * on to MainActivity. If a stored flag shows consent was given earlier, a handler waits one second
 * and then opens MainActivity. Otherwise the dialog is shown: refusing closes the screen, and
 * accepting runs app initialisation, stores the flag and opens MainActivity. In both cases the
 * optional "data" string extra from the launching intent is passed on. onDestroy drops pending
 * handler messages so that a closed splash does not launch anything.
 */
package ee.cysalin.com.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.hjq.permissions.OnPermissionCallback;

import ee.cysalin.com.MainApplication;
import ee.cysalin.com.R;
import ee.cysalin.com.base.arouter.IntentManager;
import ee.cysalin.com.util.ActivityUtil;
import ee.cysalin.com.util.PermissionUtil;
import ee.cysalin.com.util.SharedPrederencesUtils.SharedPrederencesUtil;
import ee.cysalin.com.widget.CustomCommonDialog;

import java.util.List;

public class SplashActivity extends AppCompatActivity {

    TextView tv_welcome;

    MyHandle handle;

    /**
     * The "data" extra from the launching intent, forwarded unchanged to MainActivity; it stays
     * null when the extra is absent.
     */
    String data = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initRootStatus();
        setContentView(R.layout.activity_splash_layout);
        tv_welcome = findViewById(R.id.tv_welcome);
        if(getIntent()!=null){
            data = getIntent().getStringExtra("data");
        }
        // The welcome text is never made visible again anywhere in this class.
        tv_welcome.setVisibility(View.INVISIBLE);
        showSafeDialog();
    }

    /**
     * 初始化状态栏
     */
    public void initRootStatus() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.3f)
                .keyboardEnable(true)
                .init();
    }

    /**
     * 显示隐私政策弹窗
     */
    public void showSafeDialog(){
        // Any non-empty stored value counts as consent already given. onSure stores one, so the
        // dialog appears only until the user accepts it once.
        String isShow = SharedPrederencesUtil.getInstance().getStringValue("ISSHOWSAFEDIALOG");
        if(!TextUtils.isEmpty(isShow)){
            handleInstent = new MyInstentHandle();
            // MyInstentHandle opens MainActivity after one second; onDestroy cancels this if the
            // screen closes first.
            handleInstent.sendMessageDelayed(new Message(),1000);
            return;
        }
        CustomCommonDialog dialog = new CustomCommonDialog(this);
        String msg = getResources().getString(R.string.main_privateDialog);
        SpannableString spannableString = new SpannableString(msg);

        // Finds where the two bracketed titles start in the dialog text. Each title is nine
        // characters long, which is why every span ends at index+9; if ysxy is 20, the first span
        // covers characters 20 to 28.
        int ysxy = msg.indexOf("《余时保用户协议》");
        int ystp = msg.indexOf("《余时保隐私政策》");

        ForegroundColorSpan lowYel = new ForegroundColorSpan(Color.parseColor("#0099EE"));
        // The text of a SpannableString cannot change, so the inclusive or exclusive span ends
        // only fix the range here.
        spannableString.setSpan(lowYel, ysxy, ysxy+9, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan lowY23l = new ForegroundColorSpan(Color.parseColor("#0099EE"));
        spannableString.setSpan(lowY23l, ystp, ystp+9, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // Each title gets its own clickable span, which opens a web page from a string resource.
        // The underline is turned off so only the colour marks the link.
        ClickableSpan span = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                IntentManager.intentToWebSourceView("用户协议", getResources().getString(R.string.url_user));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan span2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                IntentManager.intentToWebSourceView("隐私政策", getResources().getString(R.string.url_project));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };
        // The clickable spans cover exactly the same ranges as the colour spans set above.
        spannableString.setSpan(span,ysxy,ysxy+9,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(span2,ystp,ystp+9,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // Tapping outside does not dismiss the dialog, so the user has to press one of the two
        // buttons.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setTitle("个人信息保护指引").setContent(spannableString).setCancle("不同意").setSure("同意").setListener(new CustomCommonDialog.OnItemClickListener() {
            @Override
            public void onCancle() {
                // Refusing closes the splash without saving the flag, so the dialog comes back on
                // the next launch.
                finish();
            }

            @Override
            public void onSure() {
                // App-wide initialisation runs here only after consent; the stored-flag path in
                // this class never calls it.
                MainApplication.getInstance().appinit();
                SharedPrederencesUtil.getInstance().saveStringValue("ISSHOWSAFEDIALOG","xxx");
                Intent intent = new Intent(SplashActivity.this,MainActivity.class);
                if(data!=null){
                    intent.putExtra("data",data);
                }
                startActivity(intent);
                // Uses the same launch sequence as MyInstentHandle: start MainActivity, run the
                // activity utility's cleanup keyed on MainActivity, then finish.
                ActivityUtil.removeExceptByCurrentActivity(MainActivity.class);
                finish();
            }
        }).show();
    }


    MyInstentHandle handleInstent;

    /**
     * Handler that runs the delayed launch for returning users. The message content is ignored;
     * only its arrival matters.
     */
    class MyInstentHandle extends Handler {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            Intent intent = new Intent(SplashActivity.this,MainActivity.class);
            if(data!=null){
                intent.putExtra("data",data);
            }
            startActivity(intent);
            ActivityUtil.removeExceptByCurrentActivity(MainActivity.class);
            finish();
        }
    }

    class MyHandle extends Handler {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            PermissionUtil.requestSplashPerission(SplashActivity.this, mPermissions);
        }
    }

    @Override
    public void onDestroy() {
        // Drops pending messages from both handlers, so a delayed launch cannot fire after the
        // splash is gone, for example when the user leaves during the one-second wait.
        if (null != handle){
            handle.removeCallbacksAndMessages(null);
        }
        handle=null;
        if (null != handleInstent){
            handleInstent.removeCallbacksAndMessages(null);
        }
        handleInstent=null;
        super.onDestroy();
    }

    private OnPermissionCallback mPermissions = new OnPermissionCallback() {

        @Override
        public void onGranted(List<String> permissions, boolean quick) {
            Intent intent = new Intent(SplashActivity.this,MainActivity.class);
            if(data!=null){
                intent.putExtra("data",data);
            }
            startActivity(intent);
            finish();
            ActivityUtil.removeExceptByCurrentActivity(MainActivity.class);
        }

        @Override
        public void onDenied(List<String> permissions, boolean never) {
            SharedPrederencesUtil.getInstance().saveStringValue("refuse_time", System.currentTimeMillis() + "");

            Intent intent = new Intent(SplashActivity.this,MainActivity.class);
            if(data!=null){
                intent.putExtra("data",data);
            }
            startActivity(intent);
            ActivityUtil.removeExceptByCurrentActivity(MainActivity.class);
            finish();
        }
    };

}
