/*
 * Exposes one static entry per home route and sends each as a navigation request through navigate.
 * Most entries pass their arguments to a closure class. Two entries build the request inline,
 * setting the route string, version 700 and either query values or a result handler. Entries that
 * take a callback return nothing; the route's reply is checked or converted to Int and handed to
 * that callback. Toucher wraps occupy on the base URI, and Uris lists the full route strings.
 */
package rubik.generate.context.bd_netdisk_com_baidu_netdisk_young_home

import android.app.Activity
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.reflect.TypeToken
import com.lanbevo.builder.router.RouterBuildable
import com.lanbevo.route.RouteCallback
import com.lanbevo.route.adapter.AdaptedLiveData
import com.lanbevo.route.adapter.BeanTypeAdapter
import com.lanbevo.route.exception.BadTypeException
import com.lanbevo.route.exception.BadValueException
import com.lanbevo.router.navigate
import com.lanbevo.router.occupy
import java.lang.reflect.Type

class HomeContext {
    companion object {

        /**
         * Base route string; Toucher registers against it, and every entry in Uris begins with it
         * followed by a path.
         */
        const val URI = "bd_netdisk://com.baidu.netdisk.young.home"

        /**
         * Both arguments are sent as query values under the keys "activity" and "gotoLogin", so
         * the receiving side must read exactly those keys.
         */
        @JvmStatic
        fun accountLogoutSourceNormal(activity: Activity, gotoLogin: Boolean) {
            navigate {
                setUri(Uris.ACCOUNT_LOGOUT_SOURCE_NORMAL)
                setVersion(700)
                query {
                    put("activity", activity)
                    put("gotoLogin", gotoLogin)
                }
            }
        }

        /**
         * The activity may be null here; the answer reaches rubikReceiveResult0 only when the
         * route replies.
         */
        @JvmStatic
        fun pageHomeIsAgreementPage(activity: Activity?, rubikReceiveResult0: (isAgreementPage:Boolean) -> Unit) {
            navigate(HomeContextCompanionPageHomeIsAgreementPageClosure(activity, rubikReceiveResult0))
        }

        @JvmStatic
        fun pageHomeHidetab(activity: Activity) {
            navigate(HomeContextCompanionPageHomeHidetabClosure(activity))
        }

        @JvmStatic
        fun pageHomeShowtab(activity: Activity) {
            navigate(HomeContextCompanionPageHomeShowtabClosure(activity))
        }

        @JvmStatic
        fun showUploadDialog(activity: Activity?) {
            navigate(HomeContextCompanionShowUploadDialogClosure(activity))
        }

        /**
         * The uri list and the nullable path are given to the closure together as one request.
         */
        @JvmStatic
        fun uploadPrepare(uris: List<Uri>, pathRubikParameter: String?) {
            navigate(HomeContextCompanionUploadPrepareClosure(uris, pathRubikParameter))
        }

        @JvmStatic
        fun switchHomeActivityTab(activity: Activity, index: Int) {
            navigate(HomeContextCompanionSwitchHomeActivityTabClosure(activity, index))
        }

        /**
         * The index is not returned; it is delivered later through the callback.
         */
        @JvmStatic
        fun getHomeActivityFileListIndex(rubikReceiveResult0: (index:Int) -> Unit) {
            navigate(HomeContextCompanionGetHomeActivityFileListIndexClosure(rubikReceiveResult0))
        }

        @JvmStatic
        fun getHomeActivityTransferListIndex(rubikReceiveResult0: (index:Int) -> Unit) {
            navigate(HomeContextCompanionGetHomeActivityTransferListIndexClosure(rubikReceiveResult0))
        }

        @JvmStatic
        fun showDownloadTransfer(activity: Activity) {
            navigate(HomeContextCompanionShowDownloadTransferClosure(activity))
        }

        /**
         * This handles the reply the same way as the closure classes, but the logic is written
         * inline in the builder block.
         */
        @JvmStatic
        fun getDownloadTransferTabIndex(rubikReceiveResult0: (index: Int) -> Unit) {
            navigate {
                setUri(Uris.GET_DOWNLOAD_TRANSFER_TAB_INDEX)
                setVersion(700)
                (this as RouterBuildable).onResult { results: RouteCallback ->
                    val source_0_adapter: BeanTypeAdapter? = results[0].typeAdapter()
                    var source_0_value: Any? = results[0].value
                    // Values with a type adapter are converted by it; plain values must already be Int
                    if (source_0_adapter != null) {
                        // The TypeToken gives the boxed Integer type as the adapter's target; a
                        // null type aborts with BadTypeException before the value is used.
                        val type: Type = object : TypeToken<Int>() {}.type
                            ?: throw BadTypeException(Int::class.javaObjectType.name)
                        val typeAdapter = source_0_adapter.TypedAdapter(type)
                        if (source_0_value is MutableLiveData<*>) {
                            val elementAdapter = typeAdapter.elementAdapter()
                            val liveData: Any? = if (elementAdapter != null) AdaptedLiveData(source_0_value as LiveData<*>, elementAdapter) else null
                            if (liveData !is Int) {
                                throw BadValueException(Int::class.javaObjectType.name, liveData?.javaClass?.name ?: "null")
                            }
                            source_0_value = liveData
                        } else {
                            // A value that is not LiveData goes through the adapter; its output is
                            // cast to Int at the callback, so any other type fails there.
                            source_0_value = typeAdapter.convert(source_0_value)
                        }
                    } else if (source_0_value !is Int) {
                        // With no adapter, a null or non-Int value fails with a BadValueException
                        // naming java.lang.Integer and the actual class, or "null".
                        throw BadValueException(Int::class.javaObjectType.name, source_0_value?.javaClass?.name ?: "null")
                    }

                    // The callback runs only after all the checks above have passed.
                    rubikReceiveResult0(
                        source_0_value as Int
                    )
                }
            }
        }

        @JvmStatic
        fun showUploadTransfer(activity: Activity) {
            navigate(HomeContextCompanionShowUploadTransferClosure(activity))
        }

        @JvmStatic
        fun getUploadTransferTabIndex(rubikReceiveResult0: (index: Int) -> Unit) {
            navigate(HomeContextCompanionGetUploadTransferTabIndexClosure(rubikReceiveResult0))
        }

        @JvmStatic
        fun startWelcomeActivity(activity: Activity) {
            navigate(HomeContextCompanionStartWelcomeActivityClosure(activity))
        }

        @JvmStatic
        fun openTransferDownload(activity: Activity) {
            navigate(HomeContextCompanionOpenTransferDownloadClosure(activity))
        }

        @JvmStatic
        fun setTitleBarSelectIsVisible(activity: Activity, visible: Boolean) {
            navigate(HomeContextCompanionSetTitleBarSelectIsVisibleClosure(activity, visible))
        }

        /**
         * No arguments are needed, so HomeContextCompanionPageRefershUserInfoClosure itself is
         * passed without a constructor call.
         */
        @JvmStatic
        fun pageRefershUserInfo() {
            navigate(HomeContextCompanionPageRefershUserInfoClosure)
        }

        /**
         * Returns at once, but building the Toucher already calls occupy for URI with action.
         */
        @JvmStatic
        fun touch(action: () -> Unit) = Toucher(action)
    }

    /**
     * The holder from occupy is created at construction and kept for the instance's lifetime; miss
     * only forwards its action to that holder.
     */
    class Toucher(action: () -> Unit) {
        private val holder = occupy(URI, action)

        fun miss(action: () -> Unit) {
            holder.miss(action)
        }
    }

    /**
     * Route strings used by the entries above; a receiving side must register the identical string
     * for a request to match.
     */
    object Uris {
        const val ACCOUNT_LOGOUT_SOURCE_NORMAL = "bd_netdisk://com.baidu.netdisk.young.home/account/logout/source/normal"
        const val PAGE_HOME_IS_AGREEMENT_PAGE = "bd_netdisk://com.baidu.netdisk.young.home/page/home/isAgreementPage"
        const val PAGE_HOME_HIDETAB = "bd_netdisk://com.baidu.netdisk.young.home/page/home/hidetab"
        const val PAGE_HOME_SHOWTAB = "bd_netdisk://com.baidu.netdisk.young.home/page/home/showtab"
        const val SHOW_UPLOAD_DIALOG = "bd_netdisk://com.baidu.netdisk.young.home/show/upload/dialog"
        const val UPLOAD_PREPARE = "bd_netdisk://com.baidu.netdisk.young.home/upload/prepare"
        const val SWITCH_HOME_ACTIVITY_TAB = "bd_netdisk://com.baidu.netdisk.young.home/switch/homeActivity/tab"
        const val GET_HOME_ACTIVITY_FILE_LIST_INDEX = "bd_netdisk://com.baidu.netdisk.young.home/get/homeActivity/fileList/index"
        const val GET_HOME_ACTIVITY_TRANSFER_LIST_INDEX = "bd_netdisk://com.baidu.netdisk.young.home/get/homeActivity/transferList/index"
        const val SHOW_DOWNLOAD_TRANSFER = "bd_netdisk://com.baidu.netdisk.young.home/show/download/transfer"
        const val GET_DOWNLOAD_TRANSFER_TAB_INDEX = "bd_netdisk://com.baidu.netdisk.young.home/get/download/transfer/tabIndex"
        const val SHOW_UPLOAD_TRANSFER = "bd_netdisk://com.baidu.netdisk.young.home/show/upload/transfer"
        const val GET_UPLOAD_TRANSFER_TAB_INDEX = "bd_netdisk://com.baidu.netdisk.young.home/get/upload/transfer/tabIndex"
        const val START_WELCOME_ACTIVITY = "bd_netdisk://com.baidu.netdisk.young.home/start/welcome/activity"
        const val OPEN_TRANSFER_DOWNLOAD = "bd_netdisk://com.baidu.netdisk.young.home/open/transfer/download"
        const val SET_TITLE_BAR_SELECT_IS_VISIBLE = "bd_netdisk://com.baidu.netdisk.young.home/set/title/bar/select/isVisible"
        const val PAGE_REFERSH_USER_INFO = "bd_netdisk://com.baidu.netdisk.young.home/page/refersh/userInfo"
    }
}
