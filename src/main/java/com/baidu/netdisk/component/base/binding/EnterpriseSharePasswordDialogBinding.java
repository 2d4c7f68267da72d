/*
 * Gives typed, final references to the views of R.layout.layout_enterprise_share_password_dialog,
 * along with the static factories that create or attach a binding for that layout. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with this layout id, and every bind overload
 * ends in ViewDataBinding.bind with the same id. The concrete object returned is the subclass that
 * the data binding library registers for the layout. The protected constructor only stores the
 * views handed to it by that subclass, and the class declares no binding variables.
 */
package com.baidu.netdisk.component.base.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.baidu.netdisk.component.base.R;
import com.baidu.netdisk.ui.view.layout.UILinearLayout;
import com.baidu.netdisk.widget.LengthLimitedEditText;

public abstract class EnterpriseSharePasswordDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView finish;

  @NonNull
  public final ImageView passwordDefaultChose;

  @NonNull
  public final ConstraintLayout passwordDefaultSetting;

  @NonNull
  public final TextView passwordDefaultTitle;

  @NonNull
  public final ImageView passwordSelfChose;

  @NonNull
  public final LengthLimitedEditText passwordSelfContent;

  @NonNull
  public final ConstraintLayout passwordSelfSetting;

  @NonNull
  public final TextView passwordSelfSubtitle;

  @NonNull
  public final TextView passwordSelfTitle;

  @NonNull
  public final ImageView passwordSystemChose;

  @NonNull
  public final ConstraintLayout passwordSystemSetting;

  @NonNull
  public final TextView passwordSystemTitle;

  /**
   * The layout's top-level view. It is unrelated to the nullable ViewGroup parameter also named
   * root in the inflate overloads, which is only the prospective parent.
   */
  @NonNull
  public final UILinearLayout root;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout titleBar;

  @NonNull
  public final UILinearLayout uiLinear;

  /**
   * _localFieldCount goes straight to ViewDataBinding. The Impl subclass passes 0 because this
   * layout observes no fields, and it passes each view already cast to the parameter's type.
   */
  protected EnterpriseSharePasswordDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView back, TextView finish, ImageView passwordDefaultChose,
      ConstraintLayout passwordDefaultSetting, TextView passwordDefaultTitle,
      ImageView passwordSelfChose, LengthLimitedEditText passwordSelfContent,
      ConstraintLayout passwordSelfSetting, TextView passwordSelfSubtitle,
      TextView passwordSelfTitle, ImageView passwordSystemChose,
      ConstraintLayout passwordSystemSetting, TextView passwordSystemTitle, UILinearLayout root,
      TextView title, ConstraintLayout titleBar, UILinearLayout uiLinear) {
    // Must run before the field assignments, as Java requires, so the base class is set up with
    // the component and root view first.
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.finish = finish;
    this.passwordDefaultChose = passwordDefaultChose;
    this.passwordDefaultSetting = passwordDefaultSetting;
    this.passwordDefaultTitle = passwordDefaultTitle;
    this.passwordSelfChose = passwordSelfChose;
    this.passwordSelfContent = passwordSelfContent;
    this.passwordSelfSetting = passwordSelfSetting;
    this.passwordSelfSubtitle = passwordSelfSubtitle;
    this.passwordSelfTitle = passwordSelfTitle;
    this.passwordSystemChose = passwordSystemChose;
    this.passwordSystemSetting = passwordSystemSetting;
    this.passwordSystemTitle = passwordSystemTitle;
    this.root = root;
    this.title = title;
    this.titleBar = titleBar;
    this.uiLinear = uiLinear;
  }

  /**
   * Fills in DataBindingUtil's default component, which is null unless the app has set one, and
   * delegates to the four-argument overload.
   */
  @NonNull
  public static EnterpriseSharePasswordDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true, the inflated view is added to root; with root null, no parent layout
   * params are applied and nothing is attached.
   */
  @NonNull
  @Deprecated
  public static EnterpriseSharePasswordDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_enterprise_share_password_dialog, root, attachToRoot, component);
  }

  /**
   * Inflates without any parent, so the result is detached and carries no parent-derived layout
   * params.
   */
  @NonNull
  public static EnterpriseSharePasswordDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EnterpriseSharePasswordDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument overload called with root null and attachToRoot false.
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_enterprise_share_password_dialog, null, false, component);
  }

  /**
   * For a view tree that has already been inflated from this layout; the default component is
   * supplied as in the inflate overloads.
   */
  public static EnterpriseSharePasswordDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EnterpriseSharePasswordDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The lookup is keyed by the layout id, and the result is cast down to this type.
    return (EnterpriseSharePasswordDialogBinding)bind(component, view, R.layout.layout_enterprise_share_password_dialog);
  }
}
