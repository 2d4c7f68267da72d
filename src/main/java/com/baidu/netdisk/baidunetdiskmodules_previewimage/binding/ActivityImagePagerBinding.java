/*
 * Binds the views of the activity_image_pager layout to typed fields, so callers reach them
 * without their own lookups. The inflate methods build the view tree from that layout and hand its
 * root to bind. bind looks up every required id in a fixed order, wraps the included top-label
 * card in its own binding, and passes all results to the private constructor. A binding is only
 * created when every lookup succeeds, so each public field is non-null for as long as the binding
 * lives. A failed lookup instead ends in a NullPointerException naming the missing id.
 */
package com.baidu.netdisk.baidunetdiskmodules_previewimage.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.baidu.netdisk.baidunetdiskmodules_previewimage.R;
import com.baidu.netdisk.ui.view.widget.UISVGView;
import com.baidu.netdisk.ui.widget.ImageViewPager;

/**
 * Holds one final reference per required view, set once from the views bind found; the fields keep
 * pointing at those views whatever later happens to the tree.
 */
public final class ActivityImagePagerBinding implements ViewBinding {
  /**
   * The root of the tree, kept private and exposed through getRoot; bind requires it to be a
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View background;

  @NonNull
  public final ImageView errorImage;

  @NonNull
  public final FrameLayout frameFooterOperationBar;

  @NonNull
  public final FrameLayout frameFooterSelectImageBar;

  @NonNull
  public final ImageView goCloudImage;

  /**
   * Typed as the ViewStub found when bind ran; any layout the stub later inflates is a new view
   * and is not reachable through this field.
   */
  @NonNull
  public final ViewStub guideView;

  @NonNull
  public final ImageView imageTitleArrow;

  @NonNull
  public final FrameLayout imageToolsArea;

  @NonNull
  public final TextView imageToolsAreaWelcome;

  @NonNull
  public final TextView imageToolsPrintGuide;

  @NonNull
  public final TextView imagepageTitle;

  @NonNull
  public final ConstraintLayout imagepageTitleLayout;

  @NonNull
  public final FrameLayout layoutShare;

  /**
   * A nested binding rather than a view: bind wraps the included layout_top_story view with
   * ImagePreviewTopLabelCardBinding.bind, so the card's own children are reached through this
   * object.
   */
  @NonNull
  public final ImagePreviewTopLabelCardBinding layoutTopStory;

  @NonNull
  public final RelativeLayout loadingImage;

  @NonNull
  public final RelativeLayout notifyLayout;

  @NonNull
  public final TextView notifyLayoutText;

  @NonNull
  public final ImageViewPager pager;

  /**
   * The same object as the private root, obtained by casting rather than by a lookup, so it can
   * never cause a missing-view failure.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageButton rightButton;

  @NonNull
  public final LinearLayout titleLeftLabelLayout;

  @NonNull
  public final TextView tvUpload;

  @NonNull
  public final UISVGView youaGuideClose;

  @NonNull
  public final RelativeLayout youaGuideLayout;

  @NonNull
  public final TextView youaGuideSubTitle;

  @NonNull
  public final TextView youaGuideTitle;

  /**
   * Private, so instances only come from bind, which has already null-checked every argument; the
   * constructor only stores the references and checks nothing further.
   */
  private ActivityImagePagerBinding(@NonNull RelativeLayout rootView, @NonNull View background,
      @NonNull ImageView errorImage, @NonNull FrameLayout frameFooterOperationBar,
      @NonNull FrameLayout frameFooterSelectImageBar, @NonNull ImageView goCloudImage,
      @NonNull ViewStub guideView, @NonNull ImageView imageTitleArrow,
      @NonNull FrameLayout imageToolsArea, @NonNull TextView imageToolsAreaWelcome,
      @NonNull TextView imageToolsPrintGuide, @NonNull TextView imagepageTitle,
      @NonNull ConstraintLayout imagepageTitleLayout, @NonNull FrameLayout layoutShare,
      @NonNull ImagePreviewTopLabelCardBinding layoutTopStory,
      @NonNull RelativeLayout loadingImage, @NonNull RelativeLayout notifyLayout,
      @NonNull TextView notifyLayoutText, @NonNull ImageViewPager pager,
      @NonNull RelativeLayout container, @NonNull ImageButton rightButton,
      @NonNull LinearLayout titleLeftLabelLayout, @NonNull TextView tvUpload,
      @NonNull UISVGView youaGuideClose, @NonNull RelativeLayout youaGuideLayout,
      @NonNull TextView youaGuideSubTitle, @NonNull TextView youaGuideTitle) {
    this.rootView = rootView;
    this.background = background;
    this.errorImage = errorImage;
    this.frameFooterOperationBar = frameFooterOperationBar;
    this.frameFooterSelectImageBar = frameFooterSelectImageBar;
    this.goCloudImage = goCloudImage;
    this.guideView = guideView;
    this.imageTitleArrow = imageTitleArrow;
    this.imageToolsArea = imageToolsArea;
    this.imageToolsAreaWelcome = imageToolsAreaWelcome;
    this.imageToolsPrintGuide = imageToolsPrintGuide;
    this.imagepageTitle = imagepageTitle;
    this.imagepageTitleLayout = imagepageTitleLayout;
    this.layoutShare = layoutShare;
    this.layoutTopStory = layoutTopStory;
    this.loadingImage = loadingImage;
    this.notifyLayout = notifyLayout;
    this.notifyLayoutText = notifyLayoutText;
    this.pager = pager;
    this.container = container;
    this.rightButton = rightButton;
    this.titleLeftLabelLayout = titleLeftLabelLayout;
    this.tvUpload = tvUpload;
    this.youaGuideClose = youaGuideClose;
    this.youaGuideLayout = youaGuideLayout;
    this.youaGuideSubTitle = youaGuideSubTitle;
    this.youaGuideTitle = youaGuideTitle;
  }

  /**
   * Narrows ViewBinding's View return type to RelativeLayout; the value is exactly the view that
   * bind received.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent. With a null parent, LayoutInflater cannot turn the root's
   * layout_ attributes into layout params, so the caller decides placement and params later.
   */
  @NonNull
  public static ActivityImagePagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A given parent is only used to build layout params for the root; attaching is done separately
   * with addView. Passing attachToParent true with a null parent fails at that addView call with a
   * NullPointerException.
   */
  @NonNull
  public static ActivityImagePagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so inflate returns the layout's own root rather than the
    // parent, which is the view bind must receive and cast.
    View root = inflater.inflate(R.layout.activity_image_pager, parent, false);
    // Attaching after inflation leaves the root reference unchanged; addView appends the root as
    // the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves every required child of rootView by id and builds the binding. findViewById searches
   * rootView and all its descendants. rootView must be a RelativeLayout; the container cast after
   * the pager lookup throws ClassCastException for any other type.
   */
  @NonNull
  public static ActivityImagePagerBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    // Each lookup stores its id in id before calling findViewById, so a break out of this block
    // leaves id on the failed view. Only the first missing id in this order is reported: if both
    // error_image and pager are absent, the message names error_image.
    missingId: {
      id = R.id.background;
      View background = rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      id = R.id.error_image;
      ImageView errorImage = rootView.findViewById(id);
      if (errorImage == null) {
        break missingId;
      }

      id = R.id.frame_footer_operation_bar;
      FrameLayout frameFooterOperationBar = rootView.findViewById(id);
      if (frameFooterOperationBar == null) {
        break missingId;
      }

      id = R.id.frame_footer_select_image_bar;
      FrameLayout frameFooterSelectImageBar = rootView.findViewById(id);
      if (frameFooterSelectImageBar == null) {
        break missingId;
      }

      id = R.id.go_cloud_image;
      ImageView goCloudImage = rootView.findViewById(id);
      if (goCloudImage == null) {
        break missingId;
      }

      id = R.id.guide_view;
      ViewStub guideView = rootView.findViewById(id);
      if (guideView == null) {
        break missingId;
      }

      id = R.id.image_title_arrow;
      ImageView imageTitleArrow = rootView.findViewById(id);
      if (imageTitleArrow == null) {
        break missingId;
      }

      id = R.id.image_tools_area;
      FrameLayout imageToolsArea = rootView.findViewById(id);
      if (imageToolsArea == null) {
        break missingId;
      }

      id = R.id.image_tools_area_welcome;
      TextView imageToolsAreaWelcome = rootView.findViewById(id);
      if (imageToolsAreaWelcome == null) {
        break missingId;
      }

      id = R.id.image_tools_print_guide;
      TextView imageToolsPrintGuide = rootView.findViewById(id);
      if (imageToolsPrintGuide == null) {
        break missingId;
      }

      id = R.id.imagepage_title;
      TextView imagepageTitle = rootView.findViewById(id);
      if (imagepageTitle == null) {
        break missingId;
      }

      id = R.id.imagepage_title_layout;
      ConstraintLayout imagepageTitleLayout = rootView.findViewById(id);
      if (imagepageTitleLayout == null) {
        break missingId;
      }

      id = R.id.layout_share;
      FrameLayout layoutShare = rootView.findViewById(id);
      if (layoutShare == null) {
        break missingId;
      }

      id = R.id.layout_top_story;
      // Found as a plain View because it only serves as the root for the nested card binding.
      View layoutTopStory = rootView.findViewById(id);
      if (layoutTopStory == null) {
        break missingId;
      }
      // The nested bind checks the card's own children. If it throws, the exception propagates out
      // of this bind before loading_image and the later ids are looked up.
      ImagePreviewTopLabelCardBinding binding_layoutTopStory = ImagePreviewTopLabelCardBinding.bind(layoutTopStory);

      id = R.id.loading_image;
      RelativeLayout loadingImage = rootView.findViewById(id);
      if (loadingImage == null) {
        break missingId;
      }

      id = R.id.notify_layout;
      RelativeLayout notifyLayout = rootView.findViewById(id);
      if (notifyLayout == null) {
        break missingId;
      }

      id = R.id.notify_layout_text;
      TextView notifyLayoutText = rootView.findViewById(id);
      if (notifyLayoutText == null) {
        break missingId;
      }

      id = R.id.pager;
      ImageViewPager pager = rootView.findViewById(id);
      if (pager == null) {
        break missingId;
      }

      // The container field is the root itself. This cast is where a root of another type fails
      // with ClassCastException, after the lookups above have already passed.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.right_button;
      ImageButton rightButton = rootView.findViewById(id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.title_left_label_layout;
      LinearLayout titleLeftLabelLayout = rootView.findViewById(id);
      if (titleLeftLabelLayout == null) {
        break missingId;
      }

      id = R.id.tv_upload;
      TextView tvUpload = rootView.findViewById(id);
      if (tvUpload == null) {
        break missingId;
      }

      id = R.id.youa_guide_close;
      UISVGView youaGuideClose = rootView.findViewById(id);
      if (youaGuideClose == null) {
        break missingId;
      }

      id = R.id.youa_guide_layout;
      RelativeLayout youaGuideLayout = rootView.findViewById(id);
      if (youaGuideLayout == null) {
        break missingId;
      }

      id = R.id.youa_guide_sub_title;
      TextView youaGuideSubTitle = rootView.findViewById(id);
      if (youaGuideSubTitle == null) {
        break missingId;
      }

      id = R.id.youa_guide_title;
      TextView youaGuideTitle = rootView.findViewById(id);
      if (youaGuideTitle == null) {
        break missingId;
      }

      // Reached only when no lookup broke out, so every argument is non-null; the root is passed
      // twice, once as the private root and once as container.
      return new ActivityImagePagerBinding((RelativeLayout) rootView, background, errorImage,
          frameFooterOperationBar, frameFooterSelectImageBar, goCloudImage, guideView,
          imageTitleArrow, imageToolsArea, imageToolsAreaWelcome, imageToolsPrintGuide,
          imagepageTitle, imagepageTitleLayout, layoutShare, binding_layoutTopStory, loadingImage,
          notifyLayout, notifyLayoutText, pager, container, rightButton, titleLeftLabelLayout,
          tvUpload, youaGuideClose, youaGuideLayout, youaGuideSubTitle, youaGuideTitle);
    }
    // Reached only through a break. getResourceName expands the numeric id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The absent view is reported as a NullPointerException, and no partial binding is ever
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
