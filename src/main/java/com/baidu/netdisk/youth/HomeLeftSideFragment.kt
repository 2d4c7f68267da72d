package com.baidu.netdisk.youth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.base.imageloader.ImageLoader
import com.baidu.netdisk.youth.main.R

/**
 * The home screen's left drawer: the signed-in user's avatar and name, read again on each refresh.
 */
class HomeLeftSideFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_home_left_side, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        refresh()
    }

    fun refresh() {
        val root = view ?: return
        val account = AccountUtils.getInstance()
        root.findViewById<TextView>(R.id.left_side_name)?.text = account.displayName
        ImageLoader.getInstance().displayImage(
            account.cloudAvatarURL, R.drawable.default_user_head_icon, false,
            root.findViewById<ImageView>(R.id.left_side_avatar), null
        )
    }
}
