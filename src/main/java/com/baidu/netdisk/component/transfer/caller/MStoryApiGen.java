package com.baidu.netdisk.component.transfer.caller;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;

import com.baidu.netdisk.component.annotation.communication.Caller;

/**
 * MStoryApi 调用声明文件
 */
@Caller("com.baidu.netdisk.main.provider.MStoryApi")
public interface MStoryApiGen {

    /** method proxy interface for: com.baidu.netdisk.main.provider.MStoryApi#startStoryActivity */
    void startStoryActivity(Activity activity, String cloudUid, String storyId, int offset, int meta);

    /** method proxy interface for: com.baidu.netdisk.main.provider.MStoryApi#startStoryActivity */
    void startStoryActivity(Context context, String cloudUid, String storyId, int offset, long time, String tip, int meta);

    /** method proxy interface for: com.baidu.netdisk.main.provider.MStoryApi#getKeyFromPush */
    int getKeyFromPush();

    /** method proxy interface for: com.baidu.netdisk.main.provider.MStoryApi#queryOneStory */
    Cursor queryOneStory(Context context, String cloudUid);
}
