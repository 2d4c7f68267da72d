/*
 * Reads CPU facts from the Linux sysfs tree: getCpuCoreCount counts the per-core directories, and
 * getMaxCpuFreq reads cpu0's maximum frequency by running cat in a child process. Each reports
 * failure after logging, with 0 and -1 respectively.
 */
package com.baidu.netdisk.utils;

import com.baidu.netdisk.kernel.log.Logger2;

import java.io.File;
import java.io.FileFilter;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Pattern;

public class CpuInfoUtil {

    private static final String TAG = "CpuInfoUtil";
    public static final String CPU_INFO_PATH = "/sys/devices/system/cpu/";

    public static int getCpuCoreCount() {

        class CpuFileFilter implements FileFilter {

            @Override
            public boolean accept(File pathName) {
                // Pattern.matches needs the whole name to match, so cpu0 through cpu9 are counted
                // while cpufreq, cpuidle and cpu10 are not.
                if (Pattern.matches("cpu[0-9]", pathName.getName())) {
                    return true;
                }
                return false;
            }
        }

        try {
            File dir = new File(CPU_INFO_PATH);
            // listFiles returns null when the directory cannot be read; the resulting
            // NullPointerException is caught and reported as 0 cores.
            File[] files = dir.listFiles(new CpuFileFilter());
            return files.length;
        } catch (Exception e) {
            Logger2.e(TAG, e.getMessage(), e);
            return 0;
        }
    }

    /**
     * 获取CPU最大频率
     *
     * return -1 if failed
     */
    public static long getMaxCpuFreq() {
        ProcessBuilder cmd;
        long result = -1L;
        InputStream in = null;
        Process process = null;
        try {
            String[] args = {"/system/bin/cat", "/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq"};
            cmd = new ProcessBuilder(args);
            process = cmd.start();
            in = process.getInputStream();
            // Output is read in 24-byte chunks and concatenated until end of stream, then trimmed
            // of its trailing newline before parsing; non-numeric output leaves result at -1.
            byte[] re = new byte[24];
            String content = "";
            int len;
            while ((len = in.read(re)) != -1) {
                content = content + new String(re, 0, len);
            }
            result = Long.parseLong(content.trim());
        } catch (FileNotFoundException e) {
            Logger2.e(TAG, e.getMessage(), e);
        } catch (IOException e) {
            Logger2.e(TAG, e.getMessage(), e);
        } catch (Exception e) {
            Logger2.e(TAG, e.getMessage(), e);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    Logger2.e(TAG, e.getMessage(), e);
                }
            }
            if (process != null) {
                process.destroy();
            }
        }
        return result;
    }
}
