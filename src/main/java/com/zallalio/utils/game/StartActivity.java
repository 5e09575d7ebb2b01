/*
 * Gates game start behind a one-time consent screen, then requests permissions, copies bundled
 * resources and hands off to game initialization. The flag stored under "isAccept" in the "mark"
 * preferences decides the path: when it is missing or false the privacy text with tappable links
 * and the accept/refuse buttons are shown; otherwise consent is skipped. Both paths reach
 * requestPermission, whose permission callback calls unzipObbFile. That method ends in
 * MiGameUtil.initGame unless the copy reports an error.
 */
package com.zallalio.utils.game;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.dasinwong.easypermission.EasyPermission;
import com.dasinwong.easypermission.PermissionListener;
import com.dasinwong.easypermission.PermissionResult;
import com.zallalio.utils.dialog.DialogUtil;
import com.zallalio.utils.loading.LoadingDialog;
import com.zallalio.utils.obb.FileUtil;
import com.zallalio.utils.progressbar.NumberProgressBar;
import com.selrodor.great.mi.R;
import com.umeng.commonsdk.UMConfigure;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import java.util.Map;

public class StartActivity extends Activity {
    private static final String TAG = "StartActivity";

    private SharedPreferences sp;
    private LoadingDialog loadingDialog;
    private TextView welcomeTitleTv, appIntroTv, promptTv;
    private NumberProgressBar progressBar;
    private Button acceptBtn, refuseBtn;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before setContentView so the start layout is laid out without the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Pre-initialization runs on every launch, before consent is known.
        UMConfigure.preInit(getApplicationContext(), "YOUR_UMENG_APP_KEY", "小米联运");
        setContentView(R.layout.activity_start);
        initView();
    }

    private void initView() {
        welcomeTitleTv = findViewById(R.id.tv_welcomeTitle);
        appIntroTv = findViewById(R.id.tv_appIntro);
        progressBar = findViewById(R.id.progress_obb);
        promptTv = findViewById(R.id.tv_prompt);
        acceptBtn = findViewById(R.id.btn_accept);
        refuseBtn = findViewById(R.id.btn_refuse);
        String appName;
        try {
            PackageManager pm = getPackageManager();
            // Reads the label resource id rather than the loaded label, then resolves it through
            // this app's resources; if the package lookup fails, the fallback name is used in the
            // title and intro text.
            int labelId = pm.getPackageInfo(getPackageName(), 0).applicationInfo.labelRes;
            appName = getResources().getString(labelId);
        }catch (PackageManager.NameNotFoundException e){
            e.printStackTrace();
            appName = "本游戏";
        }
        welcomeTitleTv.setText("欢迎使用《"+appName+"》");
        sp = getSharedPreferences("mark", MODE_PRIVATE);
        // A missing key counts as not accepted, so a fresh install or cleared data shows the
        // consent layout again.
        if (!sp.getBoolean("isAccept",false)){
            findViewById(R.id.ll_start).setVisibility(View.VISIBLE);
            String appIntroStr = "我们根据最新的监管要求更新了本游戏的《隐私政策》和《用户协议》，请确认您进入游戏前已阅读并同意其中全部条款。\n\n" +
                    "本游戏接入了小米游戏服务SDK，提供登录和支付以及实名制服务，所收集信息请阅读《小米游戏服务隐私政策》。\n\n" +
                    "为了本游戏的正常运行，"+appName+"需要您授权相关的权限，权限使用说明请参考隐私政策说明。";
            SpannableString spannable = new SpannableString(appIntroStr);
            // Each span starts at its bracketed title and ends where the following text begins, so
            // only the title is tappable. For example, the first span covers the six characters of
            // "《隐私政策》", because "和《用户协议》" follows it directly. Editing the intro wording must keep
            // these marker substrings intact, or indexOf returns -1 and setSpan gets a bad range.
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    // 隐私政策
                    DialogUtil.showPrivacy(StartActivity.this);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(Color.parseColor("#2196F3"));
                    ds.setUnderlineText(true);
                }
            }, appIntroStr.indexOf("《隐私政策》"), appIntroStr.indexOf("和《用户协议》"), Spanned.SPAN_EXCLUSIVE_INCLUSIVE); //设置点击事件
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    // 用户协议
                    DialogUtil.showAgreement(StartActivity.this);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(Color.parseColor("#2196F3"));
                    ds.setUnderlineText(true);
                }
            }, appIntroStr.indexOf("《用户协议》"), appIntroStr.indexOf("，请确认您进入游戏"), Spanned.SPAN_EXCLUSIVE_INCLUSIVE); //设置点击事件
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    // 小米隐私政策
                    MiGameUtil.openMiGamePrivacy(StartActivity.this);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(Color.parseColor("#2196F3"));
                    ds.setUnderlineText(true);
                }
            }, appIntroStr.indexOf("《小米游戏服务隐私政策》"), appIntroStr.indexOf("。\n\n为了本游戏"), Spanned.SPAN_EXCLUSIVE_INCLUSIVE); //设置点击事件

            // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpans.
            appIntroTv.setMovementMethod(LinkMovementMethod.getInstance());
            appIntroTv.setText(spannable);
            acceptBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // apply writes asynchronously, but the in-memory value updates at once. The
                    // buttons are hidden so consent cannot be given twice while permissions and
                    // copying run.
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putBoolean("isAccept",true);
                    editor.apply();
                    acceptBtn.setVisibility(View.GONE);
                    refuseBtn.setVisibility(View.GONE);
                    requestPermission();
                }
            });
            refuseBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Refusal is stored explicitly as false, so the next launch shows the consent
                    // screen again before the game exits.
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putBoolean("isAccept",false);
                    editor.apply();
                    MiGameUtil.exitMiGame(StartActivity.this);
                }
            });
        }else {
            requestPermission();
        }
    }

    private void requestPermission() {
        //告知Mi平台，用户同意了游戏的隐私条款和用户协议
        MiCommplatform.getInstance().onUserAgreed(this);
        // Runtime permission prompts exist only from Android 6.0; on older versions permissions
        // are granted at install, so the copy starts directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            EasyPermission.with(this).listen(new PermissionListener() {
                @Override
                public void onComplete(Map<String, PermissionResult> map) {
                    unzipObbFile();
                }
            }).autoRequest();
        }else {
            unzipObbFile();
        }

    }

    private void unzipObbFile() {
        // When isObbExist is false, the copy step is skipped and the game is initialized directly.
        if (FileUtil.getInstance(this).isObbExist()){
            progressBar.setVisibility(View.VISIBLE);
            promptTv.setVisibility(View.VISIBLE);
            // Copies "save.obb" and reports progress to the bar; onComplete and onIsExist both
            // hide the start layout and initialize the game.
            FileUtil.getInstance(StartActivity.this).CopyObbToSDCard("save.obb", new FileUtil.FileCopyCallback() {
                @Override
                public void onUpdateProgress(int progress) {
                    progressBar.setProgress(progress);
                }

                @Override
                public void onComplete() {
                    Toast.makeText(StartActivity.this, "资源解压完毕", Toast.LENGTH_SHORT).show();
                    promptTv.setText("资源解压完毕");
                    findViewById(R.id.ll_start).setVisibility(View.GONE);
                    MiGameUtil.initGame(StartActivity.this);
                }

                @Override
                public void onIsExist() {
                    findViewById(R.id.ll_start).setVisibility(View.GONE);
                    MiGameUtil.initGame(StartActivity.this);
                }

                @Override
                public void onError(String msg) {
                    promptTv.setText(msg);
                    Toast.makeText(StartActivity.this, "资源解压失败："+msg, Toast.LENGTH_LONG).show();
                }
            });
        }else {
            // Posts the layout change and game initialization to the UI thread, since this method
            // can run from the permission callback.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    findViewById(R.id.ll_start).setVisibility(View.GONE);
                    MiGameUtil.initGame(StartActivity.this);
                }
            });
        }
    }
}
