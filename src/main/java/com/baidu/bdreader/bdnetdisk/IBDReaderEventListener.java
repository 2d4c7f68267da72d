package com.baidu.bdreader.bdnetdisk;

import android.app.Activity;
import android.view.View;

import org.json.JSONObject;

/**
 * Callbacks from the reader screen to the host app about lifecycle, menu clicks and history.
 */
public interface IBDReaderEventListener {

    /**
     * 阅读器事件数据回调
     */
    void bdreaderEvent(JSONObject jsonObject);
    
    /**
     * 保存阅读历史
     * 
     * @param key 书籍id
     */
    void onSaveBookHistory(String key);

    /**
     * 阅读界面 返回键点击响应
     * 
     * @param activity 当前Activity
     */
    void bdreaderBackClick(Activity activity);

    /**
     * 点击图标响应
     * 
     * @param view View
     * @param clickPoint clickPoint
     * @param activity 当前Activity
     */
    void onOptionEventClick(View view, int clickPoint, Activity activity);

    /**
     * 进入阅读页面
     */
    void enterReader();
    
    /**
     * 阅读页暂停
     */
    void pauseReader();
    
    /**
     * 阅读页恢复
     */
    void resumeReader();
    
    /**
     * 退出阅读页面
     */
    void quitReader();
}
