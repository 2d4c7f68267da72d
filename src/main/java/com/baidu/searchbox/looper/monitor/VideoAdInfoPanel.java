/*
 * Final class whose sole member is a private, empty constructor.
 */
package com.baidu.searchbox.looper.monitor;

public final class VideoAdInfoPanel {

    private VideoAdInfoPanel() {

    }
}
