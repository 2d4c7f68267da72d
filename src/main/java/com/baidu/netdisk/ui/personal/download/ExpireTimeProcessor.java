/*
 * Supplies a download transmitter with what it needs to refresh a share or album download link for
 * one VideoDownloadTask. Every lookup reads the task's stored row through the content resolver.
 * The row is addressed by a URI built from the bduss and the task's mTaskId. getUk, getNetdiskPath
 * and getFsid each read a single column, while getDlinkParameters reads several to build the
 * dlink_info request parameter. getDlink delegates to ShareAlbumDlinkCaller, and
 * getDlinkParameters falls back to a fresh link's fid when the stored fsid is empty. Nothing is
 * cached, so each call reflects the row as it stands at that moment.
 */
package com.baidu.netdisk.ui.personal.download;

import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.baidu.netdisk.file.download.component.caller.ShareAlbumDlinkCaller;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.log.ILogField;
import com.baidu.netdisk.network.request.RequestParams;
import com.baidu.netdisk.share.storage.db.OfflineResourcesContract;
import com.baidu.netdisk.transfer.task.VideoDownloadTask;
import com.baidu.netdisk.transfer.transmitter.IDlinkExpireTimeProcessor;
import com.baidu.netdisk.transfer.transmitter.throwable.StopRequestException;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分享下载，获取 dlink
 *
 */
public class ExpireTimeProcessor implements IDlinkExpireTimeProcessor {

    /**
     * The task whose mTaskId selects the stored row; it is also handed whole to
     * ShareAlbumDlinkCaller.
     */
    private final VideoDownloadTask mTask;
    /**
     * Account key used both in the row URI and when asking for a fresh link.
     */
    private String mBduss;
    private String mUid;

    private static final String TAG = "ExpireTimeProcessor";

    public ExpireTimeProcessor(VideoDownloadTask videoDownloadTask, String bduss, String uid) {
        mTask = videoDownloadTask;
        mBduss = bduss;
        mUid = uid;
    }

    @Override
    public String getDlink() throws StopRequestException {
        // Each call goes straight to ShareAlbumDlinkCaller with no caching here; getFidFromDlink
        // also calls this, so an empty stored fsid leads to one more call.
        return ShareAlbumDlinkCaller.getDlink(mTask, mBduss, mUid);
    }

    @Override
    public void clearDlinkRecord() {
        // No selection is given, so every row the account-and-task URI matches is deleted, and the
        // lookups below then return their empty results.
        BaseApplication.getInstance().getContentResolver().delete(
                OfflineResourcesContract.TransferFileUri.getBdussTaskUri(mBduss,mTask.mTaskId), null, null);
    }

    @Override
    public long getUk() {
        // Three outcomes: -1 when the resolver returns no cursor, 1 when the cursor has no row or
        // reading it throws, otherwise the stored uk.
        long uk = -1;
        Cursor cursor = BaseApplication.getInstance().getContentResolver().query(
                OfflineResourcesContract.TransferFileUri.getBdussTaskUri(mBduss, mTask.mTaskId),
                new String[]{"uk"}, null, null, null);

        if(cursor == null) {
            return uk;
        }

        try {
            if (!cursor.moveToFirst()) {
                uk = 1;
                return uk;
            }
            uk = cursor.getLong(0);

        } catch (Exception e) {
            Logger2.w(TAG, "getUK", e);
            uk = 1;
        } finally {
            // Runs on the early return for an empty cursor as well, so the cursor is closed on
            // every path past the null check.
            cursor.close();
        }

        return uk;
    }

    @Override
    public String getNetdiskPath() {
        // Null comes back when there is no cursor, no row or the read throws;
        // PersonalPageDownloadTask treats an empty result as having no server path.
        String netdiskPath = null;
        Cursor cursor = BaseApplication.getInstance().getContentResolver().query(
                    OfflineResourcesContract.TransferFileUri.getBdussTaskUri(mBduss, mTask.mTaskId),
                    new String[]{"server_path"},
                    null, null, null);

        if (cursor == null) {
            return netdiskPath;
        }

        try {
            if (!cursor.moveToFirst()) {
                return netdiskPath;
            }
            netdiskPath = cursor.getString(0);
        } catch (Exception e) {
            Logger2.w(TAG, "getNetdiskPath", e);
        } finally {
            cursor.close();
        }

        return netdiskPath;
    }

    @Override
    public String getFsid() {
        // Same pattern as getNetdiskPath, reading the fsid column as text and returning null on no
        // cursor, no row or a failed read.
        String fsid = null;
        Cursor cursor = BaseApplication.getInstance().getContentResolver().query(
                OfflineResourcesContract.TransferFileUri.getBdussTaskUri(mBduss, mTask.mTaskId),
                new String[]{"fsid"},
                null, null, null);

        if (cursor == null) {
            return fsid;
        }

        try {
            if (!cursor.moveToFirst()) {
                return fsid;
            }
            fsid = cursor.getString(0);
        } catch (Exception e) {
            Logger2.w(TAG, "getNetdiskPath", e);
        } finally {
            cursor.close();
        }

        return fsid;
    }

    @Override
    public Map<String, String> getDlinkParameters(ILogField logField) throws StopRequestException {
        // Ids of zero or below cannot address a row, so the method fails fast with status -10016
        // after logging the task's path and remote URL.
        if (mTask.mTaskId <= 0) {
            Logger2.e(TAG,
                    "id:" + mTask.mTaskId + " ,mFilePath:" + mTask.mFilePath + " ,mRemoteUrl:" + mTask.mRemoteUrl);
            logField.printUbcLog("ExpireTimeProcessor::getDlinkParameters:TaskId=" + mTask.mTaskId + "FilePath:"
                    + mTask.mFilePath);
            throw new StopRequestException(-10016,
                    "mTask.mTaskId:" + mTask.mTaskId);
        }
        // A null projection returns all columns, so server_path, uk, share_id, fsid, type and
        // seckey can all be read by name from this one row.
        Cursor c = BaseApplication.getInstance().getContentResolver().query(
                OfflineResourcesContract.TransferFileUri.getBdussTaskUri(mBduss, mTask.mTaskId),
                null, null, null, null);
        Map<String, String> result = new HashMap<String, String>();
        if (c != null && c.moveToFirst()) {
            // 获取文件模型参数
            String remoteSharePath = c.getString(c.getColumnIndex("server_path"));
            String uk = c.getString(c.getColumnIndex("uk"));
            String shareId = c.getString(c.getColumnIndex("share_id"));
            String fid = c.getString(c.getColumnIndex("fsid"));
            // An empty stored fsid is recovered from the fid query parameter of a link fetched
            // through getDlink.
            if (TextUtils.isEmpty(fid)) {
                fid = getFidFromDlink();
            }

            int type = c.getInt(c.getColumnIndex("type"));

            // When no fid can be found either way, type is forced to 1, which makes product
            // "share" below.
            if (TextUtils.isEmpty(fid)) {
                type = 1;
            }
            Logger2.d(TAG, "remoteSharePath = " + remoteSharePath + " uk = " + uk + " shareId = " + shareId + " fid = " + fid + " type = " + type);

            // Only type 2 maps to "album"; 0, 1 or any other value gives "share".
            String product = type == 2 ? "album" : "share";
            String seckey = c.getString(c.getColumnIndex("seckey"));
            try {
                // On JSONException nothing is put, so the map stays empty and the check below logs
                // the "nodata" message.
                result.put("dlink_info", buildDlinkInfoParams(uk, shareId, fid, product, seckey));
            } catch (JSONException e) {
                Logger2.e(TAG, e.getMessage());
                logField.printUbcLog(TAG + "::JSONException:" + e.getMessage());
            } finally {
                // The cursor is closed here when a row was found; a cursor with no row is closed
                // below.
                c.close();
            }
        } else if (c != null) {
            c.close();
        }
        // An empty map means no cursor, no row or a failed JSON build; c is never set to null
        // after closing, so the message only tells a null cursor from the other two cases.
        if (result.isEmpty()) {
            logField.printUbcLog(TAG + "::no data in database: cursor is " + (c != null
                    ? "nodata" : "null"));
        }
        return result;
    }

    /**
     * Returns the text after the last hyphen of the link's fid query parameter, e.g. fid=12-34-567
     * gives 567; with no hyphen, lastIndexOf gives -1 and the whole value is returned. Null when
     * getDlink fails or the link has no fid.
     */
    private String getFidFromDlink() {
        String fid = null;
        String dlink = null;
        try {
            dlink = getDlink();
        } catch (StopRequestException e) {
            // A failed fetch is logged with its final status and swallowed, leaving dlink null so
            // the method returns null.
            Logger2.e(TAG, "getFidFromDlink error:" + e.mFinalStatus);
        }
        if (dlink != null) {
            Uri dlinkUri = Uri.parse(dlink);
            dlink = dlinkUri.getQueryParameter("fid");
            if (dlink != null) {
                int start = dlink.lastIndexOf("-");
                fid = dlink.substring(start + 1);
            }
        }
        return fid;
    }

    private String buildDlinkInfoParams(String uk, String shareId, String fid, String product, String sekey)
            throws JSONException {
        // The single fid becomes a one-element list text, e.g. 567 becomes [567].
        String fidList = "[" + fid + "]";
        RequestParams params = new RequestParams();
        params.add("uk", uk);
        params.add("primaryid", shareId);
        params.add("fid_list", fidList);
        params.add("product", product);
        JSONObject extraJson = new JSONObject();
        // A missing seckey is sent as an empty string, so the extra JSON always carries the sekey
        // key.
        if (sekey != null) {
            extraJson.put("sekey", sekey);
        } else {
            extraJson.put("sekey", "");
        }

        params.add("extra", extraJson.toString());
        // The serialized params are what getDlinkParameters stores under dlink_info.
        return params.toString();
    }
}
