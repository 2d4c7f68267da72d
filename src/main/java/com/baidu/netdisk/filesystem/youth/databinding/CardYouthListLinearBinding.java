/*
 * Declares the binding for card_youth_list_linear: nine final view fields set once by the
 * constructor, plus static factories. Each inflate overload ends in
 * ViewDataBinding.inflateInternal, and each bind overload ends in ViewDataBinding.bind with
 * R.layout.card_youth_list_linear. The overloads without a component fill in
 * DataBindingUtil.getDefaultComponent(). The class is abstract; CardYouthListLinearBindingImpl
 * supplies the views by passing them to the constructor.
 */
package com.baidu.netdisk.filesystem.youth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.baidu.netdisk.filesystem.youth.R;

public abstract class CardYouthListLinearBinding extends ViewDataBinding {
  @NonNull
  public final ImageView checkBox;

  @NonNull
  public final RelativeLayout checkBoxExpandLayout;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView groupText;

  @NonNull
  public final RelativeLayout groupingLayout;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final FrameLayout iconLayout;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextView title;

  /**
   * The view parameters follow the alphabetical field order, not the order of view indices. The
   * subclass reorders its bindings array to match, for example passing bindings[7] as checkBox, so
   * adding a view means changing both places.
   */
  protected CardYouthListLinearBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView checkBox, RelativeLayout checkBoxExpandLayout, TextView description,
      TextView groupText, RelativeLayout groupingLayout, ImageView icon, FrameLayout iconLayout,
      ImageView thumbnail, TextView title) {
    // _localFieldCount is the number of observable fields tracked; the subclass passes 0 because
    // it observes none.
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.checkBoxExpandLayout = checkBoxExpandLayout;
    this.description = description;
    this.groupText = groupText;
    this.groupingLayout = groupingLayout;
    this.icon = icon;
    this.iconLayout = iconLayout;
    this.thumbnail = thumbnail;
    this.title = title;
  }

  @NonNull
  public static CardYouthListLinearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardYouthListLinearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot are passed on unchanged; when attachToRoot is true the inflated layout
    // is added to root.
    return ViewDataBinding.inflateInternal(inflater, R.layout.card_youth_list_linear, root, attachToRoot, component);
  }

  @NonNull
  public static CardYouthListLinearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardYouthListLinearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a container.
    return ViewDataBinding.inflateInternal(inflater, R.layout.card_youth_list_linear, null, false, component);
  }

  public static CardYouthListLinearBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardYouthListLinearBinding bind(@NonNull View view, @Nullable Object component) {
    // Binding an existing view goes through the registered mappers. With YouthDataBinderMapper, a
    // view whose tag is wrong for this layout throws rather than binding.
    return (CardYouthListLinearBinding)bind(component, view, R.layout.card_youth_list_linear);
  }
}
