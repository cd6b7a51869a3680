// Stand-in for RxHttp, which no registry serves: the cache settings. The app asks for
// j.f.b.b.ONLY_NETWORK, so no request reads or writes a cache.
package j;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class e_2 {
    static File cacheDir;
    static long cacheMaxSize;
    static j.f.b.b cacheMode;
    /** Parameters left out of a cache key. */
    static final Set<String> excludedKeys = new HashSet<>();

    public static void h(File dir, long maxSize, j.f.b.b mode) {
        cacheDir = dir;
        cacheMaxSize = maxSize;
        cacheMode = mode;
    }

    public static void j(String... keys) {
        excludedKeys.addAll(Arrays.asList(keys));
    }
}
