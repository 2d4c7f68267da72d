/*
 * Contract for building a view from a type string and for dispatching a named method to a view
 * with its component info.
 */
package com.baidu.searchbox.crius.factory;

import android.content.Context;
import android.view.View;
import com.baidu.searchbox.crius.model.ComponentInfo;

public interface IComponentFactory {
  View createView(Context context, String type);

  boolean dispatchComponent(String methodName, View view, ComponentInfo info, boolean includeCurrent, boolean includeChildrens);
}
