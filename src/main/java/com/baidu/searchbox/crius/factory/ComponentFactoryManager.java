/*
 * Gives the app one shared entry point for creating component views and dispatching component
 * methods. Each call goes to whichever IComponentFactory was last passed to setDelegate. With no
 * delegate, or when a required argument is missing, calls return null or false without reaching
 * it.
 */
package com.baidu.searchbox.crius.factory;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import com.baidu.searchbox.crius.model.ComponentInfo;

/**
 * Singleton that forwards component calls to the registered delegate, if any.
 */
public class ComponentFactoryManager implements IComponentFactory {

  /**
   * Volatile so the double-checked locking in getInstance never publishes a partly built instance.
   */
  private static volatile ComponentFactoryManager instance;

  private IComponentFactory delegate;

  private ComponentFactoryManager() {
  }

  public static ComponentFactoryManager getInstance() {
    if (instance == null) {
      synchronized (ComponentFactoryManager.class) {
        if (instance == null) {
          instance = new ComponentFactoryManager();
        }
      }
    }
    return instance;
  }

  /**
   * Replaces any earlier delegate; passing null makes both methods return null or false.
   */
  public void setDelegate(IComponentFactory delegate) {
    this.delegate = delegate;
  }

  @Override
  public View createView(Context context, String type) {
    if (delegate == null) {
      return null;
    }
    // A null or empty type returns null without consulting the delegate; context is passed through
    // unchecked.
    if (type != null && !TextUtils.isEmpty(type)) {
      return delegate.createView(context, type);
    }
    return null;
  }

  @Override
  public boolean dispatchComponent(String methodName, View view, ComponentInfo info, boolean includeCurrent, boolean includeChildrens) {
    if (delegate == null) {
      return false;
    }
    // methodName is not checked and may reach the delegate as null or empty.
    if (view != null && info != null) {
      return delegate.dispatchComponent(methodName, view, info, includeCurrent, includeChildrens);
    }
    return false;
  }
}
