/*
 * Serves WebView requests from an offline package: URLs listed in a manifest map to files under
 * rootPath, and API responses named in the manifest can be fetched ahead of time on a fixed thread
 * pool. The secondary constructor parses the manifest into resourceMappings and preFetchRequests,
 * then optionally starts prefetch tasks that store bodies in preFetchResponses.
 * shouldInterceptRequest tries a local file first, then a prefetched body matched by the
 * preload_unique_id query parameter. Returning null in any case lets the WebView load the URL
 * itself.
 */
package com.baidu.neidisk.interceptor

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.webkit.MimeTypeMap
import android.webkit.WebResourceResponse
import android.webkit.WebView
import com.baidu.neidisk.network.ApiClient
import com.baidu.neidisk.model.PreloadRequest
import com.baidu.neidisk.model.TradeManifestItem
import com.baidu.neidisk.parser.ManifestFileParser
import com.baidu.netdisk.ui.webview.ExcelPreviewUtil
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d
import okhttp3.ResponseBody
import java.io.File
import java.io.FileInputStream
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors

@Tag("TradePackageInterceptor")
class OfflineInterceptor private constructor(val context: Context, private val rootPath: String) : IInterceptor {

    private var manifestFile:File? = null
    /**
     * Pairs of (URL fragment, file path relative to rootPath) in manifest order; the first
     * fragment contained in a request URL wins.
     */
    private val resourceMappings = ArrayList<Pair<String, String>>()
    /**
     * Both maps are keyed by the prefetch uniqueId; responses are written by pool threads and read
     * by shouldInterceptRequest, hence concurrent maps.
     */
    private val preFetchRequests = ConcurrentHashMap<String, PreloadRequest>()
    private val preFetchResponses = ConcurrentHashMap<String, ResponseBody>()
    private val executor = Executors.newFixedThreadPool(WebConstants.MAX_THREADS)
    constructor(context: Context, rootPath:String,tradeManifestItem: TradeManifestItem, isPrefetchUrls:Boolean):this(context,rootPath){
        parseManifest(tradeManifestItem)
        // Prefetching runs only when at most MAX_THREADS (5) requests are declared, so with 6
        // entries none is fetched ahead.
        if(isPrefetchUrls && preFetchRequests.size <= WebConstants.MAX_THREADS){
            startPrefetch()
        }
    }
    private fun parseManifest(manifest: TradeManifestItem?) {
        if(manifest == null) return
        val files = manifest.files ?: return
        for (file in files) {
            resourceMappings.add(Pair(file.url, file.filePath))
            val prefetchBeans = file.prefetch ?: continue
            for (prefetchBean in prefetchBeans) {
                // Entries lacking an id or API URL are skipped; a repeated uniqueId replaces the
                // earlier request.
                if (prefetchBean.uniqueId.isNullOrEmpty() || prefetchBean.apiUrl.isNullOrEmpty()) {
                    continue
                }
                preFetchRequests[prefetchBean.uniqueId] =
                    PreloadRequest(prefetchBean.uniqueId, prefetchBean.apiUrl, prefetchBean.key)
            }
        }
    }

    override fun shouldInterceptRequest(view: WebView, url: String): WebResourceResponse? {
        // 资源映射为空时，重新从 manifest 文件解析
        if(resourceMappings.isEmpty()){
            manifestFile?.let {
                loadManifestFromFile()
            }
        }
        if (url.isEmpty()) {
            return null
        }

        // Excel preview URLs are never intercepted, even when a mapping would match them.
        if(ExcelPreviewUtil.isExcelPreviewUrl(url)){
            return null
        }
        val response = serveLocalResource(url)
        if (response != null)
            return response
        if (preFetchRequests.isEmpty()) return null
        return servePreFetched(url)
    }

    private fun servePreFetched(uniqueId: String): WebResourceResponse? {
        // The id comes from the query, e.g. .../api?preload_unique_id=abc looks up key abc; a URL
        // without it yields null.
        val query = Uri.parse(uniqueId).getQueryParameter("preload_unique_id")
        if (query.isNullOrEmpty()) return null
        val preloadRequest = preFetchRequests[query] ?: return null
        if (preFetchResponses[query] == null) {
            preloadRequest.start()
        }
        val responseBody = preFetchResponses[query] ?: return null
        val resourceResponse = runCatching {
            val contentType = responseBody.contentType()
            WebResourceResponse(
                contentType?.type()?.plus("/${contentType.subtype()}") ?: getMimeType(uniqueId),
                contentType?.charset()?.name() ?: WebConstants.ENCODING,
                responseBody.byteStream()
            )
        }.getOrNull()
        // Removing both entries after a successful build means each prefetched body serves one
        // request; a later request with the same id returns null.
        if (resourceResponse != null) {
            preFetchRequests.remove(query)
            preFetchResponses.remove(query)
        }
        return resourceResponse
    }

    private fun serveLocalResource(url: String): WebResourceResponse? {
        return runCatching {
            // Matching is by substring; a missing or unreadable file throws inside runCatching and
            // yields null, so the WebView loads the URL normally.
            resourceMappings.firstOrNull {
                url.contains(it.first)
            }?.let {
                WebResourceResponse(
                    getMimeType(it.second),
                    WebConstants.ENCODING,
                    FileInputStream(File(rootPath + File.separator + it.second))
                )
            }
        }.getOrElse { null }
    }

    private fun loadManifestFromFile(){
        parseManifest(ManifestFileParser().readManifest(manifestFile))
    }

    private fun startPrefetch() {
        for (entry in preFetchRequests) {
            if (preFetchResponses[entry.key] != null) {
                continue
            }
            executor.submit(PrefetchTask(entry))
        }
        // shutdown lets the submitted tasks finish but makes the pool accept no new ones.
        executor.shutdown()
    }

    private inner class PrefetchTask(private val entry: Map.Entry<String, PreloadRequest>) :
        Runnable {
        override fun run() {
            "start Request${entry.key}".d()
            // A failed call or a null body stores nothing and skips end().
            runCatching {
                val header = ApiClient().createApi(entry.value.requestParams).get(entry.value.url)
                val execute = header.execute()
                execute.body()
            }.getOrNull()?.let {
                preFetchResponses[entry.key] = it
                val preloadRequest = preFetchRequests[entry.key]
                preloadRequest?.end()
                "response ${entry.key}".d()
            }
        }
    }

    private fun getMimeType(url: String): String {
        val mime = MimeTypeMap.getSingleton()
        // The extension is the text after the last dot, e.g. css/main.css gives css; with no dot
        // or a trailing dot it is null and text/html is used.
        val extension = getExtension(url) ?: return "text/html"
        val mimeType = mime.getMimeTypeFromExtension(extension)
        return if (TextUtils.isEmpty(mimeType)) {
            "text/html"
        } else mimeType ?: ""
    }

    private fun getExtension(uri: String?): String? {
        if (uri == null) {
            return null
        }

        val dot = uri.lastIndexOf(".")
        return if (dot >= 0 && dot < uri.length - 1) {
            uri.substring(dot + 1)
        } else {
            null
        }
    }

    companion object  {
        const val TAG = "TradePackageInterceptor"
    }
}
