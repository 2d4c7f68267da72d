/*
 * Contract for native rendering: creating a native view from a type string, sending an action with
 * an extra action and parameters to a view, and dispatching component methods.
 */
package com.baidu.searchbox.crius.factory;

import android.content.Context;
import android.view.View;
import com.baidu.searchbox.crius.model.ComponentInfo;

public interface INativeRenderFactory {
  View createNativeView(Context context, String type);

  boolean dispatchNative(String action, View view, String extraAction, String extraParams);

  boolean dispatchComponent(String methodName, View view, ComponentInfo info, boolean includeCurrent, boolean includeChildrens);
}
