/*
 * Sends the file module's requests to the cloud-disk server and turns each reply into a result
 * object. Each public method builds a URL from a ServerUrls domain and an endpoint path and fills
 * a RequestParams with form fields. The inherited buildRequests, buildSignedRequests or
 * buildUrlRequests turn these into a NetworkRequest array, which goes to a new RequestExecutor
 * along with a parser that builds the return value. The user, the mBduss credential and the
 * per-user config set in the constructor are shared by every call, and several parsers also get
 * mBduss and a ContentResolver. Checks on the CloudFileContext singleton for workspace paths and
 * enterprise space add fields such as product_type, tocid or cid. Only refreshQuota catches its
 * own errors; the other methods pass the exceptions they declare on to the caller.
 */
package com.baidu.netdisk.cloudfile.io;

import android.content.ContentResolver;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import com.baidu.netdisk.base.network.RequestExecutor;
import com.baidu.netdisk.base.network.ServerUrls;
import com.baidu.netdisk.business.response.JsonResponseParser;
import com.baidu.netdisk.cloudfile.base.CloudFileConfig2;
import com.baidu.netdisk.cloudfile.base.CloudFileContext;
import com.baidu.netdisk.cloudfile.io.model.AddOrRemoveHiddenFilesResponse;
import com.baidu.netdisk.cloudfile.io.model.AlbumConfigureInformation;
import com.baidu.netdisk.cloudfile.io.model.BabyDirectoryAttribute;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.io.model.CollectionResponse;
import com.baidu.netdisk.cloudfile.io.model.CreateFileResponse;
import com.baidu.netdisk.cloudfile.io.model.CreateShareDirResponse;
import com.baidu.netdisk.cloudfile.io.model.DirectoryAttribute;
import com.baidu.netdisk.cloudfile.io.model.FileManagerResult;
import com.baidu.netdisk.cloudfile.io.model.GetDirectoryListResponse;
import com.baidu.netdisk.cloudfile.io.model.GetDirectorySizeTaskResponse;
import com.baidu.netdisk.cloudfile.io.model.MoveCopyFile;
import com.baidu.netdisk.cloudfile.io.model.Quota;
import com.baidu.netdisk.cloudfile.io.model.QuotaOverrunResponse;
import com.baidu.netdisk.cloudfile.io.model.SearchTermResponse;
import com.baidu.netdisk.cloudfile.io.model.TaskQuota;
import com.baidu.netdisk.cloudfile.io.model.TravelDirectoryAttribute;
import com.baidu.netdisk.cloudfile.io.parser.AlbumConfigureParser;
import com.baidu.netdisk.cloudfile.io.parser.CollectionParser;
import com.baidu.netdisk.cloudfile.io.parser.CreateDirectoryParser;
import com.baidu.netdisk.cloudfile.io.parser.CreateShareDirectoryParser;
import com.baidu.netdisk.cloudfile.io.parser.DeleteParser;
import com.baidu.netdisk.cloudfile.io.parser.FileRenameParser;
import com.baidu.netdisk.cloudfile.io.parser.GetDirectorySizeTaskParser;
import com.baidu.netdisk.cloudfile.io.parser.BatchMarkPropertyParser;
import com.baidu.netdisk.cloudfile.io.parser.CheckSpaceRecycledParser;
import com.baidu.netdisk.cloudfile.io.parser.TaskCreateParser;
import com.baidu.netdisk.cloudfile.io.parser.FileDiffParser;
import com.baidu.netdisk.cloudfile.io.parser.FileManagerTaskParser;
import com.baidu.netdisk.cloudfile.io.model.FileManagerTaskResponse;
import com.baidu.netdisk.cloudfile.io.parser.FileMoveParser;
import com.baidu.netdisk.cloudfile.io.parser.GetCategoryFileListParser;
import com.baidu.netdisk.cloudfile.io.parser.GetDirectoryAttributeParser;
import com.baidu.netdisk.cloudfile.io.parser.GetDirectorySizeParser;
import com.baidu.netdisk.cloudfile.io.parser.GetQuotaParser;
import com.baidu.netdisk.cloudfile.io.parser.QuotaOverrunParser;
import com.baidu.netdisk.cloudfile.io.parser.TaskQuotaParser;
import com.baidu.netdisk.cloudfile.io.parser.SearchDiffParser;
import com.baidu.netdisk.cloudfile.io.parser.SearchParser;
import com.baidu.netdisk.cloudfile.io.parser.SearchTermParser;
import com.baidu.netdisk.cloudfile.io.parser.SetAttributeParser;
import com.baidu.netdisk.cloudfile.io.parser.MultimediaFileManagerParser;
import com.baidu.netdisk.cloudfile.service.job.quickdiff.DiffStreamReader;
import com.baidu.netdisk.cloudfile.service.diff.DiffResultParser;
import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.enterprise.EnterpriseSpaceUtils;
import com.baidu.netdisk.kernel.architecture.AppInfo;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.network.NetworkSpaceType;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.request.NetworkRequest;
import com.baidu.netdisk.network.request.RequestCommonParams;
import com.baidu.netdisk.network.request.RequestParams;
import com.baidu.netdisk.network.response.DefaultResponse;
import com.baidu.netdisk.network.retrofit.CloudFileApiRetrofit;
import com.baidu.netdisk.utils.TimeUtils2;
import com.baidu.netdisk.utils.crypto.FileNameUtils;
import com.baidu.netdisk.utils.secure.SignUtils;
import com.google.gson.Gson;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * api
 *
 */
public class CloudFileApi extends CloudFileApiClient {

    /**
     * Log tag shared by every Logger2 call in this class.
     */
    private static final String TAG = "CloudFileApi";
    /**
     * Handed to the RequestExecutor constructor only by batchFileDiff; every other method uses the
     * executor's default.
     */
    private static final int PCS_CONNECT_TIME_OUT = 30000;

    /**
     * The base client gets user and bduss first, then the config that CloudFileConfig2 holds for
     * that same user is set. This runs before any request method, so every request is built with
     * this user's config.
     */
    public CloudFileApi(final String user, String bduss) {
        super(user, bduss);

        setConfig(CloudFileConfig2.getInstance().getConfig(user));
    }

    /**
     * Asks the filediff endpoint for the changes after cursor and returns the Pair built by
     * FileDiffParser. The parser gets the resolver, mBduss and rootPath, so whatever it does with
     * the rows is scoped by the same root that may be sent as path.
     */
    public Pair<String, Boolean> fileDiff(ContentResolver resolver, String cursor, String rootPath) throws KeyManagementException, UnrecoverableKeyException, NoSuchAlgorithmException, KeyStoreException, IOException, JSONException, RemoteException {
        String url = ServerUrls.getDomainNameUrl() + "filediff";
        RequestParams params = new RequestParams();
        // A null or empty cursor is sent as the literal text "null", so the cursor field is always
        // present. For example, a first call with cursor "" sends cursor=null.
        if (TextUtils.isEmpty(cursor)) {
            cursor = "null";
        }
        params.add("cursor", cursor);
        // path is sent only in enterprise space and only when rootPath is non-empty. In personal
        // space the request covers no path, although the parser still receives rootPath.
        if (CloudFileContext.getInstance().isEnterpriseSpace() && !TextUtils.isEmpty(rootPath)) {
            params.add("path", rootPath);
        }
        return new RequestExecutor<Pair<String, Boolean>>().execute(buildRequests(url, params), new FileDiffParser(resolver, mBduss, rootPath));
    }

    /**
     * Uses the same filediff endpoint and the same cursor rule as fileDiff, but sends no path and
     * parses with DiffResultParser, which gets no root path.
     */
    public Pair<String, Boolean> fileDiffByCursor(ContentResolver resolver, String cursor) throws KeyManagementException, UnrecoverableKeyException, NoSuchAlgorithmException, KeyStoreException, IOException, JSONException, RemoteException {
        String url = ServerUrls.getDomainNameUrl() + "filediff";
        RequestParams params = new RequestParams();
        if (TextUtils.isEmpty(cursor)) {
            cursor = "null";
        }
        params.add("cursor", cursor);
        return new RequestExecutor<Pair<String, Boolean>>().execute(buildRequests(url, params), new DiffResultParser(resolver, mBduss));
    }

    /**
     * Asks the batch/filediff endpoint for changes. The streamReader itself is passed as the
     * parser, so results reach the caller through that reader rather than through the Void return
     * value.
     */
    public Void batchFileDiff(String cursor, DiffStreamReader streamReader, boolean fetchReduncyResp) throws KeyManagementException, UnrecoverableKeyException, NoSuchAlgorithmException, KeyStoreException, IOException, JSONException, RemoteException {
        String url = ServerUrls.getDomainNameUrl() + "batch/filediff";
        RequestParams params = new RequestParams();
        if (TextUtils.isEmpty(cursor)) {
            cursor = "null";
        }
        params.add("cursor", cursor);

        NetworkRequest[] networkRequests = buildRequests(url, params);
        // When asked, every built request is switched to redundant-response mode before it is run.
        // When fetchReduncyResp is false, the requests stay as built.
        if (fetchReduncyResp) {
            for (NetworkRequest networkRequest : networkRequests) {
                networkRequest.enableRedundantResponse();
            }
        }
        // The start time is stamped on the reader just before execution. A null reader skips the
        // stamp and is still passed to execute as the parser.
        if (streamReader != null) {
            streamReader.setStart(TimeUtils2.getTime());
        }
        // Only this call uses the longer PCS_CONNECT_TIME_OUT connect timeout.
        return new RequestExecutor<Void>(PCS_CONNECT_TIME_OUT).execute(networkRequests, streamReader);
    }


    /**
     * Goes to the rich-search domain, not the main one, and sends a signed request. rootPath and
     * length are not sent to the server; they go only to SearchDiffParser.
     */
    public Pair<String, Boolean> richSearchContentDiff(ContentResolver resolver, String cursor, String rootPath, long length) throws KeyManagementException, UnrecoverableKeyException, NoSuchAlgorithmException, KeyStoreException, IOException, JSONException, RemoteException {
        String url = ServerUrls.getRichSearchDomainNameUrl() + "/richsearch/content/diff";
        RequestParams params = new RequestParams();
        if (TextUtils.isEmpty(cursor)) {
            cursor = "null";
        }
        params.add("cursor", cursor);

        return new RequestExecutor<Pair<String, Boolean>>().execute(buildSignedRequests(url, params), new SearchDiffParser(resolver, mBduss, rootPath, length));
    }

    /**
     * Deletes the given paths through filemanager with opera=delete and a signed request. fileList
     * is sent as a JSON array of plain path strings, for example ["/a.txt","/b"].
     */
    public FileManagerResult deleteFiles(List<String> fileList, int async, String ondup, String verifyCode, String verifyType) throws KeyManagementException, UnrecoverableKeyException, NoSuchAlgorithmException, KeyStoreException, IOException, JSONException, RemoteException {
        String url = ServerUrls.getDomainNameUrl() + "filemanager?opera=delete";
        RequestParams params = new RequestParams();
        JSONArray filelistJsonArray = new JSONArray(fileList);
        params.add("filelist", filelistJsonArray.toString());
        // async is sent only when it is 0, 1 or 2. Any other value, such as -1, leaves the field
        // out.
        if (async > -1 && async < 3) {
            params.add("async", String.valueOf(async));
        }
        if (!TextUtils.isEmpty(ondup)) {
            params.add("ondup", ondup);
        }

        // The captcha identity and type are each added only when non-empty, so a first attempt
        // without a captcha sends neither field.
        if (!TextUtils.isEmpty(verifyCode)) {
            params.add("captchaidentity", verifyCode);
        }
        if (!TextUtils.isEmpty(verifyType)) {
            params.add("captchatype", verifyType);
        }

        // Only the first path decides product_type=workspace. A null or empty list skips the
        // check, and later paths are never looked at.
        if (fileList != null && fileList.size() > 0) {
            if(CloudFileContext.getInstance().isWorkspaceFile(fileList.get(0))) {
                params.add("product_type", "workspace");
            }
        }
        return new RequestExecutor<FileManagerResult>().execute(buildSignedRequests(url, params), new DeleteParser());
    }

    /**
     * Reads the quota. It may also ask the server to check space recycling, throttled by a
     * timestamp kept in AppConfig4.
     */
    public Quota getQuota(boolean needQuota, String appId, NetworkSpaceType type) throws KeyManagementException, UnrecoverableKeyException, NoSuchAlgorithmException, KeyStoreException, IOException, JSONException, RemoteException {
        String url = ServerUrls.getDomainNameUrl() + "quota";
        // The last check time defaults to -1 when none is stored. TimeUtils2.isExpired decides
        // whether enough time has passed to ask again.
        boolean checkRecycle = TimeUtils2.isExpired(
                AppConfig4.getInstance().getLong("key_latest_check_space_recycle_time", -1L));
        RequestParams params = new RequestParams();
        if (checkRecycle) {
            // The new timestamp is stored and committed before the request runs, so a request that
            // then fails still counts as a check until the time expires again.
            params.add("checkrecycle", "1");
            AppConfig4.getInstance().putLong("key_latest_check_space_recycle_time", TimeUtils2.getTime());
            AppConfig4.getInstance().commit();
        }
        // needquota=0 is sent only when the quota is not wanted; otherwise the field is left out.
        if (!needQuota) {
            params.add("needquota", "0");
        }

        if (!TextUtils.isEmpty(appId)) {
            params.add("extra_appid", appId);
        }

        // Runs through executeInSpace with an empty string and the given space type, so the same
        // quota call serves each NetworkSpaceType.
        return new RequestExecutor<Quota>().executeInSpace(buildRequests(url, params), new GetQuotaParser(), "", type);
    }

    /**
     * Calls refreshquota through CloudFileApiRetrofit and returns the parsed Quota. Any exception
     * is logged and results in null, so callers must handle a null result instead of a thrown
     * error.
     */
    public Quota refreshQuota() {
        Quota quota = null;
        try {
            CloudFileApiRetrofit<Quota> cloudFileApiRetrofit = new CloudFileApiRetrofit<>(ServerUrls.getDomainNameUrl());
            quota = cloudFileApiRetrofit.request("refreshquota", Quota.class);
            // This log line is inside the try block, so an exception raised here is caught too and
            // the method returns whatever quota holds at that point.
            Logger2.d(TAG, "refresh quota:" + quota.toString());
        } catch (Exception e) {
            Logger2.e(TAG, e.getMessage(), e);
        }
        return quota;
    }

    /**
     * Uses the same quota endpoint as getQuota, but sends only safe_box and cal_quota as decimal
     * strings. It skips the recycle check and runs through plain execute, not executeInSpace.
     */
    public Quota getSafeBoxQuota(int safeBox, int calQuota) throws KeyManagementException,
            UnrecoverableKeyException, NoSuchAlgorithmException, KeyStoreException,
            IOException, JSONException, RemoteException {
        String url = ServerUrls.getDomainNameUrl() + "quota";
        RequestParams params = new RequestParams();
        params.add("safe_box", new Integer(safeBox).toString());
        params.add("cal_quota", new Integer(calQuota).toString());
        return new RequestExecutor<Quota>().execute(buildRequests(url, params), new GetQuotaParser());
    }

    /**
     * Pages through the list endpoint for dir, from start with up to limit items, and returns
     * whatever Integer the caller's parser makes of the reply.
     */
    public int getDirectoryItemCount(String dir, int start, int limit, String order, boolean desc,
                                     boolean preset, IApiResultParseable<Integer> parser) throws KeyManagementException, UnrecoverableKeyException, NoSuchAlgorithmException, KeyStoreException, IOException, JSONException, RemoteException {
        String url = ServerUrls.getDomainNameUrl() + "list";
        RequestParams params = new RequestParams();

        params.add("dir", dir);
        params.add("start", String.valueOf(start));
        params.add("limit", String.valueOf(limit));
        params.add("order", order);
        // desc is added with a null value and only when true; a false desc leaves the field out
        // rather than sending 0.
        if (desc) {
            params.add("desc", null);
        }
        // preset is always sent, as 1 or 0.
        params.add("preset", preset ? "1" : "0");

        return new RequestExecutor<Integer>().execute(buildRequests(url, params), parser);
    }

    /**
     * Lists a category page by page through categorylist; page and num choose the slice. The count
     * comes from GetCategoryFileListParser, which also gets the resolver and mBduss.
     */
    public int getCategoryItemCount(ContentResolver resolver, int category, int page, int num, String order, boolean desc,
                                    boolean preset, int pri) throws KeyManagementException, UnrecoverableKeyException, NoSuchAlgorithmException, KeyStoreException, IOException, JSONException, RemoteException {
        String url = ServerUrls.getDomainNameUrl() + "categorylist";
        RequestParams params = new RequestParams();
        params.add("category", String.valueOf(category));
        params.add("page", String.valueOf(page));
        params.add("num", String.valueOf(num));
        params.add("order", order);

        if (desc) {
            params.add("desc", null);
        }
        params.add("preset", preset ? "1" : "0");
        params.add("pri", String.valueOf(pri));
        return new RequestExecutor<Integer>().execute(buildRequests(url, params), new GetCategoryFileListParser(resolver, mBduss));
    }

    /**
     * Lists dir through the list endpoint. The caller's parser builds the response, and the
     * request runs in the given space type.
     */
    public GetDirectoryListResponse listDirectory(NetworkSpaceType spaceType, String tocid, boolean needFolder, String dir, int start, int limit,
                                                  String order, boolean desc, boolean preset,
                                                  IApiResultParseable<GetDirectoryListResponse> parser) throws KeyManagementException, UnrecoverableKeyException, NoSuchAlgorithmException, KeyStoreException, IOException, JSONException, RemoteException {
        String url = ServerUrls.getDomainNameUrl() + "list";
        RequestParams params = new RequestParams();
        // folder=1 is sent only when needFolder is true; otherwise the field is left out.
        if (needFolder) {
            params.add("folder", "1");
        }
        params.add("dir", dir);
        params.add("start", String.valueOf(start));
        params.add("limit", String.valueOf(limit));
        params.add("order", order);

        // tocid goes on the URL query, not into the form params, and only for the enterprise space
        // type with a non-empty tocid. For example, "list" becomes "list?tocid=42".
        if (spaceType == NetworkSpaceType.ENTERPRISE && !TextUtils.isEmpty(tocid)) {
            url = Uri.parse(url).buildUpon()
                    .appendQueryParameter("tocid", tocid).toString();
        }

        if (desc) {
            params.add("desc", null);
        }
        params.add("preset", preset ? "1" : "0");

        return new RequestExecutor<GetDirectoryListResponse>().executeInSpace(buildRequests(url, params), parser, "", spaceType);
    }


    /**
     * Searches for key under dir in the given category. saveToDb and offset are not sent to the
     * server; they only steer SearchParser, whose Integer result is returned.
     */
    public int searchFiles(String key, int category, boolean saveToDb, String dir, boolean recursion,
                           int offset, ContentResolver resolver) throws KeyManagementException, UnrecoverableKeyException, NoSuchAlgorithmException, KeyStoreException, IOException, JSONException, RemoteException {
        String url = ServerUrls.getDomainNameUrl() + "search";
        RequestParams params = new RequestParams();
        params.add("key", key);
        // The scope dir may be empty.
        if (TextUtils.isEmpty(dir)) {
            // Turns a null dir into "", so the dir field is always added as a string.
            dir = "";
        }
        params.add("dir", dir);
        params.add("category", String.valueOf(category));
        // recursion is a flag sent with a null value only when true.
        if (recursion) {
            params.add("recursion", null);
        }

        return new RequestExecutor<Integer>().execute(buildRequests(url, params), new SearchParser(resolver, mBduss, category, saveToDb, offset));
    }

    /**
     * Asks the rich-search domain's querysplit endpoint to split key into terms. from=auto is
     * added only for helper calls.
     */
    public SearchTermResponse searchTermSplit(String key, boolean isHelper) throws KeyManagementException, UnrecoverableKeyException, NoSuchAlgorithmException, KeyStoreException, IOException, JSONException, RemoteException {
        String url = ServerUrls.getRichSearchDomainNameUrl() + "/searchintent/querysplit";
        RequestParams params = new RequestParams();
        params.add("q", key);
        if (isHelper) {
            params.add("from", "auto");
        }

        return new RequestExecutor<SearchTermResponse>().execute(buildRequests(url, params), new SearchTermParser());
    }


    /**
     * Creates a directory with the default CreateDirectoryParser, built with mBduss. The shared
     * work is done in createDirectoryWithParser.
     */
    public CreateFileResponse createDirectory(String remoteFilePath, long lastModifiedTimestamp, List<String> blockList,
                                              boolean overwrite, NetworkSpaceType spaceType, String tocid) throws KeyManagementException, UnrecoverableKeyException, NoSuchAlgorithmException, KeyStoreException, IOException, JSONException, RemoteException {
        return createDirectoryWithParser(remoteFilePath, lastModifiedTimestamp, blockList, overwrite, new CreateDirectoryParser(mBduss), spaceType, tocid);
    }

    /**
     * 创建 directory
     *
     * @param remoteFilePath          文件路径
     * @param lastModifiedTimestamp   最后一次修改时间
     * @param blockList               文件对应的每块的Md5数组
     * @param overwrite               是否覆盖
     * @param parser                  解析器
     */
    private CreateFileResponse createDirectoryWithParser(String remoteFilePath, long lastModifiedTimestamp, List<String> blockList,
                                                         boolean overwrite, IApiResultParseable<CreateFileResponse> parser, NetworkSpaceType spaceType, String tocid)
            throws KeyManagementException, UnrecoverableKeyException, UnsupportedOperationException,
            NoSuchAlgorithmException, KeyStoreException, IOException, JSONException, RemoteException {
        // overwrite only appends &norename to the URL. For example, true gives
        // "create?a=commit&norename" and false leaves "create?a=commit".
        String url = ServerUrls.getDomainNameUrl() + "create?a=commit" + (overwrite ? "&norename" : "");
        RequestParams params = new RequestParams();
        params.add("path", remoteFilePath);
        // A directory is committed as size 0 with isdir=1, and one timestamp fills both
        // local_ctime and local_mtime.
        params.add("size", "0");
        params.add("isdir", "1");
        String localMtime = String.valueOf(lastModifiedTimestamp);
        params.add("local_ctime", localMtime);
        params.add("local_mtime", localMtime);
        // Marks the request as workspace when the target path is a workspace file.
        if(CloudFileContext.getInstance().isWorkspaceFile(remoteFilePath)) {
            params.add("product_type", "workspace");
        }
        // block_list is always sent as a JSON array built from blockList.
        params.add("block_list", new JSONArray(blockList).toString());

        // With the enterprise space type and a non-empty tocid, the query parameter's name depends
        // on where the app is now. It is tocid while the context is in enterprise space and cid
        // otherwise, both carrying the same value.
        if (spaceType != null && spaceType == NetworkSpaceType.ENTERPRISE && !TextUtils.isEmpty(tocid)) {
            if (CloudFileContext.getInstance().isEnterpriseSpace()) {
                url = Uri.parse(url).buildUpon().appendQueryParameter("tocid",
                        tocid).toString();
            } else {
                url = Uri.parse(url).buildUpon().appendQueryParameter("cid",
                        tocid).toString();
            }
        }

        // The request is signed and runs through executeInSpace with the given space type and an
        // empty string.
        return new RequestExecutor<CreateFileResponse>().executeInSpace(buildSignedRequests(url, params), parser, "", spaceType);
    }


    /**
     * Creates a shared directory with a new CreateShareDirectoryParser; the fields are built in
     * createShareDirectoryWithParser.
     */
    public CreateShareDirResponse createShareDirectory(String remoteFilePath, long timestamp, List<String> blockList, boolean isOnnest,
                                                       DirectoryAttribute attr, boolean isOverlay, String shareRelation, boolean isRelation) throws KeyManagementException, UnrecoverableKeyException, NoSuchAlgorithmException, KeyStoreException, IOException, JSONException, RemoteException {
        return createShareDirectoryWithParser(remoteFilePath, timestamp, blockList, isOnnest, attr, isOverlay, shareRelation, isRelation, new CreateShareDirectoryParser());
    }

    /**
     * 创建 共享文件 directory
     *
     * @param remoteFilePath 文件路径
     * @param timestamp      文件夹时间
     * @param blockList      分块md5
     * @param parser         解析器
     */
    private CreateShareDirResponse createShareDirectoryWithParser(String remoteFilePath, long timestamp, List<String> blockList, boolean isOnnest,
                                                                  DirectoryAttribute attr, boolean isOverlay, String shareRelation, boolean isRelation, IApiResultParseable<CreateShareDirResponse> parser)
            throws KeyManagementException, UnrecoverableKeyException, UnsupportedOperationException,
            NoSuchAlgorithmException, KeyStoreException, IOException, JSONException, RemoteException {
        // Here isOnnest, not an overwrite flag, decides whether &norename goes on the URL.
        String url = ServerUrls.getDomainNameUrl() + "create?a=commit" + (isOnnest ? "&norename" : "");
        RequestParams params = new RequestParams();
        params.add("path", remoteFilePath);
        params.add("size", "0");
        params.add("isdir", "1");
        String localMtime = String.valueOf(timestamp);
        params.add("local_ctime", localMtime);
        params.add("local_mtime", localMtime);

        params.add("block_list", new JSONArray(blockList).toString());
        // overlay is always sent as 1 or 0. relation is sent only when non-empty, invite_link=1
        // only when isRelation is true, and sharedir_create=1 on every call.
        params.add("overlay", (isOverlay ? "1" : "0"));
        if (!TextUtils.isEmpty(shareRelation)) {
            params.add("relation", shareRelation);
        }
        if (isRelation) {
            params.add("invite_link", "1");
        }
        params.add("sharedir_create","1");

        // Attribute fields are added only for a non-null attr whose type is not 0. The subclass
        // checks must come before the plain DirectoryAttribute check, because that check also
        // matches BabyDirectoryAttribute and TravelDirectoryAttribute.
        if (null != attr && attr.type != 0) {
            if (attr instanceof BabyDirectoryAttribute) {
                BabyDirectoryAttribute babyAttr = (BabyDirectoryAttribute) attr;
                // Gson serializes the whole baby attribute object into attr, and attr_key carries
                // its type code.
                String jsonAttr = new Gson().toJson(babyAttr);
                params.add("attr_key", String.valueOf(attr.type));
                params.add("attr", jsonAttr);
            } else if (attr instanceof TravelDirectoryAttribute) {
                TravelDirectoryAttribute travelAttr = (TravelDirectoryAttribute) attr;
                String jsonAttr = new Gson().toJson(travelAttr);
                params.add("attr_key", String.valueOf(attr.type));
                params.add("attr", jsonAttr);
            } else if ((attr instanceof DirectoryAttribute)) {
                // 无属性型
                params.add("attr_key", String.valueOf(1));
            } else {
                throw new IllegalArgumentException("un support type :" + attr.type);
            }

            // aipic_tag=1 goes with every attribute that was handled above and is never sent
            // without one.
            params.add("aipic_tag", "1");
        }
        return new RequestExecutor<CreateShareDirResponse>().execute(buildSignedRequests(url, params), parser);
    }



    /**
     * Moves each file to dest through filemanager with opera=move; the request is signed and
     * parsed by FileMoveParser.
     */
    public FileManagerResult moveFiles(List<MoveCopyFile> fileList, String dest, int async, String onnest) throws KeyManagementException, UnrecoverableKeyException, NoSuchAlgorithmException, KeyStoreException, IOException, JSONException, RemoteException {
        boolean isHasWorkspaceFile = false;
        String url = ServerUrls.getDomainNameUrl() + "filemanager?opera=move";
        RequestParams params = new RequestParams();
        JSONArray filelistJsonArray = new JSONArray();
        // Each entry becomes {path, newname, dest}, plus ondup when that entry has one. dest is
        // the same for every entry.
        for (int i = 0, size = fileList.size(); i < size; i++) {
            JSONObject item = new JSONObject();
            MoveCopyFile f = fileList.get(i);
            // The workspace check runs on each source path until one matches; after that, the flag
            // stays true and the check is skipped.
            if (!isHasWorkspaceFile && CloudFileContext.getInstance().isWorkspaceFile(f.path)) {
                isHasWorkspaceFile = true;
            }
            item.put("path", f.path);
            item.put("newname", f.name);
            item.put("dest", dest);
            if (!TextUtils.isEmpty(f.ondup)) {
                item.put("ondup", f.ondup);
            }
            filelistJsonArray.put(item);
        }

        // onnest is a request-level field, not a per-entry one, and is sent only when non-empty.
        if (!TextUtils.isEmpty(onnest)) {
            params.add("onnest", onnest);
        }
        params.add("filelist", filelistJsonArray.toString());
        if (async > -1 && async < 3) {
            params.add("async", String.valueOf(async));
        }

        // product_type=workspace is sent when any source path or the destination is a workspace
        // file.
        if (isHasWorkspaceFile || CloudFileContext.getInstance().isWorkspaceFile(dest)) {
            params.add("product_type", "workspace");
        }

        return new RequestExecutor<FileManagerResult>().execute(buildSignedRequests(url, params), new FileMoveParser());
    }

    /**
     * Copies files. It builds the same per-entry list and workspace rule as moveFiles, with
     * opera=copy and no onnest field, and parses with the same FileMoveParser.
     */
    public FileManagerResult copyFiles(List<MoveCopyFile> fileList, String dest, int async) throws KeyManagementException, UnrecoverableKeyException, NoSuchAlgorithmException, KeyStoreException, IOException, JSONException, RemoteException {
        boolean isHasWorkspaceFile = false;
        String url = ServerUrls.getDomainNameUrl() + "filemanager?opera=copy";
        RequestParams params = new RequestParams();
        JSONArray filelistJsonArray = new JSONArray();
        for (int i = 0, size = fileList.size(); i < size; i++) {
            JSONObject item = new JSONObject();
            MoveCopyFile f = fileList.get(i);
            if (!isHasWorkspaceFile && CloudFileContext.getInstance().isWorkspaceFile(f.path)) {
                isHasWorkspaceFile = true;
            }
            item.put("path", f.path);
            item.put("newname", f.name);
            item.put("dest", dest);
            if (!TextUtils.isEmpty(f.ondup)) {
                item.put("ondup", f.ondup);
            }
            filelistJsonArray.put(item);
        }
        params.add("filelist", filelistJsonArray.toString());
        if (async > -1 && async < 3) {
            params.add("async", String.valueOf(async));
        }
        if (isHasWorkspaceFile || CloudFileContext.getInstance().isWorkspaceFile(dest)) {
            params.add("product_type", "workspace");
        }
        return new RequestExecutor<FileManagerResult>().execute(buildSignedRequests(url, params), new FileMoveParser());
    }

    /**
     * Renames one path by sending a one-entry filelist to filemanager with opera=rename.
     * FileRenameParser turns the reply into the Long that is returned.
     */
    public Long renameFile(String path, String name, int async, String ondup) throws KeyManagementException, UnrecoverableKeyException, NoSuchAlgorithmException, KeyStoreException, IOException, JSONException, RemoteException {
        String url = ServerUrls.getDomainNameUrl() + "filemanager?opera=rename";
        RequestParams params = new RequestParams();
        JSONArray filelistJsonArray = new JSONArray();
        JSONObject item = new JSONObject();
        item.put("path", path);
        item.put("newname", name);
        filelistJsonArray.put(item);
        params.add("filelist", filelistJsonArray.toString());
        if (async > -1 && async < 3) {
            params.add("async", String.valueOf(async));
        }

        if (!TextUtils.isEmpty(ondup)) {
            params.add("ondup", ondup);
        }

        // The workspace check looks only at the source path, since a rename has no separate
        // destination.
        if (CloudFileContext.getInstance().isWorkspaceFile(path)) {
            params.add("product_type", "workspace");
        }
        return new RequestExecutor<Long>().execute(buildSignedRequests(url, params), new FileRenameParser());
    }

    /**
     * 导入文件 (转存)
     */
    public FileManagerResult importFiles(List<MoveCopyFile> fileList, String dest, String teamId, int async, NetworkSpaceType spaceType) throws KeyManagementException, UnrecoverableKeyException, NoSuchAlgorithmException, KeyStoreException, IOException, JSONException, RemoteException {
        // Imports files into dest for a team. Unlike move and copy, the entries are not checked
        // for workspace paths, so no product_type is added.
        String url = ServerUrls.getDomainNameUrl() + "filemanager?opera=import";
        RequestParams params = new RequestParams();
        JSONArray filelistJsonArray = new JSONArray();
        for (int i = 0, size = fileList.size(); i < size; i++) {
            JSONObject item = new JSONObject();
            MoveCopyFile f = fileList.get(i);
            item.put("path", f.path);
            item.put("newname", f.name);
            item.put("dest", dest);
            if (!TextUtils.isEmpty(f.ondup)) {
                item.put("ondup", f.ondup);
            }
            filelistJsonArray.put(item);
        }
        params.add("filelist", filelistJsonArray.toString());
        if (async > -1 && async < 3) {
            params.add("async", String.valueOf(async));
        }

        // tocid=teamId is always added. In personal space with the enterprise space type,
        // cid=teamId is added as well, so the URL then carries both, for example
        // "…&tocid=7&cid=7".
        url = Uri.parse(url).buildUpon().appendQueryParameter("tocid",
                teamId).toString();

        if (!EnterpriseSpaceUtils.isEnterpriseSpace() && spaceType == NetworkSpaceType.ENTERPRISE) {
            url = Uri.parse(url).buildUpon().appendQueryParameter("cid",
                    teamId).toString();
        }
        return new RequestExecutor<FileManagerResult>().executeInSpace(buildSignedRequests(url, params), new FileMoveParser(),"", spaceType);
    }

    /**
     * 查询异步文件管理任务(移动、复制、转存)的进度. Only the task id is sent; the server answers the
     * task's status, progress and the items that failed.
     */
    public FileManagerTaskResponse moveCopy(long taskId, List<MoveCopyFile> fileList, String dest, ArrayList<String> newNames,
                                            String opera, String ondup) throws KeyManagementException, UnrecoverableKeyException, NoSuchAlgorithmException, KeyStoreException, IOException, JSONException, RemoteException {
        // Delegates with a null space type and an empty app id.
        return moveCopyFiles(taskId, fileList, dest, newNames, opera, ondup, null, "");
    }

    public FileManagerTaskResponse moveCopyFiles(long taskId, List<MoveCopyFile> fileList, String dest, ArrayList<String> newNames,
                                                 String opera, String ondup, NetworkSpaceType spaceType, String appId) throws KeyManagementException, UnrecoverableKeyException, NoSuchAlgorithmException, KeyStoreException, IOException, JSONException, RemoteException {
        String url = ServerUrls.getDomainNameUrl() + "taskquery";
        RequestParams params = new RequestParams();
        // taskid is the only form field. opera, taskId and dest appear only in the debug log line
        // below.
        params.add("taskid", String.valueOf(taskId));
        Logger2.d(TAG, "query " + opera + " task " + taskId + " to " + dest);
        // Runs through executeInSpace with the caller's appId and spaceType, and
        // FileManagerTaskParser reads the task's state.
        return new RequestExecutor<FileManagerTaskResponse>().executeInSpace(buildSignedRequests(url, params),
                new FileManagerTaskParser(), appId, spaceType);
    }

    /**
     * Creates a task whose sign field is computed over docId and timestamp. The same timestamp
     * must be sent next to the sign for the two to match.
     */
    public void createTask(long timestamp, int type, String docId) throws KeyManagementException, UnrecoverableKeyException, NoSuchAlgorithmException, KeyStoreException, IOException, JSONException, RemoteException {
        String url = ServerUrls.getDomainNameUrl() + "task/create";
        RequestParams params = new RequestParams();
        // The content string from buildContentSign is passed through SignUtils.sign, and the
        // result is sent as sign.
        String contentStr = buildContentSign(timestamp, docId);
        params.add("sign", SignUtils.sign(contentStr));
        params.add("timestamp", String.valueOf(timestamp));
        params.add("type", String.valueOf(type));

        // The parsed result is not kept; the caller learns of a failure only through the
        // exceptions thrown.
        new RequestExecutor<Void>().execute(buildRequests(url, params), new TaskCreateParser());
    }

    /**
     * Reads the task quota; detail is sent as 1 or 0.
     */
    public TaskQuota queryTaskQuota(boolean detail) throws KeyManagementException, UnrecoverableKeyException, NoSuchAlgorithmException, KeyStoreException, IOException, JSONException, RemoteException {
        String url = ServerUrls.getDomainNameUrl() + "task/query";
        RequestParams params = new RequestParams();
        params.add("detail", detail ? "1" : "0");

        return new RequestExecutor<TaskQuota>().execute(buildSignedRequests(url, params), new TaskQuotaParser());
    }

    /**
     * Sends space/check with no form params, through buildUrlRequests, and returns the Boolean
     * from CheckSpaceRecycledParser.
     */
    public boolean checkSpace() throws KeyManagementException, UnrecoverableKeyException, NoSuchAlgorithmException, KeyStoreException, IOException, JSONException, RemoteException {
        String url = ServerUrls.getDomainNameUrl() + "space/check";
        return new RequestExecutor<Boolean>().execute(buildUrlRequests(url), new CheckSpaceRecycledParser());
    }

    /**
     * The content is built in a fixed order: the normalized, lowercased name, then the client
     * type, the channel, AppInfo.VERSION and finally timestamp. For example, a normalized name
     * "Report" and timestamp 1000 give a string that starts with "report" and ends with "1000".
     */
    private String buildContentSign(long timestamp, String sign) {
        StringBuffer contentBuffer = new StringBuffer();
        String realSign = FileNameUtils.normalize(sign, true);
        // When normalization yields null or an empty string, a fixed fallback token is used, so
        // the content never starts empty.
        if (TextUtils.isEmpty(realSign)) {
            realSign = "NUHC";
        }
        // Lowercasing uses the device's default locale.
        contentBuffer.append(realSign.toLowerCase(Locale.getDefault()))
                .append(RequestCommonParams.getClientType())
                .append(RequestCommonParams.getChannel())
                .append(AppInfo.VERSION)
                .append(timestamp);
        String contentStr = contentBuffer.toString();
        Logger2.d(TAG, "contentStr:" + contentStr);
        return contentStr;
    }

    /**
     * Sets the mark value on each entry of pathSet through dir/mark on the second domain. The
     * set's entries go into the fid JSON array in the set's own iteration order.
     */
    public boolean setDirectoryMark(Set<String> pathSet, int mark) throws KeyManagementException, UnrecoverableKeyException, NoSuchAlgorithmException, KeyStoreException, IOException, JSONException, RemoteException {
        String url = ServerUrls.getDomainNameUrl2() + "dir/mark";
        Logger2.d(TAG, "url=" + url);
        // fid,array->JSONArray.toString
        JSONArray fidArray = new JSONArray(pathSet);
        RequestParams params = new RequestParams();
        params.add("fid", fidArray.toString());
        // attr,int->String
        params.add("attr", String.valueOf(mark));
        Logger2.d(TAG, "params=" + params.toString());
        return new RequestExecutor<Boolean>().execute(buildSignedRequests(url, params), new BatchMarkPropertyParser());
    }

    /**
     * Reads a directory's attribute. Share paths use dir/query_share_attr and are named by child
     * and root fs ids plus the uid; all other paths use dir/query_attr with a one-entry fid array.
     */
    public DirectoryAttribute queryDirectoryAttribute(long fsId, boolean isSharePath, long rootFsId, long bdUid) throws KeyManagementException, UnrecoverableKeyException, NoSuchAlgorithmException, KeyStoreException, IOException, JSONException, RemoteException {
        String url = ServerUrls.getDomainNameUrl2() + (isSharePath ? "dir/query_share_attr" : "dir/query_attr");
        Logger2.d(TAG, "url=" + url);
        RequestParams params = new RequestParams();
        if (isSharePath){
            // 共享目录
            // childfsid
            params.add("child_fsid",String.valueOf(fsId));
            // root_fsid
            params.add("root_fsid",String.valueOf(rootFsId));
            // uk
            params.add("uk", String.valueOf(bdUid));
        } else {
            // 普通目录
            // fid,array->JSONArray.toString
            ArrayList<String> list = new ArrayList<>(1);
            // fsId is sent as a string inside the array, so 123 becomes ["123"].
            list.add(String.valueOf(fsId));
            JSONArray fidArray = new JSONArray(list);
            params.add("fid", fidArray.toString());
        }
        Logger2.d(TAG, "params=" + params.toString());
        return new RequestExecutor<DirectoryAttribute>().execute(buildSignedRequests(url, params), new GetDirectoryAttributeParser());
    }

    /**
     * Writes a directory attribute. Only BabyDirectoryAttribute and TravelDirectoryAttribute are
     * serialized; any other kind throws IllegalArgumentException before a request is built.
     */
    public Void setDirectoryAttribute(DirectoryAttribute attr) throws KeyManagementException, UnrecoverableKeyException, NoSuchAlgorithmException, KeyStoreException, IOException, JSONException, RemoteException {
        String url = ServerUrls.getDomainNameUrl2() + "dir/set_attr";
        Logger2.d(TAG, "url=" + url);
        // fid,long->String
        // attr_key,int->String
        // attr,object->json
        String jsonAttr = null;
        if (attr instanceof BabyDirectoryAttribute) {
            BabyDirectoryAttribute babyAttr = (BabyDirectoryAttribute) attr;
            jsonAttr = new Gson().toJson(babyAttr);
        } else if (attr instanceof TravelDirectoryAttribute) {
            TravelDirectoryAttribute travelAttr = (TravelDirectoryAttribute) attr;
            jsonAttr = new Gson().toJson(travelAttr);
        } else {
            throw new IllegalArgumentException("un support type :" + attr.type);
        }
        RequestParams params = new RequestParams();
        // fid and attr_key come from the attribute object itself, so its fileId and type must be
        // set before the call.
        params.add("fid", String.valueOf(attr.fileId));
        params.add("attr_key", String.valueOf(attr.type));
        params.add("attr", jsonAttr);
        Logger2.d(TAG, "params=" + params.toString());
        return new RequestExecutor<Void>().execute(buildSignedRequests(url, params), new SetAttributeParser());
    }

    /**
     * 同步文件的元信息: jsonMeta is the files' meta as the server takes it, option its sync mode.
     */
    public Void syncFileMeta(String jsonMeta, int option, String spaceType) throws KeyManagementException, UnrecoverableKeyException, NoSuchAlgorithmException, KeyStoreException, IOException, JSONException, RemoteException {
        // Sends meta as given, with option as a decimal string. space_type is added only when
        // non-empty, and the reply is read by SetAttributeParser.
        String url = ServerUrls.getDomainNameUrl() + "filemetas?method=sync";
        RequestParams params = new RequestParams();
        params.add("meta", jsonMeta);
        params.add("option", String.valueOf(option));
        if (!TextUtils.isEmpty(spaceType)) {
            params.add("space_type", spaceType);
        }
        return new RequestExecutor<Void>().execute(buildSignedRequests(url, params), new SetAttributeParser());
    }

    /**
     * Fetches the image config from the second domain with a URL-only request.
     */
    public AlbumConfigureInformation getAlbumConfigure() throws KeyManagementException, UnrecoverableKeyException, NoSuchAlgorithmException, KeyStoreException, IOException, JSONException, RemoteException {
        String url = ServerUrls.getDomainNameUrl2() + "image/config";
        return new RequestExecutor<AlbumConfigureInformation>().execute(buildUrlRequests(url), new AlbumConfigureParser());
    }

    /**
     * 提交文件违规申诉接口
     * @param file 违规文件
     * @param source 申诉来源
     */
    public DefaultResponse submitFileAppeal(CloudFile file, String source) throws KeyManagementException, UnrecoverableKeyException, NoSuchAlgorithmException, KeyStoreException, IOException, JSONException, RemoteException {
        // Appeals one file. Its fs_id, path, category and md5 go as a one-entry JSON array in
        // files_info, and source goes as appeal_channel.
        final String url = ServerUrls.getDomainNameUrl() + "fileappeal/add";
        JSONArray appealFileInfoArray = new JSONArray();
        JSONObject item = new JSONObject();
        item.put("fs_id", file.id);
        item.put("path", file.path);
        item.put("category", file.category);
        item.put("md5", file.md5);
        appealFileInfoArray.put(item);
        RequestParams requestParams = new RequestParams();
        requestParams.add("appeal_channel", source);
        requestParams.add("files_info", appealFileInfoArray.toString());
        return new RequestExecutor<DefaultResponse>().execute(buildSignedRequests(url, requestParams), new JsonResponseParser<DefaultResponse>(DefaultResponse.class));
    }

    /**
     * 获取文件夹大小
     * @param pathList
     */
    public String getDirectorySize(ArrayList<String> pathList) throws KeyManagementException, UnrecoverableKeyException, NoSuchAlgorithmException, KeyStoreException, IOException, JSONException, RemoteException {
        // Sends each path wrapped as {"path": …} in the list field and returns the String that
        // GetDirectorySizeParser extracts from the reply.
        String url = ServerUrls.getDomainNameUrl() + "dirsize";
        RequestParams params = new RequestParams();
        JSONArray listJsonArray = new JSONArray();
        for (String path : pathList) {
            JSONObject item = new JSONObject();
            item.put("path", path);
            listJsonArray.put(item);
        }
        params.add("list", listJsonArray.toString());
        return new RequestExecutor<String>().execute(buildSignedRequests(url, params), new GetDirectorySizeParser());
    }

    /**
     * 查询文件夹大小任务接口
     * @param taskId
     */
    public GetDirectorySizeTaskResponse queryDirectorySizeTask(String taskId) throws KeyManagementException, UnrecoverableKeyException, NoSuchAlgorithmException, KeyStoreException, IOException, JSONException, RemoteException {
        // taskId is put into the query string as given, with no Uri encoding, and buildRequests
        // gets null params.
        String url = ServerUrls.getDomainNameUrl() + "taskquery?taskid=" + taskId;
        return new RequestExecutor<GetDirectorySizeTaskResponse>().execute(buildRequests(url, null), new GetDirectorySizeTaskParser());
    }

    /**
     * 添加收藏接口
     * @param fsId
     */
    public CollectionResponse addFileCollection(long fsId) throws KeyManagementException, UnrecoverableKeyException, NoSuchAlgorithmException, KeyStoreException, IOException, JSONException, RemoteException {
        // Uses the collection domain, with fsId placed straight into the query string.
        String url = ServerUrls.getCollectionDomainNameUrl() + "addfilecollection?fs_id=" + fsId;
        return new RequestExecutor<CollectionResponse>().execute(buildRequests(url, null), new CollectionParser());
    }

    /**
     * 取消收藏接口
     * @param fsidList
     */
    public CollectionResponse cancelFileCollection(String fsidList) throws KeyManagementException, UnrecoverableKeyException, NoSuchAlgorithmException, KeyStoreException, IOException, JSONException, RemoteException {
        // fsidList is appended to the URL as the caller formatted it.
        String url = ServerUrls.getCollectionDomainNameUrl() + "cancelfilecollection?fsid_list=" + fsidList;
        return new RequestExecutor<CollectionResponse>().execute(buildRequests(url, null), new CollectionParser());
    }

    /**
     * 网盘超限剩余空间检查接口
     */
    public QuotaOverrunResponse getCrossQuotaOverrun() throws KeyManagementException, UnrecoverableKeyException, JSONException, NoSuchAlgorithmException, KeyStoreException, IOException, RemoteException {
        // Despite its name, getCollectionDomainNameUrl supplies the crossquota host. Four check
        // flags are always sent as 1, plus the app id from AppInfo.
        String url = ServerUrls.getCollectionDomainNameUrl() + "crossquota";
        RequestParams params = new RequestParams();
        params.add("checkexpire", String.valueOf(1));
        params.add("checkfree", String.valueOf(1));
        params.add("checkcross", String.valueOf(1));
        params.add("checkuser", String.valueOf(1));
        params.add("app_id", AppInfo.APP_ID);
        return new RequestExecutor<QuotaOverrunResponse>().execute(buildRequests(url, params), new QuotaOverrunParser());
    }

    /**
     * Runs a filemanager operation named by opera against the multimedia domain for deviceId. The
     * per-entry list and async rule are the same as in moveFiles, with no workspace check, and
     * MultimediaFileManagerParser reads the reply.
     */
    public FileManagerResult multimediaFileManager(String deviceId, String opera , List<MoveCopyFile> fileList, String dest, int async) throws KeyManagementException, UnrecoverableKeyException, NoSuchAlgorithmException, KeyStoreException, IOException, JSONException, RemoteException {
        String url = ServerUrls.getMultimediaDomainNameUrl() + "multimedia?method=filemanager";
        RequestParams params = new RequestParams();
        params.add("device_id", deviceId);
        params.add("opera",opera);
        JSONArray filelistJsonArray = new JSONArray();
        for (int i = 0, size = fileList.size(); i < size; i++) {
            JSONObject item = new JSONObject();
            MoveCopyFile f = fileList.get(i);
            item.put("path", f.path);
            item.put("newname", f.name);
            item.put("dest", dest);
            if (!TextUtils.isEmpty(f.ondup)) {
                item.put("ondup", f.ondup);
            }
            filelistJsonArray.put(item);
        }
        params.add("filelist", filelistJsonArray.toString());
        if (async > -1 && async < 3) {
            params.add("async", String.valueOf(async));
        }

        return new RequestExecutor<FileManagerResult>().execute(buildSignedRequests(url, params), new MultimediaFileManagerParser());
    }

    /**
     * Deletes on the multimedia domain with opera fixed to delete. It sends paths as plain
     * strings, as deleteFiles does, and parses with DeleteParser.
     */
    public FileManagerResult deleteMultimediaFiles(String deviceId, List<String> fileList, int async, String ondup) throws KeyManagementException, UnrecoverableKeyException, NoSuchAlgorithmException, KeyStoreException, IOException, JSONException, RemoteException {
        String url = ServerUrls.getMultimediaDomainNameUrl() + "multimedia?method=filemanager";
        RequestParams params = new RequestParams();
        params.add("device_id", deviceId);
        params.add("opera","delete");
        JSONArray filelistJsonArray = new JSONArray(fileList);
        params.add("filelist", filelistJsonArray.toString());
        if (async > -1 && async < 3) {
            params.add("async", String.valueOf(async));
        }
        if (!TextUtils.isEmpty(ondup)) {
            params.add("ondup", ondup);
        }

        return new RequestExecutor<FileManagerResult>().execute(buildSignedRequests(url, params), new DeleteParser());
    }

    /**
     * 同步本地与服务器的富搜索数量
     */
    public DefaultResponse updateRichSearchQuantity(String quantity) throws JSONException, RemoteException, UnrecoverableKeyException, NoSuchAlgorithmException, KeyManagementException, KeyStoreException, IOException {
        // Sends quantity unchanged as num to the rich-search domain, through an unsigned request,
        // and reads the reply into a DefaultResponse.
        String url = ServerUrls.getRichSearchDomainNameUrl() + "/richsearch/quantity/update";
        RequestParams params = new RequestParams();
        params.add("num", quantity);
        return new RequestExecutor<DefaultResponse>().execute(buildRequests(url, params), new JsonResponseParser<DefaultResponse>(DefaultResponse.class));
    }

    /**
     * This is the only method with a fixed absolute host instead of a ServerUrls domain.
     * method=sethidden travels as a form field, flag carries hidden as a number, and fs_ids is the
     * caller's own string.
     */
    public AddOrRemoveHiddenFilesResponse setHiddenFiles(int hidden,String files) throws KeyManagementException, UnrecoverableKeyException, NoSuchAlgorithmException, KeyStoreException, IOException, JSONException, RemoteException {
        String apiHost =  "https://pan.baidu.com/rest/2.0/xpan/multimedia";
        RequestParams params = new RequestParams();
        params.add("method", "sethidden");
        params.add("flag", String.valueOf(hidden));
        params.add("fs_ids", files);
        return new RequestExecutor<AddOrRemoveHiddenFilesResponse>().execute(buildSignedRequests(apiHost, params), new JsonResponseParser<AddOrRemoveHiddenFilesResponse>(AddOrRemoveHiddenFilesResponse.class));
    }
}
