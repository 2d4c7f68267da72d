/*
 * Turns one diff JSON string into a result using a Gson whose DiffTypeAdapter handles
 * DiffResponse. When a QuickDiffTask is given, it first increments that task's parse counter in
 * preferences.
 */
package com.baidu.netdisk.cloudfile.service.job.quickdiff

import com.baidu.netdisk.cloudfile.io.model.DiffResponse
import com.baidu.netdisk.cloudfile.storage.db.CloudFileProviderHelper
import com.baidu.netdisk.config.AppConfig4.getPreferences
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.torsavio.kotlin.extension.Tag

@Tag("QuickParser")
class DiffResponseParser(
    bduss: String,
    from: String,
    internal val statsProvider: QuickDiffTask?
) {
    /**
     * Built once per parser, so every parse call reuses the same adapter, account helper and
     * source value.
     */
    internal val gson: Gson = GsonBuilder()
        .registerTypeAdapter(
            DiffResponse::class.java, DiffTypeAdapter(CloudFileProviderHelper(bduss), from)
        )
        .create()

    fun parse(json: String): QuickDiffResult? {

        if (json.isEmpty()) return null

        // Counted before parsing, so input that then fails to parse is still counted, while empty
        // input is not.
        statsProvider?.getParseStats()?.run {
            val counter = getPreferences().getInt(countKey, 0)
            getPreferences().putInt(countKey, counter + 1)
        }

        return gson.fromJson<QuickDiffResult>(
            json, DiffResponse::class.java
        )
    }
}
