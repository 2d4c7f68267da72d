/*
 * Maps a single path to destroyPlayList and acknowledges it with a Unit result on the first
 * callback, if the caller supplied one. Other paths throw BadPathOrVersionException, and events do
 * nothing. The companion holds the URI and two dependency URIs.
 */
package rubik.generate.aggregate.bd_netdisk_com_baidu_netdisk_young_audio

import com.baidu.netdisk.audio.destroyPlayList
import com.lanbevo.context.Aggregatable
import com.lanbevo.route.RouteCallback
import com.lanbevo.route.RouteQueries
import com.lanbevo.route.RouteResult
import com.lanbevo.route.exception.BadPathOrVersionException

class AudioAggregate : Aggregatable {

  override fun onRoute(
    path: String,
    queries: RouteQueries,
    results: MutableList<RouteCallback>,
  ) {
    when (path) {
      "page/audio/destroyAudioPlayListHelper" -> {
        (
          destroyPlayList(

          )

        )

        // Unit is sent only after destroyPlayList returns, so a waiting caller sees the reply
        // after the call has finished. If the call throws, no reply is sent.
        results.getOrNull(0)
          ?.sendResult(
            result = RouteResult(
              o = Unit,
            )

          )

      }

      else -> throw BadPathOrVersionException(path)
    }
  }

  override fun onEvent(
    msg: String,
    queries: RouteQueries,
  ) {
    when (msg) {
      else -> {

      }
    }
  }

  companion object {
    const val URI = "bd_netdisk://com.baidu.netdisk.young.audio"

    val DEPENDENCIES: List<String> = listOf(
      "bd_netdisk://com.baidu.netdisk.young.permission",
      "bd_netdisk://com.baidu.netdisk.young.home",

    )

    val EVENT_MSGS: List<String> = listOf(



    )

  }
}
