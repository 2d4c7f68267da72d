/*
 * Concrete binding for the share-password dialog. The public constructor maps the inflated tree
 * into a 14-slot array through sViewIdMap, with slot 0 holding the root. The private constructor
 * casts the slots into the base fields. The layout has no variables, so the dirty flag only says
 * whether a requested rebind is still pending, and executeBindings clears it.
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

public class SharePasswordDialogBindingImpl extends SharePasswordDialogBinding {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  /**
   * Maps each view id to a slot in the bindings array. The highest slot is 13, so the array passed
   * to mapBindings has 14 entries.
   */
  private static final SparseIntArray sViewIdMap = new SparseIntArray();

  static {
    sViewIdMap.put(R.id.title_bar, 1);
    sViewIdMap.put(R.id.back, 2);
    sViewIdMap.put(R.id.title, 3);
    sViewIdMap.put(R.id.finish, 4);
    sViewIdMap.put(R.id.ui_linear, 5);
    sViewIdMap.put(R.id.password_system_setting, 6);
    sViewIdMap.put(R.id.password_system_title, 7);
    sViewIdMap.put(R.id.password_system_chose, 8);
    sViewIdMap.put(R.id.password_self_setting, 9);
    sViewIdMap.put(R.id.password_self_title, 10);
    sViewIdMap.put(R.id.password_self_chose, 11);
    sViewIdMap.put(R.id.password_self_content, 12);
    sViewIdMap.put(R.id.password_self_subtitle, 13);
  }

  /**
   * Any nonzero value means a pending rebind. -1 holds until the constructor's invalidateAll sets
   * it to 1.
   */
  private long mDirtyFlags = -1L;

  public SharePasswordDialogBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, includes, sViewIdMap));
  }
  private SharePasswordDialogBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The cast order must match the base constructor's parameter order. For example, bindings[11]
    // becomes passwordSelfChose because R.id.password_self_chose was mapped to slot 11.
    super(bindingComponent, root, 0
        , (ImageView) bindings[2]
        , (TextView) bindings[4]
        , (ImageView) bindings[11]
        , (LengthLimitedEditText) bindings[12]
        , (ConstraintLayout) bindings[9]
        , (TextView) bindings[13]
        , (TextView) bindings[10]
        , (ImageView) bindings[8]
        , (ConstraintLayout) bindings[6]
        , (TextView) bindings[7]
        , (UILinearLayout) bindings[0]
        , (TextView) bindings[3]
        , (ConstraintLayout) bindings[1]
        , (UILinearLayout) bindings[5]
        );

    // Clears the root's tag before setRootTag attaches this binding to the view.
    this.root.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and schedules the first executeBindings pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Set under the same lock that executeBindings clears it under.
    synchronized(this) {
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
    // No expressions to apply; clearing the flag lets hasPendingBindings return false.
    synchronized(this) {
      mDirtyFlags = 0x0L;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
      // With no observed fields, no change can dirty this binding.
      return false;
  }

  @Override
  public boolean setVariable(int localFieldId, Object variable) {
    // Any variable id is accepted and nothing is stored.
    return true;
  }

}
