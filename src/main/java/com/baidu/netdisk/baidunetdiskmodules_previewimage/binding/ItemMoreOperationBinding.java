/*
 * Binds the item_more_operation layout, a ConstraintLayout holding one icon and one title, to
 * typed fields. inflate builds the tree, and bind looks up item_operation_icon and then
 * item_operation_title. bind returns a binding only when both exist and otherwise throws a
 * NullPointerException naming the first missing id.
 */
package com.baidu.netdisk.baidunetdiskmodules_previewimage.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.baidu.netdisk.baidunetdiskmodules_previewimage.R;

public final class ItemMoreOperationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemOperationIcon;

  @NonNull
  public final TextView itemOperationTitle;

  private ItemMoreOperationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemOperationIcon, @NonNull TextView itemOperationTitle) {
    this.rootView = rootView;
    this.itemOperationIcon = itemOperationIcon;
    this.itemOperationTitle = itemOperationTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMoreOperationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMoreOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached by the inflater, so the returned root is the item itself; a true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_more_operation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMoreOperationBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    // If the icon is missing, the break happens before the title is checked, so the message names
    // item_operation_icon even when both are absent.
    missingId: {
      id = R.id.item_operation_icon;
      ImageView itemOperationIcon = rootView.findViewById(id);
      if (itemOperationIcon == null) {
        break missingId;
      }

      id = R.id.item_operation_title;
      TextView itemOperationTitle = rootView.findViewById(id);
      if (itemOperationTitle == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root, and is reached only when both lookups succeeded.
      return new ItemMoreOperationBinding((ConstraintLayout) rootView, itemOperationIcon,
          itemOperationTitle);
    }
    // getResourceName turns the failing id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
