/*
 * Home screen that measures download speed and shows live speed, average speed, an estimated
 * bandwidth and the connection latency, saving each run as a database row. A test starts two
 * threads: DownloadThread reads the test file and keeps the shared Info counters current, while
 * SpeedReportThread samples them once a second and posts messages to speedHandler. speedHandler
 * updates the views and the history row on the main thread. initView must create Info before a
 * test can start. The screen also takes one battery snapshot through a receiver that unregisters
 * itself, and passes it to the battery and device screens.
 */
package com.selrilio.shix;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrilio.shix.activty.DeviceDetailActivity;
import com.selrilio.shix.activty.DianchiActivity;
import com.selrilio.shix.activty.NetZhenduanActivity;
import com.selrilio.shix.activty.PingTestActivity;
import com.selrilio.shix.activty.SettingActivity;
import com.selrilio.shix.activty.SpeedTestHistoryActivity;
import com.selrilio.shix.ad.BannerManager;
import com.selrilio.shix.ad.PermissionHelper;
import com.selrilio.shix.base.BaseActivity;
import com.selrilio.shix.entity.Dianchi;
import com.selrilio.shix.entity.Info;
import com.selrilio.shix.entity.SpeedInfo;
import com.selrilio.shix.entity.SpeedTestHistory;
import com.selrilio.shix.util.DateFormats;
import com.qmuiteam.qmui.alpha.QMUIAlphaButton;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.DecimalFormat;

public class MainActivity extends BaseActivity {

    @BindView(R.id.btnStartTest)
    QMUIAlphaButton btnSpeed;
    @BindView(R.id.tvDuankuan)
    TextView tvDuankuan;
    @BindView(R.id.tv_now_speed)
    TextView tv_now_speed;
    @BindView(R.id.tv_ave_speed)
    TextView tv_ave_speed;
    @BindView(R.id.tvYanchi)
    TextView tvYanchi;

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;

    /**
     * Filled by batteryReceiver and handed to the battery and device screens; its fields stay
     * unset until the first battery broadcast arrives.
     */
    private Dianchi battery = new Dianchi();
    /**
     * Set by onViewClick just before onClick reads it to choose the action.
     */
    private int clickedViewId;
    /**
     * Prevents a second unregister, since both the receiver itself and onDestroy may unregister
     * it.
     */
    private boolean batteryReceiverRegistered;

    /**
     * Copies one battery broadcast into battery, then unregisters itself half a second later, so
     * battery holds a single snapshot rather than live values.
     */
    private BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();
            if (action.equals(Intent.ACTION_BATTERY_CHANGED)) {

                String healthString = "";
                int health = intent.getIntExtra("health", 0);
                // A health value not listed here leaves healthString empty.
                switch (health) {
                    case BatteryManager.BATTERY_HEALTH_DEAD: {
                        healthString = "损坏";
                        break;
                    }
                    case BatteryManager.BATTERY_HEALTH_OVERHEAT: {
                        healthString = "过热";
                        break;
                    }
                    case BatteryManager.BATTERY_HEALTH_GOOD: {
                        healthString = "良好";
                        break;
                    }
                    case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE: {
                        healthString = "电压过高";
                        break;
                    }
                    case BatteryManager.BATTERY_HEALTH_UNKNOWN:
                    case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE: {
                        healthString = "未知";
                        break;
                    }
                }

                // A missing level or scale extra is stored as "-1".
                int level = intent.getIntExtra("level", -1);
                battery.setCurrLevel(String.valueOf(level));

                int maxLevel = intent.getIntExtra("scale", -1);
                battery.setMaxLevel(String.valueOf(maxLevel));


                int chargerPlugged = intent.getIntExtra("plugged", -1);
                // Any other plug state, such as unplugged, leaves the previous charger text in
                // place.
                switch (chargerPlugged) {
                    case BatteryManager.BATTERY_PLUGGED_USB:
                        battery.setChargerString("USB充电");
                        break;
                    case BatteryManager.BATTERY_PLUGGED_AC:
                        battery.setChargerString("充电器充电");
                        break;
                }

                int nStatus = intent.getIntExtra("status", -1);
                switch (nStatus) {
                    case BatteryManager.BATTERY_STATUS_UNKNOWN:
                        battery.setChargingStatus("未知状态");
                        break;
                    case BatteryManager.BATTERY_STATUS_CHARGING:
                        battery.setChargingStatus("正在充电");
                        break;
                    case BatteryManager.BATTERY_STATUS_DISCHARGING:
                        battery.setChargingStatus("正在放电");
                        break;
                    case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                        battery.setChargingStatus("没有充电");
                        break;
                    case BatteryManager.BATTERY_STATUS_FULL:
                        battery.setChargingStatus("充满");
                        break;
                }

                String technology = intent.getStringExtra("technology");
                battery.setTechnology(technology);

                // The extra is in tenths of a degree Celsius, so 305 becomes 30.5; a missing extra
                // gives -0.1.
                double temperature = intent.getIntExtra("temperature", -1) / 10.0;
                battery.setTemperature(String.valueOf(temperature));

                battery.setHealthString(healthString);

                // Posting on a view runs the unregister 500 ms later on the main thread, outside
                // this onReceive call.
                bannerView.postDelayed(() -> unregisterBatteryReceiver(), 500);
            }
        }

        private void unregisterBatteryReceiver() {
            if (batteryReceiverRegistered) {
                batteryReceiverRegistered = false;
                unregisterReceiver(batteryReceiver);
            }
        }

    };


    /**
     * Shared counters written by DownloadThread and read by SpeedReportThread and speedHandler.
     */
    private Info info;//下载信息类
    private SpeedTestHistory history; //每次测试的历史
    /**
     * Volatile so the worker threads see onDestroy clearing it.
     */
    private volatile boolean testing;//标志正在测试中


    //开始测试
    private void startSpeedTest() {
        // Disabling the button keeps a second test from starting until the end message re-enables
        // it.
        btnSpeed.setEnabled(false);
        btnSpeed.setText("测试中,不可点击");
        info.hadfinishByte = 0;
        info.speed = 0;
        info.yanchi = 0;
        // This placeholder total is larger than the reset byte count, which keeps
        // SpeedReportThread's loop running until DownloadThread stores the real length.
        info.totalByte = 1024;
        testing = true;
        history = new SpeedTestHistory();
        history.setSysId(System.currentTimeMillis());
        history.setDateStr(DateFormats.Companion.formatNow());
        // The row is inserted now and updated by sysId on each report.
        history.save();   // 添加到数据库
        new DownloadThread().start();
        new SpeedReportThread().start();
    }

    // 根据带宽显示平均带宽
    private void updateBandwidth(double speed) {
        // speed is in bytes per second. Below the threshold the text is 10M. Otherwise the whole
        // number of MiB per second is multiplied by 10, so 3,145,728 gives 3 and then "30M".
        if (speed < 1.045504E6) {
            tvDuankuan.setText("相当于\n10M");
            history.setKuandai("10M");
        } else {
            int mbps = (int) (speed / 1.048576E6) * 10;
            tvDuankuan.setText("相当于\n" + mbps + "M");
            history.setKuandai(mbps + "M");
        }
    }


    /**
     * Samples info.speed once a second and keeps a running average of the samples. It posts both
     * to speedHandler as message 291 until the download is done or testing is cleared.
     */
    class SpeedReportThread extends Thread {
        public void run() {
            double ave_speed;
            double total_speed = 0;
            double total_count = 0;
            try {
                while (info.hadfinishByte < info.totalByte && testing) {
                    Thread.sleep(1000);
                    total_speed += info.speed;
                    total_count += 1;
                    // Example: samples of 2,000,000 and 1,000,000 give an average of 1,500,000.
                    ave_speed = total_speed / total_count;
                    Log.e("Test", "cur_speed:" + info.speed + "KB/S" + " ave_speed:" + ave_speed);

                    SpeedInfo speedInfo = new SpeedInfo();
                    speedInfo.setNowSpeed(info.speed);
                    speedInfo.setAveSpeed(ave_speed);

                    Message msg = new Message();
                    msg.obj = speedInfo;
                    msg.arg2 = (int) ave_speed;
                    msg.what = 291;
                    speedHandler.sendMessage(msg);
                }
                // The end message is sent only when the byte counts match and testing is still on;
                // the download thread makes them match when it ends, fails or is stopped.
                if (info.hadfinishByte == info.totalByte) {
                    if (testing) {
                        speedHandler.sendEmptyMessage(0x100);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //下载线程
    class DownloadThread extends Thread {
        /**
         * Opens the test URL and times the connection for the latency. It then reads 1 KB at a
         * time, updating info.hadfinishByte and info.speed after each read.
         */
        public void run() {
            InputStream is = null;
            try {
                // The setting shix.speedtest.url, when given, replaces the default address.
                String targetUrl = System.getProperty("shix.speedtest.url", "https://www.apple.com/105/media/cn/iphone-x/2017/01df5b43-28e4-4848-bf20-490c34a926a7/films/feature/iphone-x-feature-cn-20170912_1280x720h.mp4");
                URL url = new URL(targetUrl);
                URLConnection connection = url.openConnection();
                long connect_time = System.currentTimeMillis();
                connection.connect();
                // The latency shown is the time the connection to the test server took to open.
                info.yanchi = System.currentTimeMillis() - connect_time;
                // Without a length from the server the report loop runs until the download ends.
                info.totalByte = connection.getContentLength() < 0 ? Long.MAX_VALUE : connection.getContentLength();
                is = new BufferedInputStream(connection.getInputStream());
                byte[] data = new byte[1024];
                info.hadfinishByte = 0;
                int len = 0;
                long start_time = System.currentTimeMillis();
                long stop_time;
                long period;
                // Stops early when testing is cleared in onDestroy.
                while (testing && (len = is.read(data)) != -1) {
                    stop_time = System.currentTimeMillis();
                    info.hadfinishByte += len;
                    period = stop_time - start_time;
                    // Speed is bytes per millisecond times 1000, so 500,000 bytes in 250 ms gives
                    // 2,000,000 bytes per second. The zero check skips reads that finish within
                    // the first millisecond.
                    if (period != 0)
                        info.speed = (info.hadfinishByte / period) * 1000;
                }
            } catch (Exception e) {
                Log.e("", "run: ", e);
            } finally {
                // If the connection fails before any read, hadfinishByte is still 0 from
                // startSpeedTest, so both totals become 0.
                info.totalByte = info.hadfinishByte;
                try {
                    if (is != null) is.close();
                } catch (IOException e) {
                    Log.e("", "run: ", e);
                }
            }
        }
    }


    /**
     * Only ACTION_BATTERY_CHANGED is handled by the receiver; because that broadcast is sticky,
     * registering delivers the current state at once.
     */
    private void registerBatteryReceiver() {
        IntentFilter batteryFilter = new IntentFilter();
        batteryFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        batteryFilter.addAction(Intent.ACTION_BATTERY_LOW);
        batteryFilter.addAction(Intent.ACTION_BATTERY_OKAY);
        registerReceiver(batteryReceiver, batteryFilter);
        batteryReceiverRegistered = true;
    }

    /**
     * Created as a field during construction, so it is bound to the main thread's looper and
     * handleMessage may touch views.
     */
    private Handler speedHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 291) {
                SpeedInfo speedInfo = (SpeedInfo) msg.obj;
                tv_now_speed.setText("下载/Mbps\n" + formatSpeed(speedInfo.getNowSpeed()));
                tv_ave_speed.setText("平均/Mbps\n" + formatSpeed(speedInfo.getAveSpeed()));

                // The bandwidth estimate uses the current speed, not the average.
                updateBandwidth(speedInfo.getNowSpeed());

                // The latency measured when the download connection opened.
                long yan = info.yanchi;
                tvYanchi.setText("延迟/ms\n" + yan);

                history.setAveSpeed(formatSpeed(speedInfo.getAveSpeed()));
                history.setDownSpeed(formatSpeed(speedInfo.getNowSpeed()));
                history.setYanchi(yan + "ms");

                // Updates the row saved in startSpeedTest, matched by its sysId.
                history.updateAll("sysId=" + history.getSysId()); //更新数据库
            }
            // The end message only restores the button and resets the current-speed text; the last
            // average, bandwidth and latency stay shown.
            if (msg.what == 0x100) {
                tv_now_speed.setText("下载/Mbps\n" + "0KB/S");
                btnSpeed.setText("开始测试");
                btnSpeed.setEnabled(true);
            }
        }
    };


    /**
     * Divides bytes per second by 1024 twice and keeps two decimals, so 2,621,440 gives
     * "2.50Mbps".
     */
    private String formatSpeed(double speed) {
        DecimalFormat decimalformat = new DecimalFormat("0.00");// 使用decimalformat 控制小数点后位数
        return decimalformat.format((speed / 1024) / 1024) + "Mbps";
    }

    /**
     * Creates the folder from App.getImagePath on a background thread so the disk work stays off
     * the main thread; mkdirs also creates missing parent folders.
     */
    private void createImageDir() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                File file = new File(App.getInstance().getImagePath());
                if (!file.exists()) {
                    file.mkdirs();
                }
            }
        }).start();
    }

    private void onSettingClick(View v) {
        startActivity(new Intent(activity, SettingActivity.class));
    }

    private void onHistoryClick(View v) {
        startActivity(new Intent(activity, SpeedTestHistoryActivity.class));
    }

    @OnClick({R.id.btnStartTest, R.id.btnDcjk, R.id.btnSbxx, R.id.btnPing, R.id.btnWlzd})
    public void onViewClick(View view) {
        // Stored in a field because onClick takes no argument.
        clickedViewId = view.getId();

        onClick();

    }

    private void onClick() {
        switch (clickedViewId) {
            case R.id.btnPing:
                PingTestActivity.Companion.start(activity, "www.baidu.com");
                break;
            case R.id.btnStartTest:
                startSpeedTest();
                break;
            case R.id.btnDcjk:
                DianchiActivity.Companion.start(activity, battery);
                break;
            case R.id.btnSbxx:
                DeviceDetailActivity.Companion.start(activity, battery);
                break;
            case R.id.btnWlzd:
                Intent intent = new Intent(activity, NetZhenduanActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Runs before any click can arrive, so info exists and the battery receiver is registered
     * before startSpeedTest or the battery screens use them.
     */
    @Override
    protected void initView() {
        PermissionHelper.getInstance().requestPermissionIfNecessary(context);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        QMUIStatusBarHelper.setStatusBarLightMode(this);

        BannerManager bannerManager = BannerManager.getInstance();
        bannerManager.onCreate(this);
        bannerManager.loadAd();
        bannerManager = BannerManager.getInstance();
        bannerManager.onCreate(this);
        bannerManager.addBanner2Container(bannerView);

        showInterstitialAd();

        createImageDir();

        info = new Info();

        registerBatteryReceiver();


        topBar.addLeftImageButton(R.mipmap.ic_head, R.id.qmui_topbar_item_left_back)
                .setOnClickListener(v -> onSettingClick(v));

        topBar.addRightImageButton(R.mipmap.ic_history, R.id.qmui_dialog_edit_right_icon)
                .setOnClickListener(v -> onHistoryClick(v));

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        BannerManager.getInstance().onDestroy();
        // Ends the report loop and the download at their next check.
        testing = false;
        // the receiver may already have been unregistered after the first battery update
        if (batteryReceiverRegistered) {
            batteryReceiverRegistered = false;
            unregisterReceiver(batteryReceiver);
        }
    }
}
