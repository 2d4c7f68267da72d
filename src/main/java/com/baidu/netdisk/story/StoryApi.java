/*
 * Sends the story feature's requests to the server and turns each reply into a typed response
 * object. Each method builds its URL from NetworkConfig.getBaseUrl() plus a fixed endpoint path
 * and puts its arguments into RequestParams as strings. It then sends the request as a GET or POST
 * through a new RequestExecutor, together with a parser for that endpoint. The parser's result is
 * cast to the method's return type. The cookie for the host is set once in the constructor and
 * shared by every call.
 */
package com.baidu.netdisk.story;

import com.baidu.netdisk.base.network.DefaultFallbackInterceptor;
import com.baidu.netdisk.base.network.NetworkConfig;
import com.baidu.netdisk.base.network.RequestExecutor;
import com.baidu.netdisk.cloudimage.io.model.StoryDiffResponse;
import com.baidu.netdisk.network.BaseNetworkApi;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.request.RequestParams;
import com.baidu.netdisk.util.CookieUtils;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

public class StoryApi extends BaseNetworkApi {
    /**
     * The host given to the base class is also the host whose cookie is looked up, so requests
     * carry the cookie stored for that host.
     */
    StoryApi(String host, String path) {
        super(host, path, new DefaultFallbackInterceptor());
        setCookie(CookieUtils.getCookie(host));
    }

    /**
     * Only the cursor is sent, as a decimal string, in a POST to /story/diff. StoryDiffListParser
     * throws a server exception for a nonzero errno and a JSONException for a body it cannot map.
     */
    StoryDiffResponse fetchStoryDiff(long cursor, int limit, int direction) throws IOException, JSONException, RemoteException, UnrecoverableKeyException, NoSuchAlgorithmException, KeyManagementException, KeyStoreException {
        StringBuilder urlSb = new StringBuilder().append(NetworkConfig.getBaseUrl());
        urlSb.append("/story/diff");
        RequestParams params = new RequestParams();
        params.add("cursor", String.valueOf(cursor));
        // The cast holds because StoryDiffListParser.parse always returns a StoryDiffResponse or
        // throws.
        return (StoryDiffResponse) new RequestExecutor<>().execute(requestPost(urlSb.toString(), params), new StoryDiffListParser());
    }

    /**
     * Sends the story id as the sid query parameter in a GET to /story/delstory.
     */
    DeleteAlbumResponse deleteStory(String sid) throws IOException, JSONException, RemoteException, UnrecoverableKeyException, NoSuchAlgorithmException, KeyManagementException, KeyStoreException {
        StringBuilder urlSb = new StringBuilder().append(NetworkConfig.getBaseUrl());
        urlSb.append("/story/delstory");
        RequestParams params = new RequestParams();
        params.add("sid", sid);
        return (DeleteAlbumResponse) new RequestExecutor<>().execute(requestGet(urlSb.toString(), params), new DeleteAlbumParser());
    }

    /**
     * The like value goes out under the parameter name type, as a decimal string; for example 1
     * becomes "1".
     */
    LikeAlbmResponse likeStory(String sid, int like) throws IOException, JSONException, RemoteException, UnrecoverableKeyException, NoSuchAlgorithmException, KeyManagementException, KeyStoreException {
        StringBuilder urlSb = new StringBuilder().append(NetworkConfig.getBaseUrl());
        urlSb.append("/story/like");
        RequestParams params = new RequestParams();
        params.add("sid", sid);
        params.add("type", String.valueOf(like));
        return (LikeAlbmResponse) new RequestExecutor<>().execute(requestGet(urlSb.toString(), params), new LikeAlbumParser());
    }

    /**
     * The ids arrive as one preformatted string and are passed through unchanged as a single
     * parameter.
     */
    DeleteAlbumFileResponse deleteStoryFile(String ids) throws IOException, JSONException, RemoteException, UnrecoverableKeyException, NoSuchAlgorithmException, KeyManagementException, KeyStoreException {
        StringBuilder urlSb = new StringBuilder().append(NetworkConfig.getBaseUrl());
        urlSb.append("/story/delfile");
        RequestParams params = new RequestParams();
        params.add("ids", ids);
        return (DeleteAlbumFileResponse) new RequestExecutor<>().execute(requestGet(urlSb.toString(), params), new DeleteAlbumFileParser());
    }

    /**
     * Passes null params, so the GET to /story/config carries no query arguments.
     */
    HasApplyStoryAlbumResponse getStoryConfig() throws JSONException, RemoteException, UnrecoverableKeyException, NoSuchAlgorithmException, KeyManagementException, KeyStoreException, IOException {
        StringBuilder urlSb = new StringBuilder().append(NetworkConfig.getBaseUrl());
        urlSb.append("/story/config");
        return (HasApplyStoryAlbumResponse) new RequestExecutor<>().execute(requestGet(urlSb.toString(), null), new BaseStoryAlbumParser());
    }

    /**
     * Like getStoryConfig, this sends a GET with no parameters, here to /story/apply.
     */
    CanApplyStoryAlbumResponse checkCanApplyStory() throws JSONException, RemoteException, UnrecoverableKeyException, NoSuchAlgorithmException, KeyManagementException, KeyStoreException, IOException {
        StringBuilder urlSB = new StringBuilder().append(NetworkConfig.getBaseUrl());
        urlSB.append("/story/apply");
        return (CanApplyStoryAlbumResponse) new RequestExecutor<>().execute(requestGet(urlSB.toString(), null), new CanApplyStoryAlbumParser());
    }

    /**
     * The endpoint sits under /share rather than /story, and the id is POSTed under the name
     * storyid.
     */
    StoryShareAlbumResponse shareStoryAlbum(String storyid) throws JSONException, RemoteException, UnrecoverableKeyException, NoSuchAlgorithmException, KeyManagementException, KeyStoreException, IOException {
        StringBuilder urlSb = new StringBuilder().append(NetworkConfig.getBaseUrl());
        urlSb.append("/share/storyset");
        RequestParams params = new RequestParams();
        params.add("storyid", storyid);
        return (StoryShareAlbumResponse) new RequestExecutor<>().execute(requestPost(urlSb.toString(), params), new ShareStoryAlbumParser());
    }

    /**
     * Uses the same parser and response type as fetchStoryDiff, but POSTs to /story/new with the
     * cursor under the key t.
     */
    StoryDiffResponse fetchNewStories(long cursor) throws IOException, JSONException, RemoteException, UnrecoverableKeyException, NoSuchAlgorithmException, KeyManagementException, KeyStoreException {
        StringBuilder urlSb = new StringBuilder().append(NetworkConfig.getBaseUrl());
        urlSb.append("/story/new");
        RequestParams params = new RequestParams();
        params.add("t", String.valueOf(cursor));
        return (StoryDiffResponse) new RequestExecutor<>().execute(requestPost(urlSb.toString(), params), new StoryDiffListParser());
    }

    /**
     * Sends four parameters in one POST. fsIds is passed through as a single preformatted string.
     * The ints become decimal strings, so strategy 2 and isLike 1 are sent as strategy=2 and
     * like=1.
     */
    SaveAlbumResponse saveStory(String storyId, int strategy, String fsIds, int isLike) throws IOException, JSONException, RemoteException, UnrecoverableKeyException, NoSuchAlgorithmException, KeyManagementException, KeyStoreException {
        StringBuilder urlSB = new StringBuilder().append(NetworkConfig.getBaseUrl());
        urlSB.append("/story/save");
        RequestParams params = new RequestParams();
        params.add("sid", storyId);
        params.add("strategy", String.valueOf(strategy));
        params.add("fsids", fsIds);
        params.add("like", String.valueOf(isLike));
        return (SaveAlbumResponse) new RequestExecutor<>().execute(requestPost(urlSB.toString(), params), new SaveAlbumParser());
    }
}
