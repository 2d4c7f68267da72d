/*
 * Gathers diagnostic snapshot files for a log event and records where they live.
 * collectDeviceSnapshots and collectProcessSnapshots map each requested enum type to a fixed file
 * name under the given directory. They either dump fresh content into that file through FileUtils2
 * or reference an existing system file in place. buildRunningStatusSnapshot and
 * buildHandlerSnapshot hand the writing to a handler and delete the file when it fails.
 * writePathKeeper is run on the gathered set afterwards and appends one line per distinct path to
 * a keeper file in the same directory.
 */
package com.baidu.searchbox.logsystem.basic.snapshot;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.logsystem.basic.CollectSwitch;
import com.baidu.searchbox.logsystem.basic.trace.TraceValidator;
import com.baidu.searchbox.logsystem.logsys.LogExtra;
import com.baidu.searchbox.logsystem.logsys.SnapshotFile;
import com.baidu.searchbox.logsystem.logsys.eventscene.EventScene;
import com.baidu.searchbox.logsystem.logsys.eventscene.handler.FileSnapshotHandler;
import com.baidu.searchbox.logsystem.logsys.eventscene.handler.SnapshotHandler;
import com.baidu.searchbox.logsystem.logsys.eventscene.snapshot.DeviceSnapshotType;
import com.baidu.searchbox.logsystem.logsys.eventscene.snapshot.ProcessSnapshotType;
import com.baidu.searchbox.logsystem.util.FileUtils2;
import com.baidu.searchbox.logsystem.util.LogDebugConfig;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class SnapshotUtil {
    /**
     * Separates the path and the two flag fields in each keeper line, e.g.
     * "/dir/pre_p_maps=true=false".
     */
    public static final String SEPARATOR = "=";

    /**
     * Empty body, so calling it has no effect.
     */
    public static void init() {
    }

    /*
     * @parameter snapshotTypes 需要收集的快照类型
     */
    public static Set<SnapshotFile> collectDeviceSnapshots(Context applicationContext,
            Set<DeviceSnapshotType> snapshotTypes, File dirPath) {
        // Adds at most one entry per requested type. A type with no case, or whose file is
        // unavailable or missing, is skipped silently, so the result can be smaller than
        // snapshotTypes or empty. The capacity of 5 is only a sizing hint.
        Set<SnapshotFile> snapshots = new HashSet<SnapshotFile>(5);
        // Reused across iterations; every case assigns it before reading it.
        File snapshotFile;
        for (DeviceSnapshotType snapshotType : snapshotTypes) {
            switch (snapshotType) {
            case DEVICE_APP_LOGCAT: {
                // Each generated dump is added only when FileUtils2.isAvailable accepts its path.
                // The dump call's own outcome is not checked before the file is added.
                snapshotFile = new File(dirPath, "pre_d_logcat_log");
                if (FileUtils2.isAvailable(snapshotFile)) {
                    FileUtils2.dumpLogcat(snapshotFile);
                    snapshots.add(new SnapshotFile(snapshotFile));
                }
                break;
            }
            case DEVICE_APP_DB_INFO: {
                snapshotFile = new File(dirPath, "pre_d_db_info");
                if (FileUtils2.isAvailable(snapshotFile)) {
                    FileUtils2.dumpDbInfo(applicationContext, snapshotFile);
                    snapshots.add(new SnapshotFile(snapshotFile));
                }
                break;

            }
            case DEVICE_INFO: {
                snapshotFile = new File(dirPath, "pre_d_device_info");
                if (FileUtils2.isAvailable(snapshotFile) ) {
                    FileUtils2.dumpDeviceInfo(applicationContext, snapshotFile);
                    snapshots.add(new SnapshotFile(snapshotFile));
                }
                break;
            }
             case DEVICE_GUP_MEM:  {
                 // Tries the mali path first and falls back to mali0 when the first is missing or
                 // not a regular file. When neither exists, nothing is added for this type.
                 snapshotFile = new File("/sys/kernel/debug/mali/gpu_memory");
                 if (!snapshotFile.exists() || !snapshotFile.isFile()) {
                     snapshotFile = new File("/sys/kernel/debug/mali0/gpu_memory");
                 }
                 if (snapshotFile.exists() && snapshotFile.isFile()) {
                     // Kernel and system files are referenced where they are, not copied, and are
                     // wrapped with a false flag, unlike the generated dumps above.
                     snapshots.add(new SnapshotFile(snapshotFile, false));
                 }
                  break;
              }
            case DEVICE_ION_MEM: {
                snapshotFile = new File("/sys/kernel/debug/ion/ion_mm_heap");
                if (snapshotFile.exists() && snapshotFile.isFile()) {
                    snapshots.add(new SnapshotFile(snapshotFile, false));
                }
                break;
            }
            case DEVICE_LINUX_KERNEL_VERSION:
                snapshotFile = new File("/proc/version");
                if (snapshotFile.exists() && snapshotFile.isFile()) {
                    snapshots.add(new SnapshotFile(snapshotFile, false));
                }
                break;
            case DEVICE_BUILD_PROC:
                snapshotFile = new File("/system/build.prop");
                if (snapshotFile.exists() && snapshotFile.isFile()) {
                    snapshots.add(new SnapshotFile(snapshotFile, false));
                }
                break;
            // Any other device type yields no snapshot.
            default:
                break;
            }
        }
        return snapshots;
    }
    
    public static Set<SnapshotFile> collectProcessSnapshots(Context applicationContext, 
            Set<ProcessSnapshotType> snapshotTypes, File sourceDirectory, String snapshotSrcUUID, LogExtra extra) {
        // Follows the same pattern as collectDeviceSnapshots through an if/else chain. Process
        // types without a branch are skipped.
        Set<SnapshotFile> snapshots = new HashSet<SnapshotFile>(5);
        File snapshotFile = null;
        for (ProcessSnapshotType snapshotType : snapshotTypes) {
            if  (snapshotType == ProcessSnapshotType.PROCESS_SMAPS ) {
                snapshotFile = new File(sourceDirectory, "pre_p_smaps");
                if (FileUtils2.isAvailable(snapshotFile)) {
                    FileUtils2.dumpSmaps(snapshotFile);
                    snapshots.add(new SnapshotFile(snapshotFile));
                }
            } else if  (snapshotType == ProcessSnapshotType.PROCESS_STATUS ) {
                snapshotFile = new File(sourceDirectory, "pre_p_status");
                if (FileUtils2.isAvailable(snapshotFile)) {
                    FileUtils2.dumpStatus(snapshotFile);
                    // Status and running status use the three-argument constructor with (true,
                    // true), while the other dumps use the one-argument form.
                    snapshots.add(new SnapshotFile(snapshotFile, true, true));
                }
            } else if  (snapshotType == ProcessSnapshotType.PROCESS_MAPS ) {
                snapshotFile = new File(sourceDirectory, "pre_p_maps");
                if (FileUtils2.isAvailable(snapshotFile)) {
                    FileUtils2.dumpMaps(snapshotFile);
                    snapshots.add(new SnapshotFile(snapshotFile));
                }
            } else if  (snapshotType == ProcessSnapshotType.PROCESS_THREAD_LIST ) {
                snapshotFile = new File(sourceDirectory, "pre_p_thread_list");
                if (FileUtils2.isAvailable(snapshotFile)) {
                    FileUtils2.dumpThreadList(snapshotFile);
                    snapshots.add(new SnapshotFile(snapshotFile));
                }
            } else if (snapshotType == ProcessSnapshotType.PROCESS_FILE_DESCRIPTOR) {
                snapshotFile = new File(sourceDirectory, "pre_p_file_descriptor");
                if (FileUtils2.isAvailable(snapshotFile)) {
                    FileUtils2.dumpFileDescriptor(snapshotFile);
                    snapshots.add(new SnapshotFile(snapshotFile));
                }
            } else if (snapshotType == ProcessSnapshotType.PROCESS_UI_TRACE) {
                // The UI trace is not dumped here; an existing file is only checked. With
                // CollectSwitch off, the file is left untouched. With it on, a valid trace is
                // added and an invalid one is deleted so later passes do not pick it up.
                snapshotFile = new File(sourceDirectory, "pre_p_activity_fragment_trace");
                if (CollectSwitch.isEnabled()) {
                    if (FileUtils2.isAvailable(snapshotFile)) {
                        if (TraceValidator.isValidTrace(snapshotFile)) {
                            snapshots.add(new SnapshotFile(snapshotFile, true));
                        } else {
                            // 删除本地文件
                            snapshotFile.delete();
                        }
                    }
                }
            } else if (snapshotType == ProcessSnapshotType.PROCESS_MEMORY_STATUS) {
                snapshotFile = new File(sourceDirectory, "pre_p_memory_status");
                if (FileUtils2.isAvailable(snapshotFile)) {
                    FileUtils2.dumpMemoryStatus(applicationContext, snapshotFile);
                    snapshots.add(new SnapshotFile(snapshotFile));
                }
            } else if (snapshotType == ProcessSnapshotType.PROCESS_RUNNING_STATUS) {
                snapshotFile = new File(sourceDirectory, "pre_p_running_status");
                if (FileUtils2.isAvailable(snapshotFile)) {
                    // The only branch that uses snapshotSrcUUID and extra.
                    FileUtils2.dumpRunningStatus(applicationContext, snapshotFile, snapshotSrcUUID, extra);
                    snapshots.add(new SnapshotFile(snapshotFile, true, true));
                }
            } 
        }
        return snapshots;
    } 
    
    public static SnapshotFile buildRunningStatusSnapshot(Context applicationContext,
            SnapshotHandler snapshotHandler, EventScene eventScene, File sourceDirectory, String snapshotFileName) {
        // Stays false when the file is unavailable, when the handler returns false, or when it
        // throws. Every one of those paths deletes the file and returns null, so callers must
        // check for null. Exceptions are swallowed and printed only when LogDebugConfig.sDebug is
        // set.
        boolean success = false;
        File snapshotFile = new File(sourceDirectory, snapshotFileName);
        if (FileUtils2.isAvailable(snapshotFile) ) {
            try {
                success = snapshotHandler.handle(applicationContext, eventScene, snapshotFile);
            } catch (Exception e) {
                if (LogDebugConfig.sDebug) {
                    e.printStackTrace();
                }
            }
        }
        if (!success) {
            // If failed, delete the log file
            snapshotFile.delete();
            return null;
        } else {
            return new SnapshotFile(snapshotFile, true);
        }
    }
    
    public static SnapshotFile buildHandlerSnapshot(Context applicationContext,
            FileSnapshotHandler fileSnapshotHandler, EventScene eventScene, File sourceDirectory,
            String snapshotFileName) {
        // Same flow as buildRunningStatusSnapshot but for a FileSnapshotHandler. In debug mode it
        // logs the stack trace through Log.d under the tag "SnapshotUtil".
        boolean success = false;
        File snapshotFile = new File(sourceDirectory, snapshotFileName);
        if (FileUtils2.isAvailable(snapshotFile) ) {
            try {
                success = fileSnapshotHandler.handle(applicationContext, eventScene, snapshotFile);
            } catch (Exception e) {
                if (LogDebugConfig.sDebug) {
                    Log.d("SnapshotUtil", Log.getStackTraceString(e));
                }
            }
        }
        if (!success) {
            // If failed, delete the log file
            snapshotFile.delete();
            return null;
        } else {
            return new SnapshotFile(snapshotFile, true);
        }
    }
    
    /*
     * @return 路径名称记录文件
     */
    public static File  writePathKeeper(File sourceDirectory, Set<SnapshotFile> snapshots)  {
        // Returns null only for an empty set. Otherwise it returns the keeper File even when
        // isAvailable rejected it or writing failed, so a non-null result does not prove anything
        // was written.
        File pathNameKeeper = null;
        if (snapshots.size() > 0) {
            pathNameKeeper = new File(sourceDirectory, "local_p_path_name_keeper");
            if (FileUtils2.isAvailable(pathNameKeeper)) {
                FileWriter outputStream = null;
                try {
                    // Opens in append mode, so repeated calls add lines and the same path can
                    // appear once per call. The pathNames set removes duplicates only within a
                    // single call.
                    outputStream = new FileWriter(pathNameKeeper, true);
                    String pathName;
                    Iterator<SnapshotFile> snapshotIt = snapshots.iterator();
                    SnapshotFile snapshot;
                    // snapshots分组传递过来，可否会出现重复记录
                    HashSet<String> pathNames = new HashSet<String>(snapshots.size());
                    while (snapshotIt.hasNext()) {
                        snapshot = snapshotIt.next();
                        // Null entries and empty paths are skipped and not recorded.
                        if (snapshot != null) {
                            pathName = snapshot.mFile.getAbsolutePath();
                            if (!TextUtils.isEmpty(pathName)) {
                                if (!pathNames.contains(pathName)) {
                                    pathNames.add(pathName);
                                    // Writes one line per path in the form
                                    // path=mCanDelete=mRetain, e.g. "/dir/pre_p_status=true=true".
                                    outputStream.write(pathName);
                                    outputStream.write(SEPARATOR);
                                    outputStream.write(String.valueOf(snapshot.mCanDelete));
                                    outputStream.write(SEPARATOR);
                                    outputStream.write(String.valueOf(snapshot.mRetain));
                                    outputStream.write("\n");
                                }  
                            }   
                        }
                    }
                    outputStream.flush();
                } catch (Throwable e) {
                    e.printStackTrace();
                } finally {
                    if (outputStream != null) {
                        try {
                            outputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        return pathNameKeeper;
    }
}
