package com.torsavio.kotlin.extension

import android.content.ContentResolver
import android.content.ContentValues
import android.net.Uri

/**
 * Writes through a ContentResolver as its block runs: `uri + values` bulk-inserts, `-uri` deletes
 * every row. The first failure, thrown or a negative count from the provider, stops nothing but is
 * kept for fail and isSuccess.
 */
class ContentResolverScope(private val resolver: ContentResolver) {

    var error: Throwable? = null
        private set

    val isSuccess: Boolean
        get() = error == null

    @JvmName("succeeded")
    fun isSuccess(): Boolean = isSuccess

    /**
     * Runs block with the failure, when there is one.
     */
    fun fail(block: (Throwable) -> Unit): ContentResolverScope {
        error?.let(block)
        return this
    }

    private fun write(uri: Uri, block: () -> Int): Int = try {
        block().also { if (it < 0) throw IllegalStateException("$uri refused: $it") }
    } catch (t: Throwable) {
        if (error == null) error = e(t)
        -1
    }

    fun plus(uri: Uri, values: List<ContentValues>): Int = write(uri) { resolver.bulkInsert(uri, values.toTypedArray()) }

    fun plus(uri: Uri, values: ContentValues): Int = plus(uri, listOf(values))

    @JvmName("plusList")
    operator fun Uri.plus(values: List<ContentValues>): Int = plus(this, values)

    @JvmName("plusValues")
    operator fun Uri.plus(values: ContentValues): Int = plus(this, values)

    @JvmName("plusScope")
    operator fun Uri.plus(init: ContentValuesScope.() -> Unit): Int = plus(this, ContentValues(init))

    operator fun Uri.unaryMinus(): Int = write(this) { resolver.delete(this, null, null) }

    /** Updates the rows of uri that selection picks with the values init puts. */
    operator fun set(uri: Uri, selection: String?, init: ContentValuesScope.() -> Unit) {
        write(uri) { resolver.update(uri, ContentValues(init), selection, null) }
    }
}

operator fun ContentResolver.invoke(init: ContentResolverScope.() -> Unit): ContentResolverScope =
    ContentResolverScope(this).apply(init)

@JvmName("invokeWith")
fun invoke(resolver: ContentResolver, init: ContentResolverScope.() -> Unit): ContentResolverScope = resolver.invoke(init)
