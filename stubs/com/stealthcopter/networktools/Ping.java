// Stand-in for AndroidNetworkTools, which no registry serves: pings a host with
// InetAddress.isReachable and measures the time each try takes.
package com.stealthcopter.networktools;

import com.stealthcopter.networktools.ping.PingResult;
import com.stealthcopter.networktools.ping.PingStats;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;

public class Ping {

    public interface PingListener {
        void onResult(PingResult pingResult);

        void onFinished(PingStats pingStats);

        void onError(Exception e);
    }

    private final InetAddress address;
    private int timeOutMillis = 1000;
    private int times = 1;

    private Ping(InetAddress address) {
        this.address = address;
    }

    public static Ping onAddress(String host) throws UnknownHostException {
        return new Ping(InetAddress.getByName(host));
    }

    public Ping setTimeOutMillis(int timeOutMillis) {
        this.timeOutMillis = timeOutMillis;
        return this;
    }

    public Ping setTimes(int times) {
        this.times = times;
        return this;
    }

    /** One ping, on the calling thread. */
    public PingResult doPing() throws IOException {
        long start = System.nanoTime();
        boolean reachable = address.isReachable(timeOutMillis);
        return new PingResult(reachable, (System.nanoTime() - start) / 1e6f);
    }

    /** The set number of pings on a thread of their own, each reported, then their statistics. */
    public Ping doPing(final PingListener listener) {
        new Thread(() -> {
            try {
                long lost = 0;
                for (int i = 0; i < times; i++) {
                    PingResult result = doPing();
                    if (!result.isReachable()) {
                        lost++;
                    }
                    listener.onResult(result);
                }
                listener.onFinished(new PingStats(times, lost));
            } catch (IOException e) {
                listener.onError(e);
            }
        }).start();
        return this;
    }
}
