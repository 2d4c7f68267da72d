package com.baidu.netdisk.backup;

/**
 * An observer of the album's media store that the album backup creates.
 */
public interface IAlbumBackupObserver {
}
