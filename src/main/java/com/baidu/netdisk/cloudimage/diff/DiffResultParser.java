/*
 * Turns one page of the cloud image diff response into database changes and returns the page's
 * next cursor together with a has-more flag. parseDiff deserializes the JSON with Gson and maps
 * every failure to a JSONException, an IOException or a network exception. It then lets
 * resetDiffState handle a server reset before any row is touched. Valid files are bulk-inserted,
 * deleted files are removed through saveDiffBatch, and a change notification on the media URI
 * follows. The insert URI carries an is_notify flag that is true only on the last page.
 */
package com.baidu.netdisk.cloudimage.diff;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.constant.AccountErrorCodes;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileProviderHelper;
import com.baidu.netdisk.cloudimage.io.model.CloudImage;
import com.baidu.netdisk.cloudimage.io.model.CloudImageDiff;
import com.baidu.netdisk.cloudimage.io.parser.GsonProvider;
import com.baidu.netdisk.cloudimage.storage.db.CloudImageContract;
import com.baidu.netdisk.cloudimage.storage.db.CloudImageProviderHelper;
import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.network.NetworkErrorHandler;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.response.ApiResponse;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @brief 将云相册磁链接口的返回结果转换成JAVA对象
 */
public class DiffResultParser implements IApiResultParseable {

    private static final String TAG = "DiffParserTV";
    private static final int PAGE_SIZE = 30;

    private final Context mContext;
    /**
     * 当前用户的bduss
     */
    private final String mBduss;
    /**
     * Media type of this diff, "image" or "video". It prefixes the log lines and decides which
     * table a type 4 reset clears.
     */
    private String mFrom;

    public DiffResultParser(String from, Context context, String bduss) {
        mContext = context;
        mBduss = bduss;
        this.mFrom = from;
    }

    @Override
    public Object parse(ApiResponse response) throws JSONException,
            RemoteException, IOException {
        return parseDiff(response);
    }


    /**
     * 解析服务器端返回结果，同步更新到数据库中
     *
     * @param response 服务器端返回结果
     * @return 获取服务器端通知的磁链Cursor
     * @throws JSONException，IOException，
     * @throws RemoteException
     */
    public Pair<String, Boolean> parseDiff(ApiResponse response) throws JSONException, RemoteException, IOException {

        // 解析失败时记录日志
        boolean isParseFailed = false;

        // The nested try lets the finally block log once for any parse failure, while each catch
        // still rethrows its own exception type.
        CloudImageDiff diff;
        String content = null;
        try {
            try {
                content = response.getContent();
                KernelLog.i(TAG, mFrom + " parse result:" + content);
                diff = new GsonProvider().create().fromJson(content, CloudImageDiff.class);
            } catch (JsonSyntaxException e) {
                // A syntax error here means the body is not a diff, so errno is read from the raw
                // JSON. An errno of 0 becomes a JSONException, and any other value, for example
                // -6, becomes the exception NetworkErrorHandler builds for it. If the content is
                // not JSON at all, the JSONObject constructor throws a JSONException itself.
                isParseFailed = true;
                int errno = new JSONObject(content).optInt("errno");
                if (errno == 0) {
                    throw new JSONException(e.getMessage());
                }
                if (errno == -6
                        && !TextUtils.isEmpty(AccountUtils.getInstance().getBduss())) {
                    KernelLog.e(TAG, "bduss is invaldate");
                }
                KernelLog.d(TAG, "errno:" + errno);
                throw NetworkErrorHandler.createException(errno, null, null);
            } catch (JsonIOException e) {
                // JsonSyntaxException and JsonIOException both extend JsonParseException, so they
                // have to be caught ahead of the general handler below. A read error is surfaced
                // as an IOException.
                isParseFailed = true;
                throw new IOException(e.getMessage());
            } catch (JsonParseException e) {
                isParseFailed = true;
                throw new JSONException(e.getMessage());
            } catch (IllegalArgumentException e) {
                isParseFailed = true;
                throw new JSONException(e.getMessage());
            }
        } finally {
            if (isParseFailed) {
                KernelLog.e(TAG, "Failed");
            }
        }
        // A null diff, which Gson yields for empty content, returns null and changes nothing in
        // the database.
        if (diff == null) {
            return null;
        }
        // 如果服务端发起重置，即不做其他操作
        if (resetDiffState(diff.reset)){
            // A handled reset returns the fixed cursor "cursor_image_reset" with has-more set to
            // true, and none of this page's images are written.
            KernelLog.d(TAG, "handleReset");
            return new Pair<>("cursor_image_reset", true);
        }

        // A missing image list is an error even when errno is 0. A server ban code becomes a
        // network exception that carries the diff, and anything else becomes a JSONException.
        if (diff.imageList == null) {
            if (AccountErrorCodes.isServerBanCode(diff.errno)) {
                throw NetworkErrorHandler.createException(diff.errno, null, diff);
            }
            throw new JSONException(TAG + " images:" + diff);
        }

        // This check runs before any write, so a page that has a list but a non-zero errno is
        // still rejected.
        if (diff.errno != 0) {
            throw NetworkErrorHandler.createException(diff.errno, null, diff);
        }

        CloudFileProviderHelper helper = new CloudFileProviderHelper(mBduss);

        CloudImage[] imageList = diff.imageList;
        KernelLog.d(TAG, "imageList.length" + imageList.length);
        List<Long> deletedList = new LinkedList<>();
        List<ContentValues> insertList = new LinkedList<>();
        List<String> deleteImageTmp = new ArrayList<>();
        Uri insertUri = CloudFileContract.CloudFileUris.getCloudImageFilesUri(mBduss);
        for (CloudImage image : imageList) {
            // Entries that are null, have an fsId of 0 or less, or have an empty path are skipped
            // instead of failing the whole page.
            if (image == null || image.fsId <= 0 || TextUtils.isEmpty(image.path)) {
                KernelLog.d(TAG, "image is invalid");
                continue;
            }
            if (image.isDelete()) {
                deletedList.add(image.fsId);
                deleteImageTmp.add(String.valueOf(image.fsId));
            } else {
                ContentValues value =
                        helper.buildCloudImageValues(image);
                insertList.add(value);
            }
        }

        // Only the last page asks the provider to notify: isHasMore false gives is_notify=true,
        // and isHasMore true gives is_notify=false. The parameter is appended in both cases.
        boolean isNotify = !diff.isHasMore;
        if (isNotify) {
            insertUri = insertUri.buildUpon()
                    .appendQueryParameter("is_notify", String.valueOf(true)).build();
        } else {
            insertUri = insertUri.buildUpon()
                    .appendQueryParameter("is_notify", String.valueOf(false)).build();
        }
        ContentResolver contentResolver = mContext.getContentResolver();
        // 插入数据库
        if (!insertList.isEmpty()) {
            // Insert failures are logged and rethrown, so the page's cursor is not returned and
            // the page is fetched again.
            try {
                contentResolver.bulkInsert(insertUri,
                        insertList.toArray(new ContentValues[0]));
            } catch (Exception e) {
                KernelLog.e(TAG, "insert exception:" + e.getMessage());
                throw new IOException(e.getMessage(), e);
            }
        }
        // 删除已删除文件的记录
        saveDiffBatch(helper, contentResolver, insertUri, deletedList, isNotify);

        // 通知存储模块变更，触发UI刷新
        if (!insertList.isEmpty()) {
            // The notification is sent only when rows were inserted, so a page that holds only
            // deletions sends none from here.
            contentResolver.notifyChange(CloudImageContract.CloudImageContractUris.buildCloudMediaUri(mBduss), null);
        }
        diff.imageList = null;
        // The cursor is the server's next cursor, and the Boolean says whether more pages follow.
        return new Pair<>(diff.cursor, diff.isHasMore);
    }

    /**
     * 重置云相册、视频分类状态
     *
     * @param resetType 重置的模块
     * @return 成功返回 true，否则返回 false
     */
    private boolean resetDiffState(int resetType) {
        // Only case 4 adds a delete operation, choosing the video or the image table by mFrom, so
        // cases 1 to 3 flush an empty list. Cases 1 and 3, and the image branch of case 4, also
        // drop get_person_list_time.
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        switch (resetType) {
            // A reset type of 0, or any value outside 1 to 4, means no reset, and parsing goes on.
            case 0:
                return false;
            case 1:
                AppConfig4.getInstance().remove("get_person_list_time");
                AppConfig4.getInstance().commit();
                break;
            case 2:
                break;
            case 3:
                AppConfig4.getInstance().remove("get_person_list_time");
                AppConfig4.getInstance().commit();
                break;
            case 4:
                if (TextUtils.equals(mFrom, "video")) {
                    operations.add(ContentProviderOperation.newDelete(CloudImageContract.CloudImageContractUris.buildVideoOperateUri(mBduss)).build());
                } else if (TextUtils.equals(mFrom, "image")) {
                    operations.add(ContentProviderOperation.newDelete(CloudImageContract.CloudImageContractUris.buildImageOperateUri(mBduss)).build());
                    AppConfig4.getInstance().remove("get_person_list_time");
                    AppConfig4.getInstance().commit();
                }
                break;
            default:
                return false;
        }
        // Every handled reset rebuilds through flushOperations, then clears the image cursor
        // and both image flags. On JSONException it returns false, and the page is then processed
        // normally.
        try {
            CloudImageProviderHelper helper = new CloudImageProviderHelper(mBduss);
            helper.flushOperations(mContext, operations);
            // These are the keys ImageDiffTask uses for its cursor and its success flag. After a
            // reset the next image diff finds no stored cursor, and the thumbnail preload waits
            // again.
            AppConfig4.getInstance().remove("cloud_image_diff_cursor");
            AppConfig4.getInstance().remove("is_diff_cloud_image_success");
            AppConfig4.getInstance().remove("has_merged_to_cloud_image");
            AppConfig4.getInstance().commit();
        } catch (JSONException e) {
            KernelLog.e(TAG, e.getMessage(), e);
            return false;
        }
        return true;
    }

    /**
     * 更新数据库：删除已删除文件的记录
     *
     * @param helper          数据库操作者
     * @param contentResolver 数据库操作者
     * @param insertUri       数据库操作uri
     * @param deletedList     删除文件列表
     * @param isLastPage      是否为最后一页数据
     */
    private void saveDiffBatch(final CloudFileProviderHelper helper, final ContentResolver contentResolver, final Uri insertUri,
                               final List<Long> deletedList, final boolean isLastPage) {
        // Deletes the same ids twice: by URI through the passed helper, then by context through a
        // new helper that also gets the last-page flag. The list is emptied afterwards.
        if (!deletedList.isEmpty()) {
            helper.deleteByFsIds(contentResolver, insertUri, deletedList);
            CloudFileProviderHelper helper1 = new CloudFileProviderHelper(mBduss);
            helper1.deleteFilesByFsIds(mContext, deletedList, isLastPage);
            deletedList.clear();
        }
    }
}
