package com.baidu.flutter.netdisk.api.caller;

import android.view.ViewGroup;

import com.baidu.netdisk.cloudfile.io.model.FileManagerBroadcastBean;
import com.baidu.netdisk.component.annotation.communication.Caller;

/**
 * com.baidu.netdisk.component.filesystem.provider.TaskQueryApi
 */
@Caller("com.baidu.netdisk.component.filesystem.provider.TaskQueryApi")
public interface TaskQueryApiGen {

    /**
     *  对应 {@link TaskQueryApi#showTaskQueryTip(FileManagerBroadcastBean)}
     *
     * @param param
     */
    void showTaskQueryTip(FileManagerBroadcastBean param);

    /**
     *  对应 {@link TaskQueryApi#initTaskQueryTip()}
     *
     * no params
     */
    void initTaskQueryTip();

    /**
     *  对应 {@link TaskQueryApi#attachView(ViewGroup)}
     *
     * @param container
     */
    void attachView(ViewGroup container);

    /**
     *  对应 {@link TaskQueryApi#setShowTaskQueryTip(Boolean)}
     *
     * @param param
     */
    void setShowTaskQueryTip(Boolean param);

}
