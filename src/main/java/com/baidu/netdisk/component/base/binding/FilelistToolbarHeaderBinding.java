/*
 * Exposes the views of R.layout.filelist_toolbar_header as final fields and provides the static
 * factories that create a binding or attach one to an existing view. Both inflate paths end in
 * ViewDataBinding.inflateInternal, and both bind paths end in ViewDataBinding.bind, each with this
 * layout id. The overloads without a component argument supply DataBindingUtil's default. Unlike
 * the dialog bindings, this class declares no root-view field; the Impl subclass keeps the top
 * view privately.
 */
package com.baidu.netdisk.component.base.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.baidu.netdisk.component.base.R;
import com.baidu.netdisk.ui.view.widget.UISVGView;

public abstract class FilelistToolbarHeaderBinding extends ViewDataBinding {
  @NonNull
  public final UISVGView filter;

  @NonNull
  public final LinearLayout filterLayout;

  @NonNull
  public final HorizontalScrollView filterScrollBar;

  @NonNull
  public final UISVGView orderIcon;

  @NonNull
  public final TextView sort;

  @NonNull
  public final ImageView switchMode;

  @NonNull
  public final RelativeLayout toolbar;

  /**
   * Only stores the views handed over by the subclass. _localFieldCount is 0 there because the
   * layout observes no fields.
   */
  protected FilelistToolbarHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UISVGView filter, LinearLayout filterLayout, HorizontalScrollView filterScrollBar,
      UISVGView orderIcon, TextView sort, ImageView switchMode, RelativeLayout toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.filter = filter;
    this.filterLayout = filterLayout;
    this.filterScrollBar = filterScrollBar;
    this.orderIcon = orderIcon;
    this.sort = sort;
    this.switchMode = switchMode;
    this.toolbar = toolbar;
  }

  /**
   * Supplies the default component, which may be null, and delegates to the deprecated
   * four-argument form.
   */
  @NonNull
  public static FilelistToolbarHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FilelistToolbarHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is null, attachToRoot has no parent to attach to, and no parent layout params are
    // applied.
    return ViewDataBinding.inflateInternal(inflater, R.layout.filelist_toolbar_header, root, attachToRoot, component);
  }

  @NonNull
  public static FilelistToolbarHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached view tree, the same as passing root null and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FilelistToolbarHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.filelist_toolbar_header, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, using the default component.
   */
  public static FilelistToolbarHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FilelistToolbarHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding, and the result is cast to this type.
    return (FilelistToolbarHeaderBinding)bind(component, view, R.layout.filelist_toolbar_header);
  }
}
