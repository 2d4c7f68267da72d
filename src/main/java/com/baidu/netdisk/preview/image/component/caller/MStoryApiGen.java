package com.baidu.netdisk.preview.image.component.caller;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;

import com.baidu.netdisk.component.annotation.communication.Caller;

/**
 * 相册相关配置类，预留Api
 */
@Caller("com.baidu.netdisk.main.provider.MStoryApi")
public interface MStoryApiGen {

    /**
     * 启动相册
     * @param activity      上下文
     * @param id             故事的ID
     * @param name          故事的名称
     * @param type          故事的类型
     * @param pos           故事的位置or进入故事的来源
     */
    void startStoryActivity(Activity activity, String id, String name, int type, int pos);

    /**
     * 启动相册
     * @param id             故事的ID
     * @param name          故事的名称
     * @param type          故事的类型
     * @param timeStamp     创建故事的时间戳
     * @param tFid          封面人物的tid
     * @param position      故事的位置or进入故事的来源
     */
    public void startStoryActivity(Context context, String id, String name, int type, long timeStamp, String tFid, int position);

    /**
     * 查询id为[id]的STORY信息
     * @param id 相册id
     */
    public Cursor queryOneStory(Context context, String id);

    /**
     * 查询ACTION_PUSH STORY
     */
    public int getKeyFromPush();
}
