/*
 * Builds and sends the share-related network calls: listing the contents of a share, saving shared
 * files into the user's space and reading a save task's status, creating personal and enterprise
 * share links, resolving short links and codes, and managing the user's own share records. Each
 * public method builds a URL from getShareBaseUrl or another root and may add form parameters. It
 * passes these through one of the inherited builders (buildRequest, signRequest or
 * buildPlainRequest), then hands the result to a new RequestExecutor with the parser that turns
 * the reply into the return type. The list calls share one signing scheme: a hash over shareId,
 * uk, the app sign key and the current second, sent with that same second as timestamp. The class
 * declares only static constants and no instance fields of its own; the uid, bduss and cookie all
 * go to the base class in the constructor.
 */
package com.baidu.netdisk.share.io;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.network.DefaultFallbackInterceptor;
import com.baidu.netdisk.base.network.RequestExecutor;
import com.baidu.netdisk.base.network.ServerUrl;
import com.baidu.netdisk.base.network.NetworkConfig;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.io.model.FileManagerTaskResponse;
import com.baidu.netdisk.cloudfile.io.model.ManageResponse;
import com.baidu.netdisk.cloudfile.io.parser.FileManagerTaskParser;
import com.baidu.netdisk.cloudimage.io.model.SimpleResponse;
import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.kernel.architecture.AppInfo;
import com.baidu.netdisk.kernel.log.DebugSetConfig;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.network.BaseNetworkApi;
import com.baidu.netdisk.network.NetworkSpaceType;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.request.NetworkRequest;
import com.baidu.netdisk.network.request.RequestParams;
import com.baidu.netdisk.preview.video.IUbcLog;
import com.baidu.netdisk.SaveLogger;
import com.baidu.netdisk.share.io.parser.ChainShareResultHandler;
import com.baidu.netdisk.share.io.parser.ShareListParser;
import com.baidu.netdisk.share.io.parser.ShareFileMetaParser;
import com.baidu.netdisk.share.io.parser.ShareParser;
import com.baidu.netdisk.share.io.parser.FileTransferParser;
import com.baidu.netdisk.share.io.parser.GetDlinkVideoDurationParser;
import com.baidu.netdisk.share.io.parser.ChainCoverParser;
import com.baidu.netdisk.share.io.parser.ChainDiffInfoRequest;
import com.baidu.netdisk.share.io.parser.DecodePmallPanCodeParser;
import com.baidu.netdisk.share.io.parser.GetBindInfoParser;
import com.baidu.netdisk.share.io.parser.EnterpriseShareParser;
import com.baidu.netdisk.share.io.model.ChainShareCoverResponse;
import com.baidu.netdisk.share.io.model.ChainShareResponse;
import com.baidu.netdisk.share.io.model.ChainVerifyResponse;
import com.baidu.netdisk.share.io.model.DecodePmallPanCodeResponse;
import com.baidu.netdisk.share.io.model.GetBindInfoResponse;
import com.baidu.netdisk.share.io.model.ShareRecordResponse;
import com.baidu.netdisk.base.network.parser.ResponseWrapper;
import com.baidu.netdisk.util.CookieUtils;
import com.baidu.netdisk.utils.security.HashUtils;
import com.baidu.share.ChainDiffInfoResponse;
import com.baidu.share.EnterpriseShareData;
import com.baidu.share.ShareData;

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
 * 分享功能相关入口类
 */
public class ShareApi extends BaseNetworkApi {
    private static final String TAG = "ShareApi";

    /**
     * ONE_VALUE and PUBLIC_PARAM together form public=1, which setEnterpriseShareParams adds only
     * when no password is set; RESP_ERR_PARAM with SPAM_VALUE forms resp_err=spam, which only
     * setShareParams sends.
     */
    private static final String ONE_VALUE = "1";
    private static final String RESP_ERR_PARAM = "resp_err";
    private static final String SPAM_VALUE = "spam";
    private static final String PUBLIC_PARAM = "public";

    private static final String SHARE_SEGMENT = "share";
    /**
     * Default prefix for the share endpoints; each caller appends its endpoint name directly after
     * the trailing slash, so the slash must stay.
     */
    private static final String SHARE_BASE_URL = "https://pan.baidu.com/share/";

    /**
     * Hands the uid, bduss and a new DefaultFallbackInterceptor to the base class, then sets the
     * cookie that CookieUtils keeps for the same uid on this instance.
     */
    public ShareApi(String uid, String bduss) {
        super(uid, bduss, new DefaultFallbackInterceptor());
        setCookie(CookieUtils.getCookie(uid));
    }

    /**
     * Returns SHARE_BASE_URL unless the debug config holds a pan_domain that is neither null nor
     * empty. In that case the scheme becomes http and the host pan.baidu.com is replaced by the
     * trimmed value, keeping the /share/ path. A value made only of spaces passes the emptiness
     * check and is trimmed to an empty host.
     */
    public static String getShareBaseUrl() {
        String panDomain = DebugSetConfig.getInstance().getConfigValue("pan_domain");

        if (panDomain == null || "".equals(panDomain)) {
            return SHARE_BASE_URL;
        } else {
            return SHARE_BASE_URL.replace("https://", "http://").replace("pan.baidu.com", panDomain.trim());
        }
    }

    /**
     * 获取分享文件的列表
     * @param path 指定某个文件路径下的文件
     * @param page 页码
     * @param uk 用户标识
     * @param shareId 分享资源标识
     * @param shareType 分享文件类型
     * @return 文件列表信息
     */
    public ArrayList<CloudFile> getShareFileList(String path, int page, String uk, String shareId, String sekey
            , String fid, int shareType) throws KeyManagementException,
            UnrecoverableKeyException, NoSuchAlgorithmException, KeyStoreException, IOException,
            JSONException, RemoteException {
        // Seconds since the epoch; the same value feeds the sign input and the timestamp
        // parameter, so both describe the same moment.
        long currentTime = System.currentTimeMillis() / 1000;
        // The sign input is shareId, uk, signKey and time joined by underscores; for example,
        // shareId 12, uk 34 and time 1500 hash the text 12_34_<signKey>_1500.
        String sign = HashUtils.hash(shareId + "_" + uk + "_" + AppInfo.signKey + "_" + currentTime);
        String url;
        String shareBaseUrl = getShareBaseUrl();
        // Chooses one of four URL shapes. A non-empty sekey adds a sekey parameter. A non-empty
        // fid lists by folder id with needsublist=1; otherwise the folder is named by the encoded
        // path in dir. When both fid and path are given, fid wins and path is ignored.
        if (!TextUtils.isEmpty(sekey)) {
            if (!TextUtils.isEmpty(fid)) {
                url = shareBaseUrl + String
                        .format("list?shareid=%s&uk=%s&fid=%s&page=%s&needsublist=1&sekey=%s&sign=%s&timestamp=%s&share_type=%d", shareId,
                                uk, fid, page, sekey, sign, currentTime, shareType);
            } else {
                // Uri.encode also escapes slashes, so a path such as /a b is sent in dir as
                // %2Fa%20b.
                url = shareBaseUrl + String
                        .format("list?shareid=%s&uk=%s&dir=%s&page=%s&sekey=%s&sign=%s&timestamp=%s&share_type=%d", shareId,
                                uk, Uri.encode(path), page, sekey, sign, currentTime, shareType);
            }

        } else {
            if (!TextUtils.isEmpty(fid)) {
                url = shareBaseUrl + String
                        .format("list?shareid=%s&uk=%s&fid=%s&page=%s&needsublist=1&sign=%s&timestamp=%s&share_type=%d", shareId,
                                uk, fid, page, sign, currentTime, shareType);
            } else {
                url = shareBaseUrl + String
                        .format("list?shareid=%s&uk=%s&dir=%s&page=%s&sign=%s&timestamp=%s&share_type=%d", shareId,
                                uk, Uri.encode(path), page, sign, currentTime, shareType);
            }
        }

        // Uses a new executor for each call. No form parameters are passed, so every value rides
        // in the query, and ShareListParser turns the reply into the CloudFile list.
        RequestExecutor<ArrayList<CloudFile>> request = new RequestExecutor<>();
        return request.execute(buildRequest(url, null), new ShareListParser());
    }

    /**
     * Lists the top level of a share with root=1 instead of dir or fid, using the same sign and
     * timestamp scheme as getShareFileList; sekey is added only when non-empty.
     */
    public List<CloudFile> listRootFiles(String uk, String shareId, final String sekey, int shareType)
            throws KeyManagementException, UnrecoverableKeyException, NoSuchAlgorithmException,
                   KeyStoreException, IOException, JSONException, RemoteException {
        long currentTime = System.currentTimeMillis() / 1000;
        String sign = HashUtils.hash(shareId + "_" + uk + "_" + AppInfo.signKey + "_" + currentTime);
        String url;
        if (TextUtils.isEmpty(sekey)) {
            url = getShareBaseUrl() + String.format("list?shareid=%s&uk=%s&root=1&sign=%s&timestamp=%s&share_type=%d", shareId, uk, sign,
                                                    currentTime, shareType);
        } else {
            url = getShareBaseUrl() + String.format("list?shareid=%s&uk=%s&"
            		+ "root=1&sekey=%s&sign=%s&timestamp=%s&share_type=%d", shareId, uk, sekey, sign, currentTime, shareType);
        }

        RequestExecutor<List<CloudFile>> executor = new RequestExecutor<>();
        return executor.execute(buildRequest(url, null), new ShareListParser());
    }

    /**
     * Lists a folder by fid with origin=dlna and without page or share_type. The sign and
     * timestamp are built the same way as in the other list calls.
     */
    public List<CloudFile> listFilesForDlna(String uk,
                                            String shareId,
                                            String fid,
                                            String sekey,
                                            final IUbcLog videoReport)
            throws KeyManagementException, UnrecoverableKeyException, NoSuchAlgorithmException,
            KeyStoreException, IOException, JSONException, RemoteException {
        long currentTime = System.currentTimeMillis() / 1000;
        String sign = HashUtils.hash(shareId + "_" + uk + "_" + AppInfo.signKey + "_" + currentTime);
        String url;
        if (TextUtils.isEmpty(sekey)) {
            url = getShareBaseUrl() + String.format("list?shareid=%s&uk=%s&fid=%s&"
                    + "sign=%s&timestamp=%s&origin=dlna", shareId, uk, fid, sign, currentTime);
        } else {
            url = getShareBaseUrl() + String.format("list?shareid=%s&uk=%s&fid=%s&sekey=%s&sign=%s&timestamp=%s&origin=dlna", shareId,
                                                    uk, fid, sekey, sign, currentTime);
        }

        // With no report given, an empty task id is passed to the executor, and ShareListParser
        // receives the null report as is.
        String taskId = videoReport != null ? videoReport.getTaskId() : "";

        RequestExecutor<List<CloudFile>> executor = new RequestExecutor<>();
        return executor.execute(buildRequest(url, null), new ShareListParser(videoReport), taskId);
    }

    /**
     * Lists by both fid and an encoded path, without page, share_type or needsublist; the sekey
     * branch differs only by adding sekey.
     */
    public List<CloudFile> listFilesAtPath(String uk, String shareId, String fid, String path, String sekey)
            throws KeyManagementException, UnrecoverableKeyException, NoSuchAlgorithmException,
            KeyStoreException, IOException, JSONException, RemoteException {
        long currentTime = System.currentTimeMillis() / 1000;
        String sign = HashUtils.hash(shareId + "_" + uk + "_" + AppInfo.signKey + "_" + currentTime);

        String url = null;
        if (TextUtils.isEmpty(sekey)) {
            url = getShareBaseUrl() + String.format("list?shareid=%s&uk=%s&fid=%s&"
                            + "path=%s&sign=%s&timestamp=%s", shareId, uk, fid, Uri.encode(path), sign, currentTime);
        } else {
            url = getShareBaseUrl() + String.format("list?shareid=%s&uk=%s&"
                            + "fid=%s&path=%s&sekey=%s&sign=%s&timestamp=%s", shareId, uk, fid, Uri.encode(path), sekey, sign, currentTime);
        }

        RequestExecutor<List<CloudFile>> executor = new RequestExecutor<>();
        // As in getShareFileList, path is URI-encoded in the query.
        return executor.execute(buildRequest(url, null), new ShareListParser());
    }

    /**
     * 转存分享文件到网盘中去，转存到单个文件夹中去；
     *
     * @param fileList 分享文件列表
     * @param path 目标文件夹路径
     * @param from 当前分享文件所占空间的唯一uid
     * @param shareId 唯一分享id
     * @param fsidList 分享文件的fs列表
     */
    public ManageResponse transferShareFiles(List<String> fileList, String path,
                                             String from, String shareId, String sekey,
                                             List<String> fsidList,
                                             boolean needSameName, String cid,
                                             final String ondup) throws KeyManagementException,
            UnrecoverableKeyException, NoSuchAlgorithmException, KeyStoreException, IOException,
            JSONException, RemoteException {
        // The transfer endpoint takes from and shareid in the query, plus sekey when non-empty;
        // unlike the list calls, no sign or timestamp is put in the query here, and every other
        // value is handed to signRequest as a parameter.
        String url = null;
        if (TextUtils.isEmpty(sekey)) {
            url = getShareBaseUrl() + String.format("transfer?from=%s&shareid=%s", from, shareId);
        } else {
            url = getShareBaseUrl() + String.format("transfer?from=%s&shareid=%s&sekey=%s", from, shareId, sekey);
        }

        RequestParams params = new RequestParams();
        // The target /我的资源, matched ignoring case, is sent as type=1 with an empty path; any other
        // target is sent unchanged as path.
        if ("/我的资源".equalsIgnoreCase(path)) {
            params.add("type", "1");
            params.add("path", "");
        } else {
            params.add("path", path);
        }
        // async=1 and the caller's ondup are added on every call.
        params.add("async", String.valueOf(1));
        params.add("ondup", ondup);

        // A non-empty cid switches the request to the enterprise space and appends tocid to the
        // query through Uri.Builder, which encodes the value; otherwise the default space is used
        // and no tocid is sent.
        NetworkSpaceType networkSpaceType = NetworkSpaceType.DEFAULT;
        if (!TextUtils.isEmpty(cid)) {
            networkSpaceType = NetworkSpaceType.ENTERPRISE;
            Uri uri = Uri.parse(url);
            Uri.Builder builder = uri.buildUpon();
            builder.appendQueryParameter("tocid", cid);
            url = builder.toString();
        }

        // force is 1 when needSameName is true, else 0.
        params.add("force", String.valueOf(needSameName ? 1 : 0));
        JSONArray ids = new JSONArray();
        // fsidList takes precedence only when its first entry is non-empty. A null list, an empty
        // list or a blank first entry falls back to fileList, sent as filelist. Exactly one of
        // filelist and fsidlist is sent, each as JSON array text; for example, ids 12 and 34 give
        // ["12","34"].
        if (null == fsidList || fsidList.size() <= 0 || TextUtils.isEmpty(fsidList.get(0))) {
            // 入参为文件路径列表
            for (String fidString : fileList) {
                ids.put(fidString);
            }
            params.add("filelist", ids.toString());
        } else {
            // 入参为文件id列表
            for (String fidString : fsidList) {
                ids.put(fidString);
            }
            params.add("fsidlist", ids.toString());
        }

        // Writes the whole parameter set, including the target path and the id list, to the save
        // log.
        SaveLogger.log("save", "", "share/transfer " + params.toString());

        RequestExecutor<ManageResponse> request = new RequestExecutor<>();
        // Runs the signed request in the chosen space, passing an empty string where
        // listFilesForDlna passes a task id; FileTransferParser yields the ManageResponse.
        return request.executeInSpace(signRequest(url, params), new FileTransferParser(), "", networkSpaceType);
    }

    /**
     * 查询分享文件转存任务的状态
     *
     * @param taskId 任务id
     * @return 返回查询结果的状态
     */
    public FileManagerTaskResponse queryTransferTask(long taskId, String cid) throws KeyManagementException,
            UnrecoverableKeyException, UnsupportedOperationException, NoSuchAlgorithmException,
            KeyStoreException, IOException, JSONException, RemoteException {
        // The status query is built on ServerUrl.getCloudP2pUrl rather than getShareBaseUrl, and
        // the task id is written as a decimal number; for example, id 42 gives
        // share/taskquery?taskid=42.
        String url = ServerUrl.getCloudP2pUrl() + "share/taskquery?taskid=" + taskId;

        NetworkSpaceType networkSpaceType = NetworkSpaceType.DEFAULT;
        // The same enterprise switch as transferShareFiles, except that the appended query
        // parameter is named cid rather than tocid.
        if (!TextUtils.isEmpty(cid)) {
            networkSpaceType = NetworkSpaceType.ENTERPRISE;
            Uri uri = Uri.parse(url);
            Uri.Builder builder = uri.buildUpon();
            builder.appendQueryParameter("cid", cid);
            url = builder.toString();
        }

        RequestExecutor<FileManagerTaskResponse> executor
            = new RequestExecutor<>();
        return executor.executeInSpace(signRequest(url, null), new FileManagerTaskParser(), "", networkSpaceType);
    }

    /**
     * 获取分享文件的meta信息
     * @param uk 文件对应的uk id
     * @return 返回分享文件的meta信息
     */
    public CloudFile getShareFileMeta(String path, String uk, String shareId) throws KeyManagementException,
            UnrecoverableKeyException, NoSuchAlgorithmException, KeyStoreException, IOException,
            JSONException, RemoteException {
        String url = null;
        // Only shareid, uk and the encoded path go in the query. Unlike the list calls, there is
        // no hash or timestamp here; the request goes through signRequest instead.
        url = getShareBaseUrl() + String.format("meta?shareid=%s&uk=%s&path=%s", shareId, uk,
                Uri.encode(path));

        RequestExecutor<CloudFile> request = new RequestExecutor<>();
        return request.execute(signRequest(url, null), new ShareFileMetaParser());
    }

    /**
     * 设置分享属性
     *
     * @param data 分享文件相关参数
     * @return 生成分享参数
     */
    public Bundle setShareParams(ShareData data)
            throws KeyManagementException, UnrecoverableKeyException, NoSuchAlgorithmException,
            KeyStoreException, IOException, JSONException, RemoteException {
        String url = getShareBaseUrl() + "pset";
        // A null data returns null before any request is built or sent; only the URL string has
        // been made by then.
        if (null == data) {
            return null;
        }

        RequestParams params = new RequestParams();

        // All chosen paths go as a single JSON array string.
        params.add("path_list", new JSONArray(data.getPaths()).toString());

        if (data.isCardPrivacy()) {
            params.add("is_card", "1");
        }

        int pl = data.getPl();
        // Only pl values 4 and 3 are forwarded; any other value leaves pl out of the request.
        if (pl == 4 || pl == 3) {
            params.add("pl", String.valueOf(pl));
        }
        params.add("schannel", String.valueOf(data.getShareMethod()));
        // channel_list is always an empty JSON array, sent as the text [].
        params.add("channel_list", new JSONArray(new ArrayList<String>()).toString());

        // 设置分享文件有效期
        int period = data.getPeriod();
        // A period of 0 is still sent; only a negative value leaves period out.
        if (period >= 0) {
            params.add("period", String.valueOf(period));
        }

        // 设置访问密码
        String password = data.getPassword();
        if (!TextUtils.isEmpty(password)) {
            params.add("pwd", password);
        }

        int shareType = data.getCurrentCreate();

        String currentCreateType = Integer.toString(shareType);
        // share_type is sent for zero and above; a negative value leaves it out, even though the
        // string was already formatted.
        if (shareType >= 0) {
            params.add("share_type", currentCreateType);
        }
        Logger2.d("ShareDealTime", "start network connection");
        int viewCount = data.getVisitCount();
        // view_cnt is sent only when the visit count is positive.
        if (viewCount > 0) {
            params.add("view_cnt", Integer.toString(viewCount));
        }

        int privilegeCount = data.getPrivilegeCount();
        int privilegeType = data.getPrivilegeType();
        // The ticket is a JSON object holding package_type and count as strings, sent only when
        // both are positive; for example, type 2 and count 5 give
        // {"package_type":"2","count":"5"}.
        if (privilegeCount > 0 && privilegeType > 0) {
            JSONObject values = new JSONObject();
            values.put("package_type", Integer.toString(privilegeType));
            values.put("count", Integer.toString(privilegeCount));
            params.add("ticket", values.toString());
        }

        params.add("eflag_disable", String.valueOf(data.getEflagDisable()));

        // resp_err=spam is added on every personal share request; setEnterpriseShareParams does
        // not send it.
        params.add(RESP_ERR_PARAM, SPAM_VALUE);

        String paramsLog = params.toString();
        // Every occurrence of the password in the log text becomes ***, including any other value
        // that happens to contain the same characters. Only the logged copy is changed; the
        // request parameters keep the real password.
        if (!TextUtils.isEmpty(password)) {
            // 日志中隐藏访问密码
            paramsLog = paramsLog.replace(password, "***");
        }
        SaveLogger.log("share", "111000", "parse /pset request " + paramsLog);

        RequestExecutor<Bundle> request = new RequestExecutor<>();
        // ShareParser turns the reply into the Bundle that is returned.
        return request.execute(signRequest(url, params), new ShareParser());
    }

    /**
     * 设置企业分享属性
     */
    public Bundle setEnterpriseShareParams(ShareData data)
            throws KeyManagementException, UnrecoverableKeyException, NoSuchAlgorithmException,
            KeyStoreException, IOException, JSONException, RemoteException {
        // Builds the same base parameters as setShareParams, with these differences: no resp_err,
        // public=1 when there is no password, an optional card_type from app config, and
        // enterprise cover, memo, forbidbit and package fields.
        String url = getShareBaseUrl() + "pset";
        if (null == data) {
            return null;
        }

        RequestParams params = new RequestParams();

        params.add("path_list", new JSONArray(data.getPaths()).toString());

        if (data.isCardPrivacy()) {
            params.add("is_card", "1");
        }

        int pl = data.getPl();
        if (pl == 4 || pl == 3) {
            params.add("pl", String.valueOf(pl));
        }
        params.add("schannel", String.valueOf(data.getShareMethod()));
        params.add("channel_list", new JSONArray(new ArrayList<String>()).toString());

        // 设置分享文件有效期
        int period = data.getPeriod();
        if (period >= 0) {
            params.add("period", String.valueOf(period));
        }

        // 设置访问密码
        String password = data.getPassword();
        if (!TextUtils.isEmpty(password)) {
            params.add("pwd", password);
        } else {
            params.add(PUBLIC_PARAM, ONE_VALUE);
        }

        int shareType = data.getCurrentCreate();

        String currentCreateType = Integer.toString(shareType);
        if (shareType >= 0) {
            params.add("share_type", currentCreateType);
        }
        Logger2.d("ShareDealTime", "start network connection");
        int viewCount = data.getVisitCount();
        if (viewCount > 0) {
            params.add("view_cnt", Integer.toString(viewCount));
        }

        // 分享卡片信息显示样式
        int cardInfoMode = AppConfig4.getInstance().getInt("key_share_card_info_mode", 0);
        if (cardInfoMode != 0) {
            params.add("card_type", String.valueOf(cardInfoMode));
        }

        EnterpriseShareData enterpriseShareData = data.getEnterpriseShareData();
        // Without enterprise data, no forbidbit, cover_path, memo, package_type or ticket is sent;
        // setShareParams would still send the ticket in that case.
        if (enterpriseShareData != null) {
            String cover_path = enterpriseShareData.getECoverPath();
            // cover_path and memo are each sent only when non-empty, while forbidbit is always
            // sent once enterprise data exists.
            if (!TextUtils.isEmpty(cover_path)) {
                params.add("cover_path", cover_path);
            }
            String memo = enterpriseShareData.getECoverNotes();
            if (!TextUtils.isEmpty(memo)) {
                params.add("memo", memo);
            }
            params.add("forbidbit", String.valueOf(enterpriseShareData.getPermission()));

            int privilegeCount = data.getPrivilegeCount();
            int privilegeType = data.getPrivilegeType();
            Integer packageType = enterpriseShareData.getEnterpriseProductType();
            // An enterprise product type of 5 is sent as a bare package_type and suppresses the
            // ticket. A null or other type falls back to the same ticket rule as setShareParams,
            // where both privilege count and type must be positive.
            if (packageType != null && packageType.intValue() == 5) {
                params.add("package_type", packageType.toString());
            } else if (privilegeCount > 0 && privilegeType > 0) {
                JSONObject values = new JSONObject();
                values.put("package_type", Integer.toString(privilegeType));
                values.put("count", Integer.toString(privilegeCount));
                params.add("ticket", values.toString());
            }
        }

        RequestExecutor<Bundle> request = new RequestExecutor<>();
        return request.execute(signRequest(url, params), new EnterpriseShareParser());
    }

    public String getShareFileMetaText(String path, String uk, String shareId, String fid)
            throws KeyManagementException, UnrecoverableKeyException, NoSuchAlgorithmException,
            KeyStoreException, IOException, JSONException, RemoteException {
        // Same query as getShareFileMeta, plus fid, which is inserted without encoding.
        String url = getShareBaseUrl() + String.format("meta?shareid=%s&uk=%s&path=%s&fid=%s",
                shareId, uk, Uri.encode(path), fid);
        RequestExecutor<String> request = new RequestExecutor<>();
        // The response is returned as text by GetDlinkVideoDurationParser rather than as a parsed
        // CloudFile.
        return request.execute(signRequest(url, null), new GetDlinkVideoDurationParser());
    }

    public ChainShareResponse getShortUrlInfo(String shortUrl, String linkSource)
            throws KeyManagementException, UnrecoverableKeyException, NoSuchAlgorithmException,
            KeyStoreException, IOException, JSONException, RemoteException {
        // Without a link source, the short code gets a leading 1. With one, it gets a leading 7
        // and linksource is appended. Neither value is encoded; for example, code abc gives
        // shorturl=1abc or shorturl=7abc. The root is NetworkConfig.getBackupBaseUrl, so the
        // pan_domain override does not apply.
        String url = TextUtils.isEmpty(linkSource) ? NetworkConfig.getBackupBaseUrl()
                + String.format("shorturlinfo?type=0&root=1&shorturl=1%s", shortUrl) : NetworkConfig.getBackupBaseUrl()
                + String.format("shorturlinfo?type=0&root=1&shorturl=7%s&linksource=%s", shortUrl,
                        linkSource);
        RequestExecutor<ChainShareResponse> request = new RequestExecutor<>();
        return request.execute(buildPlainRequest(url), new ChainShareResultHandler());
    }

    public ChainShareCoverResponse getShareCoverInfo() throws KeyManagementException, UnrecoverableKeyException,
            NoSuchAlgorithmException, KeyStoreException, IOException, JSONException, RemoteException {
        // Requests coverget with no parameters at all, through buildPlainRequest.
        String url = getShareBaseUrl() + "coverget";
        RequestExecutor<ChainShareCoverResponse> request = new RequestExecutor<>();
        return request.execute(buildPlainRequest(url), new ChainCoverParser());
    }

    /**
     * 通过uk, shareid, spd 获取分享的shorturlinfo信息
     *
     * @param shareId shareId
     * @param uk uk
     * @param spd spd
     */
    public ChainShareResponse getShortUrlInfoById(String shareId, String uk, String spd)
            throws KeyManagementException, UnrecoverableKeyException, NoSuchAlgorithmException,
            KeyStoreException, IOException, JSONException, RemoteException {
        // Same endpoint as getShortUrlInfo, but the share is named by shareid, uk and spd instead
        // of a short code; all three are inserted without encoding.
        String url = com.baidu.netdisk.base.network.NetworkConfig.getBackupBaseUrl()
                + String.format("shorturlinfo?type=0&root=1&shareid=%s&uk=%s&spd=%s", shareId, uk, spd);
        RequestExecutor<ChainShareResponse> request = new RequestExecutor<>();
        return request.execute(buildPlainRequest(url), new ChainShareResultHandler());
    }

    /**
     * 验证分享口令
     * @param password 口令
     * @param vcodestr vcode 字符串
     * @param vcode vcode图片内容
     * @return 返回验证结果信息
     */
    public ChainVerifyResponse verifyShareCode(String password, String shareId, String uk,
                                           String vcode, String vcodestr)
            throws KeyManagementException, UnrecoverableKeyException, NoSuchAlgorithmException,
            KeyStoreException, IOException, JSONException, RemoteException {
        // Here shareId and uk are URI-encoded, unlike in the list calls. The password and both
        // captcha fields are passed to signRequest as form parameters.
        String url = getShareBaseUrl() + String.format("verify?shareid=%s&uk=%s",
                Uri.encode(shareId), Uri.encode(uk));

        RequestParams params = new RequestParams();
        params.add("pwd", password);
        params.add("vcode", vcode);
        params.add("vcode_str", vcodestr);

        RequestExecutor<ChainVerifyResponse> request = new RequestExecutor<>();
        // ResponseWrapper is built around a new ChainVerifyResponse; the SimpleResponse and
        // ShareRecordResponse calls below follow the same pattern.
        return request.execute(signRequest(url, params), new ResponseWrapper<ChainVerifyResponse>(new ChainVerifyResponse()));
    }

    public ChainDiffInfoResponse getShareDiffInfo(String shareId, String uk)
            throws KeyManagementException, UnrecoverableKeyException, NoSuchAlgorithmException,
            KeyStoreException, IOException, JSONException, RemoteException {
        // This endpoint names the share id share_id with an underscore, while the other share
        // endpoints here use shareid.
        String url = getShareBaseUrl() + String.format("infodiff?share_id=%s&uk=%s",
                Uri.encode(shareId), Uri.encode(uk));
        RequestExecutor<ChainDiffInfoResponse> request = new RequestExecutor<>();
        return request.execute(buildPlainRequest(url), new ChainDiffInfoRequest());
    }

    /**
     * 解码pmall的pcode
     */
    public DecodePmallPanCodeResponse decodePmallCode(String pcode)
            throws KeyManagementException, UnrecoverableKeyException, NoSuchAlgorithmException,
            KeyStoreException, IOException, JSONException, RemoteException {
        // Built on the pan root URL instead of the share base, with pcode as the only parameter;
        // it goes through buildRequest rather than signRequest.
        String url = NetworkConfig.getPanRootUrl() + "/pmall/product/pcode/get";
        RequestParams params = new RequestParams();
        params.add("pcode", pcode);
        RequestExecutor<DecodePmallPanCodeResponse> request = new RequestExecutor<>();
        return request.execute(buildRequest(url, params), new DecodePmallPanCodeParser());
    }

    /**
     * 获取绑定信息
     * @param activityUk 卡券拥有者ID(activity_uk)
     * @param actitityId 活动ID(activity_id)
     */
    public GetBindInfoResponse getBindInfo(String activityUk, String actitityId)
            throws KeyManagementException, UnrecoverableKeyException, NoSuchAlgorithmException,
            KeyStoreException, IOException, JSONException, RemoteException {
        String url = NetworkConfig.getPanRootUrl() + "/ticket/api/getbindinfo";
        final String ACTIVITY_UK = "activity_uk";
        final String ACTIVITY_ID = "activity_id";
        RequestParams params = new RequestParams();
        // tkappid is always sent as 10000, beside the caller's activity_uk and activity_id.
        params.add("tkappid", "10000");
        params.add(ACTIVITY_UK, activityUk);
        params.add(ACTIVITY_ID, actitityId);
        RequestExecutor<GetBindInfoResponse> request = new RequestExecutor<>();
        return request.execute(signRequest(url, params), new GetBindInfoParser());
    }

    /**
     * 添加与移除分享中Fsid列表
     */
    public SimpleResponse modifyShareFiles(String shareId, long[] fileIds, boolean isUnShareFiles)
            throws KeyManagementException, UnrecoverableKeyException, NoSuchAlgorithmException,
            KeyStoreException, IOException, JSONException, RemoteException {
        final String SCHEME = "https";
        final String AUTHORITY = "pan.baidu.com";
        final String PATH_CLOUD = "share";
        final String PATH_SEGMENT = "filemodify";
        final String SHARE_ID = "shareid";
        // The URL is assembled from fixed parts, so it always uses https on pan.baidu.com and
        // ignores the pan_domain override in getShareBaseUrl. appendQueryParameter encodes
        // shareId.
        Uri uri = new Uri.Builder()
                .scheme(SCHEME)
                .encodedAuthority(AUTHORITY)
                .appendPath(PATH_CLOUD)
                .appendPath(PATH_SEGMENT)
                .appendQueryParameter(SHARE_ID, shareId)
                .build();
        String url = uri.toString();

        RequestParams params = new RequestParams();
        String uid = AccountUtils.getInstance().getUid();
        final String ADD_LIST_FIELDS_FSIDLIST = "add_fsid_list";
        final String REMOVE_LIST_FIELDS_FSIDLIST = "remove_fsid_list";
        // The body holds one key: remove_fsid_list when isUnShareFiles is true, else
        // add_fsid_list, each mapped to a JSON array of the ids; for example, ids 1 and 2 being
        // added give {"add_fsid_list":[1,2]}.
        JSONObject jsonObject = new JSONObject();
        JSONArray array = new JSONArray(fileIds);
        if (isUnShareFiles) {
            jsonObject.put(REMOVE_LIST_FIELDS_FSIDLIST, array);
        } else {
            jsonObject.put(ADD_LIST_FIELDS_FSIDLIST, array);
        }

        // params stays empty and the ids travel only in the body. The body is set after signing,
        // on the first request of the returned array only, and is skipped when that array is null
        // or empty.
        NetworkRequest[] networkRequests = signRequest(url, params);
        if (networkRequests != null && networkRequests.length > 0) {
            networkRequests[0].setBody(jsonObject.toString());
        }

        RequestExecutor<SimpleResponse> request = new RequestExecutor<>();
        return request.execute(networkRequests, new ResponseWrapper<SimpleResponse>(new SimpleResponse()));
    }

    /**
     * 获取当前账号的分享链接列表
     */
    public ShareRecordResponse getShareRecords()
            throws KeyManagementException, UnrecoverableKeyException, NoSuchAlgorithmException,
            KeyStoreException, IOException, JSONException, RemoteException {
        String url = getShareBaseUrl() + "record";
        RequestExecutor<ShareRecordResponse> request = new RequestExecutor<>();
        // An empty RequestParams is passed here rather than the null used by the other
        // parameterless signed calls.
        return request.execute(signRequest(url, new RequestParams()),
                new ResponseWrapper<ShareRecordResponse>(new ShareRecordResponse()));
    }

    /**
     * 取消分享链接
     */
    public SimpleResponse cancelShare(long[] shareIds)
            throws KeyManagementException, UnrecoverableKeyException, NoSuchAlgorithmException,
            KeyStoreException, IOException, JSONException, RemoteException {
        String url = getShareBaseUrl() + "cancel";
        RequestParams params = new RequestParams();
        // The ids go as JSON array text; for example, ids 7 and 9 become [7,9].
        params.add("shareid_list", new JSONArray(shareIds).toString());
        RequestExecutor<SimpleResponse> request = new RequestExecutor<>();
        return request.execute(signRequest(url, params), new ResponseWrapper<SimpleResponse>(new SimpleResponse()));
    }
}
