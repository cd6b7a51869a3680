/*
 * Drives MainActivity under Robolectric and checks several things: the main screen's labels and
 * its way into settings, and a full speed test against a local HTTP server together with the
 * history row it saves. It also covers the history list order and the battery and
 * device-information screens, which are fed a faked battery broadcast and faked memory and
 * storage. speedTest sets the system property shix.speedtest.url to the served address before
 * starting the activity. The server field lets the After method stop whatever server a test
 * started. Results are read back from the screens' text views and from the LitePal table of
 * SpeedTestHistory rows.
 */
package com.selrilio.shix;

import static com.selrilio.shix.Screens.next;
import static com.selrilio.shix.Screens.text;
import static com.selrilio.shix.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.Process;
import android.os.storage.StorageManager;
import android.text.format.Formatter;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.selrilio.shix.activty.DeviceDetailActivity;
import com.selrilio.shix.activty.DianchiActivity;
import com.selrilio.shix.activty.SettingActivity;
import com.selrilio.shix.activty.SpeedTestHistoryActivity;
import com.selrilio.shix.entity.SpeedTestHistory;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.StorageVolumeBuilder;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executors;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private HttpServer server;
    /**
     * The handler reads this when each request arrives, so a test that sets it false gets a
     * response length of 0. HttpServer sends that as a chunked body with no Content-Length.
     */
    private boolean withLength = true;
    /**
     * Each distinct latency text seen while a speed test runs; the set keeps a text once however
     * often it is polled, so the slow test can count how many different values were shown.
     */
    private final Set<String> latencies = new HashSet<>();

    @After
    public void stopServer() {
        // Tests that never served, or that stopped their server and cleared this field, leave
        // nothing to stop.
        if (server != null) {
            server.stop(0);
        }
    }

    private MainActivity start() {
        // setup() takes the activity through create, start and resume with a visible window, so
        // its views and click listeners are ready.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void startShowsTheMainScreen() {
        MainActivity activity = start();
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        assertEquals("开始测试", text(activity, R.id.btnStartTest));
        assertEquals("电池健康", text(activity, R.id.btnDcjk));
        assertEquals("设备信息", text(activity, R.id.btnSbxx));
        assertEquals("PING", text(activity, R.id.btnPing));
        assertEquals("网络诊断", text(activity, R.id.btnWlzd));
        assertEquals("下载/Mbps", text(activity, R.id.tv_now_speed));
        QMUITopBarLayout topBar = activity.findViewById(R.id.topbar);
        // On the main screen the top bar's left back button leads into settings rather than
        // closing; the test then expects SettingActivity as the next screen.
        topBar.findViewById(R.id.qmui_topbar_item_left_back).performClick();
        next(activity, SettingActivity.class);
    }

    /** Serves `size` bytes at /file, in pieces of `piece` bytes with `pause` ms between them. */
    private String serve(int size, int piece, long pause) throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // A cached pool gives each exchange its own thread, so a handler that sleeps between
        // pieces does not hold up the server's other work.
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/file", exchange -> {
            // With withLength false the length argument 0 makes the body chunked, so the client
            // cannot learn the size in advance.
            exchange.sendResponseHeaders(200, withLength ? size : 0);
            try (OutputStream out = exchange.getResponseBody()) {
                // Example: 1500 KiB in 100 KiB pieces gives 15 writes. Each write is min(piece,
                // size - sent), so a size that is not a multiple of piece ends with one short
                // piece.
                for (int sent = 0; sent < size; sent += piece) {
                    out.write(new byte[Math.min(piece, size - sent)]);
                    // Flushing each piece sends it before the pause, so the client sees bytes
                    // arrive at the paced rate rather than all at the end.
                    out.flush();
                    Thread.sleep(pause);
                }
            } catch (Exception e) {
                // the client went away
            }
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/file";
    }

    private SpeedTestHistory speedTest(String url) throws Exception {
        // Set before the activity starts, so the test that the click below begins uses this
        // address.
        System.setProperty("shix.speedtest.url", url);
        MainActivity activity = start();
        activity.findViewById(R.id.btnStartTest).performClick();
        // Right after the click the button is disabled and relabelled, so it cannot be pressed
        // again while a test runs.
        assertEquals("测试中,不可点击", text(activity, R.id.btnStartTest));
        assertFalse(activity.findViewById(R.id.btnStartTest).isEnabled());
        // Polls until the button is enabled again, which marks the end of the run; each poll also
        // records the latency text shown at that moment.
        waitUntil(() -> {
            latencies.add(text(activity, R.id.tvYanchi));
            return activity.findViewById(R.id.btnStartTest).isEnabled();
        });
        assertEquals("开始测试", text(activity, R.id.btnStartTest));
        assertTrue(text(activity, R.id.tv_ave_speed).matches("平均/Mbps\n\\d+\\.\\d\\dMbps"));
        assertTrue(text(activity, R.id.tvYanchi).matches("延迟/ms\n\\d+"));
        // Newest first. Exactly one row means the run saved a single history entry.
        List<SpeedTestHistory> rows = LitePal.order("id desc").find(SpeedTestHistory.class);
        assertEquals(1, rows.size());
        SpeedTestHistory row = rows.get(0);
        assertTrue(row.getDownSpeed().endsWith("Mbps"));
        // The saved average equals the second line of the average view, the part after the
        // newline.
        assertEquals(text(activity, R.id.tv_ave_speed).split("\n")[1], row.getAveSpeed());
        assertEquals("相当于\n" + row.getKuandai(), text(activity, R.id.tvDuankuan));
        return row;
    }

    @Test
    public void speedTestDownloadsAndSavesItsHistory() throws Exception {
        // 8 MiB in 64 KiB pieces with no pause is 128 writes on loopback. That is expected to be
        // fast enough for the bandwidth label to be a multiple of 10M above 10M, such as 100M.
        SpeedTestHistory row = speedTest(serve(8 << 20, 64 << 10, 0));
        assertTrue(row.getKuandai(), row.getKuandai().matches("[1-9]\\d*0M") && !row.getKuandai().equals("10M"));
    }

    @Test
    public void slowSpeedTestIsTenMWithOneMeasuredLatency() throws Exception {
        // 15 pieces of 100 KiB with 200 ms pauses take about 3 seconds, roughly 512000 bytes a
        // second or about 4 Mbps; the test expects that to be labelled 10M.
        SpeedTestHistory row = speedTest(serve(1500 << 10, 100 << 10, 200));
        assertEquals("10M", row.getKuandai());
        // Drops the bare label text, which carries no number, leaving only the texts that showed a
        // value.
        latencies.remove("延迟/ms");
        // One remaining text means the latency was shown once and never changed during the run;
        // the row stores the same number with ms appended.
        assertEquals(1, latencies.size());
        assertEquals(latencies.iterator().next().split("\n")[1] + "ms", row.getYanchi());
    }

    @Test
    public void speedTestWithoutALengthEnds() throws Exception {
        // Makes the server send a chunked body of unknown length; the run must still end and save
        // its row.
        withLength = false;
        speedTest(serve(1 << 20, 64 << 10, 0));
    }

    @Test
    public void speedTestThatCannotConnectEnds() throws Exception {
        // Serving and then stopping at once yields an address whose port has no listener, so the
        // download cannot connect; speedTest still expects the button back, the texts in shape and
        // one saved row.
        String url = serve(0, 1, 0);
        server.stop(0);
        // Cleared so the After method does not stop the server a second time.
        server = null;
        speedTest(url);
    }

    @Test
    public void historyShowsNewestFirst() {
        // Saved in date order, so the second row gets the larger id, and the list is expected to
        // show it first.
        for (String date : new String[] {"12-01 10:00", "12-02 11:00"}) {
            SpeedTestHistory history = new SpeedTestHistory();
            history.setDateStr(date);
            history.setDownSpeed("1.00Mbps");
            history.setAveSpeed("0.50Mbps");
            history.setYanchi("20ms");
            history.setKuandai("10M");
            history.save();
        }
        MainActivity main = start();
        // The right icon in the main screen's top bar opens the history list.
        main.findViewById(R.id.qmui_dialog_edit_right_icon).performClick();
        SpeedTestHistoryActivity activity = next(main, SpeedTestHistoryActivity.class);
        RecyclerView list = activity.findViewById(R.id.list);
        // getChildCount counts laid-out rows, so it equals 2 here because both rows fit on the
        // screen.
        assertEquals(2, list.getChildCount());
        assertEquals("12-02 11:00", ((TextView) list.getChildAt(0).findViewById(R.id.tvDate)).getText());
        assertEquals("0.50Mbps", ((TextView) list.getChildAt(1).findViewById(R.id.tvAve)).getText());
        assertEquals("20ms", ((TextView) list.getChildAt(1).findViewById(R.id.tvYanchi)).getText());
    }

    private MainActivity startWithBattery() throws Exception {
        MainActivity activity = start();
        // The battery screens are expected to show these values: level 80 of 100, good health,
        // charging over USB, Li-ion, and a temperature of 325 in tenths of a degree Celsius, shown
        // as 32.5.
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra("health", BatteryManager.BATTERY_HEALTH_GOOD)
                .putExtra("level", 80)
                .putExtra("scale", 100)
                .putExtra("plugged", BatteryManager.BATTERY_PLUGGED_USB)
                .putExtra("status", BatteryManager.BATTERY_STATUS_CHARGING)
                .putExtra("technology", "Li-ion")
                .putExtra("temperature", 325);
        activity.sendBroadcast(battery);
        waitUntil(() -> true);
        return activity;
    }

    @Test
    public void batteryShowsTheSnapshot() throws Exception {
        MainActivity main = startWithBattery();
        main.findViewById(R.id.btnDcjk).performClick();
        DianchiActivity activity = next(main, DianchiActivity.class);
        assertEquals("良好", text(activity, R.id.tvHealth));
        assertEquals("正在充电", text(activity, R.id.tvChargingStatus));
        assertEquals("Li-ion", text(activity, R.id.tvTechnology));
        assertEquals("USB充电", text(activity, R.id.tvCharger));
        assertEquals("32.5", text(activity, R.id.tvTemperature));
        assertEquals("80", text(activity, R.id.tvLevel));
    }

    @Test
    public void deviceInfoShowsEachFigureUnderItsLabel() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // 4000 MiB total and 1000 MiB available give used memory of 3000 MiB, the figure the
        // device screen is expected to show.
        memory.totalMem = 4000L << 20;
        memory.availMem = 1000L << 20;
        shadowOf(context.getSystemService(ActivityManager.class)).setMemoryInfo(memory);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File volume = new File("/storage/emulated/0");
        shadowOf(context.getSystemService(StorageManager.class)).addStorageVolume(new StorageVolumeBuilder(
                "primary", volume, "phone", Process.myUserHandle(), Environment.MEDIA_MOUNTED).build());
        // 1000 blocks in total with 300 free and 300 available give 700 used blocks and 300
        // available, each multiplied by ShadowStatFs.BLOCK_SIZE in the expected texts.
        ShadowStatFs.registerStats(volume, 1000, 300, 300);

        MainActivity main = startWithBattery();
        main.findViewById(R.id.btnSbxx).performClick();
        DeviceDetailActivity activity = next(main, DeviceDetailActivity.class);
        assertEquals("80", text(activity, R.id.tvDl));
        assertEquals("良好", text(activity, R.id.tvDcHealth));
        assertEquals(Build.MODEL, text(activity, R.id.tvXinghao));
        assertEquals(Build.MANUFACTURER, text(activity, R.id.tvName));
        assertEquals(Build.VERSION.RELEASE, text(activity, R.id.tvVersion));
        assertEquals("已用：" + Formatter.formatFileSize(activity, 3000L << 20), text(activity, R.id.tvNcyy));
        assertEquals("可用：" + Formatter.formatFileSize(activity, 1000L << 20), text(activity, R.id.tvNcky));
        long block = ShadowStatFs.BLOCK_SIZE;
        assertEquals("已用：" + Formatter.formatFileSize(activity, 700 * block), text(activity, R.id.tvCcyy));
        assertEquals("可用：" + Formatter.formatFileSize(activity, 300 * block), text(activity, R.id.tvCcky));
        // Robolectric's default screen is 320 by 470 pixels at density 1.0, the width and height
        // shown as width*height.
        assertEquals("320*470", text(activity, R.id.tvFbl));
        assertEquals("1.0", text(activity, R.id.tvMidu));
    }
}
