/*
 * Static forwarders that reach a second-password feature through the communication layer rather
 * than by direct calls. Each method asks CommunicationManager's proxy factory for an
 * FSSecondPwdApiGen instance and hands its arguments over unchanged. If the factory returns null,
 * the method falls back to a fixed default: -1 for the int query, false for the boolean, null for
 * object and String results, and no action for void methods. The class keeps no state, requests
 * the proxy again on every call, and imposes no order on its calls.
 */
package com.baidu.netdisk.component.filesystem.binaryapi.caller;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.baidu.netdisk.base.service.BindStatusCallback;
import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.ui.cloudfile.view.ISecondPwdHeadView;
import com.baidu.netdisk.ui.secondpwd.ISecondPwdCheckHelper;
import com.baidu.netdisk.ui.secondpwd.ISecondPwdType;
import com.baidu.netdisk.ui.secondpwd.SecondPwdLockManager;
import com.baidu.netdisk.ui.secondpwd.cardpackage.OnBtnClickListener;
import com.baidu.netdisk.ui.secondpwd.cardpackage.presenter.IPrepareVerifyInfoView;

/**
 * Final, with only static methods; because a null proxy is tolerated silently, callers must handle
 * the fallback values themselves.
 */
public final class SecondPwdApiCaller {
  public static int getLatestImageActivity2PickImage(){
      FSSecondPwdApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSSecondPwdApiGen.class);
      if (proxy != null) {
          return proxy.getLatestImageActivity2PickImage();
      }
      // Without a proxy the result is -1, so a caller that uses it as a request code gets -1
      // instead of a value from the implementation.
      return -1;
  }
  public static void startLatestImageActivityForResult(Activity activity,int requestCode){
      FSSecondPwdApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSSecondPwdApiGen.class);
      if (proxy != null) {
          // Skipped when the proxy is null, so no screen opens and no result for requestCode will
          // ever come back.
          proxy.startLatestImageActivityForResult(activity,requestCode);
      }
  }
  public static ISecondPwdCheckHelper createSecondPwdCheckHelper(Context context){
      FSSecondPwdApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSSecondPwdApiGen.class);
      if (proxy != null) {
          return proxy.createSecondPwdCheckHelper(context);
      }
      // Callers get null here when no proxy exists and must check for it before using the helper.
      return null;
  }
  public static boolean handleSecondPwdErrorHandlerError(Activity activity,int requestCode){
      FSSecondPwdApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSSecondPwdApiGen.class);
      if (proxy != null) {
          return proxy.handleSecondPwdErrorHandlerError(activity,requestCode);
      }
      // Returning false makes a missing proxy look the same as the implementation itself answering
      // false.
      return false;
  }
  public static SecondPwdLockManager createSecondPwdLockManager(ISecondPwdType secondPwdType){
      FSSecondPwdApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSSecondPwdApiGen.class);
      if (proxy != null) {
          return proxy.createSecondPwdLockManager(secondPwdType);
      }
      // Null here means no lock manager, whichever secondPwdType was passed.
      return null;
  }
  public static void startSecondPwdPresenterCardPackage(ISecondPwdHeadView headView,int requestCode){
      FSSecondPwdApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSSecondPwdApiGen.class);
      if (proxy != null) {
          // headView and requestCode are handed over unchanged; with no proxy, headView receives
          // nothing from this call.
          proxy.startSecondPwdPresenterCardPackage(headView,requestCode);
      }
  }
  public static void startSecondPwdUnlockActivity(Activity activity,int requestCode){
      FSSecondPwdApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSSecondPwdApiGen.class);
      if (proxy != null) {
          proxy.startSecondPwdUnlockActivity(activity,requestCode);
      }
  }
  public static String getSecondPwdWebViewActivity2ModifyPassWordSuccess(){
      FSSecondPwdApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSSecondPwdApiGen.class);
      if (proxy != null) {
          return proxy.getSecondPwdWebViewActivity2ModifyPassWordSuccess();
      }
      // Null rather than an empty string, so callers comparing against it must guard against null.
      return null;
  }
  public static String getSecondPwdWebViewActivity2ForgetPassWordSuccess(){
      FSSecondPwdApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSSecondPwdApiGen.class);
      if (proxy != null) {
          return proxy.getSecondPwdWebViewActivity2ForgetPassWordSuccess();
      }
      return null;
  }
  public static Fragment createSelectImageBottomBarFragment(OnBtnClickListener listener){
      FSSecondPwdApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSSecondPwdApiGen.class);
      if (proxy != null) {
          return proxy.createSelectImageBottomBarFragment(listener);
      }
      // A null Fragment must be checked before it is added to a transaction.
      return null;
  }
  public static void promptUseFaceId(IPrepareVerifyInfoView view){
      FSSecondPwdApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSSecondPwdApiGen.class);
      if (proxy != null) {
          proxy.promptUseFaceId(view);
      }
  }
  public static void lockSecondPwd(BindStatusCallback callback,int requestCode){
      FSSecondPwdApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSSecondPwdApiGen.class);
      if (proxy != null) {
          // With no proxy, the callback is never invoked, so a caller waiting on it will wait
          // indefinitely.
          proxy.lockSecondPwd(callback,requestCode);
      }
  }
}
