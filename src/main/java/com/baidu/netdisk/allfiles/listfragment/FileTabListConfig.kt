/*
 * Configures the file tab's list screen by overriding the FileListConfig factories. The main one
 * builds a UseCaseRouter that maps string-named triggers to the cases registered on them. Those
 * triggers cover view lifecycle, selection, directory navigation, refresh, filtering and activity
 * results. Some cases are constructed at each registration. Others are fetched through getUseCase
 * by class and contribute one named action, so a use case such as AccountStateUseCase or
 * FileListGuideUseCase serves several triggers. Ordered steps are grouped into SequenceUseCase
 * chains, and asynchronous fetches are wrapped in UseCaseGroup.
 */
package com.baidu.netdisk.allfiles.listfragment

import com.baidu.netdisk.allfiles.listfragment.extraview.floatingbar.AlbumBackupBarRegistrar
import com.baidu.netdisk.allfiles.listfragment.extraview.floatingbar.FloatingBarViewFactory
import com.baidu.netdisk.allfiles.listfragment.extraview.floatingbar.GarbageBarRegistrar
import com.baidu.netdisk.allfiles.listfragment.extraview.floatingbar.ShareBarRegistrar
import com.baidu.netdisk.allfiles.listfragment.extraview.floatingbar.ShareBarUpdater
import com.baidu.netdisk.allfiles.listfragment.extraview.floatingbar.ShareBarViewFactory
import com.baidu.netdisk.allfiles.listfragment.extraview.floatingbar.sizetip.AddSelectionSize
import com.baidu.netdisk.allfiles.listfragment.extraview.floatingbar.sizetip.CalculateSelectionTotals
import com.baidu.netdisk.allfiles.listfragment.extraview.floatingbar.sizetip.ResetSelectionCounts
import com.baidu.netdisk.allfiles.listfragment.extraview.floatingbar.sizetip.SelectSizeTipUseCase
import com.baidu.netdisk.allfiles.listfragment.extraview.floatingbar.sizetip.SubtractSelectionSize
import com.baidu.netdisk.allfiles.listfragment.extraview.header.ListHeaderViewFactory
import com.baidu.netdisk.allfiles.listfragment.grid.ListLayoutFactory
import com.baidu.netdisk.allfiles.listfragment.usecases.AccountStateUseCase
import com.baidu.netdisk.allfiles.listfragment.usecases.ActivityCallback
import com.baidu.netdisk.allfiles.listfragment.usecases.ActivityChecker
import com.baidu.netdisk.allfiles.listfragment.usecases.CloudFileAutoLoginUseCase
import com.baidu.netdisk.allfiles.listfragment.usecases.DestroyUseCase
import com.baidu.netdisk.allfiles.listfragment.usecases.FetchDataUseCases
import com.baidu.netdisk.allfiles.listfragment.usecases.FileActionUseCase
import com.baidu.netdisk.allfiles.listfragment.usecases.FloatLayoutPanel
import com.baidu.netdisk.allfiles.listfragment.usecases.FormComputerGuideUseCase
import com.baidu.netdisk.allfiles.listfragment.usecases.ListModeUseCase
import com.baidu.netdisk.allfiles.listfragment.usecases.ListRefreshUseCase
import com.baidu.netdisk.allfiles.listfragment.usecases.ListStateUseCase
import com.baidu.netdisk.allfiles.listfragment.usecases.MoreMenuUseCase
import com.baidu.netdisk.allfiles.listfragment.usecases.PropertyAlbumResultUseCase
import com.baidu.netdisk.allfiles.listfragment.usecases.PurchasedGuideUseCase
import com.baidu.netdisk.allfiles.listfragment.usecases.RootDirectoryRefreshUseCase
import com.baidu.netdisk.allfiles.listfragment.usecases.SafeboxGuideUseCase
import com.baidu.netdisk.allfiles.listfragment.usecases.SearchBarUseCase
import com.baidu.netdisk.allfiles.listfragment.usecases.SelectionChangedUseCase
import com.baidu.netdisk.allfiles.listfragment.usecases.SelectionFunction
import com.baidu.netdisk.allfiles.listfragment.usecases.SharedDirectoryOpenUseCase
import com.baidu.netdisk.allfiles.listfragment.usecases.ThumbnailPrefetchUseCase
import com.baidu.netdisk.allfiles.listfragment.usecases.ToolBarHeaderUseCase
import com.baidu.netdisk.allfiles.listfragment.usecases.UploadUseCase
import com.baidu.netdisk.allfiles.listfragment.usecases.VideoControlBar
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.filelist.FileListConfig
import com.baidu.netdisk.filelist.FileListNavigation
import com.baidu.netdisk.filelist.controller.FileListController
import com.baidu.netdisk.filelist.domain.AsyncUseCase
import com.baidu.netdisk.filelist.domain.SequenceUseCase
import com.baidu.netdisk.filelist.domain.UseCaseGroup
import com.baidu.netdisk.filelist.domain.UseCaseRouter
import com.baidu.netdisk.filelist.domain.action.ApplyFileFilterAction
import com.baidu.netdisk.filelist.domain.action.CheckNetworkAction
import com.baidu.netdisk.filelist.domain.action.DestroyAllLoadersAction
import com.baidu.netdisk.filelist.domain.action.DestroyCurrentLoaderAction
import com.baidu.netdisk.filelist.domain.action.HideEmptyStateAction
import com.baidu.netdisk.filelist.domain.action.HideLoadingAction
import com.baidu.netdisk.filelist.domain.action.NavigateBackAction
import com.baidu.netdisk.filelist.domain.action.NavigateIntoDirAction
import com.baidu.netdisk.filelist.domain.action.PruneSelectionAction
import com.baidu.netdisk.filelist.domain.action.SetFlagBAction
import com.baidu.netdisk.filelist.domain.action.SetFlagEAction
import com.baidu.netdisk.filelist.domain.action.ShowEmptyStateAction
import com.baidu.netdisk.filelist.domain.action.ShowLoadingAction
import com.baidu.netdisk.filelist.extraview.FloatingBarManager
import com.baidu.netdisk.filelist.extraview.ListHeaderManager
import com.baidu.netdisk.filelist.misc.FileListOptions
import com.baidu.netdisk.filelist.misc.IStatisticInventory
import com.baidu.netdisk.filelist.selectionbottombar.SelectionBottomBar
import com.baidu.netdisk.filelist.selectionfunction.ISelectionFunctionView
import com.baidu.netdisk.filelist.statistics.FileListStatisticsReporter
import com.baidu.netdisk.filelist.usecase.ActivityResultUseCase
import com.baidu.netdisk.filelist.usecase.BackPressUseCase
import com.baidu.netdisk.filelist.usecase.DeviceOverrunUseCase
import com.baidu.netdisk.filelist.usecase.EmptyStateUseCase
import com.baidu.netdisk.filelist.usecase.EnterSelectUseCase
import com.baidu.netdisk.filelist.usecase.ExitSelectUseCase
import com.baidu.netdisk.filelist.usecase.FileListGuideUseCase
import com.baidu.netdisk.filelist.usecase.HideAudioCircleUseCase
import com.baidu.netdisk.filelist.usecase.ListInitUseCase
import com.baidu.netdisk.filelist.usecase.LoadCurrentDirectoryUseCase
import com.baidu.netdisk.filelist.usecase.LoadingStateUseCase
import com.baidu.netdisk.filelist.usecase.PreloadThumbnailsUseCase
import com.baidu.netdisk.filelist.usecase.PreloadVideosUseCase
import com.baidu.netdisk.filelist.usecase.RefreshViewUseCase
import com.baidu.netdisk.filelist.usecase.ReportBackClickUseCase
import com.baidu.netdisk.filelist.usecase.ReportOpenDirUseCase
import com.baidu.netdisk.filelist.usecase.ResumeUseCase
import com.baidu.netdisk.filelist.usecase.ScreenInfoUseCase
import com.baidu.netdisk.filelist.usecase.ScreenReceiverUseCase
import com.baidu.netdisk.filelist.usecase.ShowAudioCircleUseCase
import com.baidu.netdisk.filelist.usecase.ShowTaskQueryTipUseCase
import com.baidu.netdisk.filelist.usecase.ViewItemUseCase
import com.baidu.netdisk.filelist.view.itemcard.ItemCardFactory

class FileTabListConfig : FileListConfig() {
    /**
     * Each trigger(name) call returns a handle whose addCase result accepts further addCase calls,
     * which is why registrations can be chained. Cases are added in the order they are written.
     */
    override fun createUseCaseRouter(): UseCaseRouter {
        return UseCaseRouter().apply {
            // Each selection trigger gets one size-tip case: AddSelectionSize for select item,
            // SubtractSelectionSize for deselect item, CalculateSelectionTotals for select all and
            // ResetSelectionCounts for deselect all. Exit-select also adds ResetSelectionCounts.
            trigger("CASE_TRIGGER_DESELECT_ALL").let {
                it.addCase(ResetSelectionCounts())
            }
            trigger("CASE_TRIGGER_SELECT_ALL").let {
                it.addCase(CalculateSelectionTotals())
            }
            trigger("CASE_TRIGGER_DESELECT_ITEM").let {
                it.addCase(SubtractSelectionSize())
            }
            trigger("CASE_TRIGGER_SELECT_ITEM").let {
                it.addCase(AddSelectionSize())
            }
            // The screen receiver's registerUseCase and the screen info's registerAction added
            // here pair with the unregister cases added on view destroy. GarbageBarRegistrar sits
            // between the two flag actions.
            trigger("CASE_TRIGGER_VIEW_CREATE")
                .addCase(SetFlagBAction())
                .addCase(GarbageBarRegistrar())
                .addCase(SetFlagEAction())
                .addCase(getUseCase(ScreenReceiverUseCase::class.java).registerUseCase)
                .addCase(getUseCase(ScreenInfoUseCase::class.java).registerAction)

            // FileActionUseCase().javaClass, AlbumBackupBarRegistrar().javaClass and
            // SelectSizeTipUseCase().javaClass construct an instance only to read its Class for
            // getUseCase, which gives the same Class as ::class.java. The create actions fetched
            // here have matching destroy actions on the view-destroy trigger.
            trigger("CASE_TRIGGER_LIST_INIT")
                .addCase(ListStateUseCase())
                .addCase(RootDirectoryRefreshUseCase())
                .addCase(getUseCase(LoadCurrentDirectoryUseCase::class.java))
                .addCase(getUseCase(FetchDataUseCases::class.java).requestListDataUseCase)
                .addCase(getUseCase(ActivityCallback::class.java))
                .addCase(ListInitUseCase())
                .addCase(getUseCase(ListRefreshUseCase::class.java).refreshAction)
                .addCase(SearchBarUseCase())
                .addCase(getUseCase(ToolBarHeaderUseCase::class.java))
                .addCase(SelectionFunction())
                .addCase(PurchasedGuideUseCase())
                .addCase(SafeboxGuideUseCase())
                .addCase(ShareBarRegistrar())
                .addCase(getUseCase(AccountStateUseCase::class.java).loginCheckAction)
                .addCase(getUseCase(AccountStateUseCase::class.java).accountSyncAction)
                .addCase(getUseCase(FileActionUseCase().javaClass).createAction)
                .addCase(getUseCase(AlbumBackupBarRegistrar().javaClass))
                .addCase(getUseCase(FileListGuideUseCase::class.java).loadingGuideAction)
                .addCase(getUseCase(SelectSizeTipUseCase().javaClass).sizeTipCreateAction)
                .addCase(getUseCase(VideoControlBar::class.java).getDataAction())
                .addCase(getUseCase(FileListGuideUseCase::class.java).navigateGuideAction)

            // Resume gets the same four-step chain as re-rank: list mode, destroy current loader,
            // load current directory, destroy all loaders. The plain cases are then added after
            // that chain.
            trigger("CASE_TRIGGER_VIEW_RESUME").let { trigger ->
                trigger.addCase(SequenceUseCase().chain(
                    ListModeUseCase(), DestroyCurrentLoaderAction(),
                    getUseCase(LoadCurrentDirectoryUseCase::class.java), DestroyAllLoadersAction()))
                    .addCase(RefreshViewUseCase())
                    .addCase(ResumeUseCase())
                    .addCase(getUseCase(FetchDataUseCases::class.java).totalDiffUseCase)
                    .addCase(SafeboxGuideUseCase())
                    .addCase(ShowTaskQueryTipUseCase())

                // Although this call is inside the resume block, it names the view-create trigger,
                // so the auto-login task is registered there and not on resume.
                trigger("CASE_TRIGGER_VIEW_CREATE")
                    .addCase(getUseCase(CloudFileAutoLoginUseCase::class.java).autoLoginTask)
            }

            // Showing the fragment adds the ActivityCallback fetched by class and
            // ListRefreshUseCase's showRefreshAction, which directory opening also uses.
            trigger("CASE_TRIGGER_FRAGMENT_SHOW")
                .addCase(getUseCase(ActivityCallback::class.java))
                .addCase(getUseCase(ListRefreshUseCase::class.java).showRefreshAction)

            // MoreMenuUseCase contributes pauseAction here and moreMenuAction on the
            // show-more-menu trigger.
            trigger("CASE_TRIGGER_VIEW_PAUSE")
                .addCase(getUseCase(MoreMenuUseCase::class.java).pauseAction)

            // Teardown mirrors creation: it adds the destroy counterparts of
            // FileActionUseCase.createAction and SelectSizeTipUseCase.sizeTipCreateAction from
            // list init, and the unregister counterparts of the view-create screen cases. Both
            // loader-destroy actions follow DestroyUseCase.
            trigger("CASE_TRIGGER_VIEW_DESTROY")
                .addCase(DestroyUseCase())
                .addCase(DestroyCurrentLoaderAction())
                .addCase(DestroyAllLoadersAction())
                .addCase(getUseCase(FileActionUseCase().javaClass).destroyAction)
                .addCase(getUseCase(ScreenReceiverUseCase::class.java).unregisterUseCase)
                .addCase(getUseCase(ScreenInfoUseCase::class.java).unregisterAction)
                .addCase(getUseCase(SelectSizeTipUseCase().javaClass).sizeTipDestroyAction)

            trigger("CASE_TRIGGER_VIEW_FILE")
                .addCase(getUseCase(ViewItemUseCase::class.java))

            // Opening a directory registers a single case. It is an outer SequenceUseCase(1) whose
            // chain holds SharedDirectoryOpenUseCase followed by a nested default SequenceUseCase
            // with the navigation, loading, reporting, toolbar and guide steps in the listed
            // order.
            trigger("CASE_TRIGGER_VIEW_DIRECTORY").let { trigger ->
                trigger.addCase(
                    SequenceUseCase(1).chain(
                        SharedDirectoryOpenUseCase(),
                        SequenceUseCase().chain(
                            getUseCase(FormComputerGuideUseCase::class.java).openDirectoryAction,
                            FloatLayoutPanel(), NavigateIntoDirAction(),
                            ListStateUseCase(),
                            getUseCase(LoadCurrentDirectoryUseCase::class.java),
                            getUseCase(FetchDataUseCases::class.java).requestListDataUseCase,
                            ReportOpenDirUseCase(),
                            getUseCase(ActivityCallback::class.java),
                            getUseCase(FileListGuideUseCase::class.java).navigateGuideAction,
                            getUseCase(ListRefreshUseCase::class.java).refreshIndicatorAction,
                            getUseCase(ListRefreshUseCase::class.java).showRefreshAction,
                            SearchBarUseCase(),
                            getUseCase(ToolBarHeaderUseCase::class.java),
                            SelectionFunction(),
                            PurchasedGuideUseCase(),
                            SafeboxGuideUseCase(),
                            ShareBarUpdater()
                        )
                    )
                )
            }

            // Back navigation reuses most of the directory-open steps but starts with
            // NavigateBackAction. It has no ListStateUseCase or refresh actions, and
            // ShareBarUpdater comes earlier in its chain.
            trigger("CASE_TRIGGER_NAVI_BACK")
                .addCase(
                    SequenceUseCase().chain(NavigateBackAction(),
                        getUseCase(LoadCurrentDirectoryUseCase::class.java),
                        getUseCase(FetchDataUseCases::class.java).requestListDataUseCase,
                        getUseCase(ActivityCallback::class.java),
                        ReportBackClickUseCase(),
                        getUseCase(FileListGuideUseCase::class.java).navigateGuideAction,
                        ShareBarUpdater(),
                        SearchBarUseCase(),
                        getUseCase(ToolBarHeaderUseCase::class.java),
                        SelectionFunction(),
                        PurchasedGuideUseCase(),
                        SafeboxGuideUseCase())
                )

            trigger("CASE_TRIGGER_OVERRIDE_EXIT")
                .addCase(BackPressUseCase())

            // Entering select adds ShowLoadingAction and HideAudioCircleUseCase. Exiting adds
            // HideLoadingAction and ShowAudioCircleUseCase, so a change to one list usually needs
            // the paired change in the other.
            trigger("CASE_TRIGGER_ENTER_SELECT")
                .addCase(EnterSelectUseCase())
                .addCase(getUseCase(ActivityCallback::class.java))
                .addCase(ShowLoadingAction())
                .addCase(HideAudioCircleUseCase())
                .addCase(DeviceOverrunUseCase())
                .addCase(getUseCase(FileListGuideUseCase::class.java).enterSelectGuideAction)

            // ResetSelectionCounts is added last here, the same case type registered for
            // deselect-all.
            trigger("CASE_TRIGGER_EXIT_SELECT")
                .addCase(ExitSelectUseCase())
                .addCase(getUseCase(ActivityCallback::class.java))
                .addCase(HideLoadingAction())
                .addCase(ShowAudioCircleUseCase())
                .addCase(getUseCase(FileListGuideUseCase::class.java).exitSelectGuideAction)
                .addCase(ResetSelectionCounts())

            trigger("CASE_TRIGGER_ENTER_EMPTY")
                .addCase(EmptyStateUseCase())

            trigger("CASE_TRIGGER_ENTER_LOADING")
                .addCase(LoadingStateUseCase())

            trigger("CASE_TRIGGER_ENTER_LOADING")
                .addCase(LoadingStateUseCase())

            // The refresh chain runs a network check and ShowEmptyStateAction, then a UseCaseGroup
            // around FetchDataUseCases.refreshUseCase, then ActivityCallback and the refresh
            // action. The group's array is typed AsyncUseCase, and HideEmptyStateAction is passed
            // as its onComplete.
            trigger("CASE_TRIGGER_REFRESH")
                .addCase(
                    SequenceUseCase().chain(
                        CheckNetworkAction(),
                        ShowEmptyStateAction(),
                        UseCaseGroup().combine(
                            arrayOf<AsyncUseCase>(getUseCase(FetchDataUseCases::class.java).refreshUseCase),
                            onComplete = HideEmptyStateAction()),
                        getUseCase(ActivityCallback::class.java),
                        getUseCase(ListRefreshUseCase::class.java).refreshAction
                    ))

            // pull-down is bound to the refresh trigger
            trigger("CASE_TRIGGER_PULL_DOWN")
                .bindTo("CASE_TRIGGER_REFRESH")
                .addCase(getUseCase(AccountStateUseCase::class.java).safeboxEntryAction)
            // The same safeboxEntryAction is also added to the pull-down trigger just above, so it
            // is registered on two triggers.
            trigger("CASE_TRIGGER_ENTRY_SAFEBOX").let {
                it.addCase(getUseCase(AccountStateUseCase::class.java).safeboxEntryAction)
            }

            // The chained ActivityChecker and ActivityCallback pair uses a newly constructed
            // ActivityCallback, not the one fetched through getUseCase for the other triggers.
            // AccountStateUseCase adds three login actions here.
            trigger("CASE_TRIGGER_ACTIVITY_RESULT")

                .addCase(PropertyAlbumResultUseCase())
                .addCase(getUseCase(AccountStateUseCase::class.java).loginResultAction)
                .addCase(getUseCase(AccountStateUseCase::class.java).loginRetryAction)
                .addCase(getUseCase(AccountStateUseCase::class.java).loginFailAction)
                .addCase(
                    SequenceUseCase()
                        .chain(ActivityChecker(), ActivityCallback())
                )
                .addCase(getUseCase(FileActionUseCase().javaClass).resultAction)
                .addCase(getUseCase(FormComputerGuideUseCase::class.java).copyToTargetFolderAction)
                .addCase(ActivityResultUseCase())

            trigger("CASE_TRIGGER_SELECTION_CHANGED")
                .addCase(SelectionChangedUseCase())

            // This reuses the resume chain with fresh instances of its constructed steps. The
            // current loader is destroyed before the directory load, and all loaders are destroyed
            // after it.
            trigger("CASE_TRIGGER_RE_RANK")
                .addCase(
                    SequenceUseCase().chain(
                        ListModeUseCase(), DestroyCurrentLoaderAction(),
                        getUseCase(LoadCurrentDirectoryUseCase::class.java), DestroyAllLoadersAction())
                )

            // The filter is applied and the current loader destroyed before the selection function
            // and guide cases. The directory load comes last in the chain.
            trigger("CASE_TRIGGER_FILTER")
                .addCase(
                    SequenceUseCase().chain(ApplyFileFilterAction(), DestroyCurrentLoaderAction(),
                        SelectionFunction(),
                        PurchasedGuideUseCase(),
                        SafeboxGuideUseCase(),
                        getUseCase(LoadCurrentDirectoryUseCase::class.java))
                )

            trigger("CASE_TRIGGER_UPLOAD")
                .addCase(UploadUseCase())

            trigger("CASE_TRIGGER_SHOW_MORE_MENU")
                .addCase(getUseCase(MoreMenuUseCase::class.java).moreMenuAction)

            // Inside apply, addCase is called on the implicit receiver and each returned handle is
            // discarded.
            trigger("CASE_TRIGGER_PRELOAD").apply {
                addCase(PreloadThumbnailsUseCase())
                addCase(PreloadVideosUseCase())
            }

            // PruneSelectionAction is added ahead of the thumbnail prefetch. VideoControlBar's
            // actions come from method calls, getDataAction and getDataChangedAction, rather than
            // properties.
            trigger("CASE_TRIGGER_LIST_DATA_CHANGED").apply {
                addCase(PruneSelectionAction())
                addCase(getUseCase(ThumbnailPrefetchUseCase::class.java))
                addCase(getUseCase(VideoControlBar::class.java).getDataChangedAction())
            }

            // Only the shared ActivityCallback is registered for title-bar updates.
            trigger("CASE_TRIGGER_UPDATE_TITLE_BAR")
                .addCase(getUseCase(ActivityCallback::class.java))

            // This differs from the refresh trigger in three ways. It has no ShowEmptyStateAction,
            // its group wraps totalDiffUseCase instead of refreshUseCase, and it passes no
            // onComplete.
            trigger("CASE_TRIGGER_REFRESH_NOANIMATION")
                .addCase(
                    SequenceUseCase().chain(CheckNetworkAction(),
                        UseCaseGroup().combine(
                            arrayOf<AsyncUseCase>(getUseCase(FetchDataUseCases::class.java).totalDiffUseCase)
                        ),
                        getUseCase(ActivityCallback::class.java),
                        getUseCase(ListRefreshUseCase::class.java).refreshAction)
                )
        }

    }

    /**
     * Returns a new FileListStatisticsReporter typed over CloudFile on each call.
     */
    override fun createStatisticInventory(): IStatisticInventory<CloudFile> {
        return FileListStatisticsReporter()
    }

    /**
     * Returns a header manager holding a single ListHeaderViewFactory.
     */
    override fun createHeaderViewFactory(): ListHeaderManager {
        return ListHeaderManager().apply {
            addFactories(ListHeaderViewFactory())
        }
    }

    /**
     * Item cards get their layout from ListLayoutFactory.
     */
    override fun createItemCardFactory(): ItemCardFactory<CloudFile> {
        return ItemCardFactory<CloudFile>().apply {
            setLayoutFactory(ListLayoutFactory())
        }
    }

    /**
     * The declared return type ties this config to FileTabListFragment and not to the generic
     * fragment class.
     */
    override fun getFragmentClass() : Class<FileTabListFragment> {
        return FileTabListFragment::class.java
    }

    /**
     * Two factories are added, ShareBarViewFactory first. The share bar is registered on list init
     * and updated by ShareBarUpdater on directory open and back navigation.
     */
    override fun createFloatingBarFactory(): FloatingBarManager {
        return FloatingBarManager().apply {
            addFactories(ShareBarViewFactory())
            addFactories(FloatingBarViewFactory())
        }
    }

    /**
     * The leading arguments are positional, so their meaning depends on FileListOptions' parameter
     * order. Only pageSize is named, set to 40 items.
     */
    override fun getFragmentOptions(): FileListOptions {
        return FileListOptions(
            0,
            listOf("file_list_search_bar", "file_list_tool_bar"),
            listOf("file_list_cardpackage_guide", "file_list_safebox_guide", "file_list_purchased_guide"),
            pageSize = 40
        )
    }

    /**
     * Returns a new SelectionBottomBar as the selection view.
     */
    override fun createSelectionBottomBar(): ISelectionFunctionView<CloudFile> =
        SelectionBottomBar()

    /**
     * The `as` cast succeeds at runtime only if the FileListNavigation from createDefaultConfig is
     * a FileListController. Otherwise it throws ClassCastException.
     */
    override fun getDefaultConfig(): FileListController {
        return createDefaultConfig() as FileListController
    }

    /**
     * Returns a fresh FileListNavigation on every call, consumed by getDefaultConfig.
     */
    protected fun createDefaultConfig(): FileListNavigation {
        return FileListNavigation()
    }


}
