/*
 * Orders a list of files by the one number that varies in otherwise matching names, such as
 * episodes of one series. sortByEmbeddedNumber reads the digit runs of the first two names with
 * extractNumbers and asks findSingleDifferentIndex for the single position where they differ. It
 * then requires every name to have the same runs, with only that position changing. When any check
 * fails the list comes back as given; otherwise a new list sorted by that number is returned.
 */
package com.baidu.netdisk.util;

import android.text.TextUtils;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.sns.util.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

/**
 * 排序工具类
 */

public class SortUtils {
    private static final String TAG = "SortUtils";
    private SortUtils() {
    }

    /**
     * 用于同类型文件名内嵌数字排序
     * 限定至少2条文件列表记录
     * @param cloudFiles 文件列表
     * @return          排序后的文件列表，如果不符合条件则返回原文件列表
     */
    public static List<CloudFile> sortByEmbeddedNumber(List<CloudFile> cloudFiles) {
        // Fewer than two files cannot show which number varies, so they are returned unchanged.
        if (cloudFiles == null || cloudFiles.size() < 2) {
            return cloudFiles;
        }
        // 提取第一项
        List<Long> numbers = extractNumbers(cloudFiles.get(0).getFileName());
        // 提取第二项比较区分不同类型
        List<Long> anotherNumbers = extractNumbers(cloudFiles.get(1).getFileName());
        // Example: "ep01.mp4" gives [1] and "ep03.mp4" gives [3], so the index is 0; the 4 in
        // "mp4" ends the name and is not collected.
        int cmpIndex = findSingleDifferentIndex(numbers, anotherNumbers);
        // 允许标题的第n项是不同的整数
        // 如果找不到则返回原来的列表
        if (cmpIndex < 0) {
            return cloudFiles;
        }
        int numberWidth = numbers.size();
        // 重新构建排序内容
        List<Pair<Long, CloudFile>> results = new LinkedList<Pair<Long, CloudFile>>();
        for (CloudFile cloudFile : cloudFiles) {
            anotherNumbers = extractNumbers(cloudFile.getFileName());
            // 每项均为整数且数量相同
            if (anotherNumbers == null || anotherNumbers.size() != numberWidth) {
                // One name that breaks the pattern aborts the whole sort, since the index was
                // chosen from the first two files alone.
                return cloudFiles;
            }
            // 比较非变化整数是否相同
            for (int i = 0; i < numbers.size(); i++) {
                if (i != cmpIndex && !numbers.get(i).equals(anotherNumbers.get(i))) {
                    return cloudFiles;
                }
            }
            // 成功才结果记录
            results.add(new Pair<Long, CloudFile>(anotherNumbers.get(cmpIndex), cloudFile));
        }
        // 根据整数比较进行排序
        Collections.sort(results, new Comparator<Pair<Long, CloudFile>>() {
            @Override
            public int compare(Pair<Long, CloudFile> l, Pair<Long, CloudFile> r) {
                // Sorts ascending by the varying number; Collections.sort is stable, so equal
                // numbers keep their input order.
                return l.mFirst.compareTo(r.mFirst);
            }
        });
        //  移除排序结果的前缀索引
        cloudFiles = new ArrayList<CloudFile>();
        for (Pair<Long, CloudFile> pair : results) {
            cloudFiles.add(pair.mSecond);
        }
        // A new ArrayList is returned, and the caller's list keeps its original order.
        return cloudFiles;
    }

    /**
     * Collects each run of digits as a Long with leading zeros dropped, so "s01e002.mkv" gives [1,
     * 2]. A run is recorded only when a non-digit follows it. A run of only zeros gives 0.
     */
    private static List<Long> extractNumbers(String name) {
        List<Long> results = new ArrayList<Long>();
        if (TextUtils.isEmpty(name)) {
            return results;
        }
        StringBuilder old = new StringBuilder();
        boolean inDigits = false;
        for (char c : name.toCharArray()) {
            if (c >= '0' && c <= '9') {
                inDigits = true;
                // 过滤前导0
                if (c != '0' || old.length() != 0) {
                    old.append(c);
                }
            } else {
                if (inDigits && old.length() == 0) {
                    old.append('0');
                }
                inDigits = false;
                if (old.length() > 0) {
                    // MAX_LONG_DIGITS is 19, the length of Long.MAX_VALUE. Longer runs are
                    // skipped, and 19-digit runs above the maximum fail to parse and are logged
                    // and skipped, so later numbers shift position.
                    if (old.length() <= MAX_LONG_DIGITS) {
                        try {
                            results.add(Long.valueOf(old.toString()));
                        } catch (Exception e) {
                            // ignore invalid Long value
                            KernelLog.e(TAG, e.getMessage(), e);
                        }
                    }
                    old.delete(0, old.length());
                }
            }
        }
        return results;
    }

    /**
     * @return 相同序列，但只有一个不相同的Index值
     */
    private static int findSingleDifferentIndex(List<Long> old, List<Long> another) {
        // Returns -1 for null or different-length lists and when no position, or more than one,
        // differs; [1,2] against [1,5] gives 1.
        if (old == null || another == null || old.size() != another.size()) {
            return -1;
        }
        int index = -1;
        for (int i = 0; i < old.size(); i++) {
            if (!old.get(i).equals(another.get(i))) {
                if (index >= 0) {
                    // 出现两个不相同值，则认作两个序列的名称是不同
                    return -1;
                }
                index = i;
            }
        }
        return index;
    }

    private static final long MAX_LONG_DIGITS = String.valueOf(Long.MAX_VALUE).length();
}
