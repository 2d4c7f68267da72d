/*
 * Inflates the rows of the menu dialog: menu items from DialogItem, a plain title, single- and
 * multi-file headers from DialogHeader, and two kinds of divider. Every view is inflated without a
 * parent, so each factory sets its own layout parameters before the dialog adds it to its
 * container. The single-file header loads the file's icon or thumbnail through ImageLoader. In
 * enterprise space it switches icon set, recolors the location and hides the details button. The
 * caller sets boldTitle before creating views, and it affects only createTitleView.
 */
package com.baidu.netdisk.ui.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.netdisk.base.imageloader.ImageLoader;
import com.baidu.netdisk.base.imageloader.ThumbnailSizeType;
import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.cloudfile.helper.CloudFileIconUtils;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.base.R;
import com.baidu.netdisk.enterprise.EnterpriseSpaceUtils;
import com.baidu.netdisk.kernel.architecture.display.DimensionUtils;
import com.baidu.netdisk.ui.view.layout.UILinearLayout;
import com.bralatec.themeskin.util.SkinResourcesUtils;

/**
 * 
 * base more operate dialog component
 * 
 */
public class MenuItemCreator {
    /**
     * Cap on the file name width, applied only when the downloaded badge is shown.
     */
    private static final int MAX_TITLE_WIDTH_DP = 160;

    /**
     * Read by createTitleView; the dialog sets it from the sheet's isDismissOnTouch.
     */
    public boolean boldTitle = false;

    /**
     * mBold picks the preview layout and its taller row height; the other item fields then set
     * icon, title, badge, gravity and states on the views found by id.
     */
    public View createMenuItem(Context context, DialogItem item, View.OnClickListener clickListener) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        View child;
        if (item.mBold) {
            child = inflater.inflate(R.layout.popup_menu_item_preview_layout, null);
        } else {
            child = inflater.inflate(R.layout.popup_menu_item_layout, null);
        }
        child.setOnClickListener(clickListener);
        int itemHeight = R.dimen.menu_item_height;
        if (item.mBold) {
            itemHeight = R.dimen.menu_item_height_new;
        }

        // Uses LinearLayout parameters because the dialog adds rows to its content container; the
        // height comes from the chosen dimension resource.
        child.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                (int) context.getResources().getDimension(itemHeight)));

        // Gravity is applied only when the item sets one, and the cast requires both item layouts
        // to have a LinearLayout root.
        if (item.mGravity != Gravity.NO_GRAVITY) {
            ((LinearLayout) child).setGravity(item.mGravity);
        }

        ImageView iconView;
        // mCloseOnClick selects which of the two icon views in the layout receives the drawable;
        // the other stays as inflated.
        if (item.mCloseOnClick) {
            iconView = child.findViewById(R.id.popup_menu_item_svg);
        } else {
            iconView = child.findViewById(R.id.popup_menu_item_icon);
        }
        if (null != item.mIcon) {
            iconView.setImageDrawable(item.mIcon);
            iconView.setVisibility(View.VISIBLE);
            // mDimmed is passed as the enabled state, so the disabled look shows when it is false.
            iconView.setEnabled(item.mDimmed);
            iconView.setSelected(item.mIsSelected);
        }

        TextView titleView = child.findViewById(R.id.popup_menu_item_content);
        // -1 means no custom text appearance.
        if (item.mIconRes != -1) {
            titleView.setTextAppearance(context, item.mIconRes);
        }
        if (!TextUtils.isEmpty(item.mTitle)) {
            titleView.setText(item.mTitle);
            titleView.setEnabled(item.mDimmed);
            titleView.setSelected(item.mIsSelected);
        }

        // Applied after the custom appearance, so the bold style overrides it when both are set.
        if (item.mEnabled) {
            titleView.setTextAppearance(context, R.style.NetDisk_TextAppearance_Bold);
        }

        // The pressed listener consumes all touches and calls performClick on release, which
        // triggers the click listener set above.
        child.setOnTouchListener(new IconPressedListener(iconView, titleView, null));
        if (item.mShowDivider) {
            // Rows with mShowDivider are drawn at 0.4 alpha as a whole.
            child.setAlpha(0.4f);
        }

        TextView badgeView = child.findViewById(R.id.badge_text);
        // The badge stays as inflated unless the item has subtext.
        if (!TextUtils.isEmpty(item.mSubtext)) {
            badgeView.setText(item.mSubtext);
            badgeView.setVisibility(View.VISIBLE);
        }

        return child;
    }

    public View createTitleView(Context context, String title) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        View titleView = inflater.inflate(R.layout.popup_menu_tittle_layout, null);

        // Uses FrameLayout parameters with the standard row height.
        titleView.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                (int) context.getResources().getDimension(R.dimen.menu_item_height)));

        TextView content = titleView.findViewById(R.id.popup_menu_tittle_content);
        content.setText(title);

        if (boldTitle) {
            content.setTextAppearance(context, R.style.NetDisk_TextAppearance_Bold);
        }

        return titleView;
    }

    private TitleSpecialSuffix titleSuffix;

    /**
     * Builds the header for one file. suffix must be non-null whenever the title or location is
     * non-empty, since both pass through it.
     */
    public View createSingleHeader(Context context, DialogHeader header
            , TitleSpecialSuffix suffix) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        View infoView = inflater.inflate(R.layout.edit_more_single_header, null);

        infoView.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                (int) context.getResources().getDimension(R.dimen.menu_item_height)));

        ImageView icon = infoView.findViewById(R.id.doc_info_icon);
        CloudFile file = header.mFile;
        titleSuffix = suffix;
        if (null != file) {
            // Enterprise space uses the icon set from getFileTsBgIconDefault; otherwise the
            // regular file icon is used.
            int iconRes = EnterpriseSpaceUtils.instance.isEnterpriseSpace() ? CloudFileIconUtils.getFileTsBgIconDefault(
                    file.filename, file.isDirectory(),
                    file.path, file.getDirectoryType(), file.isMySharedDirectory())
                        : CloudFileIconUtils.getFileIcon(file.filename, file.isDirectory(),
                    file.path, file.getDirectoryType(), file.isMySharedDirectory());
            boolean isImageOrVideo = FileType.isImageOrVideo(file.filename);
            // Image and video files load a list-size thumbnail with the icon resource passed
            // along; directories and other files show the icon resource.
            if (isImageOrVideo && !file.isDirectory()) {
                ImageLoader.getInstance().loadThumbnail(file.path, iconRes, 0, 0,
                        true, ThumbnailSizeType.LIST_THUMBNAIL_SIZE, icon, null);
            } else {
                ImageLoader.getInstance().loadResource(iconRes, icon);
            }
        } else {
            // Without a file, the caller's left icon is shown, if any.
            if (header.mLeftIcon != null) {
                icon.setImageDrawable(header.mLeftIcon);
                icon.setVisibility(View.VISIBLE);
            }
        }

        TextView name = infoView.findViewById(R.id.doc_info_name);
        if (!TextUtils.isEmpty(header.mTitle)) {
            name.setText(suffix.removeSpecialSuffix(header.mTitle));
        }

        TextView location = infoView.findViewById(R.id.doc_info_location);
        if (!TextUtils.isEmpty(header.mLocation)) {
            location.setText(suffix.removeSpecialSuffix(header.mLocation));
        }
        if (EnterpriseSpaceUtils.instance.isEnterpriseSpace()) {
            location.setTextColor(SkinResourcesUtils.getColor(R.color.ui_color_gc53));
        }
        // The location row gets the header's click listener, which may be null.
        location.setOnClickListener(header.mClickListener);


        ImageView more = infoView.findViewById(R.id.doc_info_more_details);
        // 企业空间不显示详情按钮
        if (!EnterpriseSpaceUtils.instance.isEnterpriseSpace()) {
            if (header.mRightIcon != null) {
                more.setImageDrawable(header.mRightIcon);
                more.setVisibility(View.VISIBLE);
            }
            more.setOnClickListener(header.mRightClickListener);
            // A right icon alone is not enough: without a right click listener the button stays
            // hidden.
            if (header.mRightClickListener == null) {
                more.setVisibility(View.GONE);
            }
        } else {
            more.setVisibility(View.GONE);
        }


        UILinearLayout downloadSuccessLayout = infoView.findViewById(R.id.download_success_layout);
        // 110: 已下载
        if(file != null && file.fileDownloadState == 110) {
            // The downloaded badge shares the row with the name, so the name is capped at 160 dp
            // converted to pixels.
            downloadSuccessLayout.setVisibility(View.VISIBLE);
            name.setMaxWidth(DimensionUtils.dip2px(context, MAX_TITLE_WIDTH_DP));
        } else {
            downloadSuccessLayout.setVisibility(View.GONE);
        }
        return infoView;
    }


    /**
     * Builds the header for several files. Unlike the single header, it always uses the regular
     * icon set and shows the title unchanged.
     */
    public View createMultiHeader(Context context, DialogHeader header) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        View infoView = inflater.inflate(R.layout.edit_more_multi_header, null);

        infoView.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                (int) context.getResources().getDimension(R.dimen.menu_item_height)));

        ImageView icon = infoView.findViewById(R.id.doc_info_icon);
        CloudFile file = header.mFile;
        if (null != file) {
            int iconRes = CloudFileIconUtils.getFileIcon(file.filename, file.isDirectory(),
                    file.path, file.getDirectoryType(), file.isMySharedDirectory());
            boolean isImageOrVideo = FileType.isImageOrVideo(file.filename);
            if (isImageOrVideo && !file.isDirectory()) {
                ImageLoader.getInstance().loadThumbnail(file.path, iconRes, 0, 0,
                        true, ThumbnailSizeType.LIST_THUMBNAIL_SIZE, icon, null);
            } else {
                ImageLoader.getInstance().loadResource(iconRes, icon);
            }
        } else {
            if (header.mLeftIcon != null) {
                icon.setImageDrawable(header.mLeftIcon);
                icon.setVisibility(View.VISIBLE);
            }
        }

        TextView name = infoView.findViewById(R.id.doc_info_name);
        if (!TextUtils.isEmpty(header.mTitle)) {
            name.setText(header.mTitle);
        }

        TextView count = infoView.findViewById(R.id.doc_info_count);
        // The count is formatted into the edit_more_doc_count string as text; a count of zero
        // leaves the inflated text.
        if (header.mCount != 0) {
            count.setText(context.getResources().getString(R.string.edit_more_doc_count, header.mCount + ""));
        }

        return infoView;
    }

    /**
     * Divider layout the dialog places after mAutoDismiss rows.
     */
    public View createDivideView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        return inflater.inflate(R.layout.popup_menu_divide_layout, null);
    }

    /**
     * Divider layout used between rows and after headers.
     */
    public View createDividerView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        return inflater.inflate(R.layout.popup_menu_divider_between_items_layout, null);
    }

    /**
     * Caller-supplied transform applied to the single header's title and location before display.
     */
    public interface TitleSpecialSuffix {
        String removeSpecialSuffix(final String content);
    }
}
