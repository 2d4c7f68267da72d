/*
 * Lets a component react to the back key and report a boolean outcome.
 */
package com.baidu.netdisk.kernel.architecture.ui;

public interface IBackKeyListener {
    boolean onBackKeyPressed();
}
