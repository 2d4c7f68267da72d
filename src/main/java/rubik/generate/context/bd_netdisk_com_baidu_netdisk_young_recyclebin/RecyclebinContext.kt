/*
 * Exposes the recycle bin module through the Router. touch registers an action against the module
 * URI. pageStartRecycleBin navigates to a page route built from that URI and passes the calling
 * activity as a query value named "activity".
 */
package rubik.generate.context.bd_netdisk_com_baidu_netdisk_young_recyclebin

import android.app.Activity

import com.lanbevo.router.Router

class RecyclebinContext {
    companion object {
        const val URI = "bd_netdisk://com.baidu.netdisk.young.recyclebin"

        @JvmStatic
        fun touch(action: () -> Unit) = Toucher(action)

        @JvmStatic
        fun pageStartRecycleBin(activity: Activity) {
            Router.navigate() {
                setUri(Uris.PAGE_START_RECYCLE_BIN)
                setVersion(700)
                query {
                    put("activity", activity)
                }
            }
        }
    }

    object Uris {
        const val PAGE_START_RECYCLE_BIN = "${URI}/page/startRecycleBin"
    }

    class Toucher(action: () -> Unit) {
        /**
         * Router.touch runs as soon as a Toucher is constructed, and miss forwards to the holder
         * it returned.
         */
        private val holder = Router.touch(URI, action)

        fun miss(action: () -> Unit) = holder.miss(action)
    }
}
