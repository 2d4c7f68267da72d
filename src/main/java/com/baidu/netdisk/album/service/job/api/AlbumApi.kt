/*
 * Wraps the album endpoints under the pan root URL's /aipic/album path as blocking calls made for
 * one account. Construction sets a cookie built from bduss before any method can run. Each method
 * builds a URL, collects parameters through buildRequest, runs the request with a new
 * RequestExecutor and parses the JSON reply with JsonResponseParser. listAlbums, createAlbum and
 * listAlbumPhotos return their typed response. The other methods parse into DefaultResponse and
 * return nothing, so failures reach the caller only through the declared exceptions.
 */
package com.baidu.netdisk.album.service.job.api

import com.baidu.netdisk.album.io.model.AddMedia
import com.baidu.netdisk.album.io.model.AlbumImageResponse
import com.baidu.netdisk.album.io.model.AlbumInfo
import com.baidu.netdisk.album.io.model.CloudAlbumResponse
import com.baidu.netdisk.album.io.model.CreateAlbumResponse
import com.baidu.netdisk.base.network.DefaultFallbackInterceptor
import com.baidu.netdisk.base.network.NetworkConfig
import com.baidu.netdisk.base.network.RequestExecutor
import com.baidu.netdisk.business.response.JsonResponseParser
import com.baidu.netdisk.cloudimage.model.buildRequest
import com.baidu.netdisk.kernel.architecture.AppInfo
import com.baidu.netdisk.network.BaseNetworkApi
import com.baidu.netdisk.network.exception.RemoteException
import com.baidu.netdisk.network.response.DefaultResponse
import com.baidu.netdisk.util.CookieUtils
import com.google.gson.Gson
import com.torsavio.kotlin.extension.Tag
import org.json.JSONArray
import org.json.JSONException
import java.io.IOException
import java.security.KeyManagementException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.UnrecoverableKeyException

@Tag("AlbumApi")
class AlbumApi(bduss: String, uid: String):
    BaseNetworkApi(bduss, uid, DefaultFallbackInterceptor()){
    init{
        // This runs in init, so the cookie is set before any request method can be called on this
        // instance.
        setCookie(CookieUtils.buildBdussCookie(bduss))
    }

    @Throws(JSONException::class, RemoteException::class, UnrecoverableKeyException::class,
        NoSuchAlgorithmException::class, KeyManagementException::class, KeyStoreException::class, IOException::class)
    /**
     * Paging is driven by start and limit. The result of execute is cast to the expected type
     * because it is not returned already typed.
     */
    fun listAlbums(sort: Int, type: Int, start: Int, limit: Int) : CloudAlbumResponse {
        val url = NetworkConfig.getPanRootUrl() + "/aipic/album/listalbum"
        val params = buildRequest {
            // Here app_id travels with the parameters. The methods from listAlbumPhotos onward put
            // it in the URL query string instead.
            minus("app_id", AppInfo.APP_ID)
            minus("sort", sort)
            minus("type", type)
            minus("start", start)
            minus("limit", limit)
        }
        return RequestExecutor<CloudAlbumResponse>().execute(createRequest(url, params),
            JsonResponseParser(CloudAlbumResponse::class.java)) as CloudAlbumResponse
    }

    @Throws(JSONException::class, RemoteException::class, UnrecoverableKeyException::class,
        NoSuchAlgorithmException::class, KeyManagementException::class, KeyStoreException::class, IOException::class)
    fun createAlbum(type : Int, name : String?, attr : String?, cover : Long?) : CreateAlbumResponse{
        val url = NetworkConfig.getPanRootUrl() + "/aipic/album/create"
        val params = buildRequest {
            minus("app_id", AppInfo.APP_ID)
            minus("type", type)

            // Optional fields are left out rather than sent empty, so a null or empty name or attr
            // adds no key at all.
            if (!name.isNullOrEmpty()){
                minus("name", name)
            }

            if (!attr.isNullOrEmpty()){
                minus("attr", attr)
            }

            // A null cover counts as 0, so null, 0 and negative ids are all skipped. For example,
            // cover 0 is not sent, while cover 5 is sent.
            if ((cover ?: 0) > 0){
                minus("cover", cover)
            }

        }
        return RequestExecutor<CreateAlbumResponse>().execute(createRequest(url, params),
            JsonResponseParser(CreateAlbumResponse::class.java)) as CreateAlbumResponse
    }

    /**
     * 相册下照片列表
     */
    @Throws(JSONException::class, RemoteException::class, UnrecoverableKeyException::class,
        NoSuchAlgorithmException::class, KeyManagementException::class, KeyStoreException::class, IOException::class)
    /**
     * Unlike listAlbums, paging here uses an opaque cursor, and the page size is fixed.
     */
    fun listAlbumPhotos(albumId: Long, cursor: String? = "null", sortType: Int): AlbumImageResponse {
        val url = NetworkConfig.getPanRootUrl() + "/aipic/album/listphoto?app_id=${AppInfo.APP_ID}"
        val params = buildRequest {
            minus("album_id", albumId)
            // Both a null and a blank cursor are sent as the literal text "null". For example, a
            // cursor of "  " becomes "null".
            minus("cursor", if(cursor.isNullOrBlank()) "null" else cursor)
            // The page size is always 100. No caller value can change it.
            minus("limit", 100)
            minus("sort", sortType)
        }

        return RequestExecutor<AlbumImageResponse>().execute(createRequest(url, params),
            JsonResponseParser(AlbumImageResponse::class.java)) as AlbumImageResponse
    }

    /**
     * 删除相册
     */
    @Throws(JSONException::class, RemoteException::class, UnrecoverableKeyException::class,
        NoSuchAlgorithmException::class, KeyManagementException::class, KeyStoreException::class, IOException::class)
    fun deleteAlbums(albumIds: List<Long>) {
        val url = NetworkConfig.getPanRootUrl() + "/aipic/album/delete?app_id=${AppInfo.APP_ID}"
        val params = buildRequest {
            // The ids are sent as one JSON array string. For example, listOf(3L, 7L) becomes
            // "[3,7]".
            minus("albums", JSONArray(albumIds).toString())
        }

        RequestExecutor<DefaultResponse>().execute(createRequest(url, params),
            JsonResponseParser(DefaultResponse::class.java))
    }

    /**
     * 修改相册
     */
    @Throws(JSONException::class, RemoteException::class, UnrecoverableKeyException::class,
        NoSuchAlgorithmException::class, KeyManagementException::class, KeyStoreException::class, IOException::class)
    fun modifyAlbum(albumId: Long, albumName: String?, cover: Long?, attrInfo: AlbumInfo?) {
        val url = NetworkConfig.getPanRootUrl() + "/aipic/album/modify?app_id=${AppInfo.APP_ID}"
        val params = buildRequest {
            minus("album_id", albumId)
            if (!albumName.isNullOrEmpty()) {
                minus("name", albumName)
            }

            // This uses the same cover rule as createAlbum: only a positive id is sent.
            if ((cover ?: 0) > 0) {
                minus("cover", cover)
            }

            // attr is sent on every call. A null attrInfo is serialized by Gson as the text null.
            minus("attr", Gson().toJson(attrInfo))
        }

        RequestExecutor<DefaultResponse>().execute(createRequest(url, params),
            JsonResponseParser(DefaultResponse::class.java))
    }

    /**
     * 删除相册中照片
     */
    @Throws(JSONException::class, RemoteException::class, UnrecoverableKeyException::class,
        NoSuchAlgorithmException::class, KeyManagementException::class, KeyStoreException::class, IOException::class)
    fun removeMedia(albumId: Long, fsids: List<Long>) {
        val url = NetworkConfig.getPanRootUrl() + "/aipic/album/remove?app_id=${AppInfo.APP_ID}"
        val params = buildRequest {
            minus("album_id", albumId)
            // The file ids are encoded as a JSON array string, in the same way as the album ids in
            // deleteAlbums.
            minus("fsids", JSONArray(fsids).toString())
        }

        RequestExecutor<DefaultResponse>().execute(createRequest(url, params),
            JsonResponseParser(DefaultResponse::class.java))
    }

    @Throws(JSONException::class, RemoteException::class, UnrecoverableKeyException::class,
        NoSuchAlgorithmException::class, KeyManagementException::class, KeyStoreException::class, IOException::class)
    fun addMedia(albumId: Long, medias: List<AddMedia>) {
        val url = NetworkConfig.getPanRootUrl() + "/aipic/album/upload?app_id=${AppInfo.APP_ID}"
        val params = buildRequest {
            minus("album_id", albumId)
            // The full AddMedia objects are serialized with Gson, not bare ids, even though the
            // key is named fsids.
            minus("fsids", Gson().toJson(medias))
        }

        // The parsed DefaultResponse is discarded.
        RequestExecutor<DefaultResponse>().execute(createRequest(url, params),
            JsonResponseParser(DefaultResponse::class.java))
    }
}
