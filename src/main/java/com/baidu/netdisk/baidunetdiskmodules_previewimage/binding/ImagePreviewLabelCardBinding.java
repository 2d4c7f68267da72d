/*
 * Binds a label card whose LinearLayout root holds an AdapterViewFlipper. inflate creates the
 * layout and optionally adds it to a parent. bind takes the root as container and resolves the
 * flipper by ID, failing with an exception that names vf_content if it is absent.
 */
package com.baidu.netdisk.baidunetdiskmodules_previewimage.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterViewFlipper;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.baidu.netdisk.baidunetdiskmodules_previewimage.R;

public final class ImagePreviewLabelCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView; bind takes it from the root by cast, not by lookup.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final AdapterViewFlipper viewFlipper;

  private ImagePreviewLabelCardBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull AdapterViewFlipper viewFlipper) {
    this.rootView = rootView;
    this.container = container;
    this.viewFlipper = viewFlipper;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static ImagePreviewLabelCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImagePreviewLabelCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added afterwards, so bind always receives the card's own
    // root. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_image_preview_label_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImagePreviewLabelCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException rather than the missing-ID message.
      LinearLayout container = (LinearLayout) rootView;

      AdapterViewFlipper viewFlipper = rootView.findViewById(R.id.vf_content);
      if (viewFlipper == null) {
        id = R.id.vf_content;
        break missingId;
      }

      return new ImagePreviewLabelCardBinding((LinearLayout) rootView, container, viewFlipper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
