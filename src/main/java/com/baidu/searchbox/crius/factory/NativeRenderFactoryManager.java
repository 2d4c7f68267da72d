/*
 * Gives the app one shared entry point for native rendering, forwarding each call to the
 * INativeRenderFactory last passed to setDelegate. Each method first returns null or false when no
 * delegate is set, then again when its required arguments are missing. The delegate therefore only
 * receives a non-null view or context together with a non-empty type, extra action or component
 * info.
 */
package com.baidu.searchbox.crius.factory;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import com.baidu.searchbox.crius.model.ComponentInfo;

/**
 * Singleton that forwards native render calls to the registered delegate, if any.
 */
public class NativeRenderFactoryManager implements INativeRenderFactory {

  /**
   * Volatile so the double-checked locking in getInstance never publishes a partly built instance.
   */
  private static volatile NativeRenderFactoryManager instance;
  private INativeRenderFactory delegate;

  public static NativeRenderFactoryManager getInstance() {
    if (instance == null) {
      synchronized (NativeRenderFactoryManager.class) {
        if (instance == null) {
          instance = new NativeRenderFactoryManager();
        }
      }
    }
    return instance;
  }

  /**
   * Replaces any earlier delegate; passing null turns every method into a no-op returning null or
   * false.
   */
  public void setDelegate(INativeRenderFactory delegate) {
    this.delegate = delegate;
  }

  @Override
  public View createNativeView(Context context, String type) {
    if (delegate == null) {
      return null;
    }
    // Unlike ComponentFactoryManager, a null context is also rejected here.
    if (context == null || TextUtils.isEmpty(type)) {
      return null;
    }
    return delegate.createNativeView(context, type);
  }

  @Override
  public boolean dispatchNative(String action, View view, String extraAction, String extraParams) {
    if (delegate == null) {
      return false;
    }
    // Only extraAction must be non-empty; action and extraParams pass through unchecked and may be
    // null.
    if (view == null || TextUtils.isEmpty(extraAction)) {
      return false;
    }
    return delegate.dispatchNative(action, view, extraAction, extraParams);
  }

  @Override
  public boolean dispatchComponent(String methodName, View view, ComponentInfo info, boolean includeCurrent, boolean includeChildrens) {
    if (delegate == null) {
      return false;
    }
    if (view == null || info == null) {
      return false;
    }
    return delegate.dispatchComponent(methodName, view, info, includeCurrent, includeChildrens);
  }
}
