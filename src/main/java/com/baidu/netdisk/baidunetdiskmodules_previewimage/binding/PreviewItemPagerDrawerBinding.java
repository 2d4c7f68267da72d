/*
 * Binds the pager drawer layout, whose root is a BottomDrawerLayout holding a RelativeLayout
 * drawer, a DrawAlphaView background and a handler view. inflate builds the layout detached and
 * optionally attaches it. bind casts the root as drawerLayout, then looks up the three children
 * and throws with the first missing ID.
 */
package com.baidu.netdisk.baidunetdiskmodules_previewimage.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.baidu.netdisk.baidunetdiskmodules_previewimage.R;
import com.baidu.netdisk.ui.widget.BottomDrawerLayout;
import com.baidu.netdisk.ui.widget.DrawAlphaView;

public final class PreviewItemPagerDrawerBinding implements ViewBinding {
  @NonNull
  private final BottomDrawerLayout rootView;

  /**
   * This is the same object as rootView; bind obtains it by casting the root.
   */
  @NonNull
  public final BottomDrawerLayout drawerLayout;

  @NonNull
  public final RelativeLayout drawer;

  @NonNull
  public final DrawAlphaView drawerBackground;

  /**
   * Typed as a plain View, so a view of any class carrying the drawer_handler ID satisfies bind.
   */
  @NonNull
  public final View drawerHandler;

  private PreviewItemPagerDrawerBinding(@NonNull BottomDrawerLayout rootView,
      @NonNull BottomDrawerLayout drawerLayout, @NonNull RelativeLayout drawer,
      @NonNull DrawAlphaView drawerBackground, @NonNull View drawerHandler) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.drawer = drawer;
    this.drawerBackground = drawerBackground;
    this.drawerHandler = drawerHandler;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootDrawerLayout();
  }

  @NonNull
  public BottomDrawerLayout getRootDrawerLayout() {
    return rootView;
  }

  @NonNull
  public static PreviewItemPagerDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewItemPagerDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added afterwards, so bind receives the drawer root
    // rather than parent. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.preview_item_pager_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewItemPagerDrawerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes first, so a root that is not a BottomDrawerLayout throws ClassCastException
      // before any child lookup runs.
      BottomDrawerLayout drawerLayout = (BottomDrawerLayout) rootView;

      RelativeLayout drawer = rootView.findViewById(R.id.drawer);
      if (drawer == null) {
        id = R.id.drawer;
        break missingId;
      }

      DrawAlphaView drawerBackground = rootView.findViewById(R.id.drawer_background);
      if (drawerBackground == null) {
        id = R.id.drawer_background;
        break missingId;
      }

      View drawerHandler = rootView.findViewById(R.id.drawer_handler);
      if (drawerHandler == null) {
        id = R.id.drawer_handler;
        break missingId;
      }

      // Reached only when drawer, drawer_background and drawer_handler were all found. The root is
      // passed twice, as rootView and as drawerLayout.
      return new PreviewItemPagerDrawerBinding((BottomDrawerLayout) rootView, drawerLayout, drawer,
          drawerBackground, drawerHandler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
