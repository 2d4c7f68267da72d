/*
 * Binds the image detail sheet: a NestedScrollView holding date, location, path, name, size and
 * title text, three RecyclerViews of related people, stories and tags, an operations list and
 * several panels. inflate creates the layout detached, optionally adds it to a parent, then hands
 * the root to bind. bind looks up each child by ID once, so callers reach the views through final
 * fields instead of repeated findViewById calls. The first ID that bind cannot find aborts
 * construction with an exception naming it, so a binding either holds every view or is never
 * created.
 */
package com.baidu.netdisk.baidunetdiskmodules_previewimage.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.baidu.netdisk.baidunetdiskmodules_previewimage.R;
import com.baidu.netdisk.ui.widget.roundedimageview.RoundedImageView;

public final class ImageBottomDetailBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Typed only as View, so a view of any class carrying this ID satisfies bind.
   */
  @NonNull
  public final View downloadFinishPadding;

  @NonNull
  public final TextView imageDate;

  @NonNull
  public final ConstraintLayout imageDatePanel;

  /**
   * This is the same object as rootView: bind casts the root itself rather than looking up a
   * child.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ConstraintLayout imageInfoPanel;

  @NonNull
  public final TextView imageLocation;

  @NonNull
  public final ConstraintLayout imageLocationPanel;

  @NonNull
  public final TextView imageName;

  @NonNull
  public final TextView imagePath;

  @NonNull
  public final TextView imagePathDescription;

  @NonNull
  public final ConstraintLayout imagePathPanel;

  @NonNull
  public final RecyclerView imageRelevantPeople;

  @NonNull
  public final RecyclerView imageRelevantStory;

  @NonNull
  public final RecyclerView imageRelevantTag;

  @NonNull
  public final TextView imageSize;

  @NonNull
  public final TextView imageTitle;

  @NonNull
  public final View indicatorView;

  @NonNull
  public final RoundedImageView itemOperationIcon;

  @NonNull
  public final RecyclerView moreOperation;

  @NonNull
  public final TextView relevantTitle;

  /**
   * The constructor is private, so instances come only from bind after every lookup has succeeded.
   */
  private ImageBottomDetailBinding(@NonNull NestedScrollView rootView,
      @NonNull View downloadFinishPadding, @NonNull TextView imageDate,
      @NonNull ConstraintLayout imageDatePanel, @NonNull NestedScrollView scrollView,
      @NonNull ConstraintLayout imageInfoPanel, @NonNull TextView imageLocation,
      @NonNull ConstraintLayout imageLocationPanel, @NonNull TextView imageName,
      @NonNull TextView imagePath, @NonNull TextView imagePathDescription,
      @NonNull ConstraintLayout imagePathPanel, @NonNull RecyclerView imageRelevantPeople,
      @NonNull RecyclerView imageRelevantStory, @NonNull RecyclerView imageRelevantTag,
      @NonNull TextView imageSize, @NonNull TextView imageTitle, @NonNull View indicatorView,
      @NonNull RoundedImageView itemOperationIcon, @NonNull RecyclerView moreOperation,
      @NonNull TextView relevantTitle) {
    this.rootView = rootView;
    this.downloadFinishPadding = downloadFinishPadding;
    this.imageDate = imageDate;
    this.imageDatePanel = imageDatePanel;
    this.scrollView = scrollView;
    this.imageInfoPanel = imageInfoPanel;
    this.imageLocation = imageLocation;
    this.imageLocationPanel = imageLocationPanel;
    this.imageName = imageName;
    this.imagePath = imagePath;
    this.imagePathDescription = imagePathDescription;
    this.imagePathPanel = imagePathPanel;
    this.imageRelevantPeople = imageRelevantPeople;
    this.imageRelevantStory = imageRelevantStory;
    this.imageRelevantTag = imageRelevantTag;
    this.imageSize = imageSize;
    this.imageTitle = imageTitle;
    this.indicatorView = indicatorView;
    this.itemOperationIcon = itemOperationIcon;
    this.moreOperation = moreOperation;
    this.relevantTitle = relevantTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the NestedScrollView typed as View to satisfy ViewBinding; getRootScrollView gives
    // the narrower type.
    return getRootScrollView();
  }

  @NonNull
  public NestedScrollView getRootScrollView() {
    return rootView;
  }

  @NonNull
  public static ImageBottomDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container until something
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageBottomDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done with addView rather than by the inflater, so bind always receives the
    // layout's own root and not the parent. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_image_bottom_detail_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageBottomDetailBinding bind(@NonNull View rootView) {
    // Holds the resource ID of the first view found missing. It is read only after a break out of
    // the labelled block, and every break assigns it first.
    int id;
    // The labelled block lets each failed lookup jump straight to the error path below the block.
    // Normal completion always ends in the return at the block's end.
    missingId: {
      // findViewById searches rootView and its descendants and returns the first match. A null
      // result selects the error path.
      View downloadFinishPadding = rootView.findViewById(R.id.download_finish_padding);
      if (downloadFinishPadding == null) {
        id = R.id.download_finish_padding;
        break missingId;
      }

      TextView imageDate = rootView.findViewById(R.id.image_date);
      if (imageDate == null) {
        id = R.id.image_date;
        break missingId;
      }

      ConstraintLayout imageDatePanel = rootView.findViewById(R.id.image_date_panel);
      if (imageDatePanel == null) {
        id = R.id.image_date_panel;
        break missingId;
      }

      // There is no lookup here: the root must itself be a NestedScrollView. Otherwise the cast
      // throws ClassCastException instead of the missing-ID exception.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      ConstraintLayout imageInfoPanel = rootView.findViewById(R.id.image_info_panel);
      if (imageInfoPanel == null) {
        id = R.id.image_info_panel;
        break missingId;
      }

      TextView imageLocation = rootView.findViewById(R.id.image_location);
      if (imageLocation == null) {
        id = R.id.image_location;
        break missingId;
      }

      ConstraintLayout imageLocationPanel = rootView.findViewById(R.id.image_location_panel);
      if (imageLocationPanel == null) {
        id = R.id.image_location_panel;
        break missingId;
      }

      TextView imageName = rootView.findViewById(R.id.image_name);
      if (imageName == null) {
        id = R.id.image_name;
        break missingId;
      }

      TextView imagePath = rootView.findViewById(R.id.image_path);
      if (imagePath == null) {
        id = R.id.image_path;
        break missingId;
      }

      TextView imagePathDescription = rootView.findViewById(R.id.image_path_description);
      if (imagePathDescription == null) {
        id = R.id.image_path_description;
        break missingId;
      }

      ConstraintLayout imagePathPanel = rootView.findViewById(R.id.image_path_panel);
      if (imagePathPanel == null) {
        id = R.id.image_path_panel;
        break missingId;
      }

      RecyclerView imageRelevantPeople = rootView.findViewById(R.id.image_relevant_people);
      if (imageRelevantPeople == null) {
        id = R.id.image_relevant_people;
        break missingId;
      }

      RecyclerView imageRelevantStory = rootView.findViewById(R.id.image_relevant_story);
      if (imageRelevantStory == null) {
        id = R.id.image_relevant_story;
        break missingId;
      }

      RecyclerView imageRelevantTag = rootView.findViewById(R.id.image_relevant_tag);
      if (imageRelevantTag == null) {
        id = R.id.image_relevant_tag;
        break missingId;
      }

      TextView imageSize = rootView.findViewById(R.id.image_size);
      if (imageSize == null) {
        id = R.id.image_size;
        break missingId;
      }

      TextView imageTitle = rootView.findViewById(R.id.image_title);
      if (imageTitle == null) {
        id = R.id.image_title;
        break missingId;
      }

      // Lookups run in field order, so if both indicator_view and relevant_title were absent, only
      // indicator_view would be reported.
      View indicatorView = rootView.findViewById(R.id.indicator_view);
      if (indicatorView == null) {
        id = R.id.indicator_view;
        break missingId;
      }

      RoundedImageView itemOperationIcon = rootView.findViewById(R.id.item_operation_icon);
      if (itemOperationIcon == null) {
        id = R.id.item_operation_icon;
        break missingId;
      }

      RecyclerView moreOperation = rootView.findViewById(R.id.more_operation);
      if (moreOperation == null) {
        id = R.id.more_operation;
        break missingId;
      }

      TextView relevantTitle = rootView.findViewById(R.id.relevant_title);
      if (relevantTitle == null) {
        id = R.id.relevant_title;
        break missingId;
      }

      // Reached only when all 19 lookups returned views. The root is cast again for the rootView
      // parameter, so rootView and scrollView are one object.
      return new ImageBottomDetailBinding((NestedScrollView) rootView, downloadFinishPadding,
          imageDate, imageDatePanel, scrollView, imageInfoPanel, imageLocation, imageLocationPanel,
          imageName, imagePath, imagePathDescription, imagePathPanel, imageRelevantPeople,
          imageRelevantStory, imageRelevantTag, imageSize, imageTitle, indicatorView,
          itemOperationIcon, moreOperation, relevantTitle);
    }
    // Turns the numeric ID into its full resource name, package:type/entry, so the message names
    // the view. For example, a missing image_size gives a message ending in id/image_size.
    String missingId = rootView.getResources().getResourceName(id);
    // An exception is thrown rather than null returned, so callers never receive a partly bound
    // object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
