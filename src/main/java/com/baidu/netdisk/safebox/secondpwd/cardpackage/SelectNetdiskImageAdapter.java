/*
 * Binds cursor rows of cloud files and directories to item_filelist rows for a picker list,
 * showing a name, a size for files only, a modification time and an icon or thumbnail. Views are
 * inflated in newView with a holder stored as the view's tag, and bindView reuses those views for
 * each row. The cursor is supplied later through swapCursor.
 */
package com.baidu.netdisk.safebox.secondpwd.cardpackage;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cursoradapter.widget.CursorAdapter;

import com.baidu.netdisk.base.imageloader.ImageLoader;
import com.baidu.netdisk.base.imageloader.ThumbnailSizeType;
import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.cloudfile.helper.CloudFileHelper;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.filesystemcommon.R;
import com.baidu.netdisk.ui.widget.CheckableItemLayout;
import com.baidu.netdisk.utils.FileSizeUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SelectNetdiskImageAdapter extends CursorAdapter {

    /**
     * The two spaces between the date and the time are part of the pattern.
     */
    protected final SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd  HH:mm"); //日期的格式描述
    protected final LayoutInflater mInflater;

    public SelectNetdiskImageAdapter(Context context) {
        // Starts with no cursor and no auto-requery; the owning loader swaps cursors in.
        super(context, null, false);
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        SelectNetdiskImageAdapter.ViewHolder holder = (SelectNetdiskImageAdapter.ViewHolder) view.getTag();

        // Hidden on every bind, because recycled rows keep whatever state they were last given.
        holder.actionButton.setVisibility(View.GONE);
        holder.checkableLayout.setBackgroundResource(R.drawable.list_item_white_gray_background);

        int type = cursor.getInt(3);
        boolean isDir = CloudFileContract.isDirectory(type);

        // file size
        if (isDir) {
            holder.sizeText.setVisibility(View.GONE);
        } else {
            holder.sizeText.setVisibility(View.VISIBLE);
            // Column 4 holds the raw size, which FileSizeUtils formats for display.
            long size = cursor.getLong(4);
            String sizeStr = FileSizeUtils.formatFileSize(size);
            holder.sizeText.setText(sizeStr);
        }

        // Column 6 is read as seconds and multiplied by 1000 to get milliseconds for Date; a value
        // of 0 or below shows a blank time rather than the epoch.
        long mtime = cursor.getLong(6);
        if (mtime > 0) {
            holder.mtimeText.setText(sDateFormat.format(new Date(mtime * 1000)));
        } else {
            holder.mtimeText.setText(null);
        }

        // file name
        String fileName = cursor.getString(10);
        // Column 9 and the name in column 10 choose the path to show, and that path also drives
        // the icon and the thumbnail.
        String preferredPath = CloudFileHelper.getFilePreferPath(cursor.getString(9), fileName);
        String displayName = getName(preferredPath, fileName);
        holder.nameText.setText(displayName);

        int status = cursor.getInt(12);
        // Column 12 packs a state value, which is extracted for the icon choice.
        int state = CloudFileContract.extractStateValue(status);
        // icon of file and directory
        int resourceIcon = CloudFileHelper.getFileIcon(fileName, isDir, preferredPath, state, false);
        // Thumbnails load only for image or video files, with the computed icon as placeholder;
        // directories and other files show only the icon.
        if (FileType.isImageOrVideo(fileName) && !isDir) {
            ImageLoader.getInstance().loadThumbnail(preferredPath, resourceIcon, 0, 0, true, ThumbnailSizeType.LIST_THUMBNAIL_SIZE, holder.imageView, null);
        } else {
            ImageLoader.getInstance().displayDrawable(resourceIcon, holder.imageView);
        }
    }

    protected String getName(String cloudPath, String relateLocalPath) {
        // Resolves the preferred path again from its two arguments, then reduces it to a display
        // name.
        String backupFilePath = CloudFileHelper.getFilePreferPath(cloudPath, relateLocalPath);
        return CloudFileHelper.getDisplayName(backupFilePath);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        View view = mInflater.inflate(R.layout.item_filelist, parent, false);
        ViewHolder holder = new SelectNetdiskImageAdapter.ViewHolder();
        holder.checkableLayout = (CheckableItemLayout) view.findViewById(R.id.checkable_layout);
        holder.nameText = (TextView) view.findViewById(R.id.text1);
        holder.sizeText = (TextView) view.findViewById(R.id.filesize);
        holder.mtimeText = (TextView) view.findViewById(R.id.server_mtime);
        holder.imageView = (ImageView) view.findViewById(R.id.image1);
        holder.actionButton = (ImageButton) view.findViewById(android.R.id.button1);
        view.setTag(holder);
        return view;
    }

    @Override
    public long getItemId(int position) {
        // Ids are list positions rather than a database column, so they change when rows move.
        return position;
    }

    private static class ViewHolder {
        CheckableItemLayout checkableLayout;
        TextView nameText;
        TextView sizeText;
        TextView mtimeText;
        ImageView imageView;
        ImageButton actionButton;
    }
}
