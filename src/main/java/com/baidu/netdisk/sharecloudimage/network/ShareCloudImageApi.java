/*
 * Network calls for images inside a shared directory, built on BaseNetworkApi with the account's
 * bduss and stoken and the config keyed by that bduss. diffImages queries the imagediff endpoint,
 * naming the share by the uk and fid that ShareDirectoryContract parses from the share path;
 * ShareImageDiffParser turns the reply into a pair of flags. fetchSharePersons posts a JSON list
 * of person and file ids to face/get_share_person and parses a ShareImagePersonResponse. Both
 * return the parsed result from RequestExecutor directly and pass key-store, I/O, JSON and remote
 * errors up as checked exceptions.
 */
package com.baidu.netdisk.sharecloudimage.network;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.baidu.netdisk.base.network.ApiHost;
import com.baidu.netdisk.base.network.DefaultFallbackInterceptor;
import com.baidu.netdisk.base.network.RequestExecutor;
import com.baidu.netdisk.cloudfile.base.CloudFileConfig2;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.network.BaseNetworkApi;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.request.RequestParams;
import com.baidu.netdisk.sharecloudimage.model.ShareImagePersonResponse;
import com.baidu.netdisk.sharecloudimage.parser.ShareImageDiffParser;
import com.baidu.netdisk.sharecloudimage.parser.ShareImagePersonParser;
import com.baidu.netdisk.sharedirectory.provider.ShareDirectoryContract;
import com.google.gson.Gson;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.Collection;

import org.json.JSONException;

public class ShareCloudImageApi extends BaseNetworkApi {

    private static final String TAG = "ShareCloudImageApi";

    public ShareCloudImageApi(String bduss, String stoken) {
        super(bduss, stoken, new DefaultFallbackInterceptor());

        // Loads the configuration stored for this bduss, so requests follow that account's
        // settings.
        setConfig(CloudFileConfig2.getInstance().getConfig(bduss));
    }

    /**
     * 请求分享目录内图片的差异数据
     */
    public Pair<Boolean, Boolean> diffImages(Context context, String sharePath, String cursor)
            throws KeyManagementException, UnrecoverableKeyException, UnsupportedOperationException, NoSuchAlgorithmException,
            KeyStoreException, IOException, JSONException, RemoteException {
        String url = ApiHost.getBaseUrl() + "imagediff";

        final RequestParams params = new RequestParams();
        // 解析分享路径,提取uk和fid
        Pair pair = ShareDirectoryContract.Directories.parseShareIds(sharePath);
        // A null or empty cursor is sent as the literal text "null" rather than left out.
        params.add("cursor", TextUtils.isEmpty(cursor) ? "null" : cursor);
        // pair.first goes out as uk and pair.second as fid; String.valueOf turns a null member
        // into the text "null".
        params.add("uk", String.valueOf(pair.first));
        params.add("fid", String.valueOf(pair.second));
        // The parser also receives the context, bduss and share path, which the returned Pair does
        // not carry.
        return new RequestExecutor<Pair<Boolean, Boolean>>().execute(createRequest(url, params),
                new ShareImageDiffParser(context, mBduss, sharePath));
    }

    /**
     * 根据给的参数获取share中的人物信息
     */
    public ShareImagePersonResponse fetchSharePersons(String sharePath, Collection<SharePersonInfo> persons)
            throws KeyManagementException, UnrecoverableKeyException, UnsupportedOperationException,
            NoSuchAlgorithmException, KeyStoreException, IOException, JSONException, RemoteException {
        String url = ApiHost.getBaseUrl() + "face/get_share_person";
        RequestParams params = new RequestParams();
        params.add("share_path", sharePath);
        // Gson writes each entry with its SerializedName keys; for example, one person gives
        // [{"person_id":"7","fs_id":"12"}].
        String personsJson = new Gson().toJson(persons);
        Logger2.d(TAG, "persons:" + personsJson);
        params.add("person_info", personsJson);
        Logger2.d(TAG, "person_info:" + personsJson);
        // Built with createPostRequest, while diffImages uses createRequest.
        return new RequestExecutor<ShareImagePersonResponse>().execute(createPostRequest(url, params),
                new ShareImagePersonParser());
    }

}
