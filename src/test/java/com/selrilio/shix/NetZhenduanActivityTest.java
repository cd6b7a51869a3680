/*
 * Tests the network diagnosis screen reached from the main screen's 网络诊断 button. Wi-Fi, the
 * location permission and scan results are all faked through Robolectric shadows. open turns Wi-Fi
 * on and sets the connection's BSSID to CONNECTED before starting; scanFinds then sets the scan
 * list and sends the scan-results broadcast. The tests check the texts for a matching scan and for
 * an empty scan, the signal-strength bands, and the dialog offered after the permission is
 * refused.
 */
package com.selrilio.shix;

import static com.selrilio.shix.Screens.dialogTexts;
import static com.selrilio.shix.Screens.next;
import static com.selrilio.shix.Screens.text;
import static com.selrilio.shix.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;

import com.selrilio.shix.activty.NetZhenduanActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class NetZhenduanActivityTest {
    /**
     * BSSID of the network the device is connected to. The two-network test lists this one second
     * and still expects its name, so the match follows the BSSID rather than the order in the scan
     * list.
     */
    private static final String CONNECTED = "aa:bb:cc:dd:ee:ff";
    private final WifiManager wifi = RuntimeEnvironment.getApplication().getSystemService(WifiManager.class);

    private NetZhenduanActivity open(boolean granted) throws Exception {
        if (granted) {
            // Granted only when asked; without it the screen requests the permission itself, which
            // the denial test answers.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        wifi.setWifiEnabled(true);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setBSSID(CONNECTED);
        shadowOf(wifi).setConnectionInfo(info);
        // The diagnosis screen is opened from the main screen, as a user would open it, not built
        // directly.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btnWlzd).performClick();
        NetZhenduanActivity activity = next(main, NetZhenduanActivity.class);
        waitUntil(() -> true);
        return activity;
    }

    /** The system reports a scan with these networks; the first one is the connected one. */
    private void scanFinds(NetZhenduanActivity activity, ScanResult... results) throws Exception {
        // A fresh mutable list on each call; calling with no results gives an empty scan.
        shadowOf(wifi).setScanResults(new ArrayList<>(Arrays.asList(results)));
        activity.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        waitUntil(() -> true);
    }

    private static ScanResult network(String name, String bssid, int level) {
        // 2412 MHz is the frequency of 2.4 GHz channel 1; the capabilities string is left empty.
        return ShadowScanResult.newInstance(name, bssid, "", level, 2412);
    }

    @Test
    public void grantedScanShowsTheConnectedNetwork() throws Exception {
        NetZhenduanActivity activity = open(true);
        // A loading dialog is up from the moment the screen opens until a scan arrives.
        assertTrue(dialogTexts().contains("加载中..."));
        scanFinds(activity, network("Other", "11:22:33:44:55:66", -30), network("Home", CONNECTED, -65));
        // After the scan, the latest dialog, the loading one, is no longer showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("已连接WIFI网络:Home", text(activity, R.id.tvWifiName));
        assertEquals("-65 很好", text(activity, R.id.tvQd));
        assertEquals("连接正常", text(activity, R.id.tvLjzt));
        assertEquals("信号正常", text(activity, R.id.tvXhzt));
        assertEquals("网络正常", text(activity, R.id.tvWlzt));
        assertEquals("服务器正常", text(activity, R.id.tvFwqZt));
        // Only the shape is checked because the measured delay varies from run to run.
        assertTrue(text(activity, R.id.tvYanchi).matches("网络延迟\\d+ms"));
    }

    @Test
    public void strengthBands() throws Exception {
        NetZhenduanActivity activity = open(true);
        // Boundary pairs: -49 is 极强 while -50 is 很好. The bands change at -50, -70, -90 and -110,
        // and each boundary value belongs to the weaker band.
        int[] levels = {-49, -50, -69, -70, -89, -90, -109, -110};
        String[] bands = {"极强", "很好", "很好", "一般", "一般", "普通", "普通", "很差"};
        for (int i = 0; i < levels.length; i++) {
            // Each round sends a new scan to the same open screen, so the strength text must
            // update on every broadcast, not just the first.
            scanFinds(activity, network("Home", CONNECTED, levels[i]));
            assertEquals(levels[i] + " " + bands[i], text(activity, R.id.tvQd));
        }
    }

    @Test
    public void noScanResultsShowTheFailureTexts() throws Exception {
        NetZhenduanActivity activity = open(true);
        // No networks at all means nothing matches CONNECTED; every status shows its failure text
        // and the strength is blank.
        scanFinds(activity);
        assertEquals("未连接到网络", text(activity, R.id.tvWifiName));
        assertEquals("连接失败", text(activity, R.id.tvLjzt));
        assertEquals("信号检测失败", text(activity, R.id.tvXhzt));
        assertEquals("网络连接失败", text(activity, R.id.tvWlzt));
        assertEquals("服务器连接失败", text(activity, R.id.tvFwqZt));
        assertEquals("", text(activity, R.id.tvQd));
    }

    @Test
    public void deniedPermissionOffersToAskAgain() throws Exception {
        NetZhenduanActivity activity = open(false);
        // Without the grant, opening the screen asks for fine location. The recorded request's
        // code and permissions are used to answer it.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, request.requestedPermissions[0]);
        // Delivers the refusal directly, as the system would after the user declines.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED});
        waitUntil(() -> true);
        String texts = dialogTexts();
        assertTrue(texts, texts.contains("提示") && texts.contains("取消") && texts.contains("申请定位权限"));
        ArrayList<View> ask = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT collects views whose text contains the given string, here the
        // button that asks again.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(ask, "申请定位权限", View.FIND_VIEWS_WITH_TEXT);
        ask.get(0).performClick();
        waitUntil(() -> true);
        // A request object other than the first shows that the button asked for the permission
        // again.
        assertTrue(shadowOf(activity).getLastRequestedPermission() != request);
    }
}
