/*
 * Forwards task-query tip requests to the TaskQueryApiGen implementation from the
 * CommunicationManager proxy: attaching a view, toggling the tip, showing it and initialising it.
 * None of the methods returns anything, so when the proxy does not resolve, every call silently
 * does nothing. No call order is enforced in this class.
 */
package com.baidu.flutter.netdisk.api.caller;

import android.view.ViewGroup;

import com.baidu.netdisk.cloudfile.io.model.FileManagerBroadcastBean;
import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class TaskQueryTipHelper {

        public static void attachView(ViewGroup viewGroup) {
            
            TaskQueryApiGen api = CommunicationManager.getInstance().getProxy().create(TaskQueryApiGen.class);
            if (api != null) api.attachView(viewGroup);
        }

        /**
         * The parameter is a boxed Boolean, so a null value is passed to the implementation
         * unchanged.
         */
        public static void setShowTaskQueryTip(Boolean show) {
            
            TaskQueryApiGen api = CommunicationManager.getInstance().getProxy().create(TaskQueryApiGen.class);
            if (api != null) api.setShowTaskQueryTip(show);
        }

        public static void showTaskQueryTip(FileManagerBroadcastBean fileManagerBroadcastBean) {
            
            TaskQueryApiGen api = CommunicationManager.getInstance().getProxy().create(TaskQueryApiGen.class);
            if (api != null) api.showTaskQueryTip(fileManagerBroadcastBean);
        }

        public static void initTaskQueryTip() {
            
            TaskQueryApiGen api = CommunicationManager.getInstance().getProxy().create(TaskQueryApiGen.class);
            if (api != null) api.initTaskQueryTip();
        }
}
