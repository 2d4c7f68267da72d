/*
 * Contract for an object that can be stopped through a single call.
 */
package com.baidu.netdisk.filedownload.binaryapi;

public interface IAudio {
    void stop();
}
