/*
 * Static forwarders to an FSUIRouterApiGen proxy that is requested from CommunicationManager on
 * every call. Every method returns void and delegates only when the proxy is non-null. With no
 * proxy, nothing is launched, and any onActivityResult or ResultReceiver callback the caller
 * expects will never fire. Arguments, including request codes, Bundles and lists, reach the proxy
 * unchanged, and the class keeps no state between calls.
 */
package com.baidu.netdisk.component.filesystem.binaryapi.caller;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.ResultReceiver;

import androidx.fragment.app.FragmentActivity;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.plugins.PluginCallbackInfo;

import java.util.ArrayList;

public final class UiRouterApiCaller {
  /**
   * The four startDirectorInfoActivityForResult overloads differ only in their trailing
   * parameters. Each forwards to the proxy overload with the same parameter list, so choosing one
   * here chooses the matching one there.
   */
  public static void startDirectorInfoActivityForResult(Activity activity,CloudFile cloudFile,boolean flag,boolean extraFlag,boolean secondExtraFlag){
      FSUIRouterApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSUIRouterApiGen.class);
      if (proxy != null) {
          proxy.startDirectorInfoActivityForResult(activity,cloudFile,flag,extraFlag,secondExtraFlag);
      }
  }
  public static void startDirectorInfoActivityForResult(Activity activity,CloudFile cloudFile,boolean flag,boolean extraFlag){
      FSUIRouterApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSUIRouterApiGen.class);
      if (proxy != null) {
          proxy.startDirectorInfoActivityForResult(activity,cloudFile,flag,extraFlag);
      }
  }
  public static void startDirectorInfoActivityForResult(Activity activity,CloudFile cloudFile,boolean flag){
      FSUIRouterApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSUIRouterApiGen.class);
      if (proxy != null) {
          proxy.startDirectorInfoActivityForResult(activity,cloudFile,flag);
      }
  }
  /**
   * The fids list is passed as the same reference, and the compiler tells this overload apart from
   * the three-boolean one by the type of the fourth argument.
   */
  public static void startDirectorInfoActivityForResult(Activity activity,CloudFile cloudFile,boolean flag,ArrayList<String> fids){
      FSUIRouterApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSUIRouterApiGen.class);
      if (proxy != null) {
          proxy.startDirectorInfoActivityForResult(activity,cloudFile,flag,fids);
      }
  }
  /**
   * Same forwarding pattern, with canUpload carried through as given.
   */
  public static void startDirectorInfoActivityRequestParamForResult(Activity activity,CloudFile cloudFile,boolean canUpload){
      FSUIRouterApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSUIRouterApiGen.class);
      if (proxy != null) {
          proxy.startDirectorInfoActivityRequestParamForResult(activity,cloudFile,canUpload);
      }
  }
  public static void startPickCloudDirActivityFromPlugin(Context context,String apiVersion,PluginCallbackInfo callbackInfo){
      FSUIRouterApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSUIRouterApiGen.class);
      if (proxy != null) {
          // apiVersion and callbackInfo are not inspected here; with no proxy, the plugin gets no
          // reply from this path.
          proxy.startPickCloudDirActivityFromPlugin(context,apiVersion,callbackInfo);
      }
  }
  public static void pickPickNetdiskActivityToPush(Context context,String appName,int requestCode){
      FSUIRouterApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSUIRouterApiGen.class);
      if (proxy != null) {
          // appName and requestCode are forwarded untouched; Context, not Activity, is all this
          // entry point needs from the caller.
          proxy.pickPickNetdiskActivityToPush(context,appName,requestCode);
      }
  }
  public static void startSearchActivity(Activity activity){
      FSUIRouterApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSUIRouterApiGen.class);
      if (proxy != null) {
          proxy.startSearchActivity(activity);
      }
  }
  public static void startSubShareDirectorOrFileInfoActivity(Activity activity,CloudFile cloudFile,ResultReceiver resultReceiver){
      FSUIRouterApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSUIRouterApiGen.class);
      if (proxy != null) {
          // The ResultReceiver is only ever handed to the proxy; this class never sends it
          // anything itself.
          proxy.startSubShareDirectorOrFileInfoActivity(activity,cloudFile,resultReceiver);
      }
  }
  public static void startSubShareDirectorOrFileInfoActivityWithDim(Activity activity,CloudFile cloudFile,ResultReceiver resultReceiver){
      FSUIRouterApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSUIRouterApiGen.class);
      if (proxy != null) {
          // Identical to the method above except that it calls the proxy's WithDim variant.
          proxy.startSubShareDirectorOrFileInfoActivityWithDim(activity,cloudFile,resultReceiver);
      }
  }
  public static void startShareFileGuideActivity(Activity activity,Bundle bundle){
      FSUIRouterApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSUIRouterApiGen.class);
      if (proxy != null) {
          // The Bundle is passed by reference without being copied or validated here.
          proxy.startShareFileGuideActivity(activity,bundle);
      }
  }
  public static void startFileCategoryActivityForResult(FragmentActivity fragmentActivity,Bundle bundle,int requestCode){
      FSUIRouterApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSUIRouterApiGen.class);
      if (proxy != null) {
          // requestCode must match the caller's own result handling, because this class adds no
          // mapping between the two.
          proxy.startFileCategoryActivityForResult(fragmentActivity,bundle,requestCode);
      }
  }
  public static void startSelectNetdiskFileActivityForResult(FragmentActivity fragmentActivity,Bundle bundle,int requestCode){
      FSUIRouterApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSUIRouterApiGen.class);
      if (proxy != null) {
          proxy.startSelectNetdiskFileActivityForResult(fragmentActivity,bundle,requestCode);
      }
  }
  public static void startPanlinkSelectFileActivity(Context context,String path){
      FSUIRouterApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSUIRouterApiGen.class);
      if (proxy != null) {
          // path is forwarded without a null or format check.
          proxy.startPanlinkSelectFileActivity(context,path);
      }
  }
  public static void pickNetDiskFileForResult(Activity activity,int requestCode,int fileCount,boolean showFileCategory){
      FSUIRouterApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSUIRouterApiGen.class);
      if (proxy != null) {
          // fileCount and showFileCategory are forwarded as they are; no range check happens here,
          // so any limit on fileCount is for the implementation to enforce.
          proxy.pickNetDiskFileForResult(activity,requestCode,fileCount,showFileCategory);
      }
  }
}
