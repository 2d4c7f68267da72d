/*
 * Gives static entry points for the preview routes at version 700: openByPath and openByFsid each
 * navigate with the activity, an identifier and the optional callback as query values. Toucher
 * registers an action against the base URI when it is built and lets a second action be attached
 * through miss. Uris repeats the two route strings as constants.
 */
package rubik.generate.context.bd_netdisk_com_baidu_netdisk_young_preview

import android.app.Activity

import com.lanbevo.router.Router
import com.lanbevo.router.TouchHolder

class PreviewContext {
  companion object {
    const val URI : String = "bd_netdisk://com.baidu.netdisk.young.preview"
    @JvmStatic 
    fun touch(action: () -> Unit): Toucher {
      return Toucher(action)
    }
    
    @JvmStatic 
    fun openByPath(
      activity: Activity,
      pathRubikParameter: String,
      callback: ((Boolean) -> Unit)?
    ) {
      Router.navigate {
        setUri("bd_netdisk://com.baidu.netdisk.young.preview/openByPath")
        setVersion(700)
        query {
          put("activity", activity)
          put("path", pathRubikParameter)
          // The callback may be null; it is stored as a query value, not registered through
          // onResult.
          put("callback", callback)
        }
      }
    }
    
    @JvmStatic 
    fun openByFsid(
      activity: Activity,
      fsid: Long,
      callback: ((Boolean) -> Unit)?
    ) {
      Router.navigate {
        setUri("bd_netdisk://com.baidu.netdisk.young.preview/openByFsid")
        setVersion(700)
        query {
          put("activity", activity)
          put("fsid", fsid)
          put("callback", callback)
        }
      }
    }
  }
  
  object Uris {
    const val OPEN_BY_PATH : String = "bd_netdisk://com.baidu.netdisk.young.preview/openByPath"
    const val OPEN_BY_FSID : String = "bd_netdisk://com.baidu.netdisk.young.preview/openByFsid"
  }
  
  class Toucher(
    action: () -> Unit
  ) {
    private val holder : TouchHolder = Router.touch(URI, action)
    fun miss(action: () -> Unit) {
      holder.miss(action)
    }
  }
}
