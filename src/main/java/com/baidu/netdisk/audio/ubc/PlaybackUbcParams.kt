/*
 * Builds JSON payloads for audio playback statistics. The source and page are fixed to the
 * playback constants, and the file name is added only when one is given.
 */
package com.baidu.netdisk.audio.ubc

import com.baidu.netdisk.audio.ubc.PlaybackUbcKeys.PAGE_PLAYBACK
import com.baidu.netdisk.audio.ubc.PlaybackUbcKeys.SOURCE_AUDIO
import com.torsavio.kotlin.extension.expect
import org.json.JSONObject

class PlaybackUbcParams {

    fun buildPlaybackParams(type: String, fileName: String?): String {
        val json = JSONObject()
        expect {
            json.put("from", SOURCE_AUDIO)
            json.put("page", PAGE_PLAYBACK)
            json.put("type", type)
            // A null or empty name leaves out ext entirely. For "a.mp3", the output gains ext
            // {"filename":"a.mp3"}.
            if (!fileName.isNullOrEmpty()) {
                val extJson = JSONObject()
                extJson.put("filename", fileName)
                json.put("ext", extJson)
            }
        }
        return json.toString()
    }

    /**
     * Returns the object itself rather than a string, for callers that nest it.
     */
    fun buildFileNameJson(fileName: String): JSONObject {
        val json = JSONObject()
        expect {
            json.put("filename", fileName)
        }
        return json
    }
}
