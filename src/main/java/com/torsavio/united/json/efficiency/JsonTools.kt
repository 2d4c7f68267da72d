package com.torsavio.united.json.efficiency

import com.google.gson.Gson
import java.lang.reflect.Type

/**
 * JSON of values of any type, through Gson.
 */
object JsonTools {
    private val gson = Gson()

    fun toJson(value: Any?): String = gson.toJson(value)

    fun <T> fromJson(json: String?, type: Type): T = gson.fromJson(json, type)
}
