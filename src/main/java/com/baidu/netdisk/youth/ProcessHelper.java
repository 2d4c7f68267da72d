/*
 * Lazily created singleton that classifies the current process once, in its constructor. It
 * records whether this is the main process and whether the process name marks the advertise or
 * cloud_file_diff process. The Context passed to the first getInstance call decides every answer,
 * and later calls ignore their argument.
 */
package com.baidu.netdisk.youth;

import android.content.Context;
import android.os.Process;

import com.baidu.netdisk.component.base.provider.BaseProviderCleaner;
import com.baidu.netdisk.open.service.ProcessUtils;

public class ProcessHelper {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    private static volatile ProcessHelper instance;

    public boolean advertiseProcess = false;

    private boolean cloudFileDiffProcess = false;

    private boolean mainProcess;

    private ProcessHelper(Context context) {
        init(context);
    }

    public static ProcessHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (ProcessHelper.class) {
                if (instance == null) {
                    instance = new ProcessHelper(context);
                }
            }
        }
        return instance;
    }

    private void init(Context context) {
        BaseProviderCleaner cleaner = new BaseProviderCleaner(null);
        int pid = cleaner.getProcessIdFor(context);
        // A negative pid from the cleaner counts as the main process, so an unknown main pid never
        // marks the caller as secondary.
        mainProcess = (pid < 0) || (Process.myPid() == pid);

        String processName = ProcessUtils.getProcessName(context, Process.myPid());
        // With no process name, both name-based flags stay false.
        if (processName != null) {
            advertiseProcess = processName.contains("advertise");
            cloudFileDiffProcess = processName.contains("cloud_file_diff");
        }
    }

    public boolean isMainProcess() {
        return mainProcess;
    }

    public boolean isCloudFileDiffProcess() {
        return cloudFileDiffProcess;
    }
}
