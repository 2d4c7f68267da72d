/*
 * Sends requests to the cloud album server, one public method per endpoint. Each method joins
 * ApiHost.getBaseUrl() with a path, fills RequestParams, and turns them into a NetworkRequest
 * array with the inherited buildRequests, buildGetRequest or buildSignedRequest. It then passes
 * that array and a response parser to a new RequestExecutor and returns what the parser yields.
 * The constructor binds the instance to one account: it passes bduss and uid to the base class,
 * and several parsers later receive mBduss and mUid. The diff methods page through changes by
 * cursor and return a String and Boolean pair from their parser; the other methods read or change
 * tags, person clusters, settings and thumbnails.
 */
package com.baidu.netdisk.cloudimage.io;

import android.content.ContentProviderOperation;
import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.baidu.netdisk.base.network.ApiHost;
import com.baidu.netdisk.base.network.NetworkConfig;
import com.baidu.netdisk.base.network.DefaultFallbackInterceptor;
import com.baidu.netdisk.base.network.RequestExecutor;
import com.baidu.netdisk.cloudfile.base.CloudFileConfig2;
import com.baidu.netdisk.cloudfile.service.job.quickdiff.DiffStreamReader;
import com.baidu.netdisk.cloudimage.diff.DiffResultParser;
import com.baidu.netdisk.cloudimage.io.model.AlbumConfigResponse;
import com.baidu.netdisk.cloudimage.io.model.ImagePerson;
import com.baidu.netdisk.cloudimage.io.model.ImagePersonResponse;
import com.baidu.netdisk.cloudimage.io.model.ImageTag;
import com.baidu.netdisk.cloudimage.io.model.ModifyTagConfig;
import com.baidu.netdisk.cloudimage.io.model.RemoveTagResponse;
import com.baidu.netdisk.cloudimage.io.model.SimpleResponse;
import com.baidu.netdisk.cloudimage.io.model.UInfo;
import com.baidu.netdisk.cloudimage.io.parser.CheckThumbnailResult;
import com.baidu.netdisk.cloudimage.io.parser.ClearCacheDeletelResult;
import com.baidu.netdisk.cloudimage.io.parser.AlbumConfigParser;
import com.baidu.netdisk.cloudimage.io.parser.ModifyTagsConfigParser;
import com.baidu.netdisk.cloudimage.io.parser.ImagePersonListParser;
import com.baidu.netdisk.cloudimage.io.parser.ImagePersonListUnwrapParser;
import com.baidu.netdisk.cloudimage.io.parser.UInfoParser;
import com.baidu.netdisk.cloudimage.io.parser.HasImportedAlbumToYiKeParser;
import com.baidu.netdisk.cloudimage.io.parser.ImageSearchParser;
import com.baidu.netdisk.cloudimage.io.parser.ModifyTagParser;
import com.baidu.netdisk.cloudimage.io.parser.RemoveTagParser;
import com.baidu.netdisk.cloudimage.io.parser.SetClassificationSupportParser;
import com.baidu.netdisk.cloudimage.io.parser.SimpleParser;
import com.baidu.netdisk.cloudimage.io.parser.ImageTagConfigParser;
import com.baidu.netdisk.cloudimage.io.parser.CloudImageDiffParser;
import com.baidu.netdisk.cloudimage.io.parser.CheckThumbnailStatusParser;
import com.baidu.netdisk.cloudimage.io.parser.ClearCacheDeleteParser;
import com.baidu.netdisk.network.BaseNetworkApi;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.request.NetworkRequest;
import com.baidu.netdisk.network.request.RequestParams;
import com.baidu.netdisk.utils.TimeUtils2;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 云相册网络接口
 */
public class CloudImageApi extends BaseNetworkApi {
    /**
     * 图片类型（查询时使用）
     */
    public static final String IMAGE = "image";

    /**
     * 视频类型（查询时使用）
     */
    public static final String VIDEO = "video";

    private static final String TAG = "CloudImageApi";

    /**
     * Thirty seconds. Only getImageDiff and batchDiff pass it to RequestExecutor; every other
     * method uses the executor's no-argument constructor and so its default timeout.
     */
    private static final int TIMEOUT_MS = 30000;

    public CloudImageApi(String bduss, String uid) {
        // Hands the account credentials and a DefaultFallbackInterceptor to the base class, which
        // owns the request-building helpers used by every method below.
        super(bduss, uid, new DefaultFallbackInterceptor());

        CloudFileConfig2 cloudConfig = CloudFileConfig2.getInstance();
        // Looks up this account's config by bduss in the CloudFileConfig2 singleton and installs
        // it in the constructor, so it is already set before any method builds a request.
        setConfig(cloudConfig.getConfig(bduss));
    }

    /**
     * 获取diff数据
     * @return 返回new cursor， Has more
     * @throws KeyManagementException
     * @throws UnrecoverableKeyException
     * @throws UnsupportedOperationException
     * @throws NoSuchAlgorithmException
     * @throws KeyStoreException
     * @throws IOException
     * @throws JSONException
     * @throws RemoteException
     */
    public Pair<String, Boolean> getDiff(Context context, String cursor, long timestamp,
                                         String operationSource) throws KeyManagementException,
            UnrecoverableKeyException, UnsupportedOperationException, NoSuchAlgorithmException, KeyStoreException,
            IOException, JSONException, RemoteException {
        // Uses the plain diff path, not an image/ or video/ one, and tags the parser with "old"
        // instead of IMAGE or VIDEO.
        String url = ApiHost.getBaseUrl() + "diff";
        RequestParams params = new RequestParams();
        // A null or empty cursor is sent as the literal text "null"; for example, cursor "" gives
        // cursor=null. Every diff method here applies the same substitution, so a pull from
        // scratch is requested the same way on each endpoint.
        params.add("cursor", TextUtils.isEmpty(cursor) ? "null" : cursor);
        // CloudImageDiffParser receives the context, both account ids, the caller's timestamp and
        // operationSource, and its Pair is returned unchanged. This call keeps the executor's
        // default timeout.
        Pair<String, Boolean> result = new RequestExecutor<Pair<String, Boolean>>().execute(buildRequests(url, params),
                new CloudImageDiffParser("old", context, mBduss, mUid, timestamp, operationSource));
        return result;
    }

    /**
     * 获取图片diff数据
     */
    public Pair<String, Boolean> getImageDiff(Context context, String cursor, long timestamp, String operationSource)
            throws KeyManagementException,
            UnrecoverableKeyException, UnsupportedOperationException, NoSuchAlgorithmException, KeyStoreException,
            IOException, JSONException, RemoteException {
        // Same request shape as getDiff, but on the image/diff path.
        String url = ApiHost.getBaseUrl() + "image/diff";
        RequestParams params = new RequestParams();
        params.add("cursor", TextUtils.isEmpty(cursor) ? "null" : cursor);
        // Differs from getDiff only in the 30 s TIMEOUT_MS and in the parser being typed IMAGE.
        return new RequestExecutor<Pair<String, Boolean>>(TIMEOUT_MS).execute(buildRequests(url, params),
                new CloudImageDiffParser(IMAGE, context, mBduss, mUid ,timestamp, operationSource));
    }

    /**
     * Streams a batch diff into the caller's DiffStreamReader instead of returning a parsed value.
     * The executor is typed Void, so nothing comes back to the caller except exceptions.
     */
    public void batchDiff(String cursor, String type, DiffStreamReader diffStreamReader, boolean needPrepareForRequest)
            throws KeyManagementException,
            UnrecoverableKeyException, UnsupportedOperationException, NoSuchAlgorithmException, KeyStoreException,
            IOException, JSONException, RemoteException {
        // The path embeds type directly before "diff"; for example, type "image" gives
        // batch/imagediff and an empty type gives batch/diff.
        String url = ApiHost.getBaseUrl() + "batch/" + type + "diff";
        RequestParams params = new RequestParams();
        params.add("cursor", TextUtils.isEmpty(cursor) ? "null" : cursor);
        NetworkRequest[] networkRequests = buildRequests(url, params);
        // When the flag is set, prepare() runs on every built request before execution; when it is
        // clear, the requests go out exactly as buildRequests made them.
        if (needPrepareForRequest) {
            for (NetworkRequest networkRequest : networkRequests) {
                networkRequest.prepare();
            }
        }
        // Stamps the start time on the reader right before execution, so it marks when the request
        // began. A null reader skips the stamp but is still passed to execute as the handler.
        if (null != diffStreamReader) {
            diffStreamReader.setStart(TimeUtils2.getTime());
        }
        new RequestExecutor<Void>(TIMEOUT_MS).execute(networkRequests, diffStreamReader);
    }

    /**
     * 获取图片diff数据
     * @return 返回下次差量拉取的cursor
     */
    public Pair<String, Boolean> getImageDiffSimple(Context context, String cursor)
            throws KeyManagementException,
            UnrecoverableKeyException, UnsupportedOperationException, NoSuchAlgorithmException, KeyStoreException,
            IOException, JSONException, RemoteException {
        // Same endpoint and cursor rule as getImageDiff.
        String url = ApiHost.getBaseUrl() + "image/diff";
        RequestParams params = new RequestParams();
        params.add("cursor", TextUtils.isEmpty(cursor) ? "null" : cursor);
        // Unlike getImageDiff, this uses DiffResultParser, which gets only the context and bduss
        // (no uid, timestamp or operation source), and it keeps the default timeout.
        return new RequestExecutor<Pair<String, Boolean>>().execute(buildRequests(url, params),
                new DiffResultParser(IMAGE, context, mBduss));
    }

    public UInfo getUInfo() throws KeyManagementException, UnrecoverableKeyException,
            UnsupportedOperationException, NoSuchAlgorithmException, KeyStoreException,
            IOException, JSONException, RemoteException {
        // GET with no parameters; UInfoParser builds the returned UInfo.
        String url = ApiHost.getBaseUrl() + "getuinfo";
        return new RequestExecutor<UInfo>().execute(buildGetRequest(url), new UInfoParser());
    }

    /**
     * 获取标签的配置信息
     */
    public ArrayList<ImageTag> getImageTags(Context context) throws KeyManagementException,
            UnrecoverableKeyException, UnsupportedOperationException, NoSuchAlgorithmException, KeyStoreException,
            IOException, JSONException, RemoteException {
        String url = ApiHost.getBaseUrl() + "tags/getconfig";
        // ImageTagConfigParser receives the context and bduss along with the response body.
        return new RequestExecutor<ArrayList<ImageTag>>().
                execute(buildGetRequest(url),
                        new ImageTagConfigParser(context, mBduss));
    }

    public ImagePersonResponse getPersonTags(int offset, int limit) throws KeyManagementException,
            UnrecoverableKeyException, UnsupportedOperationException, NoSuchAlgorithmException,
            KeyStoreException, IOException, JSONException, RemoteException {
        String url = ApiHost.getBaseUrl() + "image/gettags";
        RequestParams params = new RequestParams();
        // The key and type values are the same on every call; only offset and limit vary. For
        // example, offset 20 and limit 20 send start=20 and limit=20.
        params.add("key", "tag");
        params.add("type", "3");
        params.add("start", String.valueOf(offset));
        params.add("limit", String.valueOf(limit));

        // Uses ImagePersonListUnwrapParser, while getPersonFace uses ImagePersonListParser,
        // although both produce an ImagePersonResponse.
        return new RequestExecutor<ImagePersonResponse>().
                execute(buildRequests(url, params), new ImagePersonListUnwrapParser());
    }

    public ImagePersonResponse getPersonFace(String personId) throws KeyManagementException,
            UnrecoverableKeyException, UnsupportedOperationException, NoSuchAlgorithmException,
            KeyStoreException, IOException, JSONException, RemoteException {
        String url = ApiHost.getBaseUrl() + "face/get_person_face";
        RequestParams params = new RequestParams();
        // Sends only the person id, with no paging values, unlike getPersonTags.
        params.add("person_id", personId);
        return new RequestExecutor<ImagePersonResponse>().
                execute(buildRequests(url, params), new ImagePersonListParser());
    }

    /**
     * 图片搜索
     * @throws KeyManagementException
     * @throws UnrecoverableKeyException
     * @throws NoSuchAlgorithmException
     * @throws KeyStoreException
     * @throws IOException
     * @throws JSONException
     * @throws RemoteException
     */
    public ArrayList<ContentProviderOperation> searchImages(String keyword, int searchType,
                                                                 int start, int limit)
            throws KeyManagementException, UnrecoverableKeyException,
            NoSuchAlgorithmException, KeyStoreException, IOException, JSONException, RemoteException {
        String url = ApiHost.getBaseUrl() + "image/search";
        // keyword is sent as given, and searchType, start and limit are sent as decimal text. For
        // example, start 0 and limit 50 request the first fifty results.
        RequestParams params = new RequestParams();
        params.add("keyword", keyword);
        params.add("search_type", String.valueOf(searchType));
        params.add("start", String.valueOf(start));
        params.add("limit", String.valueOf(limit));
        // ImageSearchParser, given bduss, turns the response into a list of
        // ContentProviderOperation entries, which is returned as this method's result.
        return new RequestExecutor<ArrayList<ContentProviderOperation>>().
                execute(buildRequests(url, params), new ImageSearchParser(mBduss));
    }

    /**
     * 更新用户修改的人物备注信息
     */
    public SimpleResponse updatePerson(ImagePerson person) throws KeyManagementException,
            UnrecoverableKeyException,
            UnsupportedOperationException, NoSuchAlgorithmException, KeyStoreException,
            IOException, JSONException, RemoteException {
        String url = ApiHost.getBaseUrl() + "face/person_update";
        RequestParams params = new RequestParams();
        params.add("person_id", person.personId);
        // name and phoneNum are added only when non-null, so a null field is simply absent from
        // the request.
        if (person.name != null) {
            params.add("name", person.name);
        }
        if (person.phoneNum != null) {
            params.add("phone", person.phoneNum);
        }
        // relation is left out both when it is null and when it equals "myself".
        if (person.relation != null && !"myself".equals(person.relation)) {
            params.add("relation", person.relation);;
        }
        // Three cases for uk. A positive value is sent as a number, so uk 12345 gives
        // person_uk=12345. Exactly -1 sends person_uk as an empty string. Zero or any other
        // negative value sends no person_uk at all.
        if (person.uk > 0) {
            params.add("person_uk", String.valueOf(person.uk));
        }else if(person.uk == -1L){
            params.add("person_uk", "");
        }
        params.add("multi", "1");
        // Like the other write calls, this goes through buildSignedRequest rather than
        // buildRequests; SimpleParser yields the SimpleResponse.
        return new RequestExecutor<SimpleResponse>().execute(
                buildSignedRequest(url, params), new SimpleParser());
    }

    /**
     * 更新人物封面
     */
    public SimpleResponse updateCover(ImagePerson person) throws KeyManagementException,
            UnrecoverableKeyException,
            UnsupportedOperationException, NoSuchAlgorithmException, KeyStoreException,
            IOException, JSONException, RemoteException {
        String url = ApiHost.getBaseUrl() + "face/cover_update";
        RequestParams params = new RequestParams();
        params.add("person_id", person.personId);
        // coverFsid is sent in decimal text form as fs_id, next to the person id it belongs to.
        params.add("fs_id", String.valueOf(person.coverFsid));
        return new RequestExecutor<SimpleResponse>().execute(
                buildSignedRequest(url, params), new SimpleParser());
    }

    /**
     * 修改用户的人物分组
     * @param personId    被修改的人物
     * @param coverFsid   被合并的人物，同时作为source上传
     * @param mergeTagIds 未使用
     */
    public SimpleResponse mergeCluster(String personId, String coverFsid, String mergeTagIds)
            throws KeyManagementException,
            UnrecoverableKeyException,
            UnsupportedOperationException, NoSuchAlgorithmException, KeyStoreException,
            IOException, JSONException, RemoteException {
        String url = ApiHost.getBaseUrl() + "face/merge_cluster";
        RequestParams params = new RequestParams();
        params.add("person_id", personId);
        params.add("merged_person_id", coverFsid);
        // The same coverFsid value is sent twice, as merged_person_id and as source; mergeTagIds
        // is never read by this method.
        params.add("source", coverFsid);
        return new RequestExecutor<SimpleResponse>().execute(buildSignedRequest(url, params),
                new SimpleParser());
    }
    /**
     * 查询相册配置信息
     */
    public AlbumConfigResponse getAlbumConfig() throws KeyManagementException,
            UnrecoverableKeyException,
            UnsupportedOperationException, NoSuchAlgorithmException, KeyStoreException,
            IOException, JSONException, RemoteException {
        String url = ApiHost.getBaseUrl() + "image/config";
        // GET with no parameters; AlbumConfigParser builds the returned response.
        return new RequestExecutor<AlbumConfigResponse>().execute(
                buildGetRequest(url), new AlbumConfigParser());
    }

    /**
     * 删除相册的标签
     */
    public RemoveTagResponse removeTag(ArrayList<Long> deletedAlbums,
                                       String mergedAlbumId) throws KeyManagementException,
            UnrecoverableKeyException, UnsupportedOperationException, NoSuchAlgorithmException, KeyStoreException,
            IOException, JSONException, RemoteException {
        String url = ApiHost.getBaseUrl() + "image/removetag";
        RequestParams params = new RequestParams();
        // The id list is serialised as a JSON array string; for example, ids 1 and 2 give
        // fs_id=[1,2]. mergedAlbumId is then sent as tag_id.
        params.add("fs_id", new JSONArray(deletedAlbums).toString());
        params.add("tag_id", mergedAlbumId);
        // Signed request; RemoveTagParser builds the returned RemoveTagResponse.
        return new RequestExecutor<RemoveTagResponse>().execute(buildSignedRequest(url, params), new RemoveTagParser());
    }

    /**
     * 打开uidpush
     * @throws KeyManagementException
     * @throws UnrecoverableKeyException
     * @throws UnsupportedOperationException
     * @throws NoSuchAlgorithmException
     * @throws KeyStoreException
     * @throws IOException
     * @throws JSONException
     * @throws RemoteException
     */
    public void enableUidPush() throws KeyManagementException, UnrecoverableKeyException,
            UnsupportedOperationException, NoSuchAlgorithmException, KeyStoreException, IOException, JSONException, RemoteException {
        String url = ApiHost.getBaseUrl() + "task/uidpush";
        RequestParams params = new RequestParams();
        params.add("type", "1"); // 1 表示打开uid_push
        // The parsed SimpleResponse is discarded, so the caller learns only whether an exception
        // was thrown.
        new RequestExecutor<SimpleResponse>().execute(buildRequests(url, params), new SimpleParser());
        return;
    }

    /**
     * 关闭uidpush
     * @throws KeyManagementException
     * @throws UnrecoverableKeyException
     * @throws UnsupportedOperationException
     * @throws NoSuchAlgorithmException
     * @throws KeyStoreException
     * @throws IOException
     * @throws JSONException
     * @throws RemoteException
     */
    public void disableUidPush() throws KeyManagementException, UnrecoverableKeyException,
            UnsupportedOperationException, NoSuchAlgorithmException, KeyStoreException, IOException, JSONException, RemoteException {
        String url = ApiHost.getBaseUrl() + "task/uidpush";
        RequestParams params = new RequestParams();
        params.add("type", "0"); // 0 表示关闭uid_push
        // Identical to enableUidPush apart from the type value.
        new RequestExecutor<SimpleResponse>().execute(buildRequests(url, params), new SimpleParser());
        return;
    }

    /**
     * 更新图片的标签
     * @throws KeyManagementException
     * @throws UnrecoverableKeyException
     * @throws UnsupportedOperationException
     * @throws NoSuchAlgorithmException
     * @throws KeyStoreException
     * @throws IOException
     * @throws JSONException
     * @throws RemoteException
     */
    public boolean updateTags(long fsId, ArrayList<String> tags)
            throws KeyManagementException, UnrecoverableKeyException,
            UnsupportedOperationException, NoSuchAlgorithmException, KeyStoreException,
            IOException, JSONException, RemoteException {
        String tagUrl = ApiHost.getBaseUrl() + "image/optag";
        NetworkRequest[] networkRequests = null;
        RequestParams requestParams = new RequestParams();
        // fid carries the file id as decimal text, and dst_tag carries the whole target tag list
        // as one JSON array string; for example, tags a and b give ["a","b"].
        requestParams.add("fid", String.valueOf(fsId));
        requestParams.add("dst_tag", new JSONArray(tags).toString());
        networkRequests = buildSignedRequest(tagUrl, requestParams);
        // ModifyTagParser reduces the response to the Boolean that this method returns.
        return new RequestExecutor<Boolean>().execute(networkRequests, new ModifyTagParser());
    }

    /**
     * 获取标签配置
     * @throws KeyManagementException
     * @throws UnrecoverableKeyException
     * @throws UnsupportedOperationException
     * @throws NoSuchAlgorithmException
     * @throws KeyStoreException
     * @throws IOException
     * @throws JSONException
     * @throws RemoteException
     */
    public ModifyTagConfig getLabelTagConfig(Context context) throws KeyManagementException,
            UnrecoverableKeyException, UnsupportedOperationException, NoSuchAlgorithmException, KeyStoreException,
            IOException, JSONException, RemoteException {
        String url = ApiHost.getBaseUrl() + "image/labeltag";
        // ModifyTagsConfigParser receives the context and bduss along with the response.
        return new RequestExecutor<ModifyTagConfig>().execute(buildGetRequest(url), new ModifyTagsConfigParser(context, mBduss));
    }

    /**
     * 视频diff
     * @param cursor 起始游标
     * @param operationSource 操作来源
     */
    public Pair<String, Boolean> getVideoDiff(Context context, String cursor, long timestamp, String operationSource) throws
            KeyManagementException, UnrecoverableKeyException, UnsupportedOperationException,
            NoSuchAlgorithmException, KeyStoreException, IOException, JSONException,
            RemoteException {
        String url = ApiHost.getBaseUrl() + "video/diff";
        RequestParams params = new RequestParams();
        params.add("cursor", TextUtils.isEmpty(cursor) ? "null" : cursor);
        // Mirrors getImageDiff on video/diff with the parser typed VIDEO, but keeps the executor's
        // default timeout instead of TIMEOUT_MS.
        return new RequestExecutor<Pair<String, Boolean>>().execute(buildRequests(url, params),
                new CloudImageDiffParser(VIDEO, context, mBduss, mUid, timestamp, operationSource));
    }

    /**
     * 视频diff
     * @param cursor 起始游标
     */
    public Pair<String, Boolean> getVideoDiffSimple(Context context, String cursor) throws
            KeyManagementException, UnrecoverableKeyException, UnsupportedOperationException,
            NoSuchAlgorithmException, KeyStoreException, IOException, JSONException,
            RemoteException {
        String url = ApiHost.getBaseUrl() + "video/diff";
        RequestParams params = new RequestParams();
        params.add("cursor", TextUtils.isEmpty(cursor) ? "null" : cursor);
        // Same as getImageDiffSimple, except for the video path and a parser typed VIDEO.
        return new RequestExecutor<Pair<String, Boolean>>().execute(buildRequests(url, params),
                new DiffResultParser(VIDEO, context, mBduss));
    }


    /**
     * 设置高级功能
     * @throws KeyManagementException
     * @throws UnrecoverableKeyException
     * @throws UnsupportedOperationException
     * @throws NoSuchAlgorithmException
     * @throws KeyStoreException
     * @throws IOException
     * @throws JSONException
     * @throws RemoteException
     */
    public boolean setAdvancedFunc(String uid, int type) throws KeyManagementException,
            UnrecoverableKeyException, UnsupportedOperationException,
            NoSuchAlgorithmException, KeyStoreException, IOException, JSONException,
            RemoteException {
        String url = ApiHost.getBaseUrl() + "image/setadvancedfunc";
        NetworkRequest[] networkRequests;
        RequestParams requestParams = new RequestParams();
        // The uid comes from the argument, not from the instance's mUid, and type is sent as
        // decimal text.
        requestParams.add("uid", uid);
        requestParams.add("type", String.valueOf(type));
        networkRequests = buildRequests(url, requestParams);

        // SetClassificationSupportParser turns the response into the returned Boolean.
        return new RequestExecutor<Boolean>().execute(networkRequests,
                new SetClassificationSupportParser());
    }

    /**
     * 检查缩略图状态
     * @throws JSONException
     * @throws RemoteException
     * @throws UnrecoverableKeyException
     * @throws NoSuchAlgorithmException
     * @throws KeyManagementException
     * @throws KeyStoreException
     * @throws IOException
     */
    public CheckThumbnailResult checkThumbnailStatus() throws JSONException, RemoteException,
            IOException, KeyStoreException, KeyManagementException, NoSuchAlgorithmException,
            UnrecoverableKeyException {
        String uri = ApiHost.getBaseUrl() + "checkthumbnailstatus";
        // GET with no parameters; CheckThumbnailStatusParser builds the result.
        return new RequestExecutor<CheckThumbnailResult>()
                .execute(buildGetRequest(uri), new CheckThumbnailStatusParser());
    }

    /**
     * 清除服务器端的缩略图
     * @throws JSONException
     * @throws RemoteException
     * @throws UnrecoverableKeyException
     * @throws NoSuchAlgorithmException
     * @throws KeyManagementException
     * @throws KeyStoreException
     * @throws IOException
     */
    public ClearCacheDeletelResult clearThumbnail() throws JSONException, RemoteException,
            IOException, KeyStoreException, KeyManagementException, NoSuchAlgorithmException,
            UnrecoverableKeyException {
        String uri = ApiHost.getBaseUrl() + "clearthumbnail";
        // GET with no parameters; the parser's result is returned as it is.
        ClearCacheDeletelResult result = new RequestExecutor<ClearCacheDeletelResult>()
                .execute(buildGetRequest(uri), new ClearCacheDeleteParser());

        return result;
    }

    /**
     * 判断是否已导入过相册
     */
    public boolean checkYouaiSupport() throws JSONException, RemoteException,
            IOException, KeyStoreException, KeyManagementException, NoSuchAlgorithmException,
            UnrecoverableKeyException {
        // The youai endpoints sit at the domain's root, not under the "/api/" base (as in
        // CloudImageApiClient). Action id "1" is the fixed query sent here.
        String uri = NetworkConfig.getDomain() + "/youai/support/v1/getbyaction";
        RequestParams params = new RequestParams();
        params.add("action_id", "1");
        // HasImportedAlbumToYiKeParser turns the response into the returned Boolean; the request
        // is unsigned, built by buildRequests.
        return new RequestExecutor<Boolean>().execute(buildRequests(uri, params), new HasImportedAlbumToYiKeParser());
    }
}
