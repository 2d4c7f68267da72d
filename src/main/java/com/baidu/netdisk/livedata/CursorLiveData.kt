/*
 * Holds the result of a ContentResolver query as LiveData: either the raw Cursor or whatever the
 * optional parser builds from it. setContentCursor stores the query parameters and asks the
 * RefreshHandler for a refresh. When the delayed message fires, the handler calls reload, which
 * runs a QueryTask on the thread pool, and onPostExecute delivers the result through setValue. An
 * optional ContentObserver on the URI feeds change notifications into the same delayed path.
 * Cursors are closed when a new value replaces them, when the last observer leaves, or when they
 * come from a cancelled task.
 */
package com.baidu.netdisk.livedata

import android.annotation.SuppressLint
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
import com.torsavio.kotlin.extension.e

@Tag("CursorLiveData")
class CursorLiveData<T>( val context: Context,intervalTime: Long = 300): MutableLiveData<T>(),ICommand {

    /**
     * Passes this as the ICommand, so refresh requests that arrive within intervalTime collapse
     * into one reload.
     */
    private val refreshHandler = RefreshHandler(intervalTime,this)

    private var queryTask: QueryTask<T>? = null

    /**
     * setContentCursor must assign this before reload runs, or reading it throws.
     */
    private lateinit var queryResource: QueryParams<T>

    private var observerRegistration: ObserverRegistration? = null

    fun setContentCursor(
            uri: Uri,
            projection: Array<String>?,
            selection: String?,
            selectionArgs: Array<String>?,
            orderBy: String?,
            observeChanges: Boolean,
            function: ((Cursor) -> T)? = null) {

        val contentResolver = context.contentResolver
        queryResource = QueryParams(contentResolver, uri, projection, selection, selectionArgs, orderBy, function)
        // cancel(false) stops the stale result from being delivered; the cancelled task's
        // onCancelled closes its cursor instead.
        queryTask?.cancel(false)
        update()
        d(" DBG setContentCursor  uri:$uri ")
        if (observeChanges) {
            val registration = observerRegistration
            // A new observer is registered only when none exists or the URI changed; repeated
            // calls with the same URI keep the current one.
            if (registration == null || registration.uri != uri) {
                this.unregisterObserver()
                // Handler() binds to the calling thread's Looper, so this must be called on a
                // Looper thread, and onChange runs there.
                val contentObserver = object: ContentObserver(Handler()) {
                    override fun onChange(selfChange: Boolean) {
                        d(" DBG setContentCursor onChange uri:$uri ")
                        d(" DBG setContentCursor onChange contentObserver:$this livedata:${this@CursorLiveData}")
                        update()
                    }
                }
                // With notifyForDescendants false, only notifications for exactly this URI trigger
                // a refresh.
                context.contentResolver.registerContentObserver(uri,false,contentObserver)
                this.observerRegistration = ObserverRegistration(uri,contentObserver)
            }
        } else {
            unregisterObserver()
        }
    }

    /**
     * Each reload replaces any running task, so only the latest query's result is set.
     */
    override fun reload() {
        this.queryTask?.cancel(false)
        this.queryTask = QueryTask(this).also {
            it.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,queryResource)
        }
    }



    /**
     * Identity by default; closeReplacedCursor runs values through this before looking for a
     * cursor.
     */
    fun unwrapValue(o: T): Any? = o

    private fun update() {
        refreshHandler.requestRefresh()
    }

    private fun unregisterObserver() {
        val registration = observerRegistration
        if(registration != null) {
            context.contentResolver?.unregisterContentObserver(registration.observer)
        }
        observerRegistration = null
    }

    override fun setValue(value: T) {
        closeReplacedCursor(value, this.getValue())
        super.setValue(value)
    }

    override fun postValue(value: T) {
        // The posted value reaches setValue on the main thread, which closes the replaced cursor.
        super.postValue(value)
    }

    private fun closeReplacedCursor(replacement: T?, current: T?) {
        val replacementCursor = replacement?.let(this::unwrapValue)?.let(this::toCursor)
        val currentCursor = current?.let(this::unwrapValue)?.let (this::toCursor)
        runCatching {
            // The current cursor is closed when clearing (replacement null) or when the new value
            // wraps a different cursor; setting a value that wraps the same cursor leaves it open.
            if (replacement == null || replacementCursor != currentCursor) {
                currentCursor?.close()
            }
        }.onFailure {
            e(it)
        }
    }

    /**
     * Only a Cursor or ParsedCursor yields a cursor; any other value gives null, so nothing is
     * closed.
     */
    private fun toCursor(value: Any): Cursor?  {
        return when (value) {
            is Cursor -> value
            is ParsedCursor<*> -> value.cursor
            else -> null
        }
    }

    override fun removeObserver(observer: Observer<in T>) {
        super.removeObserver(observer)
        // Once the last observer leaves, stop watching the URI and close the held cursor, though
        // value still references it.
        if (!hasObservers()) {
            unregisterObserver()
            closeReplacedCursor(null,value)
        }
    }

    override fun removeObservers(owner: LifecycleOwner) {
        super.removeObservers(owner)
        if (!hasObservers()) {
            unregisterObserver()
            closeReplacedCursor(null,value)
        }
    }

    private class ObserverRegistration(val uri: Uri, val observer: ContentObserver)

    private class QueryParams<U>(
       val contentResolver: ContentResolver,
       val uri: Uri,
       val projection: Array<String>?,
       val selection: String?,
       val selectionArgs: Array<String>?,
       val orderBy: String?,
       val parser: ((Cursor) -> U)?
   )


    @SuppressLint("StaticFieldLeak")
    private class QueryTask<U>(private val owner: CursorLiveData<U>):
            AsyncTask<QueryParams<U>, Void, U>() {

        private val createTime = System.currentTimeMillis()

        override fun doInBackground(vararg resources: QueryParams<U>?): U? {
            return resources[0]?.run {
                d("DBG setContentCursor do in back start $createTime ${System.currentTimeMillis() - createTime} $uri")
                d(" DBG QUERY_CUR uri:$uri ")
                contentResolver.query(uri,projection,selection,selectionArgs,orderBy)?.let {
                    // If nobody observes by the time the query returns, the cursor is closed and
                    // null is returned, so onPostExecute sets nothing.
                    if (!owner.hasObservers()) {
                        runCatching {
                            it.close()
                        }.onFailure {
                            e(it)
                        }
                        null
                    } else {
                        // Without a parser, the Cursor itself is cast unchecked to U.
                        if (parser != null) parser.invoke(it) else (it as U)
                    }
                }
            }
        }

        override fun onPostExecute(result: U?) {
            d("DBG setContentCursor do in post start $createTime ${System.currentTimeMillis() - createTime} ")
            super.onPostExecute(result)
            // Null results and results equal to the current value are not set.
            if (result != null && owner.value != result) {
                owner.setValue(result)
            }
        }

        override fun onCancelled(result: U?) {
            super.onCancelled(result)
            // A cancelled task's result never becomes the value, so its cursor is closed here.
            owner.closeReplacedCursor(null, result)
        }
    }
}
