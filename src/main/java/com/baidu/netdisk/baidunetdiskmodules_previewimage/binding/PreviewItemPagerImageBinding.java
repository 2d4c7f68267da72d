/*
 * Binds the pager image layout: a FrameLayout root holding an original-image panel with its text
 * and a close ImageView. inflate creates it detached and optionally attaches it to a parent. bind
 * looks up the three children in order, throwing with the first missing ID's resource name, and
 * casts the root only when building the binding.
 */
package com.baidu.netdisk.baidunetdiskmodules_previewimage.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.baidu.netdisk.baidunetdiskmodules_previewimage.R;

public final class PreviewItemPagerImageBinding implements ViewBinding {
  /**
   * Not a public field; getRoot and getRootLayout both return it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView originalClose;

  @NonNull
  public final ConstraintLayout originalImagePanel;

  @NonNull
  public final TextView originalImageText;

  private PreviewItemPagerImageBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView originalClose, @NonNull ConstraintLayout originalImagePanel,
      @NonNull TextView originalImageText) {
    this.rootView = rootView;
    this.originalClose = originalClose;
    this.originalImagePanel = originalImagePanel;
    this.originalImageText = originalImageText;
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
  public static PreviewItemPagerImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewItemPagerImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and then added with addView, so bind always gets the
    // layout's root. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.preview_item_pager_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewItemPagerImageBinding bind(@NonNull View rootView) {
    // Written only on the break paths, each time just before leaving the block, so the throw below
    // always reports the ID that failed.
    int id;
    missingId: {
      ImageView originalClose = rootView.findViewById(R.id.original_close);
      if (originalClose == null) {
        id = R.id.original_close;
        break missingId;
      }

      ConstraintLayout originalImagePanel = rootView.findViewById(R.id.original_image_panel);
      if (originalImagePanel == null) {
        id = R.id.original_image_panel;
        break missingId;
      }

      TextView originalImageText = rootView.findViewById(R.id.original_image_text);
      if (originalImageText == null) {
        id = R.id.original_image_text;
        break missingId;
      }

      // A root that is not a FrameLayout passes all three lookups and then fails here with
      // ClassCastException.
      return new PreviewItemPagerImageBinding((FrameLayout) rootView, originalClose,
          originalImagePanel, originalImageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
