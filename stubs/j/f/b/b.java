// Stand-in for RxHttp, which no registry serves: the cache modes.
package j.f.b;

public enum b {
    ONLY_NETWORK
}
