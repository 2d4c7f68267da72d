/*
 * Receives calls addressed by string for the image preview feature and turns each one into a
 * direct call of one top-level preview function. onRoute picks a branch by path, pulls positional
 * arguments out of RouteQueries and checks each with a safe cast. It then calls the function and
 * hands the return value, wrapped in RouteResult, to the first callback. A bad path or argument is
 * thrown as an exception instead of being sent as a result.
 */
package rubik.generate.aggregate.bd_netdisk_com_baidu_netdisk_young_image_preview

import android.app.Activity
import com.baidu.netdisk.preview.image.PreviewBeanLoaderParams
import com.baidu.netdisk.preview.image.component.clearPreviewCache
import com.baidu.netdisk.preview.image.component.getFileImageType
import com.baidu.netdisk.preview.image.component.getTaskImageType
import com.baidu.netdisk.preview.image.component.getUploadImageType
import com.baidu.netdisk.preview.image.component.openImagePreview
import com.baidu.netdisk.preview.image.component.openRecycleBinImagePreview
import com.baidu.netdisk.preview.image.component.openSelectImagePreview
import com.lanbevo.context.Aggregatable
import com.lanbevo.route.RouteCallback
import com.lanbevo.route.RouteQueries
import com.lanbevo.route.RouteResult
import com.lanbevo.route.exception.BadPathOrVersionException
import com.lanbevo.route.exception.BadValueException

public class ImagePreviewAggregate : Aggregatable {
  override fun onRoute(
    path: String,
    queries: RouteQueries,
    results: List<RouteCallback>,
  ) {
    // Paths must match exactly. The three image-type paths are shorter than the functions they
    // call; for example "getFileImage" calls getFileImageType.
    when (path) {
      "getFileImage" -> {
         val returnValue0: Int = getFileImageType()
         // Only the first callback gets the result. With an empty list, getOrNull yields null and
         // the value is dropped, and any extra callbacks are never called.
         results.getOrNull(0)?.onResult(RouteResult(returnValue0))
      }
      "getUploadImage" -> {
         val returnValue0: Int = getUploadImageType()
         results.getOrNull(0)?.onResult(RouteResult(returnValue0))
      }
      "getTaskImage" -> {
         val returnValue0: Int = getTaskImageType()
         results.getOrNull(0)?.onResult(RouteResult(returnValue0))
      }
      "openImagePreview" -> {
        val param0Any: Any? = queries.getQuery(0, null).value
        // A missing or wrongly typed argument throws BadValueException, naming the expected class
        // and the actual class, or "null" when the value is absent. Arguments are checked in order
        // before the call, so a failure here means openImagePreview never runs.
        val param0: Activity = param0Any as? Activity
            ?: throw BadValueException(Activity::class.java.name, param0Any?.javaClass?.name ?:
            "null")
        val param1Any: Any? = queries.getQuery(1, null).value
        val param1: PreviewBeanLoaderParams = param1Any as? PreviewBeanLoaderParams
            ?: throw BadValueException(PreviewBeanLoaderParams::class.java.name, param1Any?.javaClass?.name ?:
            "null")
         val returnValue0: Unit = openImagePreview(param0, param1)
         results.getOrNull(0)?.onResult(RouteResult(returnValue0))
      }
      "openSelectImagePreview" -> {
        val param0Any: Any? = queries.getQuery(0, null).value
        val param0: Activity = param0Any as? Activity
            ?: throw BadValueException(Activity::class.java.name, param0Any?.javaClass?.name ?:
            "null")
        val param1Any: Any? = queries.getQuery(1, null).value
        val param1: PreviewBeanLoaderParams = param1Any as? PreviewBeanLoaderParams
            ?: throw BadValueException(PreviewBeanLoaderParams::class.java.name, param1Any?.javaClass?.name ?:
            "null")
        val param2Any: Any? = queries.getQuery(2, null).value
        // The cast accepts only a boxed Integer, so a Long 3L fails. javaObjectType makes the
        // message name java.lang.Integer rather than int.
        val param2: Int = param2Any as? Int
            ?: throw BadValueException(Int::class.javaObjectType.name,
            param2Any?.javaClass?.name ?: "null")
         val returnValue0: Unit = openSelectImagePreview(param0, param1,
            param2)
         // A call that returns Unit still sends RouteResult(Unit), so the caller learns that the
         // function has returned.
         results.getOrNull(0)?.onResult(RouteResult(returnValue0))
      }
      "openRecycleBinImagePreview" -> {
        val param0Any: Any? = queries.getQuery(0, null).value
        val param0: Activity = param0Any as? Activity
            ?: throw BadValueException(Activity::class.java.name, param0Any?.javaClass?.name ?:
            "null")
        val param1Any: Any? = queries.getQuery(1, null).value
        val param1: PreviewBeanLoaderParams = param1Any as? PreviewBeanLoaderParams
            ?: throw BadValueException(PreviewBeanLoaderParams::class.java.name, param1Any?.javaClass?.name ?:
            "null")
         val returnValue0: Unit = openRecycleBinImagePreview(param0, param1)
         results.getOrNull(0)?.onResult(RouteResult(returnValue0))
      }
      "clearPreviewCache" -> {
         val returnValue0: Unit = clearPreviewCache()
         results.getOrNull(0)?.onResult(RouteResult(returnValue0))
      }
      else -> throw BadPathOrVersionException(path)
    }
  }

  /**
   * The body is empty, so every event message is ignored; EVENT_MSGS is also empty.
   */
  override fun onEvent(msg: String, queries: RouteQueries) {
  }

  public companion object {
    public const val URI: String = "bd_netdisk://com.baidu.netdisk.young.image-preview"

    public val DEPENDENCIES: List<String> =
        listOf("bd_netdisk://com.baidu.netdisk.enterprise",
        "bd_netdisk://com.baidu.netdisk.young.permission")

    public val EVENT_MSGS: List<String> = listOf()
  }
}
