/*
 * Provides four static calls, and each sends a Router navigation request to its own path under the
 * base URI. Every request carries the caller's arguments as named query entries, along with the
 * fixed version 700. The two withContext variants add a Context under the key videoContext, and
 * the audio variant also adds an Int mediaType. The other two take only the content-query style
 * fields. touch and Toucher register an action with Router for the base URI, and miss hands a
 * second action to the holder that this registration returned.
 */
package rubik.generate.context.bd_netdisk_com_baidu_netdisk_young_extra

import android.content.Context
import android.net.Uri
import com.lanbevo.router.Router

class ExtraContext {

    object Uris {
        const val EXTRA_PLAY_VIDEO_FILE_WITH_CONTEXT = "bd_netdisk://com.baidu.netdisk.young.extra/extra/playVideoFile/withContext"

        const val EXTRA_PLAY_AUDIO_FILE_WITH_CONTEXT = "bd_netdisk://com.baidu.netdisk.young.extra/extra/playAudioFile/withContext"

        const val EXTRA_PLAY_VIDEO_FILE = "bd_netdisk://com.baidu.netdisk.young.extra/extra/playVideoFile"

        const val EXTRA_PLAY_AUDIO_FILE = "bd_netdisk://com.baidu.netdisk.young.extra/extra/playAudioFile"
    }

    class Toucher(action: () -> Unit) {
        /**
         * The constructor calls Router.touch once per Toucher instance, and the result is kept so
         * that miss can reach it later.
         */
        private val holder = Router.touch(URI, action)

        fun miss(action: () -> Unit) {
            holder.miss(action)
        }

    }

    companion object {
        const val URI = "bd_netdisk://com.baidu.netdisk.young.extra"

        @JvmStatic
        fun touch(action: () -> Unit): ExtraContext.Toucher {
            return Toucher(action = action)
        }

        /**
         * Arguments are passed through unchanged, nulls included. The Uri parameter is stored
         * under the key uri rather than its own name, so handlers must look it up as uri.
         */
        @JvmStatic
        fun extraPlayVideoFileWithContext(videoContext: Context?, uriRubikParameter: Uri?, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sort: String?, serverPath: String?) {
            Router.navigate {
                setUri("bd_netdisk://com.baidu.netdisk.young.extra/extra/playVideoFile/withContext")

                setVersion(700)

                query {
                    put("videoContext", videoContext)
                    put("uri", uriRubikParameter)
                    put("projection", projection)
                    put("selection", selection)
                    put("selectionArgs", selectionArgs)
                    put("sort", sort)
                    put("serverPath", serverPath)
                }
            }
        }

        /**
         * This call uses the same keys as the video variant plus mediaType, and the Context is
         * still keyed videoContext even though the target is audio.
         */
        @JvmStatic
        fun extraPlayAudioFileWithContext(videoContext: Context?, mediaType: Int, uriRubikParameter: Uri?, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sort: String?, serverPath: String?) {
            Router.navigate {
                setUri("bd_netdisk://com.baidu.netdisk.young.extra/extra/playAudioFile/withContext")

                setVersion(700)

                query {
                    put("videoContext", videoContext)
                    // mediaType is a non-null Int, so callers cannot pass null here.
                    put("mediaType", mediaType)
                    put("uri", uriRubikParameter)
                    put("projection", projection)
                    put("selection", selection)
                    put("selectionArgs", selectionArgs)
                    put("sort", sort)
                    put("serverPath", serverPath)
                }
            }
        }

        /**
         * This call sends the same entries as extraPlayVideoFileWithContext, minus videoContext,
         * so it carries no Context.
         */
        @JvmStatic
        fun extraPlayVideoFile(uriRubikParameter: Uri?, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sort: String?, serverPath: String?) {
            Router.navigate {
                setUri("bd_netdisk://com.baidu.netdisk.young.extra/extra/playVideoFile")

                setVersion(700)

                query {
                    put("uri", uriRubikParameter)
                    put("projection", projection)
                    put("selection", selection)
                    put("selectionArgs", selectionArgs)
                    put("sort", sort)
                    put("serverPath", serverPath)
                }
            }
        }

        /**
         * This call mirrors extraPlayVideoFile field for field, so only the target URI tells the
         * two requests apart.
         */
        @JvmStatic
        fun extraPlayAudioFile(uriRubikParameter: Uri?, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sort: String?, serverPath: String?) {
            Router.navigate {
                // Each path literal in this object duplicates a constant in Uris, so an edit to
                // one must be matched in the other.
                setUri("bd_netdisk://com.baidu.netdisk.young.extra/extra/playAudioFile")

                setVersion(700)

                query {
                    put("uri", uriRubikParameter)
                    put("projection", projection)
                    put("selection", selection)
                    put("selectionArgs", selectionArgs)
                    put("sort", sort)
                    put("serverPath", serverPath)
                }
            }
        }

    }

}
