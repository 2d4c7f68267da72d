package com.baidu.netdisk.ui.view.anim

interface UIAnimationListener {
    interface Start {
        fun onStart()
    }

    interface Stop {
        fun onStop()
    }
}
