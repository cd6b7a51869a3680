/*
 * Reports memory and storage use as pairs of readable strings, with index 0 the used size and
 * index 1 the available size, both from Formatter.formatFileSize. Storage figures come from StatFs
 * on a volume path. getVolumePath gets that path by calling StorageManager's getVolumePaths
 * through reflection, taking the first volume for type 0 and the second for type 1.
 */
package com.selrilio.shix.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.os.storage.StorageManager;
import android.text.TextUtils;
import android.text.format.Formatter;

import java.io.File;

/**
 * 设备信息获取
 */
public class DeviceInfoUtils {
    //获取已用内存与可用内存大小
    public static String[] getMemorySizes(Context context) {
        ActivityManager activityManager =
                (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(info);

        long totalMem = info.totalMem;//内存总大小
        long availMem = info.availMem;//可用内存大小
        // Used memory is totalMem minus availMem; for example, 4 GB total with 1.5 GB free gives
        // the used string for 2.5 GB.
        String[] memorysize = new String[]{
                Formatter.formatFileSize(context, (totalMem - availMem)),
                Formatter.formatFileSize(context, availMem)
        };

        return memorysize;
    }

    public static String[] getStorageSizes(Context context, int storeType) {
        String volumePath = getVolumePath(context, storeType);
        // Returns null when external storage is not mounted or no path was found, so callers must
        // check for null.
        if (!isExternalStorageMounted() || TextUtils.isEmpty(volumePath) || volumePath == null) {
            return null;
        }
        File path = new File(volumePath);
        StatFs stat = new StatFs(path.getPath());//磁盘状态实体类
        long blockCount = stat.getBlockCountLong();//总共的数据块的数量
        long blockSize = stat.getBlockSizeLong();//每个数据块的大小
        // Sizes are block count times block size; for example, 1,000,000 blocks of 4096 bytes give
        // 4,096,000,000 bytes.
        long totalSize = blockCount * blockSize;//保存磁盘容量的大小
        long availableBlocks = stat.getAvailableBlocksLong();//可用的数据块数量
        long availableSize = availableBlocks * blockSize;//保存可用磁盘的大小
        String[] storeSize = new String[]{
                Formatter.formatFileSize(context, (totalSize - availableSize)),
                Formatter.formatFileSize(context, availableSize)
        };
        return storeSize;
    }

    public static String getVolumePath(Context context, int storeType) {
        StorageManager sm = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        try {
            // Any reflection failure, including an empty array for type 0, is caught below and
            // yields null.
            String[] pathes = (String[]) sm.getClass().getMethod("getVolumePaths").invoke(sm);
            if (storeType == 0) {
                return pathes[storeType];
            } else if (storeType == 1) {
                // Type 1 needs a second volume and gives null on a device with a single volume;
                // any other storeType falls through to null.
                if (pathes.length > 1) {
                    return pathes[storeType];
                } else {
                    return null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static boolean isExternalStorageMounted() {
        // Checks the state of the primary external storage only.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }
}
