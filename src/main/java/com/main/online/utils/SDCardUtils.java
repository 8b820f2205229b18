package com.main.online.utils;

import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;

/**
 * <pre>
 *     desc  : 获取SD卡的相关信息，包括可用空间和路径相关信息...
 * </pre>
 */
public class SDCardUtils {
    private SDCardUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 判断SD卡是否可用
     *
     * @return true : 可用<br>false : 不可用
     */
    public static boolean isSDCardEnable() {
        // Only MEDIA_MOUNTED counts; a read-only mount reports false.
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }

    /**
     * 获取SD卡路径
     * <p>一般是/storage/emulated/0/</p>
     *
     * @return SD卡路径
     */
    public static String getSDCardPath() {
        // The trailing separator keeps the prefix test in getFreeBytes exact: "/storage/emulated/0"
        // and "/storage/emulated/0/x" match, "/storage/emulated/01" does not.
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
    }

    /**
     * 获取SD卡的完整空间大小
     *
     * @return SD卡的完整空间大小
     */
    public static long getSDCardAllSize() {
        if (isSDCardEnable()) {
            StatFs stat = new StatFs(getSDCardPath());
            // 获取数据块的总数量
            long blockCount;
            // 获取单个数据块的大小（byte）
            long blockSize;
            // The long getters exist from API 18.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                blockCount = stat.getBlockCountLong();
                blockSize = stat.getBlockSizeLong();
            } else {
                //过时的方法
                blockCount = stat.getBlockCount();
                blockSize = stat.getBlockSize();
            }
            // This is the total size in bytes, e.g. 1,000,000 blocks × 4096 = 4,096,000,000. It
            // returns 0 when storage is not mounted.
            return blockSize * blockCount;
        }
        return 0;
    }

    /**
     * 获取指定路径所在空间的剩余可用容量字节数
     *
     * @param filePath 文件路径
     * @return 剩余可用容量字节数
     */
    public static long getFreeBytes(String filePath) {
        // 如果是sd卡的下的路径，则获取sd卡可用容量
        if ((filePath + File.separator).startsWith(getSDCardPath())) {
            // Every other path is measured on the data partition.
            filePath = getSDCardPath();
        } else {// 如果是内部存储的路径，则获取内存存储的可用容量
            filePath = Environment.getDataDirectory().getAbsolutePath();
        }
        StatFs stat = new StatFs(filePath);
        long availableBlocks;
        long blockSize;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // Four blocks are held back. With 100 available blocks of 4096 bytes the result is 96
            // × 4096 = 393,216. With fewer than 4 blocks available the result is negative.
            availableBlocks = stat.getAvailableBlocksLong() - 4;
            blockSize = stat.getBlockSizeLong();
        } else {
            //过时的方法
            availableBlocks = stat.getAvailableBlocks() - 4;
            blockSize = stat.getBlockSize();
        }
        return blockSize * availableBlocks;
    }

    /**
     * 获取系统存储路径
     *
     * @return 系统存储路径
     */
    public static String getRootDirectoryPath() {
        return Environment.getRootDirectory().getAbsolutePath();
    }
}
