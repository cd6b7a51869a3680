// Stand-in for AndroidNetworkTools, which no registry serves: the outcome of one ping.
package com.stealthcopter.networktools.ping;

public class PingResult {
    private final boolean reachable;
    private final float timeTaken;

    public PingResult(boolean reachable, float timeTaken) {
        this.reachable = reachable;
        this.timeTaken = timeTaken;
    }

    public boolean isReachable() {
        return reachable;
    }

    /** In milliseconds. */
    public float getTimeTaken() {
        return timeTaken;
    }
}
