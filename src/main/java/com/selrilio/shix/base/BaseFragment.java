/*
 * Base for fragments. The N override inflates getLayoutId(), binds it with ButterKnife and then
 * calls afterBind. The Y override calls onFirstShow only on its first call for each instance.
 */
package com.selrilio.shix.base;

import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.arch.c;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

public abstract class BaseFragment extends c {
    private QMUITipDialog tipDialog;
    private QMUITipDialog loadingDialog;
    /**
     * Never reset, so onFirstShow runs at most once per fragment object, however often Y is
     * called.
     */
    private boolean isFirstShow=true;

    @Override
    protected View N() {
        // Inflated with a null parent, so the root's layout params from a container are not
        // applied.
        View viewRoot = LayoutInflater.from(getActivity()).inflate(getLayoutId(), null);
        ButterKnife.bind(BaseFragment.this, viewRoot);
        afterBind();
        return viewRoot;
    }

    protected abstract int getLayoutId();

    protected void afterBind() {

    }

    protected void onFirstShow(){

    }

    @Override
    protected void Y(View rootView) {
        super.Y(rootView);
        if(isFirstShow){
            onFirstShow();
            isFirstShow=false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (tipDialog != null) {
            tipDialog.cancel();
            tipDialog = null;
        }
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }
}
