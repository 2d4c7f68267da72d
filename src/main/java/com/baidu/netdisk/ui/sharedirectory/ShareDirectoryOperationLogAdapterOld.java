/*
 * Display-only binding of a shared directory's operation log. Each row shows the user name, a
 * month-day timestamp, an operation label and text parsed from the row's JSON extra. newView
 * inflates the row layout and caches four text views in a ViewHolder tag; bindView reads the
 * uname, ctime, operation and extra columns and fills those views. No click handling, avatars or
 * icons are wired, and logged paths are never remapped.
 */
package com.baidu.netdisk.ui.sharedirectory;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cursoradapter.widget.CursorAdapter;

import com.baidu.netdisk.filesystemcommon.R;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.utils.TimeUtils;
import com.baidu.netdisk.utils.FileUtils2;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

public class ShareDirectoryOperationLogAdapterOld extends CursorAdapter {

    private static final String TAG = "ShareDirectoryOperationLogAdapter";

    private final LayoutInflater mInflater;

    /**
     * Starts with no cursor and without auto-requery; rows appear once a cursor is supplied.
     */
    public ShareDirectoryOperationLogAdapterOld(Context context) {
        super(context, null, false);
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // Relies on the tag that newView set on every view it created.
        ViewHolder holder = (ViewHolder) view.getTag();
        String uname = cursor.getString(cursor.getColumnIndex("uname"));
        long ctimeTimeStamp = cursor.getLong(cursor.getColumnIndex("ctime"));
        String ctime = parserCtime(ctimeTimeStamp);
        int operation = cursor.getInt(cursor.getColumnIndex("operation"));
        String operationValue = parserOperation(operation);
        String extra = cursor.getString(cursor.getColumnIndex("extra"));
        String extraValue = parserExtra(operation, extra);

        holder.unameView.setText(uname);
        holder.ctimeView.setText(ctime);
        holder.operationView.setText(operationValue);
        holder.itemsView.setText(extraValue);
    }

    private String parserCtime(long ctime) {

        // ctime is in seconds; multiplying by 1000 gives milliseconds, so 1,600,000,000 becomes
        // 1,600,000,000,000.
        String time = TimeUtils.formatMonthDay(ctime * 1000);
        return time;
    }

    /**
     * Every known code maps to a label string, including member-add; unknown codes give an empty
     * string.
     */
    private String parserOperation(int operation) {
        switch (operation) {
            case OperationType.CREATE:
                return mContext.getResources().getString(R.string.operation_log_create);
            case OperationType.COPY:
                return mContext.getResources().getString(R.string.operation_log_copy);
            case OperationType.MOVE:
                return mContext.getResources().getString(R.string.operation_log_move);
            case OperationType.RENAME:
                return mContext.getResources().getString(R.string.operation_log_rename);
            case OperationType.DELETE:
                return mContext.getResources().getString(R.string.operation_log_delete);
            case OperationType.MEMBER_ADD:
                return mContext.getResources().getString(R.string.operation_log_member_add);
        }
        return "";
    }

    /**
     * The JSON shape depends on the code: a string array for create and delete, an object array
     * for copy, move and rename, and a single object for member-add. Unknown codes give an empty
     * string.
     */
    private String parserExtra(int operation, String extra) {
        switch (operation) {
            case OperationType.CREATE:
            case OperationType.DELETE:
                return parserCreateOrDeleteExtra(extra);
            case OperationType.COPY:
            case OperationType.MOVE:
                return parserCopyOrMoveExtra(extra);
            case OperationType.RENAME:
                return parserRenameExtra(extra);
            case OperationType.MEMBER_ADD:
                return parserMemberAddExtra(extra);
        }
        return "";
    }

    /**
     * One path yields its file name; two or more yield the first file name with the count, e.g.
     * [/a/x.jpg, /a/y.jpg] gives x.jpg and 2. An empty array or any caught parse failure yields an
     * empty string.
     */
    private String parserCreateOrDeleteExtra(String extra) {
        String createOrDeleteExtra = "";
        try {
            String[] paths = new Gson().fromJson(extra, String[].class);
            if (null != paths && paths.length > 1) {
                String firstFile = FileUtils2.getFileName(paths[0]);
                String fileNum = String.valueOf(paths.length);

                createOrDeleteExtra = mContext.getResources().getString(R.string.operation_log_create_or_delete_num_file, firstFile, fileNum);
            }

            if (null != paths && paths.length == 1) {
                createOrDeleteExtra = FileUtils2.getFileName(paths[0]);
            }
        } catch (JsonSyntaxException e) {
            Logger2.d(TAG, e.getMessage(), e);
        } catch (JsonIOException e) {
            Logger2.d(TAG, e.getMessage(), e);
        } catch (JsonParseException e) {
            Logger2.d(TAG, e.getMessage(), e);
        } catch (IllegalArgumentException e) {
            Logger2.d(TAG, e.getMessage(), e);
        }

        return createOrDeleteExtra;
    }

    /**
     * Produces one template line per entry, joined by newlines with none at the end. The file name
     * comes from path, while dest is shown unchanged.
     */
    private String parserCopyOrMoveExtra(String extra) {
        String copyOrMoveExtra = "";
        try {
            OperationExtra[] operationExtras = new Gson().fromJson(extra, OperationExtra[].class);
            for (int i = 0; operationExtras != null && i < operationExtras.length; i++) {
                String filePath = FileUtils2.getFileName(operationExtras[i].path);
                String destFilePath = operationExtras[i].dest;
                copyOrMoveExtra += mContext.getResources().getString(R.string.operation_log_copy_or_move_to_file, filePath, destFilePath);

                if (i != operationExtras.length - 1) {
                    copyOrMoveExtra += "\n";
                }
            }
        } catch (JsonSyntaxException e) {
            Logger2.d(TAG, e.getMessage(), e);
        } catch (JsonIOException e) {
            Logger2.d(TAG, e.getMessage(), e);
        } catch (JsonParseException e) {
            Logger2.d(TAG, e.getMessage(), e);
        } catch (IllegalArgumentException e) {
            Logger2.d(TAG, e.getMessage(), e);
        }

        return copyOrMoveExtra;
    }

    /**
     * Uses the same per-entry scheme, pairing the file name of path with newname.
     */
    private String parserRenameExtra(String extra) {
        String renameExtra = "";
        try {
            OperationExtra[] operationExtras = new Gson().fromJson(extra, OperationExtra[].class);
            for (int i = 0; operationExtras != null && i < operationExtras.length; i++) {
                String filePath = FileUtils2.getFileName(operationExtras[i].path);
                String newPath = operationExtras[i].newName;
                renameExtra += mContext.getResources().getString(R.string.operation_log_rename_to_file, filePath, newPath);

                if (i != operationExtras.length - 1) {
                    renameExtra += "\n";
                }
            }
        } catch (JsonSyntaxException e) {
            Logger2.d(TAG, e.getMessage(), e);
        } catch (JsonIOException e) {
            Logger2.d(TAG, e.getMessage(), e);
        } catch (JsonParseException e) {
            Logger2.d(TAG, e.getMessage(), e);
        } catch (IllegalArgumentException e) {
            Logger2.d(TAG, e.getMessage(), e);
        }

        return renameExtra;
    }

    /**
     * Parses a single object rather than an array; a null parse result or any caught failure
     * returns an empty string.
     */
    private String parserMemberAddExtra(String extra) {
        try {
            OperationExtra operationExtra = new Gson().fromJson(extra, OperationExtra.class);
            if (null == operationExtra) {
                return "";
            }
            String inameExtra = operationExtra.iName;
            String memberAddExtra = mContext.getResources().getString(R.string.operation_log_member_add_in, inameExtra);
            return memberAddExtra;
        } catch (JsonSyntaxException e) {
            Logger2.d(TAG, e.getMessage(), e);
        } catch (JsonIOException e) {
            Logger2.d(TAG, e.getMessage(), e);
        } catch (JsonParseException e) {
            Logger2.d(TAG, e.getMessage(), e);
        } catch (IllegalArgumentException e) {
            Logger2.d(TAG, e.getMessage(), e);
        }

        return "";
    }

    /**
     * Inflates the same row layout as the clickable adapter but caches only the four text views
     * bound here.
     */
    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        View view = mInflater.inflate(R.layout.item_share_directory_operation_log, parent, false);
        ViewHolder holder = new ViewHolder();
        holder.unameView = view.findViewById(R.id.text_uname);
        holder.ctimeView = view.findViewById(R.id.text_ctime);
        holder.operationView = view.findViewById(R.id.text_operation);
        holder.itemsView = view.findViewById(R.id.text_items);
        view.setTag(holder);
        return view;
    }

    private static class ViewHolder {
        TextView unameView;
        TextView ctimeView;
        TextView operationView;
        TextView itemsView;
    }

    /**
     * Gson target for extra entries: copy and move read path and dest, rename reads path and
     * newname, and member-add reads iname.
     */
    class OperationExtra {
        @SerializedName("iname")
        public String iName;

        @SerializedName("path")
        public String path;

        @SerializedName("dest")
        public String dest;

        @SerializedName("newname")
        public String newName;

    }

    /**
     * Codes read from the cursor's operation column.
     */
    interface OperationType {
        int CREATE = 0;
        int COPY = 1;
        int MOVE = 2;
        int RENAME = 3;
        int DELETE = 4;
        int MEMBER_ADD = 5;
    }
}
