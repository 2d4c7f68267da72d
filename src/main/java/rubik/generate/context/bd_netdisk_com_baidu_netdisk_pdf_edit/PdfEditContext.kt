/*
 * Routes a request to create a local PDF through RubikRouter and hands the String result back
 * through a callback. The call passes the Android context, the output path, the list of source
 * file paths and a page-size flag to the route. The result is decoded from the first result item,
 * through its type adapter when the item has one. touch registers an action against the module URI
 * and returns a Toucher, through which a second action can be attached with miss.
 */
package rubik.generate.context.bd_netdisk_com_baidu_netdisk_pdf_edit

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.reflect.TypeToken
import com.lanbevo.route.exception.BadTypeException
import com.lanbevo.route.exception.BadValueException
import com.lanbevo.route.mapping.RouteResult
import com.lanbevo.router.RubikRouter

class PdfEditContext {

    object Uris {
        const val CREATE_LOCAL_PDF = "bd_netdisk://com.baidu.netdisk.pdf-edit/create-local-pdf"
    }

    companion object {
        const val URI = "bd_netdisk://com.baidu.netdisk.pdf-edit"

        @JvmStatic
        fun createLocalPdf(context: Context, pdfPath: String, filePaths: ArrayList<String>, isA4Size: Boolean, rubikReceiveResult0: (String?) -> Unit) {
            val uri = Uris.CREATE_LOCAL_PDF
            RubikRouter.route {
                setUri(uri)
                setVersion(700)
                queries {
                    putParam("context", context)
                    putParam("pdfPath", pdfPath)
                    putParam("filePaths", filePaths)
                    putParam("isA4Size", isA4Size)
                }
                // Reads the first result item as a String, decoding it through its type adapter when it has one
                onResult {
                    val adapter0 = it.getItem(0).getTypeAdapter()
                    val value0 = it.getItem(0).value
                    val t0 = if (adapter0 != null) {
                        val decoder0 = run {
                            // The anonymous TypeToken subclass keeps the String type argument at
                            // runtime, so the adapter's Decoder knows the target type.
                            val type0 = object : TypeToken<String>() {}.type ?: throw BadTypeException(String::class.java.name)
                            adapter0.Decoder<String>(type0)
                        }
                        when (value0) {
                            is MutableLiveData<*> -> {
                                // A LiveData value is wrapped in a RouteResult only when the
                                // decoder has an element decoder; otherwise result0 stays null.
                                val result0: Any? = decoder0.elementDecoder?.let {
                                    RouteResult(value0 as LiveData<String>, it)
                                }
                                if (result0 != null && result0 !is String) {
                                    throw BadValueException(String::class.java.name, result0::class.java.name)
                                }
                                result0
                            }
                            else -> decoder0.adapt(value0)
                        }
                    } else {
                        if (value0 != null && value0 !is String) {
                            throw BadValueException(String::class.java.name, value0::class.java.name)
                        }
                        value0
                    }
                    rubikReceiveResult0.invoke(t0 as String?)
                }
            }
        }

        @JvmStatic
        fun touch(action: () -> Unit) = Toucher(action)
    }

    class Toucher(action: () -> Unit) {
        /**
         * The holder is created when the Toucher is built, so constructing one registers the
         * action right away, and miss forwards to this same holder.
         */
        private val holder = RubikRouter.touch(URI, action)

        fun miss(action: () -> Unit) {
            holder.miss(action)
        }
    }
}
