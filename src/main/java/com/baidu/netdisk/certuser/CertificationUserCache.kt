/*
 * Keeps the user's certification record as JSON text under one PersonalConfig key. Loading parses
 * that text into a CertificationUser, and saving serializes with Gson. Any exception during
 * parsing or serializing is logged; loading then returns null and saving stores an empty string.
 */
package com.baidu.netdisk.certuser

import com.baidu.netdisk.config.PersonalConfig
import com.baidu.netdisk.utils.JsonUtils
import com.google.gson.Gson
import com.torsavio.kotlin.extension.e
import com.torsavio.kotlin.extension.failure
import com.torsavio.kotlin.extension.success
import com.torsavio.kotlin.extension.successOrDefault
import com.torsavio.kotlin.extension.successOrNull

class CertificationUserCache {

    fun loadCertificationUser(): CertificationUser? {
        val json = PersonalConfig.getInstance().getString("key_certification_status") ?: ""
        return try {
            success(JsonUtils.fromJson(json, CertificationUser::class.java))
        } catch (throwable: Throwable) {
            throwable.e()
            failure(throwable)
        }.successOrNull()
    }

    fun saveCertificationUser(user: CertificationUser?) {
        try {
            // A null user stores an empty string, the same value a failed serialization leaves
            // under the key.
            success(user?.let { Gson().toJson(it) } ?: "")
        } catch (throwable: Throwable) {
            throwable.e()
            failure(throwable)
        }.successOrDefault("").apply {
            PersonalConfig.getInstance().putString("key_certification_status", this)
        }
    }
}
