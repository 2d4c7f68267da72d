/*
 * Binds the preview failure layout: a FrameLayout root holding a GalleryPhotoView for the error
 * image, an error message TextView and a second TextView for other errors. inflate builds it and
 * optionally attaches it to a parent. bind looks up the children, takes the root itself as
 * container, and throws with the first missing ID.
 */
package com.baidu.netdisk.baidunetdiskmodules_previewimage.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.baidu.netdisk.baidunetdiskmodules_previewimage.R;
import com.baidu.netdisk.widget.imageanimator.GalleryPhotoView;

public final class PreviewFailedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final GalleryPhotoView errorImage;

  @NonNull
  public final TextView errorMessage;

  /**
   * This is the same object as rootView, obtained by casting the root in bind.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView otherErrorText;

  private PreviewFailedBinding(@NonNull FrameLayout rootView, @NonNull GalleryPhotoView errorImage,
      @NonNull TextView errorMessage, @NonNull FrameLayout container,
      @NonNull TextView otherErrorText) {
    this.rootView = rootView;
    this.errorImage = errorImage;
    this.errorMessage = errorMessage;
    this.container = container;
    this.otherErrorText = otherErrorText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public FrameLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static PreviewFailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, then added by hand, so bind receives the layout's root. A
    // true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.preview_failed_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewFailedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      GalleryPhotoView errorImage = rootView.findViewById(R.id.error_image);
      if (errorImage == null) {
        id = R.id.error_image;
        break missingId;
      }

      TextView errorMessage = rootView.findViewById(R.id.error_message);
      if (errorMessage == null) {
        id = R.id.error_message;
        break missingId;
      }

      // This cast sits between lookups, so the root's type is checked only after error_image and
      // error_message are found. A wrong root type then throws ClassCastException.
      FrameLayout container = (FrameLayout) rootView;

      TextView otherErrorText = rootView.findViewById(R.id.other_error_text);
      if (otherErrorText == null) {
        id = R.id.other_error_text;
        break missingId;
      }

      return new PreviewFailedBinding((FrameLayout) rootView, errorImage, errorMessage, container,
          otherErrorText);
    }
    // getResourceName gives the stored ID in package:type/entry form, so a missing
    // other_error_text is reported by that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
