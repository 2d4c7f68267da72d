package com.baidu.netdisk.backup.albumbackup;

import com.baidu.netdisk.backup.IMediaPathHelper;
import com.baidu.netdisk.component.filesystem.caller.AlbumBackupCaller;
import com.baidu.netdisk.component.filesystem.caller.ComponentFactory;

import java.util.ArrayList;

/**
 * The local folders of the audio backup: those chosen for backup and the others it scans.
 */
public class AlbumBackupDirs {
    private final IMediaPathHelper mHelper =
            AlbumBackupCaller.createMediaPathHelper(ComponentFactory.createAudioBackupPathProcessor());

    /** The chosen folders (a new list the caller may change), empty when there is no backup. */
    public ArrayList<String> getDirs() {
        return mHelper == null || mHelper.getIncludedPaths() == null
                ? new ArrayList<String>() : new ArrayList<>(mHelper.getIncludedPaths());
    }

    /** The folders the backup scans besides the chosen ones. */
    public ArrayList<String> getExtraDirs() {
        return mHelper == null ? null : mHelper.getScanPaths();
    }
}
