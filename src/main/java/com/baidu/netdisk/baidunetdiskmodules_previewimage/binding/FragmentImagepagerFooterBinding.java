/*
 * Binds the fragment_imagepager_footer_opration_bar layout, a LinearLayout root holding nine
 * buttons, two image views and three containers, to typed fields. inflate builds the tree and
 * calls bind. bind searches the root for each of the fourteen ids in a fixed order. It stops at
 * the first absent id and reports it as a NullPointerException; otherwise it passes all fourteen
 * views to the private constructor. Because a binding exists only after every lookup succeeds,
 * callers may use any field without null checks.
 */
package com.baidu.netdisk.baidunetdiskmodules_previewimage.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.baidu.netdisk.baidunetdiskmodules_previewimage.R;

/**
 * Every field is final and set once from the views bind resolved.
 */
public final class FragmentImagepagerFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonDelete;

  @NonNull
  public final Button buttonDownload;

  @NonNull
  public final Button buttonExport;

  @NonNull
  public final Button buttonMore;

  /**
   * Looked up as an ImageView, unlike the Button fields around it.
   */
  @NonNull
  public final ImageView buttonMoreIconTip;

  @NonNull
  public final Button buttonPrint;

  @NonNull
  public final Button buttonScan;

  @NonNull
  public final Button buttonShare;

  @NonNull
  public final Button buttonShowAiapps;

  @NonNull
  public final Button buttonShowImageTools;

  @NonNull
  public final ImageView imageShare;

  @NonNull
  public final LinearLayout imagepagerButtonInfos;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final RelativeLayout moreLayout;

  /**
   * Only bind calls this, after confirming each view is non-null. The argument order must match
   * the field order, since nine parameters share the Button type and a swap would still compile.
   */
  private FragmentImagepagerFooterBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonDelete, @NonNull Button buttonDownload, @NonNull Button buttonExport,
      @NonNull Button buttonMore, @NonNull ImageView buttonMoreIconTip,
      @NonNull Button buttonPrint, @NonNull Button buttonScan, @NonNull Button buttonShare,
      @NonNull Button buttonShowAiapps, @NonNull Button buttonShowImageTools,
      @NonNull ImageView imageShare, @NonNull LinearLayout imagepagerButtonInfos,
      @NonNull LinearLayout llShare, @NonNull RelativeLayout moreLayout) {
    this.rootView = rootView;
    this.buttonDelete = buttonDelete;
    this.buttonDownload = buttonDownload;
    this.buttonExport = buttonExport;
    this.buttonMore = buttonMore;
    this.buttonMoreIconTip = buttonMoreIconTip;
    this.buttonPrint = buttonPrint;
    this.buttonScan = buttonScan;
    this.buttonShare = buttonShare;
    this.buttonShowAiapps = buttonShowAiapps;
    this.buttonShowImageTools = buttonShowImageTools;
    this.imageShare = imageShare;
    this.imagepagerButtonInfos = imagepagerButtonInfos;
    this.llShare = llShare;
    this.moreLayout = moreLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImagepagerFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImagepagerFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the returned view is the LinearLayout root that bind casts; with
    // attachToRoot true, the inflater would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_imagepager_footer_opration_bar, parent, false);
    // attachToParent true needs a non-null parent; the root is appended as the parent's last
    // child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImagepagerFooterBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    // Each step writes id first, so the break leaves id on the failing lookup. For example, if
    // button_delete through button_more_icon_tip are present but button_print is missing, the
    // message names button_print and the later ids are not checked.
    missingId: {
      id = R.id.button_delete;
      Button buttonDelete = rootView.findViewById(id);
      if (buttonDelete == null) {
        break missingId;
      }

      id = R.id.button_download;
      Button buttonDownload = rootView.findViewById(id);
      if (buttonDownload == null) {
        break missingId;
      }

      id = R.id.button_export;
      Button buttonExport = rootView.findViewById(id);
      if (buttonExport == null) {
        break missingId;
      }

      id = R.id.button_more;
      Button buttonMore = rootView.findViewById(id);
      if (buttonMore == null) {
        break missingId;
      }

      id = R.id.button_more_icon_tip;
      ImageView buttonMoreIconTip = rootView.findViewById(id);
      if (buttonMoreIconTip == null) {
        break missingId;
      }

      id = R.id.button_print;
      Button buttonPrint = rootView.findViewById(id);
      if (buttonPrint == null) {
        break missingId;
      }

      id = R.id.button_scan;
      Button buttonScan = rootView.findViewById(id);
      if (buttonScan == null) {
        break missingId;
      }

      id = R.id.button_share;
      Button buttonShare = rootView.findViewById(id);
      if (buttonShare == null) {
        break missingId;
      }

      id = R.id.button_show_aiapps;
      Button buttonShowAiapps = rootView.findViewById(id);
      if (buttonShowAiapps == null) {
        break missingId;
      }

      id = R.id.button_show_image_tools;
      Button buttonShowImageTools = rootView.findViewById(id);
      if (buttonShowImageTools == null) {
        break missingId;
      }

      id = R.id.image_share;
      ImageView imageShare = rootView.findViewById(id);
      if (imageShare == null) {
        break missingId;
      }

      id = R.id.imagepager_button_infos;
      LinearLayout imagepagerButtonInfos = rootView.findViewById(id);
      if (imagepagerButtonInfos == null) {
        break missingId;
      }

      id = R.id.ll_share;
      LinearLayout llShare = rootView.findViewById(id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.more_layout;
      RelativeLayout moreLayout = rootView.findViewById(id);
      if (moreLayout == null) {
        break missingId;
      }

      // Reached only if all fourteen lookups returned views; the root cast requires a LinearLayout
      // and throws ClassCastException otherwise.
      return new FragmentImagepagerFooterBinding((LinearLayout) rootView, buttonDelete,
          buttonDownload, buttonExport, buttonMore, buttonMoreIconTip, buttonPrint, buttonScan,
          buttonShare, buttonShowAiapps, buttonShowImageTools, imageShare, imagepagerButtonInfos,
          llShare, moreLayout);
    }
    // getResourceName gives the full package:type/entry name of the id that broke out, which is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
