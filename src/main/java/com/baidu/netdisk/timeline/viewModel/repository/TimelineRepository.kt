/*
 * Builds LiveData paged lists of timeline items grouped by day or by month, each from its own
 * PagingDataSourceFactory that observes a content URI. Both lists share one paging configuration
 * scaled by sizeDivisor and run fetches on separate lazily created executors.
 */
package com.baidu.netdisk.timeline.viewModel.repository

import android.content.Context
import android.net.Uri
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.cloudimage.storage.db.CloudImageContract
import com.baidu.netdisk.paging.DaySection
import com.baidu.netdisk.paging.MonthSection
import com.baidu.netdisk.paging.PagingDataSourceFactory
import com.baidu.netdisk.paging.PagingItem
import com.baidu.netdisk.paging.PagingSectionDataSource
import com.baidu.netdisk.paging.PagingTaskStack
import com.baidu.netdisk.paging.album.PagingSourceFactory
import com.baidu.netdisk.timeline.MediaTypes
import com.baidu.netdisk.timeline.TimelineDisplayViewType
import com.baidu.netdisk.timeline.util.isLowMemory
import com.baidu.netdisk.timeline.view.TimelineFilter
import com.baidu.netdisk.timeline.view.TimelineFilterLiveData
import com.torsavio.united.pagingx.LivePagedListBuilder
import com.torsavio.united.pagingx.PagedList
import com.bralatec.library.threadscheduler.android.NamedThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * Page and initial load hold 1000 items and the list keeps at most six pages, 6000 items, before
 * each is divided by sizeDivisor.
 */
private const val PAGE_SIZE = 1000
private const val MAX_SIZE = 6 * PAGE_SIZE
private const val INITIAL_SIZE = PAGE_SIZE
/**
 * Prefetch is not divided by sizeDivisor, so it stays 200 even when pages shrink to 500.
 */
private const val PREFETCH_SIZE = 200

class TimelineRepository {
    private val dayQueue = PagingTaskStack<Runnable>()
    private val monthQueue = PagingTaskStack<Runnable>()

    /**
     * Built on first use by getDayList, with one core thread and up to two; extra threads end as
     * soon as they are idle. On rejection, DiscardOldestPolicy drops the task dayQueue.poll()
     * returns and resubmits the new one.
     */
    private val dayExecutor by lazy {
        ThreadPoolExecutor(
            1, 2,
            0L, TimeUnit.MILLISECONDS,
            dayQueue, NamedThreadFactory("TimelineRepository-day"), ThreadPoolExecutor.DiscardOldestPolicy()
        )
    }

    /**
     * Same setup as dayExecutor but over its own monthQueue, so month fetches never share a queue
     * with day fetches.
     */
    private val monthExecutor by lazy {
        ThreadPoolExecutor(
            1, 2,
            0L, TimeUnit.MILLISECONDS,
            monthQueue, NamedThreadFactory("TimeLineDataSourceRepository-month"), ThreadPoolExecutor.DiscardOldestPolicy()
        )
    }

    /**
     * 主动面向viewModel暴露的通知通道
     */
    val filter: LiveData<TimelineFilter> get() = _filter
    private val _filter = TimelineFilterLiveData()

    /**
     * Created with no value; getIndexLiveData hands out this same instance on every call.
     */
    private val indexLiveData: LiveData<Pair<Int, Int>> = MutableLiveData()

    /**
     * Chooses which list's observeUri gets true: getDayList compares it with DAY, getMonthList
     * with MONTH.
     */
    private var viewType = TimelineDisplayViewType.DAY

    // Paging sizes are halved on low-memory devices
    private val sizeDivisor: Int get() = if (isLowMemory()) {
        2
    } else {
        1
    }

    /**
     * Each call makes a new factory whose data sources read DaySection summaries for the media
     * type through a fresh PagingSourceFactory; createMonthPager differs only in using
     * MonthSection.
     */
    private fun createDayPager(context: Context, mediaType: MediaTypes): PagingDataSourceFactory<PagingItem> {
        return PagingDataSourceFactory(context) {
            PagingSectionDataSource(
                context,
                "",
                it,
                PagingSourceFactory().create(context, DaySection, mediaType)
            )
        }
    }

    private fun createMonthPager(context: Context, mediaType: MediaTypes): PagingDataSourceFactory<PagingItem> {
        return PagingDataSourceFactory(context) {
            PagingSectionDataSource(
                context,
                "",
                it,
                PagingSourceFactory().create(context, MonthSection, mediaType)
            )
        }
    }

    /**
     * Summary URI sorted by day for the current account's bduss, observed only by the day list.
     */
    private fun getUri(): Uri {
        return CloudImageContract.SummaryQueryUris.buildSummarySortByDayUri(
            AccountUtils.getInstance().bduss,
            1,
            2,
            2
        )
    }

    fun onMediaTypeChanged(mediaTypes: MediaTypes) {

    }

    /**
     * Every call builds a new LiveData with its own data source factory; only the fetch executor
     * is shared across calls.
     */
    fun getDayList(context: Context, mediaType: MediaTypes): LiveData<PagedList<PagingItem>> {
        return LivePagedListBuilder(
            createDayPager(context, mediaType)
                .apply {
                    observeUri(getUri(), viewType == TimelineDisplayViewType.DAY)
                },
            PagedList.Config.Builder()
                .withAsyncLoadDataCountEnabled(true)
                .setPageSize(INITIAL_SIZE / sizeDivisor)
                .setPrefetchSize(PREFETCH_SIZE)
                .setInitialLoadSize(INITIAL_SIZE / sizeDivisor)
                .setMaxSize(MAX_SIZE / sizeDivisor)
                .build()
        )
            .setFetchExecutor(dayExecutor)
            .build()
    }

    fun getMonthList(context: Context, mediaType: MediaTypes): LiveData<PagedList<PagingItem>> {
        return LivePagedListBuilder(
            createMonthPager(context, mediaType).apply {
                // The month list observes the cloud media URI rather than the day summary URI.
                observeUri(
                    CloudImageContract.SummaryQueryUris.buildCloudMediaUri(AccountUtils.getInstance().bduss),
                    viewType == TimelineDisplayViewType.MONTH
                )
            },
            PagedList.Config.Builder()
                .withAsyncLoadDataCountEnabled(true)
                .setPageSize(INITIAL_SIZE / sizeDivisor)
                .setPrefetchSize(PREFETCH_SIZE)
                .setInitialLoadSize(INITIAL_SIZE / sizeDivisor)
                .setMaxSize(MAX_SIZE / sizeDivisor)
                .build()
        ).setFetchExecutor(monthExecutor)
            .build()
    }

    fun getIndexLiveData(uid: String, owner: LifecycleOwner): LiveData<Pair<Int, Int>> {
        return indexLiveData
    }

}
