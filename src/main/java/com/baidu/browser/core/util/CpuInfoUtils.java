/*
 * Answers questions about the device CPU from two sources: the os.arch property or Build ABI
 * fields, and the text of /proc/cpuinfo. Almost every check is a substring match. isNeonCpu and
 * isArmCpu scan cpuinfo line by line. getCpuName and getProcessor return the value after the first
 * matching "key: value" line. getCpuArchTag turns the first 1024 bytes returned by readCpuInfo
 * into a tag such as armv7_neon. I/O failures come back as false, null or an empty string rather
 * than thrown exceptions.
 */
package com.baidu.browser.core.util;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.RandomAccessFile;

public final class CpuInfoUtils {
    
    private static final String OS_ARCH = "os.arch";
    
    private static final String ARCH_ARM = "armv";

    private static final int ARCH_ARM_INT = 7;

    private static final String ARM_ARCH_NAME = "arm";

    private static final String LOG_TAG = CpuInfoUtils.class.getSimpleName();

    private static final int BUFFER_SIZE = 1024;

    private static final String INTEL_MARKER = "Intel";

    /**
     * The leading space means "vfp" matches only when a space comes before it.
     */
    private static final String VFP_FLAG = " vfp";

    private static final String VFPV3_FLAG = "vfpv3";

    private static final String NEON_FLAG = "neon";

    private static final String MARVELL_VENDOR = "marvell";

    private static final String HARDWARE_KEY = "Hardware";

    private static final String READ_MODE = "r";

    private static final String CPUINFO_PATH = "/proc/cpuinfo";

    private static final String ARM_V5_MARKER = "ARMv5";

    private static final String ARM_V6_MARKER = "ARMv6";

    private static final String ARM_V7_MARKER = "ARMv7";

    /**
     * These ABI names are the bases that getCpuArchTag picks from; the suffix constants below are
     * appended to them.
     */
    public static final String ARMV5_ABI = "armv5";

    public static final String ARMV6_ABI = "armv6";

    public static final String ARMV7_ABI = "armv7";

    public static final String X86_ABI = "x86";

    public static final String UNKNOWN_ABI = "unknown";
    
    public static final String AARCH64_ABI = "aarch64";

    public static final String VFP_SUFFIX = "_vfp";

    public static final String VFPV3_SUFFIX = "_vfpv3";

    public static final String NEON_SUFFIX = "_neon";

    public static final String NONE_SUFFIX = "_none";

    private static final String AARCH64_MARKER = "AArch64";
    
    private CpuInfoUtils() {

    }

    /**
     * NEON Neon是ARM Cortex系列处理器可选的媒体与信号处理的协处理器
     * 
     * @return true：cpu支持Neon ，false：cpu不支持Neon
     */
    public static boolean isNeonCpu() {
        // True as soon as any line contains "neon" in any letter case; a missing file, a read
        // error or no match gives false.
        BufferedReader inputStream = null;
        try {
            File fileCpuInfo = new File(CPUINFO_PATH);
            if (!fileCpuInfo.exists()) {
                return false;
            }
            inputStream = new BufferedReader(new FileReader(fileCpuInfo));
            String infoString;
            while ((infoString = inputStream.readLine()) != null) {
                if (!TextUtils.isEmpty(infoString)
                        && infoString.toLowerCase().contains(NEON_FLAG)) {
                    /* 如果有neon关键字则cpu支持Neon */
                    return true;
                }
            }
            /* 到这里表示readLine已经结束，也没有找到neon关键字 */
            return false;
        } catch (Exception e) {
            Log.w(LOG_TAG, "isNeonCpu Exception", e);
            return false;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                    BdLog.w(LOG_TAG, "isNeonCpu close Exception" + e);
                }
            }
        }
    }

    /**
     * 是否支持Zeus
     * 
     * @return true 支持,false 不支持
     */
    public static boolean isZeusSupported() {
        /*
         * 当前cpu的ARM架构，取到armvX中的X，转换为数字进行比较
         * 当前arm版本不低于7就支持
         */
        boolean result = false;
        String currSystemAbi = System.getProperty(OS_ARCH);
        if (!TextUtils.isEmpty(currSystemAbi) && currSystemAbi.toLowerCase().contains(ARCH_ARM)) {
            // Takes the single character at index 4, which is the version digit when the property
            // starts with "armv".
            String pp = currSystemAbi.substring(4, 5);
            try {
                int _pp = Integer.parseInt(pp);
                // Examples: "armv7l" gives 7, which is at least 7, so true; "armv6l" gives false.
                // A non-digit at index 4 throws, is logged, and the result is false.
                if (_pp >= ARCH_ARM_INT) {
                    return true;
                }
            } catch (NumberFormatException e) {
                BdLog.printStackTrace(e);
            } catch (Exception e) {
                BdLog.printStackTrace(e);
            }
        }
        return result;
    }

    /**
     * 获取当前cpu硬件信息
     * 
     * @return null：没有得到信息，String：当前cpu硬件信息
     */
    public static String getCpuName() {
        BufferedReader in = null;
        try {
            FileReader fileReader = new FileReader(CpuInfoUtils.CPUINFO_PATH);
            in = new BufferedReader(fileReader);
            String line;
            while ((line = in.readLine()) != null) {
                if (!TextUtils.isEmpty(line) && line.contains(CpuInfoUtils.HARDWARE_KEY)) {
                    // The regex splits at a colon followed by whitespace. "Hardware\t: Foo" gives
                    // ["Hardware\t", "Foo"], and "Foo" is returned. A line with no space after its
                    // colon yields one piece and is skipped, and the search continues. The key
                    // match is case-sensitive.
                    String[] items = line.split(":\\s+");
                    if (items != null && items.length > 1) {
                        return items[1].trim();
                    }
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }
    
    /**
     * 判断是否是Arm架构的cpu
     * 
     * @return true：是arm架构的cpu，false:非arm架构cpu
     */
    public static boolean isArmCpu() {
    
        String currSystemAbi = System.getProperty(OS_ARCH);
        // The property is checked first; /proc/cpuinfo is read only when os.arch is empty or lacks
        // "arm".
        if (!TextUtils.isEmpty(currSystemAbi)
                && currSystemAbi.toLowerCase().contains(ARM_ARCH_NAME)) {
            return true;
        }
    
        BufferedReader inputStream = null;
        try {
            File fileCpuInfo = new File(CPUINFO_PATH);
            if (!fileCpuInfo.exists()) {
                return false;
            }
            inputStream = new BufferedReader(new FileReader(fileCpuInfo));
            String infoString;
            while ((infoString = inputStream.readLine()) != null) {
                // A line naming the vendor "marvell" also counts as ARM, in any letter case.
                if (!TextUtils.isEmpty(infoString)
                        && (infoString.toLowerCase().contains(ARM_ARCH_NAME)
                            || infoString.toLowerCase().contains(MARVELL_VENDOR))) {
                    /* 如果有arm字符，认为是arm的cpu */
                    return true;
                }
            }
            /* 到这里表示readLine已经结束，也没有找到arm字符 */
            return false;
        } catch (Exception e) {
            Log.w(LOG_TAG, "isARMCPU Exception", e);
            return false;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                    Log.w(LOG_TAG, "is ARMCPU close Exception", e);
                }
            }
        }
    }

    public static String readCpuInfo() {
        String cpuInfo = "";
        // For an x86 primary ABI the file is not read at all. The bare "Intel" marker is returned,
        // which getCpuArchTag maps to x86_none.
        if (Build.CPU_ABI.equalsIgnoreCase(X86_ABI)) {
            return INTEL_MARKER;
        }
        RandomAccessFile infoFile = null;
        try {
            byte[] sb = new byte[BUFFER_SIZE];
            infoFile = new RandomAccessFile(CPUINFO_PATH, READ_MODE);
            // One read of at most 1024 bytes, so anything after that is ignored. numProcessors
            // holds the byte count, or -1 at end of file.
            long numProcessors = infoFile.read(sb);
            if (numProcessors > 0) {
                int size;
                String tempStr = new String(sb);
                /* 去除后面\0 */
                size = tempStr.indexOf(0);
                if (size != -1) {
                    cpuInfo = tempStr.substring(0, size);
                } else {
                    cpuInfo = tempStr;
                }
            }
            infoFile.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return cpuInfo;
    }
    
    public static String[] getAbiList() {
        // From Lollipop on, the platform's ordered ABI list is returned. Before that, the two
        // legacy fields are used, collapsed to one entry when they are equal.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { 
            return Build.SUPPORTED_ABIS;
        } else {
            if (Build.CPU_ABI.equals(Build.CPU_ABI2)) {
                return new String[]{Build.CPU_ABI};
            } else {
                return new String[]{Build.CPU_ABI, Build.CPU_ABI2};
            }
        }
    }

    public static String getCpuArchTag() {
        String cpuInfo = readCpuInfo();
        // armv5 is the base whenever none of the markers below is found.
        String cpuTag = ARMV5_ABI;
        // Markers are tested in order and the first hit wins; matching is case-sensitive.
        if (cpuInfo.contains(ARM_V5_MARKER)) {
            cpuTag = ARMV5_ABI;
        } else if (cpuInfo.contains(ARM_V6_MARKER)) {
            cpuTag = ARMV6_ABI;            
        } else if (cpuInfo.contains(ARM_V7_MARKER)) {
            cpuTag = ARMV7_ABI;
        } else if (cpuInfo.contains(INTEL_MARKER)) {
            cpuTag = X86_ABI;
        } else if (cpuInfo.contains(AARCH64_MARKER)) {
            cpuTag = AARCH64_ABI;
        }
        // The suffix follows the same first-hit rule: text holding both "neon" and "vfpv3" gets
        // _neon. Text holding only "ARMv7" and "neon" becomes armv7_neon.
        if (cpuInfo.contains(NEON_FLAG)) {
            cpuTag = cpuTag + NEON_SUFFIX;
        } else if (cpuInfo.contains(VFPV3_FLAG)) {
            cpuTag = cpuTag + VFPV3_SUFFIX;
        } else if (cpuInfo.contains(VFP_FLAG)) {
            cpuTag = cpuTag + VFP_SUFFIX;
        } else {
            cpuTag = cpuTag + NONE_SUFFIX;
        }
        return cpuTag;
    }

    public static String getProcessor() {
        BufferedReader in = null;
        try {
            FileReader fileReader = new FileReader(CpuInfoUtils.CPUINFO_PATH);
            in = new BufferedReader(fileReader);

            // The match is case-sensitive, so lines that begin with lowercase "processor" do not
            // match.
            String tagString = "Processor";
            String line;
            while ((line = in.readLine()) != null) {
                if (!TextUtils.isEmpty(line) && line.contains(tagString)) {
                    String[] items = line.split(":\\s+");
                    if ((items != null) && (items.length > 1)) {
                        return items[1].trim();
                    }
                }
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }
}
