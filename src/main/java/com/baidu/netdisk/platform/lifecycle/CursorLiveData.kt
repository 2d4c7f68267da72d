/*
 * Runs a ContentResolver query on the AsyncTask thread pool and publishes the cursor, or what
 * parse builds from it, as this LiveData's value. setCursorData stores the query, cancels any
 * running QueryTask and starts a new one. When observe is true, a ContentObserver on the uri
 * reruns the stored query on each change. QueryTask delivers its result on the main thread, and
 * releaseCursors closes the cursor of whatever value is dropped: a replaced value, a cancelled
 * result, or the current value once the last observer leaves.
 */
package com.baidu.netdisk.platform.lifecycle

import android.content.ContentResolver
import android.content.Context
import android.database.ContentObserver
import android.database.Cursor
import android.net.Uri
import android.os.AsyncTask
import android.os.Handler
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.MutableLiveData
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d

@Tag("CursorLiveData")
open class CursorLiveData<T>(
    val context: Context
) : MutableLiveData<T>() {
    private var queryTask: QueryTask<T>? = null
    /**
     * Set by setCursorData before any query starts; the content observer reads it on each change,
     * so it always runs the newest parameters.
     */
    private lateinit var queryResource: QueryParams2<T>
    private var uriObserver: UriObserver? = null

    /**
     * @param parse 从游标中解析数据的回调方法
     */
    fun setCursorData(
        uri: Uri,
        projection: Array<String>?,
        selection: String?,
        selectionArgs: Array<String?>?,
        orderBy: String?,
        observe: Boolean,
        parse: (Cursor.() -> T)? = null
    ) {
        val contentResolver = context.contentResolver
        queryResource = QueryParams2(
            contentResolver,
            uri,
            projection,
            selection,
            selectionArgs,
            orderBy,
            parse
        )

        // A cancelled task still finishes its query, but its result goes to onCancelled and is
        // closed instead of being published.
        queryTask?.cancel(true)
        startQuery()
        d(" DBG setContentCursor  uri:$uri ")

        if (observe) {
            // An existing observer is kept while the uri stays the same; a different uri replaces
            // it.
            if (uriObserver == null || uriObserver?.uri != uri) {
                unregisterObserver()
                val contentObserver: ContentObserver = object : ContentObserver(Handler()) {
                    override fun onChange(selfChange: Boolean) {
                        d(" DBG setContentCursor onChange uri:$uri ")
                        d(" DBG setContentCursor onChange contentObserver:${this} livedata:${this@CursorLiveData}")
                        queryTask?.cancel(true)
                        startQuery()
                    }
                }
                // notifyForDescendants is false, so changes reported for descendant uris do not
                // trigger a requery.
                context.contentResolver.registerContentObserver(uri, false, contentObserver)
                uriObserver = UriObserver(uri, contentObserver)
            }
        } else {
            unregisterObserver()
        }
    }

    private fun startQuery() {
        queryTask = QueryTask(this).apply {
            executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, queryResource)
        }
    }

    private fun unregisterObserver() {
        uriObserver?.let {
            context.contentResolver?.unregisterContentObserver(it.contentObserver)
        }
        uriObserver = null
    }

    override fun removeObserver(observer: Observer<in T>) {
        super.removeObserver(observer)

        // After the last observer leaves, stop watching and close the current value's cursor; the
        // null oldValue forces the close.
        if (!hasObservers()) {
            unregisterObserver()
            releaseCursors(null, value)
        }
    }

    override fun removeObservers(owner: LifecycleOwner) {
        super.removeObservers(owner)

        if (!hasObservers()) {
            unregisterObserver()
            releaseCursors(null, value)
        }
    }

    /**
     * 当 newValue 的游标与 oldValue 的不同时关闭 newValue 的游标
     */
    private fun releaseCursors(oldValue: T?, newValue: T?) {
        val cur1 = oldValue?.unwrap()?.takeAsCursor()
        val cur2 = newValue?.unwrap()?.takeAsCursor()
        // In onPostExecute, oldValue receives the new data and newValue the replaced value, so the
        // replaced cursor is closed unless both wrap the same Cursor.
        if (oldValue == null || cur2 != cur1) {
            cur2?.close()
        }
    }

    /**
     * Override when T wraps its cursor holder, so releaseCursors can reach the cursor.
     */
    open fun T.unwrap(): Any? {
        return this
    }

    /**
     * Values that are neither a Cursor nor a CursorList yield null, so releasing them closes
     * nothing.
     */
    private fun Any.takeAsCursor(): Cursor? {
        return when (this) {
            is Cursor -> this
            is CursorList<*> -> this.cursor
            else -> null
        }
    }

    private class UriObserver(val uri: Uri, val contentObserver: ContentObserver)

    private class QueryParams2<T>(
        val contentResolver: ContentResolver,
        val uri: Uri,
        val projection: Array<String>?,
        val selection: String?,
        val selectionArgs: Array<String?>?,
        val orderBy: String?,
        val parse: (Cursor.() -> T)?
    )

    private class QueryTask<T>(private val cursorLiveData: CursorLiveData<T>) :
        AsyncTask<QueryParams2<T>?, Void?, T>() {

        private val createTime = System.currentTimeMillis()

        @Suppress("UNCHECKED_CAST")
        override fun doInBackground(vararg resources: QueryParams2<T>?): T? {
            val queryParams = resources[0] ?: return null

            d("DBG setContentCursor " + "do in back start $createTime ${System.currentTimeMillis() - createTime} ${queryParams.uri}")
            d(" DBG QUERY_CUR uri:${queryParams.uri} ")
            val cursor = queryParams.contentResolver.query(
                queryParams.uri,
                queryParams.projection,
                queryParams.selection,
                queryParams.selectionArgs,
                queryParams.orderBy
            )

            return cursor?.let {
                // If every observer left while the query ran, the cursor is closed and nothing is
                // published.
                if (!cursorLiveData.hasObservers()) {
                    it.close()
                    return@let null
                }
                val parse = queryParams.parse
                // Without parse, the cursor itself is returned as T.
                if (parse != null) parse(it) else it as? T
            }
        }

        override fun onPostExecute(data: T?) {
            d("DBG setContentCursor " + "do in post start $createTime ${System.currentTimeMillis() - createTime} ")
            super.onPostExecute(data)
            // Null and equal results are skipped, so an unchanged value never closes its own
            // cursor.
            if (data != null && cursorLiveData.value != data) {
                val oldValue = cursorLiveData.value
                cursorLiveData.value = data
                cursorLiveData.releaseCursors(data, oldValue)
            }
        }

        override fun onCancelled(data: T?) {
            super.onCancelled(data)
            // The null oldValue makes releaseCursors close the cursor of the unpublished result.
            cursorLiveData.releaseCursors(null, data)
        }
    }
}
