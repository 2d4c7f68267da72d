/*
 * Binds the dialog_yike_guide_for_image_preview layout, giving typed access to its close and OK
 * buttons, its background image and three text views. inflate creates the tree from that layout
 * and delegates to bind. bind looks up the six ids in a fixed order and only builds the binding
 * when all are present. Otherwise it throws a NullPointerException naming the first absent id.
 */
package com.baidu.netdisk.baidunetdiskmodules_previewimage.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.baidu.netdisk.baidunetdiskmodules_previewimage.R;

public final class DialogYikeGuideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final TextView desc;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final TextView mainTitle;

  @NonNull
  public final Button okBtn;

  @NonNull
  public final TextView subTitle;

  private DialogYikeGuideBinding(@NonNull RelativeLayout rootView, @NonNull ImageView closeBtn,
      @NonNull TextView desc, @NonNull ImageView imgBg, @NonNull TextView mainTitle,
      @NonNull Button okBtn, @NonNull TextView subTitle) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.desc = desc;
    this.imgBg = imgBg;
    this.mainTitle = mainTitle;
    this.okBtn = okBtn;
    this.subTitle = subTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogYikeGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogYikeGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params; attaching waits for the
    // explicit addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_yike_guide_for_image_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogYikeGuideBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    // Lookups run close_btn, desc, img_bg, main_title, ok_btn, sub_title; the id of the first null
    // result is the one the error reports.
    missingId: {
      id = R.id.close_btn;
      ImageView closeBtn = rootView.findViewById(id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = rootView.findViewById(id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.img_bg;
      ImageView imgBg = rootView.findViewById(id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.main_title;
      TextView mainTitle = rootView.findViewById(id);
      if (mainTitle == null) {
        break missingId;
      }

      id = R.id.ok_btn;
      Button okBtn = rootView.findViewById(id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.sub_title;
      TextView subTitle = rootView.findViewById(id);
      if (subTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; a different root type throws ClassCastException here
      // instead of the missing-view error.
      return new DialogYikeGuideBinding((RelativeLayout) rootView, closeBtn, desc, imgBg, mainTitle,
          okBtn, subTitle);
    }
    // Reached only via break, with id naming the missing view; getResourceName expands it into the
    // full resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
