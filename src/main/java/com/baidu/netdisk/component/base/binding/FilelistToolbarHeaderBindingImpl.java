/*
 * Concrete binding for the toolbar header. mapBindings fills an 8-slot array using sViewIdMap. The
 * private constructor passes slots 1 to 7 to the base class and keeps slot 0, the top view, in its
 * own private field. With no variables, the dirty flag only tracks whether a requested rebind has
 * run.
 */
package com.baidu.netdisk.component.base.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.baidu.netdisk.component.base.R;
import com.baidu.netdisk.ui.view.widget.UISVGView;

public class FilelistToolbarHeaderBindingImpl extends FilelistToolbarHeaderBinding {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  /**
   * Maps view ids to array slots. Slot 0 is reserved for the root, so 7 ids need an array of 8.
   */
  private static final SparseIntArray sViewIdMap = new SparseIntArray();

  static {
    sViewIdMap.put(R.id.toolbar, 1);
    sViewIdMap.put(R.id.order_icon, 2);
    sViewIdMap.put(R.id.sort, 3);
    sViewIdMap.put(R.id.filter, 4);
    sViewIdMap.put(R.id.switch_mode, 5);
    sViewIdMap.put(R.id.filter_scroll_bar, 6);
    sViewIdMap.put(R.id.filter_layout, 7);
  }

  /**
   * The base class declares no root field, so the top view is kept here. The cast in the
   * constructor throws if the layout's top view is not a LinearLayout.
   */
  @NonNull
  private final LinearLayout root;

  /**
   * Nonzero means a rebind is pending. It starts at -1 and is reset to 1 by the constructor's
   * invalidateAll.
   */
  private long mDirtyFlags = -1L;

  public FilelistToolbarHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, sViewIdMap));
  }
  private FilelistToolbarHeaderBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The order follows the base constructor's parameters. For example, bindings[4] becomes filter
    // because R.id.filter was mapped to slot 4.
    super(bindingComponent, root, 0
        , (UISVGView) bindings[4]
        , (LinearLayout) bindings[7]
        , (HorizontalScrollView) bindings[6]
        , (UISVGView) bindings[2]
        , (TextView) bindings[3]
        , (ImageView) bindings[5]
        , (RelativeLayout) bindings[1]
        );

    this.root = (LinearLayout) bindings[0];
    // Clears the top view's tag so that setRootTag can attach this binding to it.
    this.root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Guarded by the same lock that executeBindings and hasPendingBindings use.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Nothing to bind; clearing the flag ends the pending state that invalidateAll started.
    synchronized(this) {
      mDirtyFlags = 0x0L;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
      // No observed fields exist, so nothing can dirty the binding.
      return false;
  }

  @Override
  public boolean setVariable(int localFieldId, Object variable) {
    // Reports every variable id as set and keeps no value.
    return true;
  }

}
