/*
 * Answers a single route by calling getInstallVideoPlayerKeyHasShown with no parameters. It passes
 * the return value, wrapped in RouteResult, to the first callback if one exists, and any other
 * path throws BadPathOrVersionException.
 */
package rubik.generate.aggregate.bd_netdisk_com_baidu_netdisk_young_video

import com.baidu.netdisk.video.getInstallVideoPlayerKeyHasShown
import com.lanbevo.context.Aggregatable
import com.lanbevo.route.RouteCallback
import com.lanbevo.route.RouteQueries
import com.lanbevo.route.RouteResult
import com.lanbevo.route.exception.BadPathOrVersionException

public class VideoAggregate : Aggregatable {
  public override fun onRoute(
    path: String,
    queries: RouteQueries,
    results: List<RouteCallback>,
  ) {
    when (path) {
        "get/install/video/player/key/has/shown" -> {
        // No query parameters are read, so anything the caller supplies is ignored.
        val result = getInstallVideoPlayerKeyHasShown()
        results.getOrNull(0)?.deliver(RouteResult(result))
      }
      else -> throw BadPathOrVersionException(path)
    }
  }

  /**
   * Empty, matching the empty EVENT_MSGS list.
   */
  public override fun onEvent(msg: String, queries: RouteQueries) {
  }

  public companion object {
    public const val URI: String = "bd_netdisk://com.baidu.netdisk.young.video"

    public val DEPENDENCIES: List<String> = listOf("bd_netdisk://com.baidu.netdisk.young.permission")

    public val EVENT_MSGS: List<String> = listOf()
  }
}
