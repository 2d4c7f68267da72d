/*
 * Strategy for the backup paths of one kind of media. With an IMediaPathHelper, it converts local
 * paths to backup paths and back, and it supplies that media's content Uri and backup name.
 */
package com.baidu.netdisk.backup;

import android.net.Uri;

import java.util.ArrayList;

public interface IMediaBackupPathProcessor {
    ArrayList<String> getBackupPaths(IMediaPathHelper mediaPathHelper);

    String buildBackupPath(final String localPath,IMediaPathHelper mediaPathHelper);

    String resolveBackupPath(String backupPath,IMediaPathHelper mediaPathHelper);

    Uri getBackupUri();

    String getBackupName();

    boolean isSameBackupPath(String localPath, String backupPath,String urlKey);
}
