/*
 * Static forwarders for a task-query tip feature. Each method gets a TaskQueryApiGen proxy from
 * CommunicationManager and passes its argument through, doing nothing when the proxy is null. All
 * four methods return void, so a missing proxy is invisible to callers. The class holds no state
 * and imposes no call order of its own.
 */
package com.baidu.netdisk.component.filesystem.binaryapi.caller;

import android.view.ViewGroup;

import com.baidu.netdisk.cloudfile.io.model.FileManagerBroadcastBean;
import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class TaskQueryApiCaller {
  public static void attachView(ViewGroup container){
      TaskQueryApiGen proxy = CommunicationManager.getInstance().getProxy().create(TaskQueryApiGen.class);
      if (proxy != null) {
          proxy.attachView(container);
      }
  }
  /**
   * The parameter is a boxed Boolean, so null is passed on to the implementation as is, with no
   * unboxing here.
   */
  public static void setShowTaskQueryTip(Boolean isShowTip){
      TaskQueryApiGen proxy = CommunicationManager.getInstance().getProxy().create(TaskQueryApiGen.class);
      if (proxy != null) {
          proxy.setShowTaskQueryTip(isShowTip);
      }
  }
  public static void showTaskQueryTip(FileManagerBroadcastBean bean){
      TaskQueryApiGen proxy = CommunicationManager.getInstance().getProxy().create(TaskQueryApiGen.class);
      if (proxy != null) {
          // The broadcast bean is forwarded without any null check in this class.
          proxy.showTaskQueryTip(bean);
      }
  }
  public static void initTaskQueryTip(){
      TaskQueryApiGen proxy = CommunicationManager.getInstance().getProxy().create(TaskQueryApiGen.class);
      if (proxy != null) {
          proxy.initTaskQueryTip();
      }
  }
}
