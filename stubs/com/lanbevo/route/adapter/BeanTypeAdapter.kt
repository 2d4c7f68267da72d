/*
 * Stand-in for the module router runtime the generated rubik/ code is written against (outside
 * code, not served): hands a module's bean to a caller that declares its own class of the same
 * shape, through Gson. The generated callers reach its members under several names each.
 */
package com.lanbevo.route.adapter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class BeanTypeAdapter {

    /** Converts values to [type]: kept when already of that class, else re-read from their JSON. */
    inner class TypedAdapter<R>(private val type: Type) {

        @Suppress("UNCHECKED_CAST")
        fun convert(value: Any?): R? {
            if (value == null || TypeToken.get(type).rawType.isInstance(value)) return value as R?
            return gson.fromJson<R>(gson.toJson(value), type)
        }

        /** For a LiveData target, the adapter of its element type; else null. */
        fun elementAdapter(): TypedAdapter<Any?>? {
            val target = type as? ParameterizedType ?: return null
            if (!LiveData::class.java.isAssignableFrom(TypeToken.get(target).rawType)) return null
            return TypedAdapter(target.actualTypeArguments[0])
        }

        fun adapt(value: Any?) = convert(value)
        fun parse(value: Any?) = convert(value)
        operator fun invoke(value: Any?) = convert(value)
        fun liveDataAdapter() = elementAdapter()
        fun liveDataConverter() = elementAdapter()
        fun liveDataHolder() = elementAdapter()
        fun liveDataType() = elementAdapter()
        fun innerConverter() = elementAdapter()
        fun argumentConverter() = elementAdapter()
        fun elementConverter() = elementAdapter()
        fun getElementConverter() = elementAdapter()
        fun getNested() = elementAdapter()
        @get:JvmName("elementConverterValue") val elementConverter get() = elementAdapter()
        val elementDecoder get() = elementAdapter()
        val wrapperAdapter get() = elementAdapter()
        val wrapped get() = elementAdapter()
    }

    fun TypedAdapter(type: Type) = TypedAdapter<Any?>(type)
    fun Adapter(type: Type) = TypedAdapter<Any?>(type)
    fun Converter(type: Type) = TypedAdapter<Any?>(type)
    fun TypedConverter(type: Type) = TypedAdapter<Any?>(type)
    fun TypeConverter(type: Type) = TypedAdapter<Any?>(type)
    fun TypedValue(type: Type) = TypedAdapter<Any?>(type)
    fun Holder(type: Type) = TypedAdapter<Any?>(type)
    fun TypeResolver(type: Type) = TypedAdapter<Any?>(type)
    @JvmName("typedAdapter") fun <R> Adapter(type: Type) = TypedAdapter<R>(type)
    @JvmName("typedDecoder") fun <R> Decoder(type: Type) = TypedAdapter<R>(type)

    private companion object {
        val gson = Gson()
    }
}

/** A module's LiveData seen through the caller's element type. */
class AdaptedLiveData(source: LiveData<*>, adapter: BeanTypeAdapter.TypedAdapter<*>) : MediatorLiveData<Any?>() {
    init {
        addSource(source) { value = adapter.convert(it) }
    }
}

typealias LiveDataResult = AdaptedLiveData
typealias ConvertedLiveData = AdaptedLiveData
typealias LiveDataAdapter = AdaptedLiveData
