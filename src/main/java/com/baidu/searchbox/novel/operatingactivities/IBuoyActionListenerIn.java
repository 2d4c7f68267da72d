/*
 * Callback for action names reported by a buoy, with one named action constant.
 */
package com.baidu.searchbox.novel.operatingactivities;

public interface IBuoyActionListenerIn {
    String MOVE_OUT = "moveOut";
    void onAction(String action);
}
