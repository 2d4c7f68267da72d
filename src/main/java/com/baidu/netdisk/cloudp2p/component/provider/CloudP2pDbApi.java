package com.baidu.netdisk.cloudp2p.component.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.text.TextUtils;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.cloudp2p.provider.CloudP2PContract;
import com.baidu.netdisk.db.DatabaseCursorLoader;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.sharedirectory.provider.ShareDirectoryContract;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;

/**
 * The cloud-p2p module's database calls that the CloudP2pDbApiGen callers reach through the
 * communication proxy: whether a file or one of its folders is shared (by a link, in the
 * share-link files of the cloud-p2p provider, or as one of the user's shared directories), the
 * notices the user turned off, the share records the delete check reads, and the columns of a
 * shared directory's member rows (v_share_directory_members) the member list shows. Calls nothing
 * in this app makes answer the plain default.
 */
public class CloudP2pDbApi {

    /** The share notice types, as the notices table stores the ones the user turned off. */
    public int noticeNone() {
        return CloudP2PContract.ShareFileNotices.VALUE_0;
    }

    public int noticeShare() {
        return CloudP2PContract.ShareFileNotices.VALUE_1;
    }

    public int noticeShareDirectory() {
        return CloudP2PContract.ShareFileNotices.VALUE_2;
    }

    /**
     * True when one of the paths (a file and its folders) is shared by a link whose notice the
     * user has not turned off; the callback hears the notice type.
     */
    public boolean isDirecctoryShared(HashSet<Long> fsids, ArrayList<String> paths, CloudP2pDbCallBack callBack) {
        boolean shared = false;
        if (paths != null && !paths.isEmpty()) {
            ArrayList<String> args = new ArrayList<>(paths);
            args.add(String.valueOf(noticeShare()));
            try (Cursor cursor = resolver().query(CloudP2PContract.ShareFileNotices.buildUri(bduss()), new String[] {"sfsid"},
                    "share_server_path IN (" + placeholders(paths.size()) + ") AND (file_notices IS NULL OR file_notices<>?)",
                    args.toArray(new String[0]), null)) {
                shared = cursor != null && cursor.getCount() > 0;
            }
        }
        if (callBack != null) {
            callBack.onResult(shared ? noticeShare() : noticeNone());
        }
        return shared;
    }

    /**
     * True when one of the fsids (a file and its folders) is a directory the user shares, unless
     * the user turned the shared-directory notice off for the file.
     */
    public boolean isShareDirectoryOrSubDirectory(HashSet<Long> fsids, long fsid) {
        if (fsids == null || fsids.isEmpty()) {
            return false;
        }
        try (Cursor notice = resolver().query(CloudP2PContract.ShareFileNotices.buildShareDirectoryNoticeUri(bduss()),
                new String[] {"fsid"}, "fsid=? AND file_notices=?",
                new String[] {String.valueOf(fsid), String.valueOf(noticeShareDirectory())}, null)) {
            if (notice != null && notice.getCount() > 0) {
                return false;
            }
        }
        try (Cursor cursor = resolver().query(ShareDirectoryContract.Directories.buildOwnedDirectoriesUri(bduss()),
                new String[] {"fid"}, "fid IN (" + placeholders(fsids.size()) + ")", strings(fsids), null)) {
            return cursor != null && cursor.getCount() > 0;
        }
    }

    /**
     * Turns the notice of this type off for the file (the folder the user is in).
     */
    public void setShareDirectoryNotNotice(Context context, int operatorType, long fsid) {
        ContentValues values = new ContentValues(2);
        values.put("fsid", String.valueOf(fsid));
        values.put("file_notices", operatorType);
        context.getContentResolver().insert(CloudP2PContract.ShareFileNotices.buildUri(bduss()), values);
    }

    /**
     * The share records of the files the selection (getSelectionByPath, getSelectionByFsid)
     * names; the caller closes the cursor.
     */
    public Cursor getFileIsShareResult(String filePath) {
        return resolver().query(CloudP2PContract.ShareFileNotices.buildUri(bduss()),
                new String[] {"sfsid", "share_server_path"}, filePath, null, null);
    }

    public String getSelectionByPath(String path) {
        return "share_server_path=" + DatabaseUtils.sqlEscapeString(path);
    }

    public String getSelectionByFsid(String fsid) {
        return "sfsid=" + DatabaseUtils.sqlEscapeString(fsid);
    }

    /**
     * The shared file of a share record as the delete check reads it: a list of its fs_id and path.
     */
    public String getShareFsid(Cursor cursor) {
        try {
            return new JSONArray().put(new JSONObject()
                    .put("fs_id", cursor.getString(cursor.getColumnIndex("sfsid")))
                    .put("path", cursor.getString(cursor.getColumnIndex("share_server_path")))).toString();
        } catch (JSONException e) {
            return null;
        }
    }

    public Cursor getFollowlistByUK(long follow_uk) {
        return null;
    }

    public void delDlinkRecordByTaskId(int taskId) {
    }

    public Cursor getDownloadPathRecordByTaskId(int taskId) {
        return null;
    }

    public Cursor getDownloadFileIdRecordByTaskId(int taskId) {
        return null;
    }

    public Cursor getDownloadUKRecordByTaskId(int taskId) {
        return null;
    }

    public Cursor getDownloadParameterRecordByTaskId(int taskId) {
        return null;
    }

    public Uri getPeopleUriByUK(long uk) {
        return null;
    }

    public Uri getPeopleMessagesUriByUK(long uk, long time) {
        return null;
    }

    public String getPeopleAvatarUrl(Cursor cursor) {
        return cursor.getString(cursor.getColumnIndex("avatar_url"));
    }

    public Uri getGroupsUriById(long id) {
        return null;
    }

    public Uri getGroupsMessagesUriByGroup(long id, long time) {
        return null;
    }

    /** Role 1 is the shared directory's owner (the member list puts it first). */
    public boolean isGroupsRole(int role) {
        return role == 1;
    }

    public Long getPeopleUK(Cursor cursor) {
        return cursor.getLong(cursor.getColumnIndex("uk"));
    }

    public int getMembersRole(Cursor cursor) {
        return cursor.getInt(cursor.getColumnIndex("role"));
    }

    public String getMembersShowName(Cursor cursor) {
        return cursor.getString(cursor.getColumnIndex("show_name"));
    }

    public String getMembersFaceUrl(Cursor cursor) {
        return cursor.getString(cursor.getColumnIndex("face_url"));
    }

    public String getMembersRelation(Cursor cursor) {
        return cursor.getString(cursor.getColumnIndex("relation"));
    }

    public DatabaseCursorLoader getShareDirectoryMembersLoader(long gid, long uk) {
        return null;
    }

    public void onShareStatistic(int is_group, int type, int opt_type) {
    }

    private static android.content.ContentResolver resolver() {
        return BaseApplication.mContext.getContentResolver();
    }

    private static String bduss() {
        return AccountUtils.getInstance().getBduss();
    }

    private static String placeholders(int count) {
        return TextUtils.join(",", java.util.Collections.nCopies(count, "?"));
    }

    private static String[] strings(Collection<Long> values) {
        String[] result = new String[values.size()];
        int i = 0;
        for (Long value : values) {
            result[i++] = String.valueOf(value);
        }
        return result;
    }
}
