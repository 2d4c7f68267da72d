/*
 * Wraps the efficiency JSON library so callers never see its exceptions: serialising falls back to
 * an empty string and parsing falls back to null.
 */
package com.bralatec.library.objectpersistence.utils

import com.torsavio.united.json.efficiency.JsonTools as EfficiencyJsonTools

class JsonTools {

    companion object JsonToolsCompanion {

        fun <T> toJson(obj: T) : String {
            return try {
                // A null result from the library also becomes an empty string.
                EfficiencyJsonTools.toJson(obj) ?: ""
            } catch (e : Exception) {
                ""
            }
        }

        fun <T> fromJson(json : String, classType: Class<T>) : T? {
            return try {
                EfficiencyJsonTools.fromJson(json, classType)
            } catch (e: Exception) {
                null
            }
        }

    }
}
