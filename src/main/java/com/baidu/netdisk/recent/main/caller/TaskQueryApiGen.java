package com.baidu.netdisk.recent.main.caller;

import android.view.ViewGroup;

import com.baidu.netdisk.cloudfile.io.model.FileManagerBroadcastBean;
import com.baidu.netdisk.component.annotation.communication.Caller;

/**
 * 任务查询的api
 */
@Caller("com.baidu.netdisk.component.filesystem.provider.TaskQueryApi")
public interface TaskQueryApiGen {

    /**
     * 设置是否显示任务查询的小tips
     */
    void setShowTaskQueryTip(Boolean show);

    /**
     * 初始化taskQueryTip
     */
    void initTaskQueryTip();

    /**
     * 显示taskQueryTip
     * @param bean
     */
    void showTaskQueryTip(FileManagerBroadcastBean bean);

    /**
     * 把taskQueryTip加入到布局中
     * @param container
     */
    void attachView(ViewGroup container);

}
