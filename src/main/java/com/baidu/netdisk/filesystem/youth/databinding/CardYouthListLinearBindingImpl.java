/*
 * Provides the concrete binding for card_youth_list_linear. The public constructor calls
 * mapBindings to collect the root view and nine views by id into an array and hands those views to
 * the superclass. It then marks the binding dirty and requests a rebind. The layout has no
 * variables or observables, so executeBindings only clears dirtyFlags. Every read and write of
 * dirtyFlags happens inside synchronized(this).
 */
package com.baidu.netdisk.filesystem.youth.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.baidu.netdisk.filesystem.youth.R;

public class CardYouthListLinearBindingImpl extends CardYouthListLinearBinding {
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  private static final SparseIntArray viewIdIndex = new SparseIntArray();

  static {
    // Each value is a slot in the array returned by mapBindings; slot 0 holds the root. The casts
    // in the private constructor rely on these numbers.
    viewIdIndex.put(R.id.grouping_layout, 1);
    viewIdIndex.put(R.id.group_text, 2);
    viewIdIndex.put(R.id.icon_layout, 3);
    viewIdIndex.put(R.id.icon, 4);
    viewIdIndex.put(R.id.thumbnail, 5);
    viewIdIndex.put(R.id.check_box_expand_layout, 6);
    viewIdIndex.put(R.id.check_box, 7);
    viewIdIndex.put(R.id.title, 8);
    viewIdIndex.put(R.id.description, 9);
  }

  private final LinearLayout rootLayout;

  /**
   * The field starts nonzero, so hasPendingBindings already reports true before invalidateAll
   * first runs.
   */
  private long dirtyFlags = -1L;

  public CardYouthListLinearBindingImpl(DataBindingComponent bindingComponent, View root) {
    // The 10 is the array size: the root plus the nine ids registered in viewIdIndex.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includedLayouts, viewIdIndex));
  }

  private CardYouthListLinearBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
      , (ImageView) bindings[7]
      , (RelativeLayout) bindings[6]
      , (TextView) bindings[9]
      , (TextView) bindings[2]
      , (RelativeLayout) bindings[1]
      , (ImageView) bindings[4]
      , (FrameLayout) bindings[3]
      , (ImageView) bindings[5]
      , (TextView) bindings[8]
      );
    this.rootLayout = (LinearLayout) bindings[0];
    // Clears the root's plain tag after mapping; setRootTag then records this binding on the root
    // view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // 最初的绑定调用
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Setting bit 1 under the lock, before requestRebind, means a concurrent executeBindings
    // cannot leave the flag out of step with the pending rebind.
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // There are no observable fields (local field count 0), so no change ever triggers a rebind.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Resetting the flag to 0 makes hasPendingBindings return false until the next
      // invalidateAll.
      this.dirtyFlags = 0;
    }
  }
}
