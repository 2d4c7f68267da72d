/*
 * Non-instantiable holder; its private constructor blocks creation and it declares nothing else.
 */
package com.baidu.searchbox.videoplayer.interfaces;

public final class VideoInterfaces {

    private VideoInterfaces() {

    }

}
