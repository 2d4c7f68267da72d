/*
 * Binds the item_person_information layout, a FrameLayout root with a single CircleImageView
 * avatar, so callers get the avatar without a lookup; inflate creates the tree and bind checks and
 * wraps it.
 */
package com.baidu.netdisk.baidunetdiskmodules_previewimage.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.baidu.netdisk.baidunetdiskmodules_previewimage.R;
import com.baidu.netdisk.ui.widget.CircleImageView;

public final class ItemPersonInformationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CircleImageView avatarImage;

  private ItemPersonInformationBinding(@NonNull FrameLayout rootView,
      @NonNull CircleImageView avatarImage) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPersonInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPersonInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the FrameLayout root itself is returned; attaching needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_person_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPersonInformationBinding bind(@NonNull View rootView) {
    // With only one view to find, a plain null check replaces the labeled block the other bindings
    // use; findViewById also matches the root itself if it carries avatar_image.
    int id = R.id.avatar_image;
    CircleImageView avatarImage = rootView.findViewById(id);
    if (avatarImage == null) {
      // The full resource name of avatar_image goes into the message, and no binding is built.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // A root other than a FrameLayout throws ClassCastException here, after the avatar check has
    // passed.
    return new ItemPersonInformationBinding((FrameLayout) rootView, avatarImage);
  }
}
