/*
 * Binds the item_image_text_banner_child layout: inflate creates it, and bind finds the two icons,
 * the CircleImageView and the text view beneath the RelativeLayout root. The root is exposed
 * twice, privately as rootView and publicly as rootLayout, and both are the same object. A missing
 * child ends bind with a NullPointerException naming it.
 */
package com.baidu.netdisk.baidunetdiskmodules_previewimage.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.baidu.netdisk.baidunetdiskmodules_previewimage.R;
import com.baidu.netdisk.ui.widget.CircleImageView;

public final class ItemImageTextBannerChildBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same instance that getRoot returns; it comes from casting the root, not from findViewById.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ImageView ivGifIcon;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final CircleImageView personIcon;

  @NonNull
  public final TextView tvContent;

  private ItemImageTextBannerChildBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rootLayout, @NonNull ImageView ivGifIcon, @NonNull ImageView ivIcon,
      @NonNull CircleImageView personIcon, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.ivGifIcon = ivGifIcon;
    this.ivIcon = ivIcon;
    this.personIcon = personIcon;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageTextBannerChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageTextBannerChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_image_text_banner_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageTextBannerChildBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      // Taken before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException even when all children exist, and never reaches the missing-view error.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      // Lookups go iv_gif_icon, iv_icon, person_icon, tv_content; id tracks the current one, so a
      // break reports the first absent view.
      id = R.id.iv_gif_icon;
      ImageView ivGifIcon = rootView.findViewById(id);
      if (ivGifIcon == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.person_icon;
      CircleImageView personIcon = rootView.findViewById(id);
      if (personIcon == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      // The root is cast again here; both casts target the same object, so the two fields are
      // equal by reference.
      return new ItemImageTextBannerChildBinding((RelativeLayout) rootView, rootLayout, ivGifIcon,
          ivIcon, personIcon, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
