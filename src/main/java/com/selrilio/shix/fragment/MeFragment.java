/*
 * Profile screen with four entries that open other activities. About and feedback use plain
 * intents, and the privacy and user-rule entries call PrivacyActivity.start with 0 and 1.
 */
package com.selrilio.shix.fragment;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrilio.shix.R;
import com.selrilio.shix.activty.AboutActivity;
import com.selrilio.shix.activty.FeedbackActivity;
import com.selrilio.shix.activty.PrivacyActivity;
import com.selrilio.shix.base.BaseFragment;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * 我的
 */
public class MeFragment extends BaseFragment {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me_ui;
    }

    @Override
    protected void afterBind() {
        // Runs from BaseFragment after ButterKnife binding, so topBar is already set here.
        topBar.setTitle("我的");
    }

    /**
     * One handler serves four views and dispatches on the view id; an id not listed in the switch
     * does nothing.
     */
    @OnClick({R.id.about, R.id.feedback, R.id.userRule, R.id.policy})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.about:
                // Started through the host activity, so the fragment must be attached for
                // getActivity() to be non-null.
                getActivity().startActivity(new Intent(getActivity(), AboutActivity.class));
                break;

            case R.id.feedback:
                getActivity().startActivity(new Intent(getActivity(), FeedbackActivity.class));
                break;
            case R.id.policy:
                PrivacyActivity.start(getActivity(),0);
                break;

            case R.id.userRule:
                PrivacyActivity.start(getActivity(),1);

                break;
        }
    }
}
