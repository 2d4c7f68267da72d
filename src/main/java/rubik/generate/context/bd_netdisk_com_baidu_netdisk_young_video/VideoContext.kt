/*
 * Fetches a String value from the video module over the Router and hands it to a caller-supplied
 * receiver. getInstallVideoPlayerKeyHasShown navigates to a route under the module URI and reads
 * the first result in onResult. That result is converted through its type adapter when one is
 * present, or cast directly otherwise, and any mismatch throws BadValueException. Toucher wraps
 * Router.touch for the same URI.
 */
package rubik.generate.context.bd_netdisk_com_baidu_netdisk_young_video

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.google.gson.reflect.TypeToken
import com.lanbevo.builder.router.RouterBuildable
import com.lanbevo.route.exception.BadTypeException
import com.lanbevo.route.exception.BadValueException
import com.lanbevo.router.Router

class VideoContext {
    companion object {
        const val URI = "bd_netdisk://com.baidu.netdisk.young.video"

        @JvmStatic
        fun touch(action: () -> Unit) = Toucher(action)

        @JvmStatic
        fun getInstallVideoPlayerKeyHasShown(rubikReceiveResult0: (String?) -> Unit) {
            Router.navigate() {
                setUri(Uris.GET_INSTALL_VIDEO_PLAYER_KEY_HAS_SHOWN)
                setVersion(700)
                // Converts the first route result to a String before handing it to the receiver
                (this as RouterBuildable).onResult { results ->
                    val typeAdapter = results.resultAt(0).adapter
                    val value: Any? = results.resultAt(0).value
                    // When an adapter exists, a MutableLiveData value is wrapped with the element
                    // adapter, and every other value goes through convert.
                    val success: String? = if (typeAdapter != null) {
                        val valueTypeAdapter =
                            typeAdapter.Adapter(object : TypeToken<String>() {}.type ?: throw BadTypeException(String::class.java.name))
                        if (value is MutableLiveData<*>) {
                            val liveDataTypeAdapter = valueTypeAdapter.elementAdapter()
                            val wrapped: Any? = if (liveDataTypeAdapter != null) {
                                com.lanbevo.route.adapter.AdaptedLiveData(value as LiveData<*>, liveDataTypeAdapter)
                            } else {
                                null
                            }
                            // A wrapper that is not a String throws BadValueException with its
                            // class name. If no element adapter exists, the wrapper is null, so
                            // this also throws, reporting "null".
                            wrapped as? String ?: throw BadValueException(String::class.java.name, wrapped?.javaClass?.name ?: "null")
                        } else {
                            valueTypeAdapter.convert(value) as String?
                        }
                    } else if (value == null) null else value as? String ?: throw BadValueException(String::class.java.name, value.javaClass.name)
                    // The receiver is reached only when no conversion step above has thrown.
                    rubikReceiveResult0(success)
                }
            }
        }
    }

    object Uris {
        const val GET_INSTALL_VIDEO_PLAYER_KEY_HAS_SHOWN = "${URI}/get/install/video/player/key/has/shown"
    }

    class Toucher(action: () -> Unit) {
        private val holder = Router.touch(URI, action)

        fun miss(action: () -> Unit) = holder.miss(action)
    }
}
