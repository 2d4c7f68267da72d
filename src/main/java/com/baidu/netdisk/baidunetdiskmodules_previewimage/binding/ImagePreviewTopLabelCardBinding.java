/*
 * Binds the top label card: a ConstraintLayout root holding a circular cover image, a
 * LottieAnimationView and a content TextView. inflate creates the layout and optionally attaches
 * it to a parent. bind looks up the three children in order and, if one is absent, throws with the
 * first missing ID before any binding exists.
 */
package com.baidu.netdisk.baidunetdiskmodules_previewimage.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.baidu.netdisk.baidunetdiskmodules_previewimage.R;
import com.baidu.netdisk.ui.widget.CircleImageView;

public final class ImagePreviewTopLabelCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView topStoryCover;

  @NonNull
  public final LottieAnimationView topStoryCoverAnimation;

  @NonNull
  public final TextView topStoryContent;

  private ImagePreviewTopLabelCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView topStoryCover,
      @NonNull LottieAnimationView topStoryCoverAnimation, @NonNull TextView topStoryContent) {
    this.rootView = rootView;
    this.topStoryCover = topStoryCover;
    this.topStoryCoverAnimation = topStoryCoverAnimation;
    this.topStoryContent = topStoryContent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static ImagePreviewTopLabelCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImagePreviewTopLabelCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added with addView, so bind gets the card's root rather
    // than the parent. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_image_preview_top_label_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImagePreviewTopLabelCardBinding bind(@NonNull View rootView) {
    // Set just before each break, so the lookup after the block always reads the ID of the view
    // that was missing.
    int id;
    missingId: {
      CircleImageView topStoryCover = rootView.findViewById(R.id.civ_top_story_cover);
      if (topStoryCover == null) {
        id = R.id.civ_top_story_cover;
        break missingId;
      }

      // Checked after the cover, so if both cover views were missing, the message would name only
      // civ_top_story_cover.
      LottieAnimationView topStoryCoverAnimation = rootView.findViewById(R.id.lottie_top_story_cover);
      if (topStoryCoverAnimation == null) {
        id = R.id.lottie_top_story_cover;
        break missingId;
      }

      TextView topStoryContent = rootView.findViewById(R.id.tv_top_story_content);
      if (topStoryContent == null) {
        id = R.id.tv_top_story_content;
        break missingId;
      }

      // The root is cast only here, after all three lookups. A root that is not a ConstraintLayout
      // but has all its children present fails with ClassCastException.
      return new ImagePreviewTopLabelCardBinding((ConstraintLayout) rootView, topStoryCover,
          topStoryCoverAnimation, topStoryContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
