/*
 * Binds rows of a shared directory's operation log into list items. Each row comes from a cursor
 * with uname, ctime, operation, extra, avatar and uk columns. newView inflates a row and caches
 * its child views in a ViewHolder tag. bindView reads the columns, turns the numeric operation
 * code into a label, and passes the JSON extra to a parser for that operation, which builds the
 * descriptive text. For create entries the first logged path, remapped under mParentDir, can be
 * tapped: the name opens the file after a background lookup, and the open-directory view opens its
 * parent folder, while the avatar opens the user's profile by uk.
 */
package com.baidu.netdisk.ui.sharedirectory;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.cursoradapter.widget.CursorAdapter;

import com.baidu.netdisk.base.imageloader.ImageLoader;
import com.baidu.netdisk.base.imageloader.ThumbnailSizeType;
import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.filesystem.caller.UiRouterHelper;
import com.baidu.netdisk.component.filesystem.caller.VideoRouterHelper;
import com.baidu.netdisk.filesystemcommon.R;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.statistics.BackgroundTask;
import com.baidu.netdisk.ui.cloudfile.OpenFileSystemHelper;
import com.baidu.netdisk.ui.widget.CircleImageView;
import com.baidu.netdisk.ui.widget.roundedimageview.RoundedImageView;
import com.baidu.netdisk.util.ToastUtils2;
import com.baidu.netdisk.utils.TimeUtils;
import com.baidu.netdisk.utils.path.FileUtils2;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;

import java.io.File;

public class ShareDirectoryOperationLogAdapter extends CursorAdapter {

    private static final String TAG = "ShareDirectoryOperationLogAdapter";

    /**
     * Kept for starting activities and for posting file lookup results back to the UI thread.
     */
    private Activity activity;

    /**
     * Directory whose log is shown; it decides whether create paths are rewritten and supplies the
     * name given to a parent folder opened from a row.
     */
    private CloudFile mParentDir;

    private final LayoutInflater mInflater;

    /**
     * Starts with no cursor and without auto-requery, so the list stays empty until a cursor is
     * handed to the adapter.
     */
    ShareDirectoryOperationLogAdapter(Activity activity,CloudFile dir) {
        super(activity, null, false);
        this.activity = activity;
        this.mParentDir = dir;
        mInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public void bindView(View view, final Context context, Cursor cursor) {
        // The holder was attached in newView, so every view bound here must have been created by
        // this adapter's newView.
        ViewHolder holder = (ViewHolder) view.getTag();
        String uname = cursor.getString(cursor.getColumnIndex("uname"));
        long ctimeTimeStamp = cursor.getLong(cursor.getColumnIndex("ctime"));
        String ctime = parserCtime(ctimeTimeStamp);
        int operationType = cursor.getInt(cursor.getColumnIndex("operation"));
        String operation = parserOperation(operationType);
        String extra = cursor.getString(cursor.getColumnIndex("extra"));
        String avatarUrl = cursor.getString(cursor.getColumnIndex("avatar"));
        // Final so the avatar listener can capture it; each bind installs a fresh listener, so a
        // recycled row opens the profile of the user it now shows.
        final long uk = cursor.getLong(cursor.getColumnIndex("uk"));

        holder.unameView.setText(uname);
        holder.ctimeView.setText(ctime);
        holder.operationView.setText(operation);
        setHolderSubDes(holder, operationType, extra);

        ImageLoader.getInstance().displayImage(avatarUrl, holder.userAvatarView);
        holder.userAvatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UiRouterHelper.startUserInfoActivity(context, uk);
            }
        });
    }

    /**
     * Fills the item area of a row from the operation code and its extra JSON. Rows are recycled,
     * so each handled branch sets the visibility of the open group, the single-line description
     * and the open-directory view again. path is non-empty only for create entries, the only case
     * where a click does anything.
     */
    private void setHolderSubDes(ViewHolder holder, int operationType, String extra) {
        String itemsPath = parserExtra(operationType, extra);
        final String path = parseExtraForClick(operationType, extra);
        holder.itemsView.setText(itemsPath);

        switch (operationType) {
            case OperationType.CREATE:
                holder.openItemGroup.setVisibility(View.VISIBLE);
                holder.itemDesView.setVisibility(View.GONE);
                holder.openDirView.setVisibility(View.VISIBLE);

                // Clicking the item name resolves the path to a cloud file off the UI thread
                // before opening it.
                holder.itemsView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(path)) {
                            openFile(path);
                        }
                    }
                });

                // The file name picks a type-specific icon resource. Images and videos load a
                // list-size thumbnail from the path with that resource passed along; every other
                // type shows the icon directly.
                String name = FileUtils2.getFileName(path);
                int reId = FileType.getTsBgType(name, false);
                if (FileType.isImageOrVideo(path)) {
                    ImageLoader.getInstance().loadThumbnail(
                            path,
                            reId,
                            0, 0,
                            true,
                            ThumbnailSizeType.LIST_THUMBNAIL_SIZE,
                            holder.itemIconView, null);
                } else {
                    holder.itemIconView.setImageResource(reId);
                }
                break;

            // Member-add rows hide the openable item group and show the parsed text in the
            // single-line description instead.
            case OperationType.MEMBER_ADD:
                holder.openItemGroup.setVisibility(View.GONE);
                holder.itemDesView.setVisibility(View.VISIBLE);
                holder.itemDesView.setText(itemsPath);
                break;
            case OperationType.COPY:
            case OperationType.MOVE:
            case OperationType.RENAME:
            case OperationType.DELETE:
                holder.openItemGroup.setVisibility(View.VISIBLE);
                holder.itemDesView.setVisibility(View.GONE);
                holder.openDirView.setVisibility(View.GONE);
                // Clears any listener a recycled create row left on the name, so tapping a copied,
                // moved, renamed or deleted item does nothing.
                holder.itemsView.setOnClickListener(null);
                break;
            default:
                break;

        }

        // Only rows that show the open-directory view get a listener; for create rows it opens the
        // folder that contains the logged path.
        if (holder.openDirView.getVisibility() == View.VISIBLE) {
            holder.openDirView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(path)) {
                        // Builds a minimal CloudFile for the parent path, e.g. /dir/sub/a.jpg
                        // gives /dir/sub, and reuses the log directory's filename as its name.
                        CloudFile parentDir = new CloudFile();
                        parentDir.setFilePath(FileUtils2.getParentPath(path));
                        parentDir.filename = mParentDir.filename;
                        Logger2.d(TAG, "parentpath=" + parentDir.getFilePath());
                        OpenFileSystemHelper helper = new OpenFileSystemHelper();
                        helper.openDirActivity(activity, parentDir, true, true, true);
                    }

                }
            });
        }
    }

    /**
     * Queries the path inside a BackgroundTask, then switches to the UI thread to either open the
     * found file or show a not-found toast.
     */
    private void openFile(final String path) {
        final OpenFileSystemHelper helper = new OpenFileSystemHelper();
        BackgroundTask task = new BackgroundTask("share_dir_check_file") {

            @Override
            protected void performExecute() throws Exception {
                final CloudFile cloudFile = helper.queryCloudFile(activity.getApplicationContext(), path);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (cloudFile != null) {
                            // Records this adapter's name as where playback started before the
                            // file is opened.
                            VideoRouterHelper.saveViedoPlayFrom("ShareDirectoryOperationLogAdapter");
                            helper.openFile(activity, cloudFile);
                        } else {
                            ToastUtils2.showToast(R.string.share_dir_not_found);
                        }
                    }
                });
            }
        };
        task.start();
    }

    /**
     * Returns the path a tap should open. Only create entries have one, taken from the first path
     * in the extra; every other code yields an empty string, which the click handlers ignore.
     */
    private String parseExtraForClick(int operationType, String extra) {
        switch (operationType) {
            case OperationType.CREATE:
                return getRealPathFromCreateOrDeleteExtra(extra);
            case OperationType.COPY:
            case OperationType.MOVE:
            case OperationType.RENAME:
            case OperationType.DELETE:
            case OperationType.MEMBER_ADD:
                break;
            default:
                break;

        }
        return "";
    }

    /**
     * ctime is stored in seconds and multiplied by 1000 to give milliseconds, so 1,600,000,000
     * becomes 1,600,000,000,000 before formatting.
     */
    private String parserCtime(long ctime) {
        String time = TimeUtils.formatSmartTime(ctime * 1000);
        return time;
    }

    /**
     * Maps the operation code to its label. Member-add and unknown codes return an empty string;
     * member-add rows carry their text in the description line set by setHolderSubDes.
     */
    private String parserOperation(int operationType) {
        switch (operationType) {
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
                break;
            default:
                break;

        }
        return "";
    }

    /**
     * Sends the extra JSON to the parser for its operation. The JSON shape differs: a string array
     * for create and delete, an array of objects for copy, move and rename, and a single object
     * for member-add. Unknown codes give an empty string.
     */
    private String parserExtra(int operationType, String extra) {
        switch (operationType) {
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
     * Summarizes a JSON array of paths. One path shows only its file name; more show the first
     * file name with the total count, e.g. three paths starting with /a/x.jpg give x.jpg and 3. An
     * empty array, a null result or a parse failure leaves an empty string.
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
        } catch (JsonParseException e) {
            Logger2.d(TAG, e.getMessage(), e);
        } catch (IllegalArgumentException e) {
            Logger2.d(TAG, e.getMessage(), e);
        }

        return createOrDeleteExtra;
    }

    /**
     * Returns the first logged path. For a directory that is not shared to the current user, the
     * first path segment is replaced by the directory's own path, e.g. /123/a/b.jpg under
     * /share/dir becomes /share/dir/a/b.jpg. Searching from index 1 skips the leading separator
     * and finds the end of that first segment. A parse failure gives an empty string.
     */
    private String getRealPathFromCreateOrDeleteExtra(String extra) {
        String createOrDeleteExtra = "";
        try {
            String[] paths = new Gson().fromJson(extra, String[].class);
            if (null != paths && paths.length > 0) {
                String path = paths[0];

                if (!mParentDir.isSharedToMeDirectory()) {//分享文件夹
                    if(path != null) {
                        //去掉路径首段，换成当前目录路径
                        int indexUk = path.indexOf(File.separator,1);
                        String temp = path.substring(indexUk);
                        path = mParentDir.getFilePath() + temp;
                    }
                }
                createOrDeleteExtra = path;
            }
        } catch (JsonParseException e) {
            Logger2.d(TAG, e.getMessage(), e);
        } catch (IllegalArgumentException e) {
            Logger2.d(TAG, e.getMessage(), e);
        }
        return createOrDeleteExtra;
    }

    /**
     * Builds one template line per entry from the file name of path and the raw dest, joined by
     * newlines with none at the end, so two entries give line1, newline, line2. A parse failure
     * returns an empty string.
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
        } catch (JsonParseException e) {
            Logger2.d(TAG, e.getMessage(), e);
        } catch (IllegalArgumentException e) {
            Logger2.d(TAG, e.getMessage(), e);
        }

        return copyOrMoveExtra;
    }

    /**
     * Uses the same line-per-entry scheme as copy and move, pairing the old file name with
     * newname.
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
        } catch (JsonParseException e) {
            Logger2.d(TAG, e.getMessage(), e);
        } catch (IllegalArgumentException e) {
            Logger2.d(TAG, e.getMessage(), e);
        }

        return renameExtra;
    }

    /**
     * The extra here is a single JSON object, not an array; its iname is inserted into the
     * member-add template.
     */
    private String parserMemberAddExtra(String extra) {
        String memberAddExtra = "";
        try {
            OperationExtra operationExtra = new Gson().fromJson(extra, OperationExtra.class);
            if (operationExtra != null) {
                String inameExtra = operationExtra.iName;
                memberAddExtra = mContext.getResources().getString(R.string.operation_log_member_add_in, inameExtra);
            }
        } catch (JsonParseException e) {
            Logger2.d(TAG, e.getMessage(), e);
        } catch (IllegalArgumentException e) {
            Logger2.d(TAG, e.getMessage(), e);
        }

        return memberAddExtra;
    }

    /**
     * Inflates without attaching to the parent, as list adapters require. The child views are
     * stored in a tag so bindView does not look them up again.
     */
    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        View view = mInflater.inflate(R.layout.item_share_directory_operation_log, parent, false);
        ViewHolder holder = new ViewHolder();
        holder.unameView = view.findViewById(R.id.text_uname);
        holder.ctimeView = view.findViewById(R.id.text_ctime);
        holder.operationView = view.findViewById(R.id.text_operation);
        holder.itemsView = view.findViewById(R.id.text_items);
        holder.userAvatarView = view.findViewById(R.id.user_avatar);
        holder.openDirView = view.findViewById(R.id.open_dir);
        holder.itemIconView = view.findViewById(R.id.item_icon);
        holder.openItemGroup = view.findViewById(R.id.open_item_group);
        holder.itemDesView = view.findViewById(R.id.item_des_single_line);
        view.setTag(holder);
        return view;
    }

    /**
     * Per-row cache of child views, created once in newView and reused on every bind.
     */
    private static class ViewHolder {
        TextView unameView;
        TextView ctimeView;
        TextView operationView;
        TextView itemsView;
        CircleImageView userAvatarView;
        TextView openDirView;
        RoundedImageView itemIconView;

        Group openItemGroup;
        TextView itemDesView;

    }

    /**
     * Gson target for extra entries. Each operation reads only its own fields: path and dest for
     * copy and move, path and newname for rename, iname for member-add.
     */
    static class OperationExtra {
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
     * Codes stored in the cursor's operation column.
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
