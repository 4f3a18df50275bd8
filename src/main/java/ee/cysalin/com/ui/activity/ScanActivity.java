/*
 * Reads a QR code, either live from the camera view or from one picture chosen through the title
 * bar's album button. Both paths take the decoded URI or text, keep what follows its last '=' as
 * the order id, and return it to the caller as the extra "oid" with result code 889, then close.
 * onPause and onResume pass the lifecycle on to the scanner view.
 */
package ee.cysalin.com.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.FrameLayout;

import butterknife.BindView;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ParsedResultType;
import com.google.zxing.client.result.URIParsedResult;
import com.gyf.barlibrary.ImmersionBar;
import com.mylhyl.zxing.scanner.OnScannerCompletionListener;
import com.mylhyl.zxing.scanner.ScannerView;
import com.mylhyl.zxing.scanner.decode.QRDecode;

import ee.cysalin.com.R;
import ee.cysalin.com.base.BaseYsbActivity;
import ee.cysalin.com.util.LogUtil;
import ee.cysalin.com.util.ToastUtil;
import ee.cysalin.com.widget.TitleBar;
import ee.cysalin.com.widget.panel.TakePhotoPanel;

import java.util.ArrayList;

/**
 * 扫码
 */

@Route(path = "/app/scan")
public class ScanActivity extends BaseYsbActivity {

    @BindView(R.id.scanner_view)
    ScannerView mScannerView;
    /**
     * Created again on each album click, so it always refers to the latest picker panel.
     */
    TakePhotoPanel mPannel;

    @Override
    public void initView(Bundle savedInstanceState, @Nullable FrameLayout vcon) {
        mTitleBar.setRightButtonText("相册");
        mTitleBar.setmRightTextListener(new TitleBar.OnRightTextButtonClickListener() {
            @Override
            public void onRightButtonClick() {
                // Opens the picker for a single picture; the chosen image comes back through
                // onActivityResult.
                mPannel = new TakePhotoPanel(ScanActivity.this, false, 1);
                mPannel.takeOnlyPic();
            }
        });
        mScannerView.setOnScannerCompletionListener(new OnScannerCompletionListener() {
            @Override
            public void onScannerCompletion(Result rawResult, ParsedResult parsedResult, Bitmap barcode) {
                // Only URI and TEXT results produce a value. Any other type leaves result empty,
                // so the caller gets code 889 without an intent.
                ParsedResultType type = parsedResult.getType();
                String result = "";
                switch (type) {
                    case URI:
                        URIParsedResult pdfResult = (URIParsedResult) parsedResult;
                        result = pdfResult.getURI();
                        break;
                    case TEXT:
                        result = rawResult.getText();
                        break;
                }
                LogUtil.i("===扫码结果：" + result);
                if (!TextUtils.isEmpty(result)) {
                    // For "a=1=42" the last '=' sits before "42", giving oid "42". With no '=' at
                    // all, lastIndexOf returns -1, substring(0) keeps the whole text, and that
                    // becomes the oid.
                    String oid = result.substring(result.lastIndexOf("=") + 1);//最后一个等号之后的内容为订单号
                    Intent intent = new Intent();
                    intent.putExtra("oid", oid);
                    // The caller receives 889 whether a code was read or not, and tells the cases
                    // apart by whether "oid" is present.
                    setResult(889, intent);
                }else{
                    setResult(889);
                }
                finish();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // The scanner view is paused together with the activity and resumed in onResume.
        mScannerView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mScannerView.onResume();
    }

    @Override
    public void onFailure(String str, int code, String msg) {
        super.onFailure(str, code, msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 110 with RESULT_OK is handled. A cancelled pick or any other request
        // is ignored, and the scanner stays open.
        if(requestCode==110&&resultCode== Activity.RESULT_OK){
            try {
                ArrayList<String> arrayList = BGAPhotoPickerActivity.getSelectedPhotos(data);
                // A missing, empty or blank first path stops here with a toast, before decoding is
                // tried.
                if(arrayList==null||arrayList.size()==0||TextUtils.isEmpty(arrayList.get(0))){
                    ToastUtil.show("没获取不到二维码");
                    return;
                }
                // Decodes the chosen file and applies the same URI or TEXT handling, oid
                // extraction and 889 result as the live scan.
                QRDecode.decodeQR(arrayList.get(0),new OnScannerCompletionListener() {
                    @Override
                    public void onScannerCompletion(Result rawResult, ParsedResult parsedResult, Bitmap barcode) {
                        ParsedResultType type = parsedResult.getType();
                        String result = "";
                        switch (type) {
                            case URI:
                                URIParsedResult pdfResult = (URIParsedResult) parsedResult;
                                result = pdfResult.getURI();
                                break;
                            case TEXT:
                                result = rawResult.getText();
                                break;
                        }
                        LogUtil.i("===扫码结果：" + result);
                        if (!TextUtils.isEmpty(result)) {
                            String oid = result.substring(result.lastIndexOf("=") + 1);//最后一个等号之后的内容为订单号
                            Intent intent = new Intent();
                            intent.putExtra("oid", oid);
                            setResult(889, intent);
                        }else{
                            setResult(889);
                        }
                        finish();
                    }
                });
            }catch (Exception e){
                ToastUtil.show("解析失败");
            }
        }
    }

    @Override
    public void onSuccess(String str, Object bean) {
        super.onSuccess(str, bean);
    }

    /**
     * Gives a white status bar with dark icons, and lays the content out below the bar.
     */
    @Override
    public void initRootStatus() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true, 0.3f).init();
    }

    @Override
    protected String initTitleContent() {
        return "扫一扫";
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_scan;
    }
}
