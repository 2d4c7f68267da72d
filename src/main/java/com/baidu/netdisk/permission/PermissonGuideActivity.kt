/*
 * Shows a swipeable guide of three themed images with a page indicator. On setup it records in
 * AppConfig4 that the guide was shown. It leaves for the contact backup screen through Router,
 * then finishes, either when the guide button is tapped or when the user drags left on the last
 * page. initView builds the page items before the pager, because the ViewPagerManager and the
 * touch listener both read pageList. isOpenNewActivity keeps a drag from opening the screen more
 * than once.
 */
package com.baidu.netdisk.permission

import android.view.MotionEvent
import android.view.View
import com.baidu.netdisk.BaseActivity
import com.baidu.netdisk.config.AppConfig4
import com.baidu.netdisk.kernel.log.Logger2
import com.baidu.netdisk.router.Router
import com.baidu.netdisk.ui.bean.ImagePageItem
import com.baidu.netdisk.ui.bean.ItemView
import com.baidu.netdisk.ui.manager.ViewPagerManager
import com.baidu.netdisk.ui.widget.CustomViewPager
import com.baidu.netdisk.ui.widget.titlebar.CommonTitleBar
import com.baidu.netdisk.ui.widget.titlebar.ICommonTitleBarClickListener
import com.baidu.netdisk.widget.PageIndexView
import com.bralatec.themeskin.loader.ThemeSkinLoader

/**
 * Description: 通讯录备份权限指引页
 */
class PermissonGuideActivity : BaseActivity(), View.OnClickListener,
        ViewPagerManager.OnPagerSelectedListenner, ICommonTitleBarClickListener {
    /**
     * These views are bound in initViewPager; touching them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mViewPager: CustomViewPager
    private var mViewPagerManager: ViewPagerManager? = null
    private lateinit var mPageIndexView: PageIndexView
    /**
     * Filled from pictureList, one page per image, so its size sets the index of the last page.
     */
    private var pageList: MutableList<ItemView> = ArrayList()

    /**
     * Array order is page order, so the third image is the last page, where swiping left leaves
     * the guide.
     */
    private val pictureList = arrayOf(
            R.drawable.contact_backup_permission_guide1,
            R.drawable.contact_backup_permission_guide2,
            R.drawable.contact_backup_permission_guide3
    )
    /**
     * Set once navigation starts, so later move events in the same drag don't open the backup
     * screen again.
     */
    private var isOpenNewActivity: Boolean = false
    /**
     * X coordinate of the last ACTION_DOWN on the last page, the base for detecting a left drag.
     */
    private var lastX: Float = 0f

    override fun initView() {
        mTitleBar = CommonTitleBar(this)
        mTitleBar.setBackButtonVisible(true)
        mTitleBar.setOnCommonClickListener(this)

        // Pages must exist before initViewPager hands pageList to the manager.
        initPageItemList()
        initViewPager()
        // 记录已展示过通讯录权限指引页
        AppConfig4.getInstance().putBoolean("key_has_show_contact_permission_guide_page", true)
        AppConfig4.getInstance().asyncCommit()
    }

    override fun getLayoutId(): Int = R.layout.activity_permission_guide

    override fun onBackButtonClicked() {
        finish()
    }

    override fun isActivityDark(): Boolean {
        return true
    }

    override fun onRightButtonClicked(view: View?) {

    }

    /**
     * Each drawable id is resolved through ThemeSkinLoader, so the images follow the current skin.
     */
    private fun initPageItemList() {
        for (key in pictureList) {
            pageList.add(ImagePageItem(ThemeSkinLoader.getInstance().getDrawable(key), this))
        }
    }

    /**
     * The pager is made scrollable and touchable, then the manager links it to the index view and
     * this activity's page callbacks.
     */
    private fun initViewPager() {
        findViewById<View>(R.id.permission_guide_btn).setOnClickListener(this)
        mViewPager = findViewById(R.id.permission_guide_viewPager)
        mViewPager.apply {
            setScrollable(true)
            setTouchable(true)
            setIsWrapContent(true)
        }
        mPageIndexView = findViewById(R.id.permission_guide_pageIndexView)
        mViewPagerManager = ViewPagerManager(mViewPager, mPageIndexView, pageList)
        mViewPagerManager?.setPagerSelectedListener(this)
        isOpenNewActivity = false
        mViewPager.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View, event: MotionEvent): Boolean {
                // The !! holds because mViewPagerManager is assigned above before this listener is
                // attached.
                if (mViewPagerManager!!.getCurrentPosition() == pageList.size - 1) {
                    when (event.action) {
                        MotionEvent.ACTION_DOWN ->
                            lastX = event.x
                        MotionEvent.ACTION_MOVE ->
                            if (event.x < lastX - 20 && !isOpenNewActivity) {
                                isOpenNewActivity = true
                                Logger2.d("PermissonGuideActivity", "跳转通讯录备份首页")
                                Router.open("bdnetdisk://router/contact/native/ContactBackupActivity")
                                finish()
                            }
                        else -> {
                        }
                    }
                    // Returning false on the last page lets the pager handle the event itself as
                    // well, so normal paging still runs alongside the swipe check.
                    return false
                } else {
                    // On other pages the pager's own touch handling runs here, and its result
                    // decides whether the event is consumed.
                    return view.onTouchEvent(event)
                }
            }
        })
    }

    override fun onClick(v: View?) {
        if (null == v) {
            return
        }
        // Tapping the guide button does the same hand-off as the last-page swipe and sets the flag
        // the swipe path checks.
        if (v.id == R.id.permission_guide_btn) {
            isOpenNewActivity = true
            Logger2.d("PermissonGuideActivity", "跳转通讯录备份首页")
            Router.open("bdnetdisk://router/contact/native/ContactBackupActivity")
            finish()
        }
    }

    override fun onPageScrolled(arg0: Int, arg1: Float, arg2: Int) {
    }

    override fun onPageSelected(position: Int) {
        Logger2.d("PermissonGuideActivity", "onPageSelected  position: $position")
    }

    override fun onPageScrollStateChanged(positon: Int) {
    }
}
