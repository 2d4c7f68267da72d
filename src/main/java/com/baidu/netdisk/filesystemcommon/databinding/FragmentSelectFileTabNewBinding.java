/*
 * Declares the abstract binding for the fragment_select_file_tab_new layout and exposes its tab
 * strip and non-scrolling pager as final fields. Callers get an instance either by inflating the
 * layout or by binding a view that is already inflated. Every path ends in the data binding
 * library, which builds the concrete subclass.
 */
package com.baidu.netdisk.filesystemcommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.baidu.netdisk.NoScrollViewPager;
import com.baidu.netdisk.filesystemcommon.R;
import com.baidu.netdisk.widget.pagertabstrip.PagerFixedTabStrip;

public abstract class FragmentSelectFileTabNewBinding extends ViewDataBinding {
  @NonNull
  public final PagerFixedTabStrip pagerTabStrip;

  @NonNull
  public final NoScrollViewPager viewPager;

  /**
   * The subclass passes in the two views it found in the inflated tree.
   */
  protected FragmentSelectFileTabNewBinding(Object bindingComponent, View root, int localFieldCount,
      PagerFixedTabStrip pagerTabStrip, NoScrollViewPager viewPager) {
    super(bindingComponent, root, localFieldCount);
    this.pagerTabStrip = pagerTabStrip;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentSelectFileTabNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default binding component that is set through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSelectFileTabNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_select_file_tab_new, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentSelectFileTabNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSelectFileTabNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent, so the root's XML layout parameters are not resolved against any
    // container.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_select_file_tab_new, null, false, bindingComponent);
  }

  public static FragmentSelectFileTabNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSelectFileTabNewBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The lookup goes through the registered mappers, and for this layout
    // FileSystemCommonBinderMapper builds the Impl only when the view's tag matches; otherwise it
    // throws.
    return (FragmentSelectFileTabNewBinding)bind(bindingComponent, view, R.layout.fragment_select_file_tab_new);
  }
}
