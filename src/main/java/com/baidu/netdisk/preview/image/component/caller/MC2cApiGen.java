/*
 * A single call that returns an ArrayList of strings, named as getting and resetting the c2c share
 * file list.
 */
package com.baidu.netdisk.preview.image.component.caller;

import com.baidu.netdisk.component.annotation.communication.Caller;

import java.util.ArrayList;

/**
 * c2c 组件
 */
@Caller("com.baidu.netdisk.main.provider.MC2cApi")
public interface MC2cApiGen {


    ArrayList<String> getAndResetC2cShareFileList();
}
