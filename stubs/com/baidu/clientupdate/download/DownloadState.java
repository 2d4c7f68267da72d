package com.baidu.clientupdate.download;

/** Stand-in for the client-update SDK's download states (see ClientUpdater). */
public enum DownloadState {
    WAITING, DOWNLOADING, PAUSE, FAILED, CANCEL, FINISH
}
