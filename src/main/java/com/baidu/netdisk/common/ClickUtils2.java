package com.baidu.netdisk.common;

/**
 * The click debounce of {@link com.baidu.netdisk.doubleclick.ClickUtils2} under the name the
 * transfer alerts use.
 */
public class ClickUtils2 extends com.baidu.netdisk.doubleclick.ClickUtils2 {
}
