/*
 * Base for screens. onCreate registers with EventBus, plays the push-left transition, sets the
 * subclass layout, binds views with ButterKnife, and then calls afterBind and initView in that
 * order; onDestroy unregisters and cancels any tip or loading dialog still held. Two ad hooks are
 * driven by EventBus events. onAdClosed runs only in the activity whose class name matches the
 * shared pendingAdActivity, and onAdDialogClosed runs only after this activity has called
 * showInterstitialAd itself. showTip shows a fail-icon tip that closes after one second, and
 * showLoadingDialog keeps at most one non-cancelable loading dialog.
 */
package com.selrilio.shix.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.selrilio.shix.R;
import com.selrilio.shix.ad.AdCloseEvent;
import com.selrilio.shix.ad.AdDialogCloseEvent;
import com.selrilio.shix.ad.BannerManager;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends com.qmuiteam.qmui.arch.b {
    protected Context context;
    private QMUITipDialog tipDialog;
    private QMUITipDialog loadingDialog;
    protected Activity activity;
    /**
     * Static, so one value is shared by every activity; adClose compares it with
     * getClass().getName() to pick the single activity that reacts to an AdCloseEvent.
     */
    private static String pendingAdActivity;

    /**
     * Set by showInterstitialAd and cleared by the first AdDialogCloseEvent, so a dialog-close
     * event arriving while this activity showed no ad does nothing here.
     */
    protected boolean adDialogShowing = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        context = this;
        activity = this;
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

        // Views exist only after setContentView, so binding must follow it; afterBind and initView
        // run last so subclasses can use the bound fields.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        afterBind();
        initView();

    }

    protected abstract int getLayoutId();

    protected void afterBind() {
    }

    protected abstract void initView();

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adClose(AdCloseEvent event) {
        // The static name is cleared before the hook runs, so onAdClosed fires once even if
        // several close events arrive.
        if (this.getClass().getName().equals(pendingAdActivity)) {
            pendingAdActivity = null;
            onAdClosed();
        }

    }

    protected void onAdClosed() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adDialogClose(AdDialogCloseEvent event) {
        if (adDialogShowing) {
            adDialogShowing = false;
            onAdDialogClosed();
        }

    }

    protected void showInterstitialAd() {
        adDialogShowing = true;
        BannerManager bannerManager = BannerManager.getInstance();
        // The manager comes from getInstance and is shared, so the current activity is set on it
        // before every showAd call.
        bannerManager.setActivity(activity);
        bannerManager.showAd();
    }

    protected void onAdDialogClosed() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (tipDialog != null) {
            tipDialog.cancel();
            tipDialog = null;
        }
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish() so the back animation replaces the default exit transition.
        overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
    }


    public void showTip(View vRoot, String message) {

        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_FAIL);
        builder.setTipWord(message);
        tipDialog = builder.create();
        tipDialog.show();

        // The tip is closed 1000 ms later by a runnable posted on vRoot; if it is already gone,
        // dismissTipDialog does nothing.
        vRoot.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissTipDialog();
            }
        }, 1000);
    }

    private void dismissTipDialog() {
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
    }


    public void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public void showLoadingDialog(String message) {
        // Any earlier loading dialog is dismissed first, so at most one is showing from this
        // activity.
        dismissLoadingDialog();
        loadingDialog = null;
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING);
        builder.setTipWord(message);
        loadingDialog = builder.create();
        // Not cancelable, so back presses and outside taps leave it up until dismissLoadingDialog
        // is called.
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }


}
