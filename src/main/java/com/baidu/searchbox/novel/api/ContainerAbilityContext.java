/*
 * Host callback through which the novel module asks for the feedback screen to be opened.
 */
package com.baidu.searchbox.novel.api;

import android.app.Activity;

public interface ContainerAbilityContext {

    /**
     * 调起反馈界面
     *
     * @param activity Context
     **/
    void callFeedBackActivity(Activity activity);

}
