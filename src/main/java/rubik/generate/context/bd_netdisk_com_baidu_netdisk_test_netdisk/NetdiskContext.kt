/*
 * Wraps router calls behind static functions, and each function sends a navigation request to a
 * constant URI with version 700. getVipActivityStartIntent passes its arguments as named queries.
 * It also reads the first RouteCallback result and checks or converts it to an Intent before
 * handing it to the caller's lambda. Toucher registers an action with Router.touch for the module
 * URI, and miss forwards a second action to the holder it got back.
 */
package rubik.generate.context.bd_netdisk_com_baidu_netdisk_test_netdisk

import android.content.Context
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.reflect.TypeToken
import com.lanbevo.route.RouteCallback
import com.lanbevo.route.exception.BadTypeException
import com.lanbevo.route.exception.BadValueException
import com.lanbevo.route.mapping.ConvertedLiveData
import com.lanbevo.router.TouchHolder
import com.lanbevo.router.Router

class NetdiskContext {

  class Toucher(action: () -> Unit) {
    /**
     * Registration happens during construction, so just creating a Toucher hands the action to the
     * router.
     */
    private val holder: TouchHolder = Router.touch(URI, action)

    fun miss(action: () -> Unit): Unit {
      holder.miss(action)
    }
  }

  object Uris {
    const val COMPLETE_TASK_OCR_CERTIFICATE: String =
        "bd_netdisk://com.baidu.netdisk-test.netdisk/completeTaskOcrCertificate"

    const val GET_VIP_ACTIVITY_START_INTENT: String =
        "bd_netdisk://com.baidu.netdisk-test.netdisk/getVipActivityStartIntent"
  }

  companion object {
    const val URI: String = "bd_netdisk://com.baidu.netdisk-test.netdisk"

    @JvmStatic
    fun touch(action: () -> Unit): Toucher = Toucher(action)

    @JvmStatic
    fun getVipActivityStartIntent(context: Context, url: String, rubikReceiveResult0: (Intent?) -> Unit) {
      Router.navigate {
        uri = Uris.GET_VIP_ACTIVITY_START_INTENT
        setVersion(700)
        queries {
          query("context", context)
          query("url", url)
        }
        // Reads the first result as an Intent, converting it through the type adapter when one is present
        callback { results: RouteCallback ->
          val adapter = results.resultAt(0).adapter()
          var value: Any? = results.resultAt(0).value
          if (adapter != null) {
            // The anonymous subclass keeps the Intent type argument, which tells the converter
            // what target type to produce.
            val type = object : TypeToken<Intent>() {}.type
                ?: throw BadTypeException(Intent::class.java.name)
            val converter = adapter.TypeConverter(type)
            // A value of type MutableLiveData is wrapped as converted LiveData and is not converted directly;
            // with no element converter the value becomes null.
            if (value is MutableLiveData<*>) {
              val elementConverter = converter.elementConverter()
              val liveData: Any? =
                  if (elementConverter != null) ConvertedLiveData(value as LiveData<*>, elementConverter) else null
              if (liveData != null && liveData !is Intent) {
                throw BadValueException(Intent::class.java.name, liveData.javaClass.name)
              }
              value = liveData
            } else {
              // The converter's output is not type-checked here, and the cast to Intent? at the
              // end is the only check on it.
              value = converter.convert(value)
            }
          } else if (value != null && value !is Intent) {
            // This branch runs only when there is no adapter: a non-null value that is not an
            // Intent is rejected, and a null value passes on to the callback.
            throw BadValueException(Intent::class.java.name, value.javaClass.name)
          }
          rubikReceiveResult0.invoke(value as Intent?)
        }
      }
    }

    @JvmStatic
    fun completeTaskOcrCertificate() {
      // This sends the navigation with no queries and no callback, so nothing is returned to the
      // caller.
      Router.navigate {
        uri = Uris.COMPLETE_TASK_OCR_CERTIFICATE
        setVersion(700)
      }
    }
  }
}
