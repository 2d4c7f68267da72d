/*
 * Binds views that the preview_item_pager_common layout adds straight into a caller's parent, so
 * the binding's root is that parent. inflate needs a non-null parent; it inflates into it and then
 * binds the parent, where the image view and the loading ProgressBar are found.
 */
package com.baidu.netdisk.baidunetdiskmodules_previewimage.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.baidu.netdisk.baidunetdiskmodules_previewimage.R;
import com.baidu.netdisk.widget.imageanimator.GalleryPhotoView;

public final class PreviewItemPagerCommonBinding implements ViewBinding {
  /**
   * Typed only as View, because it is whatever container was passed to inflate or bind.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final GalleryPhotoView image;

  @NonNull
  public final ProgressBar imageLoading;

  private PreviewItemPagerCommonBinding(@NonNull View rootView, @NonNull GalleryPhotoView image,
      @NonNull ProgressBar imageLoading) {
    this.rootView = rootView;
    this.image = image;
    this.imageLoading = imageLoading;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviewItemPagerCommonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked up front because bind below works on parent itself, not on a returned root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, the two-argument inflate attaches the content to parent, so the
    // returned view is not needed.
    inflater.inflate(R.layout.preview_item_pager_common, parent);
    return bind(parent);
  }

  @NonNull
  public static PreviewItemPagerCommonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      GalleryPhotoView image = rootView.findViewById(R.id.image);
      if (image == null) {
        id = R.id.image;
        break missingId;
      }

      ProgressBar imageLoading = rootView.findViewById(R.id.image_loading);
      if (imageLoading == null) {
        id = R.id.image_loading;
        break missingId;
      }

      return new PreviewItemPagerCommonBinding(rootView, image, imageLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
