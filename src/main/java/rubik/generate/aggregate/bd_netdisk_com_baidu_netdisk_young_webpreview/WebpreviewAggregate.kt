/*
 * Routes five web paths to a fresh WebLauncher on each call. The preview paths open a page and
 * report Unit, the intent paths return what the launcher builds, and the finish_code path returns
 * getDefaultViewHeight. Parameters are read by position: context first, url second and an optional
 * ResultReceiver third. Each one is type-checked before the launcher is created, so a bad value
 * throws without side effects. Results go only to the first callback, and unknown paths throw
 * BadPathOrVersionException.
 */
package rubik.generate.aggregate.bd_netdisk_com_baidu_netdisk_young_webpreview

import android.content.Context
import android.os.ResultReceiver
import com.baidu.netdisk.youth.web.WebLauncher
import com.lanbevo.context.Aggregatable
import com.lanbevo.route.RouteCallback
import com.lanbevo.route.RouteQueries
import com.lanbevo.route.RouteResult
import com.lanbevo.route.exception.BadPathOrVersionException
import com.lanbevo.route.exception.BadValueException

public class WebpreviewAggregate : Aggregatable {
  public override fun onRoute(
    path: String,
    queries: RouteQueries,
    results: List<RouteCallback>,
  ) {
    when (path) {
        "web/preview" -> {
        // Parameters here are nullable: only a value of the wrong type is rejected
        val _context_ = queries.getParam(0, null).run {
          // Example: an Integer at position 0 throws BadValueException with expected Context and
          // found java.lang.Integer, while null yields a null context.
          value as? Context ?: if (value == null) null else
          throw BadValueException(Context::class.java.name, value?.javaClass?.name ?: "null")
        }
        val _url = queries.getParam(1, null).run {
          value as? String ?: if (value == null) null else
          throw BadValueException(String::class.java.name, value?.javaClass?.name ?: "null")
        }
        // Unit is delivered only after openUrl returns, so the callback fires only when the launch
        // call did not throw.
        WebLauncher().openUrl(_context_, _url)
        results.getOrNull(0)?.deliver(RouteResult(Unit))
      }
      "web/intent" -> {
        val _context_ = queries.getParam(0, null).run {
          value as? Context ?: if (value == null) null else
          throw BadValueException(Context::class.java.name, value?.javaClass?.name ?: "null")
        }
        val _url = queries.getParam(1, null).run {
          value as? String ?: if (value == null) null else
          throw BadValueException(String::class.java.name, value?.javaClass?.name ?: "null")
        }
        // The object the launcher builds is passed back inside RouteResult with no further check
        // here.
        val result = WebLauncher().createUrlIntent(_context_, _url)
        results.getOrNull(0)?.deliver(RouteResult(result))
      }
      "web/advanced/preview" -> {
        val _context_ = queries.getParam(0, null).run {
          value as? Context ?: if (value == null) null else
          throw BadValueException(Context::class.java.name, value?.javaClass?.name ?: "null")
        }
        val _url = queries.getParam(1, null).run {
          value as? String ?: if (value == null) null else
          throw BadValueException(String::class.java.name, value?.javaClass?.name ?: "null")
        }
        // Only the advanced paths read the third parameter; the basic paths ignore any value at
        // position 2.
        val _resultReceiver = queries.getParam(2, null).run {
          value as? ResultReceiver ?: if (value == null) null else
          throw BadValueException(ResultReceiver::class.java.name, value?.javaClass?.name ?: "null")
        }
        WebLauncher().openWebPage(_context_, _url, _resultReceiver)
        results.getOrNull(0)?.deliver(RouteResult(Unit))
      }
      "web/advanced/intent" -> {
        val _context_ = queries.getParam(0, null).run {
          value as? Context ?: if (value == null) null else
          throw BadValueException(Context::class.java.name, value?.javaClass?.name ?: "null")
        }
        val _url = queries.getParam(1, null).run {
          value as? String ?: if (value == null) null else
          throw BadValueException(String::class.java.name, value?.javaClass?.name ?: "null")
        }
        val _resultReceiver = queries.getParam(2, null).run {
          value as? ResultReceiver ?: if (value == null) null else
          throw BadValueException(ResultReceiver::class.java.name, value?.javaClass?.name ?: "null")
        }
        val result = WebLauncher().createIntent(_context_, _url, _resultReceiver)
        results.getOrNull(0)?.deliver(RouteResult(result))
      }
      "web/advanced/finish_code" -> {
        // Takes no parameters and forwards the launcher's getDefaultViewHeight value.
        val result = WebLauncher().getDefaultViewHeight()
        results.getOrNull(0)?.deliver(RouteResult(result))
      }
      else -> throw BadPathOrVersionException(path)
    }
  }

  /**
   * No events are handled; EVENT_MSGS below is empty to match.
   */
  public override fun onEvent(msg: String, queries: RouteQueries) {
  }

  public companion object {
    public const val URI: String = "bd_netdisk://com.baidu.netdisk.young.webpreview"

    /**
     * Declared dependency URIs; nothing in this class reads the list.
     */
    public val DEPENDENCIES: List<String> = listOf("bd_netdisk://com.baidu.netdisk.young.permission")

    public val EVENT_MSGS: List<String> = listOf()
  }
}
