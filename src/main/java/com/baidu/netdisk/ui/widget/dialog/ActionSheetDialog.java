/*
 * Collects the settings for an action sheet (title, header, display flags, cancel behaviour and an
 * ordered list of DialogItem rows) through chained setters, most of which return this. Each add
 * method turns its arguments into a DialogItem and appends it in call order. String resources are
 * resolved through the held Activity, and icons come from ContextCompat or from the
 * ThemeSkinLoader skin. createDialog hands the builder itself to EditMoreDialog, which reads the
 * items, header and flags back through the getters. The cancelable flag is copied only at that
 * moment, so it must be set before createDialog is called.
 */
package com.baidu.netdisk.ui.widget.dialog;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.bralatec.themeskin.loader.ThemeSkinLoader;

import java.util.ArrayList;
import java.util.List;

public class ActionSheetDialog {

    private Activity mActivity;
    private String mTitle;
    /**
     * Only stored and read back through isChecked; nothing in this class acts on it.
     */
    private boolean mChecked = false;
    private List<DialogItem> mItems = new ArrayList<DialogItem>();
    private DialogHeader mHeader;
    private boolean mCancelable = true;
    /**
     * Sentinel for "no icon": add methods skip drawable lookup when they receive it. It has the
     * same value, -1, that DialogItem stores as its default icon resource.
     */
    private static final int NO_ICON = -1;
    private boolean mShowTitleBar = true;

    private boolean mDismissOnTouch = false;
    private boolean mShowFooter = true;

    private View.OnClickListener mCancelListener;

    public ActionSheetDialog(Activity activity) {
        this.mActivity = activity;
    }

    public ActionSheetDialog setTitleRes(int titleId) {
        // Without an Activity the title is left unchanged, which is null if it was never set.
        if (mActivity != null) {
            mTitle = mActivity.getString(titleId);
        }
        return this;
    }

    public ActionSheetDialog setTitle(String title) {
        // A null Activity also stops a literal title from being stored, matching setTitleRes.
        if (mActivity != null) {
            mTitle = title;
        }
        return this;
    }

    public String getTitle() {
        return mTitle;
    }

    public ActionSheetDialog setChecked(boolean checked) {
        mChecked = checked;
        return this;
    }

    public boolean isChecked() {
        return mChecked;
    }

    public ActionSheetDialog setShowTitleBar(boolean isShow) {
        mShowTitleBar = isShow;
        return this;
    }

    public boolean isShowTitleBar() {
        return mShowTitleBar;
    }

    public ActionSheetDialog setShowFooter(boolean isShow) {
        mShowFooter = isShow;
        return this;
    }

    public boolean isShowFooter() {
        return mShowFooter;
    }

    public ActionSheetDialog addItem(int titleId, View.OnClickListener onClickListener) {
        // A missing Activity gives an empty title instead of a resource lookup, so the row is
        // still added.
        String title = mActivity != null ? mActivity.getString(titleId) : "";
        return addItemWithIcon(title, NO_ICON, false, onClickListener);
    }

    public ActionSheetDialog addCheckableItem(int titleId, boolean isChecked,
                                              View.OnClickListener onClickListener) {
        String title = mActivity != null ? mActivity.getString(titleId) : "";
        return addItemWithIcon(title, NO_ICON, isChecked, onClickListener);
    }

    public ActionSheetDialog addItemWithIcon(String title, int iconId, boolean isChecked,
                                             View.OnClickListener onClickListener) {

        Drawable icon = null;
        // The icon stays null unless an Activity exists to load it from and the id is not NO_ICON.
        if (mActivity != null && iconId != NO_ICON) {
            icon = ContextCompat.getDrawable(mActivity, iconId);
        }
        // Rows built here are centred. This constructor chain passes disabled = true, so the
        // resulting item has mDimmed set.
        DialogItem item = new DialogItem(title, icon, Gravity.CENTER, onClickListener);
        // Set after construction because the four-argument constructor chain always starts with
        // mIsSelected false.
        item.mIsSelected = isChecked;

        mItems.add(item);

        return this;
    }

    public ActionSheetDialog addItemWithIconRes(int title, int icon, View.OnClickListener onClickListener) {
        String titleStr = "";
        if (mActivity != null) {
            titleStr = mActivity.getString(title);
        }
        return addThemedItem(titleStr, icon, onClickListener);
    }

    public ActionSheetDialog addThemedItem(String title, int iconRes, View.OnClickListener onClickListener) {
        Drawable icon = null;

        if (mActivity != null && iconRes != NO_ICON) {
            // Themed rows take the drawable from the current skin through the ThemeSkinLoader
            // singleton rather than from the Activity's resources; the Activity check only decides
            // whether a lookup happens at all.
            icon = ThemeSkinLoader.getInstance().getDrawable(iconRes);
        }

        // The three-argument constructor leaves gravity at 0 and the divider off.
        DialogItem item = new DialogItem(title, icon, onClickListener);
        mItems.add(item);

        return this;
    }

    public ActionSheetDialog addItemWithSubtext(String title, int iconRes, String subtext,
                                                View.OnClickListener listener) {
        Drawable icon = null;
        if (mActivity != null && iconRes != NO_ICON) {
            icon = ThemeSkinLoader.getInstance().getDrawable(iconRes);
        }
        // setSubtext returns the same item, so it can be chained before the item is appended.
        DialogItem item = new DialogItem(title, icon, listener).setSubtext(subtext);
        mItems.add(item);
        return this;
    }

    /**
     * The drawable is used as given, with no Activity or NO_ICON check.
     */
    public ActionSheetDialog addItemWithDrawable(String title, Drawable icon, View.OnClickListener onClickListener, boolean needDivider) {
        DialogItem item = new DialogItem(title, icon, onClickListener, needDivider);
        mItems.add(item);
        return this;
    }

    public ActionSheetDialog addFullItem(String title, int iconId, Drawable icon, View.OnClickListener onClickListener,
                                         boolean disabled, boolean isChecked) {

        // Keeps both the icon id and the drawable on the item; the constructor sets gravity to 0
        // and no divider.
        DialogItem item = new DialogItem(title, iconId, icon, onClickListener, disabled, isChecked);
        mItems.add(item);

        return this;

    }

    /**
     * The item is appended as is, with nothing resolved or overridden.
     */
    public ActionSheetDialog addDialogItem(DialogItem item) {
        mItems.add(item);
        return this;
    }

    public ActionSheetDialog setHeaderWithFile(Drawable leftIcon, String title, String location,
                                               View.OnClickListener listener, Drawable icon,
                                               View.OnClickListener rightClickListener,
                                               CloudFile file) {
        // Only one header exists: each setHeader call replaces the previous one, so the last call
        // wins.
        mHeader = new DialogHeader(leftIcon, title, location, listener, icon, rightClickListener, file);
        return this;
    }

    public ActionSheetDialog setHeaderWithCount(Drawable leftIcon, String title, int count, CloudFile cloudFile) {
        mHeader = new DialogHeader(leftIcon, title, count, cloudFile);
        return this;
    }

    public ActionSheetDialog setHeaderPath(String path) {
        // The path becomes the header title. The location is built from null, so it always
        // resolves to the root-location string.
        mHeader = new DialogHeader(path);
        return this;
    }

    public EditMoreDialog createDialog(MenuItemCreator.TitleSpecialSuffix specialSuffix) {

        // The dialog receives this builder, not a copy of its data.
        EditMoreDialog dialog = new EditMoreDialog(mActivity, this, specialSuffix);
        // mCancelable is read only here, so calling setCancelable after createDialog does not
        // affect a dialog that already exists.
        dialog.setCancelable(mCancelable);
        return dialog;

    }

    /**
     * Returns the live list, so anything added to it afterwards is seen by whoever holds the
     * reference.
     */
    public List<DialogItem> getItems() {
        return mItems;
    }

    public DialogHeader getHeader() {
        return mHeader;
    }


    public void setCancelListener(View.OnClickListener cancelListener) {
        mCancelListener = cancelListener;
    }

    public View.OnClickListener getCancelListener() {
        return mCancelListener;
    }

    /**
     * Returns void, unlike most setters here, so it cannot be placed in a chain.
     */
    public void setCancelable(boolean cancelable) {
        mCancelable = cancelable;
    }

    /**
     * Stored only for the dialog to read through isDismissOnTouch.
     */
    public ActionSheetDialog setDismissOnTouch(boolean dismissOnTouch) {
        mDismissOnTouch = dismissOnTouch;
        return this;
    }

    public boolean isDismissOnTouch() {
        return mDismissOnTouch;
    }

}
