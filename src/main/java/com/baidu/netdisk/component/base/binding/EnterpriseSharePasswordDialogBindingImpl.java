/*
 * Concrete binding for the enterprise share-password dialog. The public constructor walks the
 * inflated tree once with mapBindings, placing each view in an array slot given by sViewIdMap,
 * with slot 0 holding the root. The private constructor then casts those slots into the base
 * class's typed fields. Because the layout has no variables or observed fields, the dirty-flag
 * methods only record whether a rebind was requested, and executeBindings just clears that flag.
 */
package com.baidu.netdisk.component.base.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.baidu.netdisk.component.base.R;
import com.baidu.netdisk.ui.view.layout.UILinearLayout;
import com.baidu.netdisk.widget.LengthLimitedEditText;

public class EnterpriseSharePasswordDialogBindingImpl extends EnterpriseSharePasswordDialogBinding {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  /**
   * Maps view ids to slots in the bindings array. The size 17 passed to mapBindings is the highest
   * slot, 16, plus one for the root in slot 0.
   */
  private static final SparseIntArray sViewIdMap = new SparseIntArray();

  static {
    sViewIdMap.put(R.id.title_bar, 1);
    sViewIdMap.put(R.id.back, 2);
    sViewIdMap.put(R.id.title, 3);
    sViewIdMap.put(R.id.finish, 4);
    sViewIdMap.put(R.id.ui_linear, 5);
    sViewIdMap.put(R.id.password_default_setting, 6);
    sViewIdMap.put(R.id.password_default_title, 7);
    sViewIdMap.put(R.id.password_default_chose, 8);
    sViewIdMap.put(R.id.password_system_setting, 9);
    sViewIdMap.put(R.id.password_system_title, 10);
    sViewIdMap.put(R.id.password_system_chose, 11);
    sViewIdMap.put(R.id.password_self_setting, 12);
    sViewIdMap.put(R.id.password_self_title, 13);
    sViewIdMap.put(R.id.password_self_chose, 14);
    sViewIdMap.put(R.id.password_self_content, 15);
    sViewIdMap.put(R.id.password_self_subtitle, 16);
  }

  /**
   * Any nonzero value means a rebind is pending. -1 covers the time before the constructor's
   * invalidateAll sets it to 1.
   */
  private long mDirtyFlags = -1L;

  public EnterpriseSharePasswordDialogBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, includes, sViewIdMap));
  }
  private EnterpriseSharePasswordDialogBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // The cast order must follow the base constructor's parameter order. For example, bindings[2]
    // becomes back because R.id.back was put at slot 2, and bindings[0] becomes root.
    super(bindingComponent, root, 0
        , (ImageView) bindings[2]
        , (TextView) bindings[4]
        , (ImageView) bindings[8]
        , (ConstraintLayout) bindings[6]
        , (TextView) bindings[7]
        , (ImageView) bindings[14]
        , (LengthLimitedEditText) bindings[15]
        , (ConstraintLayout) bindings[12]
        , (TextView) bindings[16]
        , (TextView) bindings[13]
        , (ImageView) bindings[11]
        , (ConstraintLayout) bindings[9]
        , (TextView) bindings[10]
        , (UILinearLayout) bindings[0]
        , (TextView) bindings[3]
        , (ConstraintLayout) bindings[1]
        , (UILinearLayout) bindings[5]
        );

    // Clears the root view's tag before setRootTag attaches this binding to it.
    this.root.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and schedules the first executeBindings pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Written under the same lock that executeBindings and hasPendingBindings use, so a set and
      // a clear cannot interleave.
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

  /**
   * There are no expressions to evaluate. Resetting the flag to 0 is what makes hasPendingBindings
   * return false afterwards.
   */
  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0x0L;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
      // With no observed fields, no change notification ever marks this binding dirty.
      return false;
  }

  @Override
  public boolean setVariable(int localFieldId, Object variable) {
    // Accepts any variable id and stores nothing.
    return true;
  }

}
