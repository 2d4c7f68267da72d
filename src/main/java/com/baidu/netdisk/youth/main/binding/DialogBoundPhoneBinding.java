/*
 * Abstract binding for the dialog_bound_phone layout that holds its root ConstraintLayout, two
 * UIImageViews and seven TextViews as final fields. Its static inflate and bind factories all end
 * in ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id. The
 * non-deprecated factories pass DataBindingUtil.getDefaultComponent().
 */
package com.baidu.netdisk.youth.main.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.baidu.netdisk.ui.view.widget.UIImageView;
import com.baidu.netdisk.youth.main.R;

public abstract class DialogBoundPhoneBinding extends ViewDataBinding {
  /**
   * Filled from slot 6 of the mapped views, which DialogBoundPhoneBindingImpl assigns to
   * iv_banner.
   */
  @NonNull
  public final UIImageView bannerImage;

  /**
   * Filled from slot 1, assigned to iv_top.
   */
  @NonNull
  public final UIImageView topImage;

  /**
   * Filled from slot 0, which holds the layout's root view itself.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView boundAccountText;

  @NonNull
  public final TextView secondPhoneDescText;

  @NonNull
  public final TextView secondPhoneSkipText;

  @NonNull
  public final TextView secondPhoneTitleText;

  @NonNull
  public final TextView unboundChangeAccountText;

  @NonNull
  public final TextView unboundDescText;

  @NonNull
  public final TextView unboundTitleText;

  /**
   * The subclass passes views it has already resolved. DialogBoundPhoneBindingImpl passes 0 as
   * _localFieldCount, which matches its onFieldChange never reacting to a field.
   */
  protected DialogBoundPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UIImageView bannerImage, UIImageView topImage, ConstraintLayout rootLayout,
      TextView boundAccountText, TextView secondPhoneDescText, TextView secondPhoneSkipText,
      TextView secondPhoneTitleText, TextView unboundChangeAccountText,
      TextView unboundDescText, TextView unboundTitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerImage = bannerImage;
    this.topImage = topImage;
    this.rootLayout = rootLayout;
    this.boundAccountText = boundAccountText;
    this.secondPhoneDescText = secondPhoneDescText;
    this.secondPhoneSkipText = secondPhoneSkipText;
    this.secondPhoneTitleText = secondPhoneTitleText;
    this.unboundChangeAccountText = unboundChangeAccountText;
    this.unboundDescText = unboundDescText;
    this.unboundTitleText = unboundTitleText;
  }

  @NonNull
  public static DialogBoundPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates under root and attaches the result only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogBoundPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogBoundPhoneBinding>inflateInternal(inflater, R.layout.dialog_bound_phone, root, attachToRoot, component);
  }

  @NonNull
  public static DialogBoundPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogBoundPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the root view to a
    // hierarchy itself.
    return ViewDataBinding.<DialogBoundPhoneBinding>inflateInternal(inflater, R.layout.dialog_bound_phone, null, false, component);
  }

  public static DialogBoundPhoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogBoundPhoneBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the mapper for this layout id. MainDataBinderMapper builds
    // DialogBoundPhoneBindingImpl when the view's tag is 'layout/dialog_bound_phone_0' and throws
    // for any other tag.
    return (DialogBoundPhoneBinding)bind(component, view, R.layout.dialog_bound_phone);
  }
}
