/*
 * Sends netdisk file requests: each method builds a URL from ApiHost.getBaseUrl() plus an endpoint
 * such as "filemetas", "taskquery" or "quota", fills RequestParams, sends them through the base
 * class's fallback helpers and hands the resulting NetworkRequest array to RequestExecutor.parse
 * with a parser for the expected model. The constructor sets the session id before any call, so
 * every request from an instance carries it. Enterprise-aware methods append a cid query parameter
 * only when the app is not in enterprise space, and no exception is caught here.
 */
package com.baidu.netdisk.cloudfile.io;

import android.net.Uri;
import android.text.TextUtils;

import com.baidu.netdisk.base.network.ApiHost;
import com.baidu.netdisk.base.network.DefaultFallbackInterceptor;
import com.baidu.netdisk.base.network.RequestExecutor;
import com.baidu.netdisk.cloudfile.base.CloudFileConfig2;
import com.baidu.netdisk.cloudfile.base.DocumentProvider;
import com.baidu.netdisk.cloudfile.io.model.FileManagerTaskResponse;
import com.baidu.netdisk.cloudfile.io.model.GetMetaResponse;
import com.baidu.netdisk.cloudfile.io.model.MoveCopyFile;
import com.baidu.netdisk.cloudfile.io.model.Quota;
import com.baidu.netdisk.cloudfile.io.model.VideoDurationMetas;
import com.baidu.netdisk.cloudfile.io.parser.FileManagerTaskParser;
import com.baidu.netdisk.cloudfile.io.parser.GetFileMetaParser;
import com.baidu.netdisk.cloudfile.io.parser.GetVideoResolutionParser;
import com.baidu.netdisk.cloudfile.io.parser.GetQuotaParser;
import com.baidu.netdisk.enterprise.EnterpriseSpaceUtils;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.network.BaseNetworkApi;
import com.baidu.netdisk.network.NetworkSpaceType;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.request.NetworkRequest;
import com.baidu.netdisk.network.request.RequestParams;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文件相关公共接口请求
 */
public class CloudFileApiClient extends BaseNetworkApi {

    private static final String TAG = "BaseCloudFileApi";

    /**
     * Looks up the session id for the same uid from the cookie provider and stores it on the base
     * class; requests made later by this instance depend on it.
     */
    public CloudFileApiClient(String uid, String token) {
        super(uid, token, new DefaultFallbackInterceptor());
        setSessionId(CloudFileConfig2.getCookieProvider().getSessionId(uid));
    }

    /**
     * 获取文件信息
     *
     * @param fsids 目录完整路径,数组形式， e.g. ["/apps/1.png","/apps/2.png",...]
     */
    public GetMetaResponse getMetas(List<String> fsids, boolean isDlink) throws KeyManagementException,
            UnrecoverableKeyException, NoSuchAlgorithmException, KeyStoreException, IOException, JSONException,
            RemoteException {
        String gwApi = ApiHost.getBaseUrl() + "filemetas";
        NetworkRequest[] ret;
        RequestParams requestParams = new RequestParams();
        // An empty list still serializes to "[]", which is not empty, so it passes the check below
        // and "target" is sent.
        String fsidsStr = new JSONArray(fsids).toString();
        if (!TextUtils.isEmpty(fsidsStr)) {
            requestParams.add("target", fsidsStr);
        }

        // The dlink parameter is sent only as "1"; when false it is left out rather than sent as
        // "0".
        if (isDlink) {
            requestParams.add("dlink", "1");
        }

        Logger2.d(TAG, "url=" + gwApi);
        ret = requestWithFallback(gwApi, requestParams);

        return new RequestExecutor<GetMetaResponse>().parse(ret, new GetFileMetaParser());
    }

    /**
     * 获取文件信息
     *
     * @param fsids 指定文件fsid
     */
    public GetMetaResponse getMetasByFsids(List<String> fsids, boolean isDlink) throws KeyManagementException,
            UnrecoverableKeyException, NoSuchAlgorithmException, KeyStoreException, IOException, JSONException,
            RemoteException {
        String gwApi = ApiHost.getBaseUrl() + "filemetas";
        NetworkRequest[] ret;
        RequestParams requestParams = new RequestParams();
        // Same endpoint as getMetas, but the list goes under "fsids" instead of "target", so it is
        // sent as file ids under a different key.
        requestParams.add("fsids", new JSONArray(fsids).toString());

        if (isDlink) {
            requestParams.add("dlink", "1");
        }

        Logger2.d(TAG, "url=" + gwApi);
        ret = requestWithFallback(gwApi, requestParams);

        return new RequestExecutor<GetMetaResponse>().parse(ret, new GetFileMetaParser());
    }

    /**
     * 若支持查询隐藏目录下的文件时,加上hidden参数
     */
    public GetMetaResponse getMetasWithHidden(List<String> fsids, boolean isDlink, String bduss) throws KeyManagementException,
            UnrecoverableKeyException, NoSuchAlgorithmException, KeyStoreException, IOException, JSONException, RemoteException {
        String gwApi = ApiHost.getBaseUrl() + "filemetas";
        NetworkRequest[] ret;
        RequestParams requestParams = new RequestParams();
        requestParams.add("fsids", new JSONArray(fsids).toString());

        if (isDlink) {
            requestParams.add("dlink", "1");
        }

        // bduss must be a decimal integer string: Integer.parseInt throws an unchecked
        // NumberFormatException otherwise, which is not in the throws list and escapes to the
        // caller. hidden=1 is added only when checkDocumentType accepts that number.
        if (DocumentProvider.getDocument().checkDocumentType(Integer.parseInt(bduss))) {
            requestParams.add("hidden", "1");
        }

        Logger2.d(TAG, "url=" + gwApi);
        ret = requestWithFallback(gwApi, requestParams);

        return new RequestExecutor<GetMetaResponse>().parse(ret, new GetFileMetaParser());
    }

    /**
     * 企业接口，获取文件信息
     */
    public GetMetaResponse getEnterpriseMetas(List<String> fsids, String cid) throws KeyManagementException,
            UnrecoverableKeyException, NoSuchAlgorithmException, KeyStoreException, IOException, JSONException,
            RemoteException {
        String gwApi = ApiHost.getBaseUrl() + "filemetas";
        NetworkRequest[] ret;
        RequestParams requestParams = new RequestParams();
        requestParams.add("fsids", new JSONArray(fsids).toString());

        // cid is added only outside enterprise space; Uri.buildUpon appends it as an encoded query
        // parameter, and inside enterprise space the URL is left as is.
        if (!EnterpriseSpaceUtils.isEnterpriseSpace()) {
            gwApi = Uri.parse(gwApi).buildUpon().appendQueryParameter("cid", cid).toString();
        }

        Logger2.d(TAG, "url=" + gwApi);
        ret = requestWithFallback(gwApi, requestParams);

        return new RequestExecutor<GetMetaResponse>().parse(ret, new GetFileMetaParser(), "",
                NetworkSpaceType.ENTERPRISE);
    }

    /**
     * 获取视频的媒体信息
     */
    public ArrayList<VideoDurationMetas> getVideoDurationMetas(List<String> deviceId) throws KeyManagementException,
            UnrecoverableKeyException, NoSuchAlgorithmException, KeyStoreException, IOException, JSONException,
            RemoteException {
        String gwApi = ApiHost.getBaseUrl() + "filemetas";
        NetworkRequest[] result;
        RequestParams requestParams = new RequestParams();
        // Same "filemetas" endpoint as getMetas, with media=1, dlink=1 and origin=dlna added and
        // the list sent under "target"; GetVideoResolutionParser builds the returned list and no
        // URL is logged.
        requestParams.add("target", new JSONArray(deviceId).toString());
        requestParams.add("media", "1");
        requestParams.add("dlink", "1");
        requestParams.add("origin", "dlna");

        result = requestWithFallback(gwApi, requestParams);
        return new RequestExecutor<ArrayList<VideoDurationMetas>>().parse(result,
                new GetVideoResolutionParser());
    }

    /**
     * 查询文件管理任务
     */
    public FileManagerTaskResponse fileManagerTask(long taskId, List<MoveCopyFile> filelist,
                                                   String dest, ArrayList<String> fsidList,
                                                   String path, String renameNewName)
            throws KeyManagementException, UnrecoverableKeyException,
            UnsupportedOperationException, NoSuchAlgorithmException,
            KeyStoreException, IOException, JSONException, RemoteException {
        // Passes a null space type and an empty cid; since null never equals ENTERPRISE, no cid is
        // appended to the URL.
        return fileManagerTaskInSpace(taskId, filelist, dest, fsidList, path, renameNewName, null, "");
    }

    /**
     * 企业版，网盘公用
     */
    public FileManagerTaskResponse fileManagerTaskInSpace(long taskId, List<MoveCopyFile> filelist,
                                                          String dest, ArrayList<String> fsidList,
                                                          String path, String renameNewName, NetworkSpaceType spaceType, String cid)
            throws KeyManagementException, UnrecoverableKeyException,
            UnsupportedOperationException, NoSuchAlgorithmException,
            KeyStoreException, IOException, JSONException, RemoteException {
        // The task id goes straight into the query string, e.g. taskId 42 gives
        // "taskquery?taskid=42"; a cid appended later via Uri.buildUpon extends it to
        // "taskquery?taskid=42&cid=...".
        String gwApi = ApiHost.getBaseUrl() + "taskquery?taskid=" + taskId;
        NetworkRequest[] ret;
        RequestParams requestParams = new RequestParams();
        JSONArray array = new JSONArray();
        // The filelist shape is chosen in order: move/copy objects when both filelist and dest are
        // non-null, else a plain array of fsidList strings, else one rename object from path and
        // renameNewName. A non-null filelist with a null dest falls through to the later branches.
        // Example: two entries with dest "/a" yield two objects, each with path, newname and dest
        // "/a".
        if (filelist != null && dest != null) {
            for (int i = 0, size = filelist.size(); i < size; i++) {
                JSONObject obj = new JSONObject();
                MoveCopyFile copyFile = filelist.get(i);
                obj.put("path", copyFile.path);
                obj.put("newname", copyFile.name);
                obj.put("dest", dest);
                // ondup is written only when non-empty, so entries without it carry no ondup key.
                if (!TextUtils.isEmpty(copyFile.ondup)) {
                    obj.put("ondup", copyFile.ondup);
                }
                array.put(obj);
            }
            requestParams.add("filelist", array.toString());
        } else if (fsidList != null) {
            requestParams.add("filelist", new JSONArray(fsidList).toString());
        } else {
            JSONObject obj = new JSONObject();
            // JSONObject.put with a null value removes the key, so a null path or renameNewName is
            // simply absent from the object.
            obj.put("path", path);
            obj.put("newname", renameNewName);
            array.put(obj);

            requestParams.add("filelist", array.toString());
        }

        //如果不同，则为跨空间操作
        if (!EnterpriseSpaceUtils.isEnterpriseSpace() && spaceType == NetworkSpaceType.ENTERPRISE) {
            gwApi = Uri.parse(gwApi).buildUpon().appendQueryParameter("cid", cid).toString();
        }
        ret = requestWithFallback(gwApi, requestParams);

        // spaceType may be null here when called through fileManagerTask; it is passed on to parse
        // unchanged.
        return new RequestExecutor<FileManagerTaskResponse>().parse(ret, new FileManagerTaskParser()
                , "", spaceType);
    }

    /**
     * Always sends checkrecycle=1 and adds needquota=0 only when needQuota is false; unlike the
     * other methods here it uses requestGetWithFallback, and GetQuotaParser builds the Quota.
     */
    public Quota getQuota(boolean needQuota) throws KeyManagementException,
            UnrecoverableKeyException, NoSuchAlgorithmException, KeyStoreException, IOException, JSONException,
            RemoteException {
        String gwApi = ApiHost.getBaseUrl() + "quota";
        NetworkRequest[] ret;
        RequestParams requestParams = new RequestParams();
        requestParams.add("checkrecycle", "1");
        if (!needQuota) {
            requestParams.add("needquota", "0");
        }
        ret = requestGetWithFallback(gwApi, requestParams);
        return new RequestExecutor<Quota>().parse(ret, new GetQuotaParser());
    }

    /**
     * 第三方-->获取第三方文件和目录元信息
     */
    public GetMetaResponse getThirdPartyMetas(List<String> fsids) throws KeyManagementException, UnrecoverableKeyException,
            NoSuchAlgorithmException, KeyStoreException, IOException, JSONException, RemoteException {
        String gwApi = ApiHost.getBaseUrl() + "filemetas";
        NetworkRequest[] ret;
        RequestParams requestParams = new RequestParams();
        // Sends the list under "target" with dlink=1, like getMetas with isDlink true, plus
        // rt=third for the third-party account.
        requestParams.add("target", new JSONArray(fsids).toString());
        requestParams.add("dlink", "1");

        // 第三方账户参数
        requestParams.add("rt", "third");
        Logger2.d(TAG, "url=" + gwApi);
        ret = requestWithFallback(gwApi, requestParams);

        return new RequestExecutor<GetMetaResponse>().parse(ret, new GetFileMetaParser());
    }
}
