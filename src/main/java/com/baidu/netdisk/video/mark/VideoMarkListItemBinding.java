/*
 * Abstract data binding class for one video mark list row. It holds the row's views and two
 * bindable variables: edit mode and the VideoMark. The static inflate and bind factories create
 * instances through ViewDataBinding, and VideoMarkListItemBindingImpl implements the setters that
 * push the variables onto the views. Overloads without a component argument pass DataBindingUtil's
 * default component.
 */
package com.baidu.netdisk.video.mark;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.baidu.netdisk.ui.view.widget.UISVGView;
import com.baidu.netdisk.ui.widget.roundedimageview.RoundedImageView;
import com.baidu.netdisk.video.R;
import com.baidu.netdisk.video.ui.preview.video.model.response.VideoMark;

public abstract class VideoMarkListItemBinding extends ViewDataBinding {
  /**
   * Written by the subclass setter setEditMode and read back through getIsEditMode.
   */
  @Bindable
  protected boolean mIsEditMode;

  /**
   * The mark whose desc and markTime texts the row shows; read back through getMark.
   */
  @Bindable
  protected VideoMark videoMark;

  public final UISVGView markLeftIcon;

  public final UISVGView markRightIcon;

  public final ConstraintLayout markRoot;

  public final TextView markDesc;

  public final UISVGView markIcon;

  public final TextView markTime;

  public final ConstraintLayout markTimeContainer;

  public final RoundedImageView markView;

  public final ImageView verticalLine;

  protected VideoMarkListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UISVGView markLeftIcon, UISVGView markRightIcon, ConstraintLayout markRoot, TextView markDesc,
      UISVGView markIcon, TextView markTime, ConstraintLayout markTimeContainer,
      RoundedImageView markView, ImageView verticalLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.markLeftIcon = markLeftIcon;
    this.markRightIcon = markRightIcon;
    this.markRoot = markRoot;
    this.markDesc = markDesc;
    this.markIcon = markIcon;
    this.markTime = markTime;
    this.markTimeContainer = markTimeContainer;
    this.markView = markView;
    this.verticalLine = verticalLine;
  }

  public abstract void setEditMode(boolean isEditMode);

  public boolean getIsEditMode() {
    return mIsEditMode;
  }

  public abstract void setVideoMark(VideoMark videoMark);

  public VideoMark getMark() {
    return videoMark;
  }

  public static VideoMarkListItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoMarkListItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // With attachToRoot true the inflated row is added to root; the concrete binding comes from
    // the mapper registered for this layout.
    return ViewDataBinding.inflateInternal(inflater, R.layout.video_mark_list_item, root, attachToRoot, component);
  }

  public static VideoMarkListItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoMarkListItemBinding inflate(LayoutInflater inflater, Object component) {
    // No parent is given, so the row is left unattached and its layout params are not resolved
    // against a container.
    return ViewDataBinding.inflateInternal(inflater, R.layout.video_mark_list_item, null, false, component);
  }

  public static VideoMarkListItemBinding bind(View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoMarkListItemBinding bind(View view, Object component) {
    // Casts the result of ViewDataBinding.bind; VideoDataBinderMapper creates a
    // VideoMarkListItemBindingImpl for this layout when the view carries the expected tag.
    return (VideoMarkListItemBinding)bind(component, view, R.layout.video_mark_list_item);
  }
}
