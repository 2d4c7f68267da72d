/*
 * Binds the close_loading_dialog layout: inflate builds the tree, and bind finds the close image,
 * the loading animation view, the mask and the text, in that order. The private constructor then
 * stores those four views. Any missing view stops bind with a NullPointerException naming it, so a
 * returned binding always holds four non-null views under a ConstraintLayout root.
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
import com.baidu.netdisk.ui.lottie.NetdiskLottieView;

public final class CloseLoadingDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView loadClose;

  @NonNull
  public final NetdiskLottieView loadImage;

  @NonNull
  public final View loadMask;

  @NonNull
  public final TextView loadText;

  private CloseLoadingDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView loadClose, @NonNull NetdiskLottieView loadImage, @NonNull View loadMask,
      @NonNull TextView loadText) {
    this.rootView = rootView;
    this.loadClose = loadClose;
    this.loadImage = loadImage;
    this.loadMask = loadMask;
    this.loadText = loadText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloseLoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloseLoadingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so the returned view is the layout's own
    // ConstraintLayout root. Attaching with a null parent throws at addView.
    View root = inflater.inflate(R.layout.close_loading_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloseLoadingDialogBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    // id is updated before each lookup, so the break leaves the first missing view's id; for
    // example, it names load_mask if load_close and load_image were found but load_mask was not.
    missingId: {
      id = R.id.load_close;
      ImageView loadClose = rootView.findViewById(id);
      if (loadClose == null) {
        break missingId;
      }

      id = R.id.load_image;
      NetdiskLottieView loadImage = rootView.findViewById(id);
      if (loadImage == null) {
        break missingId;
      }

      id = R.id.load_mask;
      View loadMask = rootView.findViewById(id);
      if (loadMask == null) {
        break missingId;
      }

      id = R.id.load_text;
      TextView loadText = rootView.findViewById(id);
      if (loadText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, and it runs only after all
      // four lookups have passed.
      return new CloseLoadingDialogBinding((ConstraintLayout) rootView, loadClose, loadImage,
          loadMask, loadText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
