/*
 * Wraps the offline download service. Each public method fills a RequestParams set, posts it to an
 * endpoint under NetworkConfig.getBaseUrl() (the product check uses a GET instead), and runs it
 * through a new RequestExecutor with a parser chosen for that call. Every cloud_dl request carries
 * a "method" name and AppInfo.APP_ID, so the server tells the operations apart by that field. The
 * only state the calls share is the credentials and cookie set in the constructor. Bad arguments
 * are refused up front with a bare IOException, the same checked type each request already
 * declares, so callers cannot tell the two apart by type.
 */
package com.baidu.netdisk.share.io;

import android.text.TextUtils;

import com.baidu.netdisk.base.network.DefaultFallbackInterceptor;
import com.baidu.netdisk.base.network.NetworkConfig;
import com.baidu.netdisk.base.network.RequestExecutor;
import com.baidu.netdisk.kernel.architecture.AppInfo;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.network.BaseNetworkApi;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.request.RequestParams;
import com.baidu.netdisk.preview.io.model.QuerySInfoResponse;
import com.baidu.netdisk.preview.io.parser.QuerySInfoParser;
import com.baidu.netdisk.share.io.model.AddRestTaskResponse;
import com.baidu.netdisk.share.io.model.CancelRestTaskResponse;
import com.baidu.netdisk.share.io.model.ListRestTaskResponse;
import com.baidu.netdisk.share.io.model.QueryMagnetInfoResponse;
import com.baidu.netdisk.share.io.model.QueryRestTaskListResponse;
import com.baidu.netdisk.share.io.model.QueryRestTaskProgressResponse;
import com.baidu.netdisk.share.io.model.RestTaskInfo;
import com.baidu.netdisk.share.io.parser.AddTaskParser;
import com.baidu.netdisk.share.io.parser.CancelTaskParser;
import com.baidu.netdisk.share.io.parser.DeleteTaskParser;
import com.baidu.netdisk.share.io.parser.ListTaskParser;
import com.baidu.netdisk.share.io.parser.MagnetInfoParser;
import com.baidu.netdisk.share.io.parser.PermanentProductParser;
import com.baidu.netdisk.share.io.parser.QueryTaskListParser;
import com.baidu.netdisk.share.io.parser.QueryTaskProgressParser;
import com.baidu.netdisk.util.CookieUtils;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.List;

import org.json.JSONException;

public class OfflineDownloadApi extends BaseNetworkApi {
    private static final String TAG = "OfflineDownloadApi";

    /**
     * The uk and bduss values go to the base class together with a DefaultFallbackInterceptor, and
     * the cookie is built from uk alone; nothing in this class changes them later, so an instance
     * stays bound to one account.
     */
    public OfflineDownloadApi(String uk, String bduss) {
        super(uk, bduss, new DefaultFallbackInterceptor());
        setCookie(CookieUtils.buildCookie(uk));
    }

    public AddRestTaskResponse addTask(final RestTaskInfo restTaskInfo) throws KeyManagementException,
            UnrecoverableKeyException, NoSuchAlgorithmException, KeyStoreException, IOException, JSONException,
            RemoteException {
        // A null task is refused before any request is built, and the IOException carries no
        // message.
        if (restTaskInfo == null) {
            throw new IOException();
        }
        final String url = NetworkConfig.getBaseUrl() + "2.0/services/cloud_dl";

        RequestParams params = new RequestParams();
        // Fields from restTaskInfo are sent unchanged. Numeric ones go through String.valueOf, so
        // a type of 2 is sent as "2" and a rateLimit of 0 is sent as "0" rather than left out.
        params.add("method", "add_task");
        params.add("app_id", AppInfo.APP_ID);
        params.add("file_sha1", restTaskInfo.sha1);
        params.add("save_path", restTaskInfo.savePath);
        params.add("source_url", restTaskInfo.sourceUrl);
        params.add("source_path", restTaskInfo.sourcePath);
        params.add("type", String.valueOf(restTaskInfo.type));
        params.add("rate_limit", String.valueOf(restTaskInfo.rateLimit));
        params.add("timeout", String.valueOf(restTaskInfo.timeout));
        params.add("callback", restTaskInfo.callback);
        params.add("selected_idx", restTaskInfo.selectedIdx);

        return new RequestExecutor<AddRestTaskResponse>().execute(buildPostRequest(url, params), new AddTaskParser());
    }

    public QueryRestTaskProgressResponse queryTaskProgress(final List<String> taskIds) throws KeyManagementException,
            UnrecoverableKeyException, NoSuchAlgorithmException, KeyStoreException, IOException, JSONException,
            RemoteException {
        // The empty check also protects the substring below. With no ids the builder stays "", and
        // substring(1, 0) on it would throw StringIndexOutOfBoundsException.
        if (taskIds == null || taskIds.size() == 0) {
            throw new IOException();
        }
        final String url = NetworkConfig.getBaseUrl() + "2.0/services/cloud_dl";
        RequestParams params = new RequestParams();
        params.add("method", "query_task");
        params.add("app_id", AppInfo.APP_ID);
        StringBuilder sb = new StringBuilder();
        // Each id is preceded by a comma, so ["7", "9"] builds ",7,9", which the next step trims
        // to "7,9". Ids are joined exactly as given, with no de-duplication or escaping.
        for (String id : taskIds) {
            sb.append(",");
            sb.append(id);
        }
        // 去掉开头的逗号
        params.add("task_ids", sb.toString().substring(1, sb.toString().length()));
        // This request matches queryTaskList except for op_type, "1" here and "0" there, and for
        // the parser that reads the reply.
        params.add("op_type", "1");

        return new RequestExecutor<QueryRestTaskProgressResponse>().execute(buildPostRequest(url, params),
                new QueryTaskProgressParser());
    }

    /**
     * No argument is checked here. The four ints are sent as decimal strings, status is passed as
     * given, and devtype is always "1".
     */
    public ListRestTaskResponse listTasks(final int start, final int limit, final int asc, final String status,
            final int needTaskInfo) throws KeyManagementException, UnrecoverableKeyException,
            NoSuchAlgorithmException, KeyStoreException, IOException, JSONException, RemoteException {
        final String url = NetworkConfig.getBaseUrl() + "2.0/services/cloud_dl";
        RequestParams params = new RequestParams();
        params.add("method", "list_task");
        params.add("app_id", AppInfo.APP_ID);
        params.add("start", String.valueOf(start));
        params.add("limit", String.valueOf(limit));
        params.add("asc", String.valueOf(asc));
        params.add("status", status);
        params.add("need_task_info", String.valueOf(needTaskInfo));
        params.add("devtype", "1");

        return new RequestExecutor<ListRestTaskResponse>().execute(buildPostRequest(url, params),
                new ListTaskParser());
    }

    public boolean deleteTask(String taskid) throws KeyManagementException, UnrecoverableKeyException,
            UnsupportedOperationException, NoSuchAlgorithmException, KeyStoreException, IOException, JSONException,
            RemoteException {
        final String url = NetworkConfig.getBaseUrl() + "2.0/services/cloud_dl";
        RequestParams params = new RequestParams();
        // The id is logged before the request is sent. Unlike cancelTask, there is no null or
        // empty check, so a null id reaches the parameters as it is.
        Logger2.d(TAG, "taskid=" + String.valueOf(taskid));
        params.add("method", "delete_task");
        params.add("app_id", AppInfo.APP_ID);
        params.add("task_id", taskid);

        // DeleteTaskParser yields a Boolean, which this method returns as a primitive boolean.
        return new RequestExecutor<Boolean>().execute(buildPostRequest(url, params), new DeleteTaskParser());
    }

    public CancelRestTaskResponse cancelTask(String taskId) throws KeyManagementException, UnrecoverableKeyException,
            NoSuchAlgorithmException, KeyStoreException, IOException, JSONException, RemoteException {
        // Both null and "" are refused, but a blank id such as " " passes on to the request.
        if (taskId == null || taskId.equals("")) {
            throw new IOException();
        }
        final String url = NetworkConfig.getBaseUrl() + "2.0/services/cloud_dl";

        RequestParams params = new RequestParams();
        params.add("method", "cancel_task");
        params.add("app_id", AppInfo.APP_ID);
        // String.valueOf on a non-null String gives back the same text, so the id is sent
        // unchanged.
        params.add("task_id", String.valueOf(taskId));

        return new RequestExecutor<CancelRestTaskResponse>().execute(buildPostRequest(url, params),
                new CancelTaskParser());
    }

    public QueryRestTaskListResponse queryTaskList(final List<String> taskIds) throws KeyManagementException,
            UnrecoverableKeyException, NoSuchAlgorithmException, KeyStoreException, IOException, JSONException,
            RemoteException {
        if (taskIds == null || taskIds.size() == 0) {
            throw new IOException();
        }
        final String url = NetworkConfig.getBaseUrl() + "2.0/services/cloud_dl";
        RequestParams params = new RequestParams();
        params.add("method", "query_task");
        params.add("app_id", AppInfo.APP_ID);
        StringBuilder sb = new StringBuilder();
        // The ids are joined the same way as in queryTaskProgress: ["a", "b", "c"] becomes
        // ",a,b,c", and the leading comma is then cut to leave "a,b,c".
        for (String id : taskIds) {
            sb.append(",");
            sb.append(id);
        }
        // 去掉开头的逗号
        params.add("task_ids", sb.toString().substring(1, sb.toString().length()));
        params.add("op_type", "0");

        return new RequestExecutor<QueryRestTaskListResponse>().execute(buildPostRequest(url, params),
                new QueryTaskListParser());
    }

    /**
     * 离线下载 永久下载权益(offlinedl_permanent)的接口
     */
    public void checkPermanentProduct() throws KeyManagementException, UnrecoverableKeyException,
            NoSuchAlgorithmException, KeyStoreException, IOException, JSONException, RemoteException {
        // Unlike the other calls, this is a GET with method and product_name fixed in the query
        // string, and its result type is Void. Whatever the reply means is handled inside
        // PermanentProductParser, and the caller learns of a failure only through an exception.
        final String url = NetworkConfig.getBaseUrl()
                + "2.0/membership/product?method=present&product_name=offlinedl_permanent";

        new RequestExecutor<Void>().execute(buildGetRequest(url), new PermanentProductParser());
    }

    /**
     * 磁力链接详情检查
     * 
     * @param value 磁力链接的地址或者种子的url
     */
    public QueryMagnetInfoResponse queryMagnetInfo(String value) throws KeyManagementException,
            UnrecoverableKeyException, NoSuchAlgorithmException, KeyStoreException, IOException, JSONException,
            RemoteException {
        // TextUtils.isEmpty counts both null and "" as empty, so either one raises an IOException
        // before any network work.
        if (TextUtils.isEmpty(value)) {
            throw new IOException();
        }
        final String url = NetworkConfig.getBaseUrl() + "2.0/services/cloud_dl";

        RequestParams params = new RequestParams();
        params.add("method", "query_magnetinfo");
        params.add("source_url", value);
        params.add("app_id", AppInfo.APP_ID);
        // The type is fixed at "4" whichever form value takes, a magnet link or a torrent URL.
        params.add("type", "4");

        return new RequestExecutor<QueryMagnetInfoResponse>().execute(buildPostRequest(url, params),
                new MagnetInfoParser());
    }

    /**
     * 网盘中种子文件的详情：种子内的文件列表与种子的sha1
     *
     * @param sourcePath 种子文件在网盘中的路径
     */
    public QuerySInfoResponse querySInfo(String sourcePath) throws KeyManagementException,
            UnrecoverableKeyException, NoSuchAlgorithmException, KeyStoreException, IOException, JSONException,
            RemoteException {
        // As in queryMagnetInfo, a null or empty path is refused before a request is built.
        if (TextUtils.isEmpty(sourcePath)) {
            throw new IOException();
        }
        final String url = NetworkConfig.getBaseUrl() + "2.0/services/cloud_dl";

        RequestParams params = new RequestParams();
        params.add("method", "query_sinfo");
        params.add("app_id", AppInfo.APP_ID);
        params.add("source_path", sourcePath);
        // The BT type code, as add_task takes it for the task made from this torrent.
        params.add("type", "2");

        return new RequestExecutor<QuerySInfoResponse>().execute(buildPostRequest(url, params),
                new QuerySInfoParser());
    }

    /**
     * Sends the same add_task method as addTask, but with fewer fields: no file_sha1, source_path,
     * rate_limit, timeout or selected_idx, and three extra fields with fixed values instead.
     */
    public AddRestTaskResponse addHttpTask(final RestTaskInfo restTaskInfo) throws KeyManagementException,
            UnrecoverableKeyException, NoSuchAlgorithmException, KeyStoreException, IOException, JSONException,
            RemoteException {
        if (restTaskInfo == null) {
            throw new IOException();
        }
        final String url = NetworkConfig.getBaseUrl() + "2.0/services/cloud_dl";

        RequestParams params = new RequestParams();
        params.add("method", "add_task");
        params.add("app_id", AppInfo.APP_ID);
        params.add("save_path", restTaskInfo.savePath);
        params.add("source_url", restTaskInfo.sourceUrl);
        params.add("type", String.valueOf(restTaskInfo.type));
        params.add("callback", restTaskInfo.callback);
        params.add("file_name", null);
        // http_type is always sent as "2", the String.valueOf of a constant, and task_from is
        // always "wise", whatever restTaskInfo holds.
        params.add("http_type", String.valueOf(2));
        params.add("task_from", "wise");

        return new RequestExecutor<AddRestTaskResponse>().execute(buildPostRequest(url, params), new AddTaskParser());
    }
}
