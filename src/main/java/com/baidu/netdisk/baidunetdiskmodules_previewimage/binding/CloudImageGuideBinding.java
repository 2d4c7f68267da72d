/*
 * Wraps the guide layout, whose root is itself a GuideView, so callers get that view already
 * typed. inflate builds the layout and passes its root to bind, which checks it for null and casts
 * it. getRoot and getRootGuideView return the same object.
 */
package com.baidu.netdisk.baidunetdiskmodules_previewimage.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.baidu.netdisk.baidunetdiskmodules_previewimage.R;
import com.baidu.netdisk.cloudimage.ui.timeline.GuideView;

public final class CloudImageGuideBinding implements ViewBinding {
  @NonNull
  private final GuideView rootView;

  @NonNull
  public final GuideView guideView;

  private CloudImageGuideBinding(@NonNull GuideView rootView, @NonNull GuideView guideView) {
    this.rootView = rootView;
    this.guideView = guideView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootGuideView();
  }

  @NonNull
  public GuideView getRootGuideView() {
    return rootView;
  }

  @NonNull
  public static CloudImageGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudImageGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so it still takes layout params from parent, and
    // it is added separately. When attachToParent is true, parent must be non-null, or addView
    // throws.
    View root = inflater.inflate(R.layout.layout_cloud_image_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudImageGuideBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This cast throws ClassCastException if the given view is not a GuideView.
    GuideView guideView = (GuideView) rootView;

    return new CloudImageGuideBinding((GuideView) rootView, guideView);
  }
}
