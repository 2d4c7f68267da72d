/*
 * Backs a selectable list of installed apps held as a List of AppInfoEntry set through swapData,
 * and turns a selected row into a FileItem for the app's sourceDir path. Selection state comes
 * from LocalFileBaseAdapter via isSelected, and icons load through the AppIconLoader that the
 * owning fragment passes in.
 */
package com.baidu.netdisk.ui.localfile.cloudp2p;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.netdisk.filesystemcommon.R;
import com.baidu.netdisk.localfile.basecursorloader.AppIconLoader;
import com.baidu.netdisk.localfile.model.AppInfoEntry;
import com.baidu.netdisk.localfile.model.FileItem;
import com.baidu.netdisk.ui.localfile.baseui.LocalFileBaseAdapter;
import com.baidu.netdisk.utils.FileSizeUtils;

import java.util.List;

/**
 * 应用程序列表适配器
 *
 */
public class AppAdapter extends LocalFileBaseAdapter {
    private static final String TAG = "AppAdapter";
    private List<AppInfoEntry> mAppEntries;
    private AppIconLoader mAppInfoLoader;

    public AppAdapter(Context context, AppIconLoader loader) {
        super(context);
        mAppInfoLoader = loader;
    }

    @Override
    public FileItem getSelectedFile(int position) {
        // Without a label the FileItem carries only the path; otherwise the name is label plus
        // versionName, trimmed, plus ".apk", so label "Notes" and version "2.1" give
        // "Notes2.1.apk".
        final AppInfoEntry appInfo = mAppEntries.get(position);
        String label = appInfo.label;
        if (TextUtils.isEmpty(label)) {
            return new FileItem(appInfo.sourceDir);
        }

        label += appInfo.versionName;
        return new FileItem(appInfo.sourceDir, label.trim() + ".apk");
    }

    @Override
    public int getCount() {
        // Before the first swapData the list is null and the adapter reports no rows.
        return mAppEntries == null ? 0 : mAppEntries.size();
    }

    @Override
    public AppInfoEntry getItem(int position) {
        return mAppEntries.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions, matching the positions used for selection.
        return position;
    }

    @Override
    public View getView(int position, View contentView, ViewGroup parent) {
        // Inflates only when the ListView has no recycled view to reuse.
        if (contentView == null) {
            contentView = LayoutInflater.from(mContext).inflate(
                    R.layout.local_file_app_item, null);
        }

        View frag = contentView.findViewById(R.id.selection_frag_view);
        // Set on every bind because recycled views keep the previous row's selection.
        frag.setSelected(isSelected(position));
        TextView appName = (TextView) contentView
                .findViewById(R.id.app_label_text);
        appName.setText(getItem(position).label + getItem(position).versionName);
        ImageView appIcon = (ImageView) contentView.findViewById(R.id.file_icon);
        // The icon is loaded through the shared AppIconLoader, which the fragment destroys in
        // onDestroy.
        mAppInfoLoader.loadIcon(mContext, getItem(position), appIcon);
        String fileSize = FileSizeUtils.formatFileSize(getItem(position).size);
        TextView appSize = (TextView) contentView.findViewById(R.id.file_size);
        appSize.setText(fileSize);
        return contentView;
    }

    /**
     * Keeps the given list itself and redraws the rows.
     */
    public void swapData(List<AppInfoEntry> data) {
        mAppEntries = data;
        notifyDataSetChanged();
    }
}
