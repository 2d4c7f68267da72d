/*
 * Cursor adapter for the document tab of the upload picker. newView inflates each row and caches
 * its child views in a holder stored as the view tag, and bindView fills that holder from the
 * cursor row: icon, name, modified time, size, selection mark and an uploaded marker. Icons and
 * selection backgrounds follow the youth or enterprise variant. getSelectedFile maps a position
 * back to a FileItem for the upload.
 */
package com.baidu.netdisk.ui.localfile.upload;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.netdisk.base.imageloader.ImageLoader;
import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.component.filesystem.caller.FileSystemCaller;
import com.baidu.netdisk.enterprise.EnterpriseSpaceUtils;
import com.baidu.netdisk.filesystemcommon.R;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.lib.app.PackageChecks;
import com.baidu.netdisk.localfile.LocalFileColumns;
import com.baidu.netdisk.localfile.model.FileItem;
import com.baidu.netdisk.ui.localfile.baseui.UploadFileBaseCursorAdapter;
import com.baidu.netdisk.utils.FileSizeUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class UploadFileDocumentAdapter extends UploadFileBaseCursorAdapter {

    /** 时间格式化方式 */
    protected final SimpleDateFormat sDateFormat = new SimpleDateFormat(
            "yyyy-MM-dd  HH:mm", Locale.CHINA);

    public UploadFileDocumentAdapter(Context context) {
        super(context);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // The holder is set in newView, so every view bound here must come from newView.
        DocumentViewHolder viewHolder = (DocumentViewHolder) view.getTag();
        String path = cursor.getString(cursor.getColumnIndex("FILE_PATH"));
        File file = new File(path);
        int iconid = 0;
        // The youth variant picks its icon from its own icon set; otherwise FileType chooses one
        // by file name.
        if(PackageChecks.isYouthApp(BaseApplication.getContext())){
            iconid = FileSystemCaller.getYouthFileIcon(file.getName(), false, false);
        } else {
            iconid = FileType.getTsBgType(file.getName(), false);
        }
        ImageLoader.getInstance().loadResource(iconid, viewHolder.icon);
        String name = cursor.getString(cursor.getColumnIndex("FILE_NAME"));
        viewHolder.fileName.setText(name);
        if(PackageChecks.isYouthApp(BaseApplication.getContext())) {
            viewHolder.fileName.getPaint().setFakeBoldText(false);
        }
        long dateModifiedMillis = cursor.getLong(cursor
                .getColumnIndex(LocalFileColumns.getDateModifiedColumn()));
        // The time is formatted even when it is not shown; a value of zero or below clears the
        // text instead.
        String date = getFormat(dateModifiedMillis);
        if (dateModifiedMillis > 0) {
            viewHolder.time.setText(date);
        } else {
            viewHolder.time.setText(null); // undefined.
        }
        long size = cursor.getLong(cursor.getColumnIndex(LocalFileColumns.getFileSize()));
        // Sizes of zero or below show the formatted zero size rather than the raw value.
        if (size > 0) {
            viewHolder.size.setText(FileSizeUtils.formatFileSize(size));
        } else {
            viewHolder.size.setText(FileSizeUtils.formatFileSize(0L));
        }
        int position = cursor.getPosition();
        viewHolder.selection.setSelected(isSelected(position));
        setChooseRes(viewHolder.selection);
        // The marker shows only when the flag column is the string "1"; null or any other value
        // hides it with GONE, so it takes no space.
        String uploadFlag = cursor.getString(cursor.getColumnIndex(LocalFileColumns
                .getUploadFlagColumn()));
        if (TextUtils.equals(uploadFlag, "1")) {
            viewHolder.uploadFlag.setVisibility(View.VISIBLE);
        } else {
            viewHolder.uploadFlag.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setChooseRes(View itemView) {
        super.setChooseRes(itemView);
        // Youth takes precedence over enterprise when both apply, and either one replaces the base
        // background.
        if(PackageChecks.isYouthApp(BaseApplication.getContext())) {
            itemView.setBackgroundResource(R.drawable.file_selector_youth_style);
        } else if (EnterpriseSpaceUtils.isEnterpriseSpace()) {
            itemView.setBackgroundResource(R.drawable.file_selector_enterprise_style);
        }
    }

    /**
     * Formatting is synchronized on the formatter because SimpleDateFormat is not thread-safe; the
     * pattern gives year-month-day, two spaces, then the hour in 24-hour form and the minutes.
     */
    private String getFormat(long dataModifiedMillis) {
        synchronized (sDateFormat) {
            return sDateFormat.format(new Date(dataModifiedMillis));
        }
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // Inflating with the parent but without attaching keeps the layout params that come from
        // the parent.
        View view = LayoutInflater.from(context).inflate(R.layout.upload_file_document_item,
                parent, false);
        DocumentViewHolder viewHolder = new DocumentViewHolder();
        viewHolder.icon = (ImageView) view.findViewById(R.id.document_icon);
        viewHolder.selection = (ImageView) view.findViewById(R.id.document_selection);
        viewHolder.fileName = (TextView) view.findViewById(R.id.document_name);
        viewHolder.time = (TextView) view.findViewById(R.id.document_time);
        viewHolder.size = (TextView) view.findViewById(R.id.document_size);
        viewHolder.uploadFlag = (TextView) view.findViewById(R.id.document_upload_flag);
        view.setTag(viewHolder);
        return view;
    }

    @Override
    public FileItem getSelectedFile(int position) {
        // getItem returns the cursor moved to the position; the result is null when the file no
        // longer exists on disk.
        Cursor selectedCursor = (Cursor) getItem(position);
        String path = selectedCursor.getString(selectedCursor
                .getColumnIndex("FILE_PATH"));
        File newFile = new File(path);
        if (!newFile.exists()) {
            return null;
        }
        return new FileItem(newFile);
    }

    /**
     * Child views of one row, looked up once per inflated view.
     */
    private class DocumentViewHolder {

        ImageView icon;

        ImageView selection;

        TextView fileName;

        TextView time;

        TextView size;

        TextView uploadFlag;
    }
}
