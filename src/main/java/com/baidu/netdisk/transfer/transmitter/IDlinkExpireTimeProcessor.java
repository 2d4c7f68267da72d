package com.baidu.netdisk.transfer.transmitter;

import com.baidu.netdisk.log.ILogField;
import com.baidu.netdisk.transfer.transmitter.throwable.StopRequestException;

import java.util.Map;

/**
 * Gives a download task its download link (dlink), which expires, and the file's ids behind it,
 * from where the task's file came from (a share, a conversation).
 */
public interface IDlinkExpireTimeProcessor {

    /** A valid download link of the task's file. */
    String getDlink() throws StopRequestException;

    /** Forgets the stored link record of the task's file. */
    void clearDlinkRecord();

    long getUk();

    /** The file's path in the account's cloud, or null. */
    String getNetdiskPath();

    String getFsid();

    /** The parameters that ask the server for a fresh link. */
    Map<String, String> getDlinkParameters(ILogField logField) throws StopRequestException;
}
