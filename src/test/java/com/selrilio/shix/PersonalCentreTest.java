/*
 * Tests the personal-centre entries: SettingActivity and MeFragment each lead to feedback, the
 * user agreement, the privacy policy and About, and feedback hands its text to the system share.
 * click presses a view and then waits, and each started screen is checked by its top-bar title and
 * texts. The fragment test reads the started intents directly, including the type extra that
 * PrivacyActivity turns into the agreement or the policy.
 */
package com.selrilio.shix;

import static com.selrilio.shix.Screens.dialogTexts;
import static com.selrilio.shix.Screens.next;
import static com.selrilio.shix.Screens.text;
import static com.selrilio.shix.Screens.title;
import static com.selrilio.shix.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.selrilio.shix.activty.AboutActivity;
import com.selrilio.shix.activty.FeedbackActivity;
import com.selrilio.shix.activty.PrivacyActivity;
import com.selrilio.shix.activty.SettingActivity;
import com.selrilio.shix.fragment.MeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PersonalCentreTest {

    private static void click(Activity activity, int id) throws Exception {
        activity.findViewById(id).performClick();
        waitUntil(() -> true);
    }

    @Test
    public void settingOpensItsFourEntries() throws Exception {
        // Settings is started on its own here; its four entries are followed one by one from the
        // same page.
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("个人中心", title(activity));
        click(activity, R.id.feedback);
        assertEquals("意见反馈", title(next(activity, FeedbackActivity.class)));
        // userRule opens PrivacyActivity as the agreement and policy opens it again as the privacy
        // policy, so each check reads the activity just started.
        click(activity, R.id.userRule);
        PrivacyActivity agreement = next(activity, PrivacyActivity.class);
        assertEquals("用户协议", title(agreement));
        assertEquals(agreement.getString(R.string.user_agreement), text(agreement, R.id.tvContent));
        click(activity, R.id.policy);
        PrivacyActivity policy = next(activity, PrivacyActivity.class);
        assertEquals("隐私政策", title(policy));
        assertEquals(policy.getString(R.string.privacy_policy), text(policy, R.id.tvContent));
        // Pressing the policy page's back button finishes that page only; the settings page stays
        // usable for the About entry.
        click(policy, R.id.qmui_topbar_item_left_back);
        assertTrue(policy.isFinishing());
        click(activity, R.id.about);
        AboutActivity about = next(activity, AboutActivity.class);
        assertEquals("关于我们", title(about));
        assertEquals("shix", text(about, R.id.tvName));
        // Expects the app-name resource and the versionName of the build under test.
        assertEquals("版本 1.0", text(about, R.id.tvVersion));
    }

    @Test
    public void feedbackGoesToTheSystemShare() throws Exception {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // Submitting with the field empty only shows the tip, and the page stays open.
        click(activity, R.id.btnSubmit);
        assertTrue(dialogTexts().contains("请输入反馈内容"));
        assertFalse(activity.isFinishing());
        ((EditText) activity.findViewById(R.id.etFeedback)).setText("测速很准");
        click(activity, R.id.btnSubmit);
        // createChooser wraps the share, and the chooser's EXTRA_INTENT holds the original, so the
        // action, type and text are read from that inner intent.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("测速很准", share.getStringExtra(Intent.EXTRA_TEXT));
        // The page finishes right after starting the share.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void meFragmentOpensTheSameEntries() throws Exception {
        // A plain FragmentActivity hosts MeFragment alone, so the entries clicked can only be the
        // fragment's own.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MeFragment()).commitNow();
        assertEquals("我的", title(host));
        int[] entries = {R.id.feedback, R.id.userRule, R.id.policy, R.id.about};
        Class<?>[] screens = {FeedbackActivity.class, PrivacyActivity.class, PrivacyActivity.class, AboutActivity.class};
        // -1 marks entries that send no type extra, since getIntExtra falls back to -1; the
        // agreement sends 1 and the policy 0.
        int[] types = {-1, 1, 0, -1};
        for (int i = 0; i < entries.length; i++) {
            click(host, entries[i]);
            // Robolectric records started activities instead of launching them;
            // getNextStartedActivity takes the oldest recorded one, so each click's intent is read
            // once, in order.
            Intent intent = shadowOf(host).getNextStartedActivity();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            assertEquals(types[i], intent.getIntExtra("type", -1));
        }
    }
}
