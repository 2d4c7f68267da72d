/*
 * Binds a tag item whose FrameLayout root holds a single TextView for the tag name. inflate
 * creates the layout and optionally attaches it, and bind finds tag_name or throws with an error
 * that names it.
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

public final class TagInformationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tagName;

  private TagInformationBinding(@NonNull FrameLayout rootView, @NonNull TextView tagName) {
    this.rootView = rootView;
    this.tagName = tagName;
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
  public static TagInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TagInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added by hand, so bind sees the item's root and not
    // parent. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.item_tag_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TagInformationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      TextView tagName = rootView.findViewById(R.id.tag_name);
      if (tagName == null) {
        id = R.id.tag_name;
        break missingId;
      }

      // The root is cast only after tag_name is found, so a wrong root type surfaces as
      // ClassCastException, not as a missing-ID message.
      return new TagInformationBinding((FrameLayout) rootView, tagName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
