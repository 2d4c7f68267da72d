/*
 * Holds the data for the top of an action sheet: icons, title, click listeners, an item count, the
 * related CloudFile and a location line. Every constructor delegates to the eight-argument one.
 * That constructor turns the raw path into a display location: a path with one segment, an empty
 * path or a null path becomes the localized root name, and deeper paths show their separators as
 * ">".
 */
package com.baidu.netdisk.ui.widget.dialog;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.base.R;
import com.baidu.netdisk.enterprise.EnterpriseSpaceUtils;
import com.baidu.netdisk.kernel.BaseApplication;

public class DialogHeader {
    public Drawable mLeftIcon;
    public String mTitle;
    public String mLocation;
    public int mCount;

    public Drawable mRightIcon;
    public View.OnClickListener mClickListener;
    public View.OnClickListener mRightClickListener;

    public CloudFile mFile;

    public DialogHeader(Drawable leftIcon, String title, int count, CloudFile cloudFile) {
        this(leftIcon, title, null, null, count, null, null, cloudFile);
    }

    public DialogHeader(Drawable leftIcon, String title, String location, View.OnClickListener listener,
                        Drawable drawable, View.OnClickListener rightClickListener,CloudFile file) {
        // A file header always reports a count of 1.
        this(leftIcon, title, location, listener, 1, drawable, rightClickListener, file);
    }

    public DialogHeader(String title){
        // A title-only header gets count 0, no icons or listeners, and the root location.
        this(null, title, null, null, 0, null, null, null);
    }

    public DialogHeader(Drawable leftIcon, String title, String location, View.OnClickListener listener,
                         int count, Drawable rightIcon, View.OnClickListener rightClickListener,CloudFile file) {
        mLeftIcon = leftIcon;
        mTitle = title;
        // Converted at construction, so mLocation never holds the raw path.
        mLocation = getLocation(location);
        mClickListener = listener;
        mCount = count;
        mRightIcon = rightIcon;
        mRightClickListener = rightClickListener;
        mFile = file;
    }


    /**
     * Removes the first character, then checks for another separator. For example, "/a/b" becomes
     * "a/b", which contains "/", and is shown as "a>b". "/a" becomes "a", which has no "/", and
     * "/" becomes "", so both fall back to the root name.
     */
    private String getLocation(String path) {
        String location = "";
        if (!TextUtils.isEmpty(path)) {
            location = path.substring(1);
            if (!location.contains("/")) {
                return getRootLocation();
            }
            // Always true once a "/" was found above; the replace then swaps every separator.
            if (!TextUtils.isEmpty(location)) {
                location = location.replace("/", ">");
            }
        } else {
            return getRootLocation();
        }
        return location;
    }

    private String getRootLocation() {
        Resources resources = BaseApplication.mContext.getResources();
        // In enterprise space the root is labelled with the enterprise-space string; otherwise the
        // ordinary root-path string is used.
        if (EnterpriseSpaceUtils.INSTANCE.isEnterpriseSpace()) {
            return resources.getString(R.string.enterprise_space_version);
        }
        return resources.getString(R.string.image_path_root);
    }
}
