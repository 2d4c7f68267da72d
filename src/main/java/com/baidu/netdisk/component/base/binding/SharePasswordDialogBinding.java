/*
 * Gives typed, final references to the views of R.layout.layout_share_password_dialog and the
 * static factories that produce them. Compared with the enterprise variant, it has no
 * default-option row, only the system and self-set rows. Every inflate overload reaches
 * ViewDataBinding.inflateInternal, and every bind overload reaches ViewDataBinding.bind, with this
 * layout id. The subclass registered for the layout is what actually gets returned. The protected
 * constructor only stores the views that subclass passes in.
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

public abstract class SharePasswordDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView finish;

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
   * The layout's top-level view. It is separate from the ViewGroup parameter named root in the
   * inflate overloads, which is only the optional parent.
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
   * Parameters arrive already cast by the Impl subclass, in exactly this order. _localFieldCount
   * is forwarded unchanged to ViewDataBinding.
   */
  protected SharePasswordDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView back, TextView finish, ImageView passwordSelfChose,
      LengthLimitedEditText passwordSelfContent, ConstraintLayout passwordSelfSetting,
      TextView passwordSelfSubtitle, TextView passwordSelfTitle, ImageView passwordSystemChose,
      ConstraintLayout passwordSystemSetting, TextView passwordSystemTitle, UILinearLayout root,
      TextView title, ConstraintLayout titleBar, UILinearLayout uiLinear) {
    // Must come first under Java rules, so the base class holds the component and root view before
    // the fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.finish = finish;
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
   * Supplies DataBindingUtil's default component, null unless one was set, to the four-argument
   * overload.
   */
  @NonNull
  public static SharePasswordDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * If attachToRoot is true, the new view is added to root. A null root means no parent layout
   * params and no attachment.
   */
  @NonNull
  @Deprecated
  public static SharePasswordDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_share_password_dialog, root, attachToRoot, component);
  }

  /**
   * Inflates detached, with no parent.
   */
  @NonNull
  public static SharePasswordDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SharePasswordDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as passing a null root with attachToRoot false to the four-argument overload.
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_share_password_dialog, null, false, component);
  }

  /**
   * For a view tree already inflated from this layout.
   */
  public static SharePasswordDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SharePasswordDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding is found by layout id and cast to this type.
    return (SharePasswordDialogBinding)bind(component, view, R.layout.layout_share_password_dialog);
  }
}
