/*
 * Callback contract for a reader screen, implemented by the caller and tied by name to the class
 * in the @CallbackParam string. Its methods report a back click, statistics as a JSONObject,
 * option clicks in the head view and saving reading history.
 */
package com.baidu.netdisk.component.transfer.caller;

import android.app.Activity;
import android.view.View;

import com.baidu.netdisk.component.annotation.communication.CallbackParam;

import org.json.JSONObject;

/**
 * The string names a class in a different package, and it is the only link shown between that
 * class and this interface.
 */
@CallbackParam("com.baidu.netdisk.bdreader.main.provider.IBDReaderCallBack")
public interface IBDReaderCallBack {

    /**
     * 点击退出按钮
     */
    void bdreaderBackClick(Activity activity);

    /**
     * 获取bdreader的打点
     */
    void bdreaderEvent(JSONObject statObj);

    /**
     * 点击headview右侧功能按钮
     */
    void onOptionEventClick(View view, int position, Activity activity);

    /**
     * 保存阅读历史
     */
    void onSaveBookHistory(String dlink);

}
