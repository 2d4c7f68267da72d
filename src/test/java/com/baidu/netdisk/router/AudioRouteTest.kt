package com.baidu.netdisk.router

import android.database.MatrixCursor
import com.baidu.netdisk.audio.helper.AudioPlayListHelper
import com.baidu.netdisk.ui.preview.video.source.VideoSource
import com.baidu.netdisk.youth.account.AccountChangeHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Signing out tears down the audio play list: AccountChangeHandler.logout sends the audio module's
 * route (AudioContext.pageAudioDestroyAudioPlayListHelper), whose aggregate drops the play list
 * helper, so the next account starts with an empty list.
 */
@RunWith(RobolectricTestRunner::class)
class AudioRouteTest {

    @Test
    fun signingOutDropsTheAudioPlayList() {
        BuiltModules.register()
        val playing = AudioPlayListHelper.getInstance()
        playing.setAudioSource(VideoSource().apply {
            mCursor = MatrixCursor(arrayOf("_id")).apply { addRow(arrayOf(0)); addRow(arrayOf(1)) }
        })
        playing.play(1)
        assertTrue(playing.canPlay())

        AccountChangeHandler.logout()

        val next = AudioPlayListHelper.getInstance()
        assertNotSame(playing, next)
        assertNull(next.playingAudios)
        assertFalse(next.canPlay())
        assertEquals(-1, next.currentIndex)
    }
}
