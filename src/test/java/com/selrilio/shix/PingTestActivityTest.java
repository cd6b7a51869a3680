package com.selrilio.shix;

import static com.selrilio.shix.Screens.dialogTexts;
import static com.selrilio.shix.Screens.next;
import static com.selrilio.shix.Screens.text;
import static com.selrilio.shix.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selrilio.shix.activty.ChooseAddrActivity;
import com.selrilio.shix.activty.PingTestActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PingTestActivityTest {

    private PingTestActivity pingFromMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btnPing).performClick();
        return next(main, PingTestActivity.class);
    }

    private void ping(PingTestActivity activity, String address) {
        ((EditText) activity.findViewById(R.id.etAddress)).setText(address);
        // The address is taken from the field as it stands when the button is pressed.
        activity.findViewById(R.id.btnStartPing).performClick();
    }

    @Test
    public void pingsFiveTimesAndCountsThem() throws Exception {
        PingTestActivity activity = pingFromMain();
        // The field starts with a default address, replaced by the ping helper.
        assertEquals("www.baidu.com", text(activity, R.id.etAddress));
        ping(activity, "127.0.0.1");
        // Waits on the sent count reaching 5, the end of the run; the other figures are checked
        // only after that.
        waitUntil(() -> text(activity, R.id.tvSend).equals("5"));
        assertEquals("5", text(activity, R.id.tvReceive));
        // 5 sent and 5 received give 0% loss.
        assertEquals("0%", text(activity, R.id.tvDsl));
        assertTrue(text(activity, R.id.tvContent).matches("\\d+\\.\\d\\d ms"));
        assertTrue(activity.findViewById(R.id.btnStartPing).isEnabled());
    }

    @Test
    public void emptyOrUnknownAddressAsksForAnAddress() throws Exception {
        PingTestActivity activity = pingFromMain();
        // Both an empty field and a host in the reserved .invalid domain, which never resolves,
        // should end in the same prompt.
        for (String address : new String[] {"", "no-such-host.invalid"}) {
            // Clearing recorded dialogs makes the wait below see only this round's dialog.
            ShadowDialog.reset();
            ping(activity, address);
            waitUntil(() -> ShadowDialog.getLatestDialog() != null);
            assertTrue(dialogTexts().contains("请输入IP地址"));
            // The next round presses the button, so it must be enabled again first.
            waitUntil(() -> activity.findViewById(R.id.btnStartPing).isEnabled());
        }
    }

    @Test
    public void choosingASitePingsItsAddress() {
        ChooseAddrActivity activity = Robolectric.buildActivity(ChooseAddrActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.list);
        assertEquals(7, list.getAdapter().getItemCount());
        assertEquals("百度", ((TextView) list.getChildAt(0).findViewById(R.id.name)).getText());
        assertNotNull(list.getChildAt(0).findViewById(R.id.img).getBackground());
        list.getChildAt(1).performClick();
        PingTestActivity ping = next(activity, PingTestActivity.class);
        assertEquals("www.jd.com", text(ping, R.id.etAddress));
    }
}
