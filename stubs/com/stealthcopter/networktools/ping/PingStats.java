// Stand-in for AndroidNetworkTools, which no registry serves: the count of a run of pings.
package com.stealthcopter.networktools.ping;

public class PingStats {
    private final long noPings;
    private final long packetsLost;

    public PingStats(long noPings, long packetsLost) {
        this.noPings = noPings;
        this.packetsLost = packetsLost;
    }

    public long getNoPings() {
        return noPings;
    }

    public long getPacketsLost() {
        return packetsLost;
    }
}
