/*
 * Lifecycle contract: init reports success, then quit and update.
 */
package com.baidu.netdisk.tts.speechsynthesizer.actions;

interface IPlayerBasic {
    /* basic operate */
    boolean init();

    void quit();

    void update(boolean isChangeOnlineModle);
}
