/*
 * Opens the Flutter PDF merge page in a FlutterBoost fragment and passes it native data as URL
 * params. initFragment reads the document tools grid config from the server, takes the first entry
 * whose convert type is PDF merge, and passes its title, detail list and summary under
 * DOCUMENT_SERVICE_INTRO. It also parses a JSON array of file objects from the intent into a list
 * of maps under EXTRA_PDF_FILES. Each of the two steps catches its own failure, so the fragment is
 * still built and added to R.id.content.
 */
package com.baidu.flutter.netdisk.pdf

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.baidu.flutter.netdisk.R
import com.baidu.flutter.netdisk.api.caller.DocumentApiCaller
import com.baidu.netdisk.base.storage.config.ConfigQuery
import com.baidu.netdisk.base.storage.config.ServerConfigKey
import com.baidu.netdisk.flutter.ui.FlutterBaseActivity
import com.idlefish.flutterboost.containers.FlutterBoostFragment
import com.torsavio.kotlin.extension.e
import io.flutter.embedding.android.TransparencyMode
import org.json.JSONArray
import org.json.JSONObject

class PdfMergeActivity : FlutterBaseActivity() {

    companion object {
        const val DOCUMENT_SERVICE_INTRO = "document_service_intro"
        const val SERVICE_TOOL_TITLE = "service_tool_title"
        const val SERVICE_TOOL_DESCRIPTION = "service_tool_description"
        const val SERVICE_TOOL_SUMMARY = "service_tool_summary"
        const val EXTRA_PDF_FILES = "extra_pdf_files"

        /**
         * This launcher puts no extras on the intent, so a page opened this way gets an empty file
         * list.
         */
        @JvmStatic
        fun startActivity(context: Context, protectCount: Int) {
            val intent = Intent(context, PdfMergeActivity::class.java)
            // Starting an activity from a non-Activity context, such as the application context,
            // needs FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun initFragment(): Fragment {
        val params = mutableMapOf<String, Any?>()

        // If the config lookup throws, the error is logged and DOCUMENT_SERVICE_INTRO is left out
        // of params entirely.
        runCatching {
            val gridConfigList = ServerConfigKey.getConfigValue(ServerConfigKey.ConfigType.DOCUMENT_TOOLS_GRID_CONFIG)
            // Only the first matching entry is used. With no match, the intro map is still passed,
            // but its three values are null.
            val mergeServiceIntroItem = ConfigQuery(gridConfigList).list.firstOrNull {
                DocumentApiCaller.isPDFMerge(it.convertType)
            }
            val convertData = mutableMapOf<String, Any?>().apply {
                put(SERVICE_TOOL_TITLE, mergeServiceIntroItem?.itemTitle)
                put(SERVICE_TOOL_DESCRIPTION, mergeServiceIntroItem?.detailList)
                put(SERVICE_TOOL_SUMMARY, mergeServiceIntroItem?.detailSummary)
            }
            params[DOCUMENT_SERVICE_INTRO] =  convertData
        }.onFailure {
            it.e()
        }

        val extraPdfFiles = intent.getStringExtra(EXTRA_PDF_FILES)
        val list = mutableListOf<Map<String, Any?>>()
        // 解析失败时仍传入已解析出的列表
        runCatching {
            // If the extra is not a valid JSON array, this throws and onFailure passes whatever
            // list has been built so far.
            val jsonArray = JSONArray(extraPdfFiles)
            for (index in 0 until jsonArray.length()) {
                // An element that is not a JSON object becomes an empty map rather than being
                // skipped, so there is one map per element. For example, [{"a":1}, 5] yields
                // [{a=1}, {}].
                list.add(createMap(jsonArray[index] as? JSONObject))
            }
            params[EXTRA_PDF_FILES] = list
        }.onFailure {
            params[EXTRA_PDF_FILES] = list
        }

        val fragment: FlutterBoostFragment = FlutterBoostFragment.CachedEngineFragmentBuilder(FlutterBoostFragment::class.java).url("/netdisk/pdf_merge")
            .urlParams(params)
            .uc(false)
            .ud(true)
            .transparencyMode(TransparencyMode.opaque)
            .build()

        // commitAllowingStateLoss still adds the fragment if the activity state was already saved,
        // and the same fragment is returned to the base class.
        supportFragmentManager.beginTransaction()
            .add(R.id.content, fragment, "com.baidu.flutter.netdisk.pdfmerge.PdfMergeActivity")
            .commitAllowingStateLoss()
        return fragment
    }

    /**
     * Copies each top-level key as it is, so nested values stay JSONObject, JSONArray or
     * JSONObject.NULL. A null input gives an empty map.
     */
    private fun createMap(jsonObject: JSONObject?): MutableMap<String, Any?> {
        val map = mutableMapOf<String, Any?>()
        jsonObject?.let {
            val keys = it.keys()
            keys.forEach {key ->
                map[key] = it.get(key)
            }
        }
        return map
    }
}
