package com.torsavio.kotlin.database.extension

import android.app.Activity
import android.content.Context
import android.database.Cursor
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import com.torsavio.kotlin.database.QueryParams

/**
 * The context of an Activity or Fragment owner; null for other owners and detached fragments.
 */
fun LifecycleOwner.getContext(): Context? = when (this) {
    is Activity -> this
    is Fragment -> context
    else -> null
}

/**
 * Gives a LifecycleOwner the ViewModelStore that LoaderManager needs: the owner's own, else one
 * that is cleared when the owner is destroyed.
 */
class LifecycleViewModelStoreOwner(private val owner: LifecycleOwner) : LifecycleOwner, ViewModelStoreOwner,
    LifecycleObserver {
    private val store: ViewModelStore by lazy {
        (owner as? ViewModelStoreOwner)?.viewModelStore ?: ViewModelStore().also { owner.lifecycle.addObserver(this) }
    }

    override fun getLifecycle(): Lifecycle = owner.lifecycle

    override fun getViewModelStore(): ViewModelStore = store

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        store.clear()
    }
}

/**
 * Loads the query's rows, again when they change, and posts each load, mapped by fetch, to
 * liveData.
 */
class FetchLoader<T>(
    context: Context,
    params: QueryParams,
    private val liveData: MutableLiveData<T>,
    private val fetch: (Cursor) -> T
) : CursorLoader(context, params.uri, params.projection, params.selection, params.selectionArgs, params.sortOrder) {

    fun deliver(cursor: Cursor?) {
        if (cursor != null) {
            liveData.value = fetch(cursor)
        }
    }
}

/**
 * Hands the loader to LoaderManager and each loaded cursor to it; onLoad, when given, sees the
 * cursor first.
 */
class CursorLoaderCallback<T>(
    private val onLoad: ((Cursor?) -> Unit)?,
    private val loader: FetchLoader<T>
) : LoaderManager.LoaderCallbacks<Cursor> {

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> = loader

    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor?) {
        onLoad?.invoke(data)
        this.loader.deliver(data)
    }

    override fun onLoaderReset(loader: Loader<Cursor>) {
    }
}
