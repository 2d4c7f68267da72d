/*
 * Feeds the audio player's ViewPager and its tab strip. The pager asks getCount for the number of
 * pages, then calls getItem and getPageTitle for each position. The tab strip calls getTabView,
 * which takes its label from getPageTitle. Every position other than AUDIO_TAB_INDEX gets the doc
 * fragment and the doc title. The caller builds the fragments and passes them in, so the adapter
 * always hands back those same instances.
 */
package com.baidu.netdisk.audio.ui.adapter

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.baidu.netdisk.audio.R
import com.baidu.netdisk.audio.ui.fragment.AudioPlayDocFragment
import com.baidu.netdisk.audio.ui.fragment.AudioPlayerFragment
import com.baidu.netdisk.widget.pagertabstrip.PagerTabProvider
import com.bralatec.themeskin.base.SkinBaseActivity

/**
 * When supportAudioDoc is false, getCount returns 1 instead, so the pager never asks for the doc
 * page at position 1.
 */
private const val PAGE_COUNT = 2
private const val AUDIO_TAB_INDEX = 0
private const val DOC_TAB_INDEX = 1
private const val DEFAULT_TAB_INDEX = 1

/**
 * 音频播放页的双 Tab 适配器（音频 / 文稿），并通过 [PagerTabProvider] 提供标题视图。
 * 当 [supportAudioDoc] 为 false 时只暴露音频一页。
 */
internal class PlayerPagerAdapter(

    private val activity: Activity,

    private val playerFragment: AudioPlayerFragment,

    private val playDocFragment: AudioPlayDocFragment,

    private val supportAudioDoc: Boolean,

    fragmentManager: FragmentManager

) : FragmentPagerAdapter(fragmentManager), PagerTabProvider {

    override fun getCount(): Int = if (supportAudioDoc) PAGE_COUNT else 1

    override fun getItem(position: Int): Fragment =
        if (position == AUDIO_TAB_INDEX) playerFragment else playDocFragment

    override fun getPageTitle(position: Int): CharSequence =
        if (position == AUDIO_TAB_INDEX) activity.getString(R.string.player_tab_audio)
        else activity.getString(R.string.player_tab_doc)

    /**
     * Wraps the centered, single-line bold label in a FrameLayout so it stays centered inside
     * whatever size the tab strip gives the container.
     */
    override fun getTabView(i: Int): View {
        val title = TextView(activity).apply {
            text = getPageTitle(i)
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER
            )
            gravity = Gravity.CENTER
            setSingleLine()
            setTextAppearance(activity, R.style.NetDisk_TextAppearance_Middle_Black_Bold)
        }
        // Only skinned activities register the title's textColor with the skin inflater factory,
        // bound to the given drawable resource. In other activities the color comes from the text
        // appearance alone.
        if (activity is SkinBaseActivity) {
            activity.inflaterFactory.addSkinAttr(
                activity, title, "textColor", R.drawable.bg_dn_album_timeline_title_drawable
            )
        }
        return FrameLayout(activity).apply {
            addView(title)
        }
    }
}
