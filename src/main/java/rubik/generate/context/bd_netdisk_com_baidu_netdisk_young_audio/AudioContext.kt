/*
 * Wraps the router for this module: one static call navigates to a fixed page URI at version 700,
 * while touch builds a Toucher that passes the module URI and action to Router.touch.
 */
package rubik.generate.context.bd_netdisk_com_baidu_netdisk_young_audio

import com.lanbevo.router.Router

class AudioContext {
    companion object {
        const val URI = "bd_netdisk://com.baidu.netdisk.young.audio"

        @JvmStatic
        fun pageAudioDestroyAudioPlayListHelper() {
            Router.navigate {
                setUri(Uris.PAGE_AUDIO_DESTROY_AUDIO_PLAY_LIST_HELPER)
                setVersion(700)
            }
        }

        @JvmStatic
        fun touch(action: () -> Unit): Toucher {
            return Toucher(action)
        }
    }

    class Toucher(action: () -> Unit) {
        /**
         * Router.touch is called at construction, so every miss call goes to the holder this touch
         * produced.
         */
        private val holder = Router.touch(URI, action)

        fun miss(action: () -> Unit) {
            holder.miss(action)
        }
    }

    object Uris {
        /**
         * The module URI followed by a page path.
         */
        const val PAGE_AUDIO_DESTROY_AUDIO_PLAY_LIST_HELPER = "bd_netdisk://com.baidu.netdisk.young.audio/page/audio/destroyAudioPlayListHelper"
    }
}
