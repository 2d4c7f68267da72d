/*
 * Builds the header shown above the novel bookshelf list: a welfare banner, a notification row and
 * a menu button, filled from a NovelWelfare record. updateHeadView stores the record, sorts which
 * of its fields are filled into a ShowType, and sets visibility and text to match.
 * onAttachedToWindow runs that path with the welfare held by NovelShelfDataManager. Clicks read
 * the stored record to start login, run a command or open the shelf popup menu, whose item clicks
 * go to a listener set from outside. Night-mode colours, a one-time red-dot badge and a one-time
 * guide bubble follow flags kept in BookSyncState.
 */
package com.baidu.searchbox.discovery.novel.shelf;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.android.novel.ext.widget.toast.UniversalToast;
import com.baidu.android.util.devices.NetWorkUtils;
import com.baidu.browser.core.util.NightColorFilters;
import com.baidu.searchbox.discovery.novel.NovelAppContext;
import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.discovery.novel.NovelStatHelper;
import com.baidu.searchbox.discovery.novel.stat.UbcEventLogger;
import com.baidu.searchbox.discovery.novel.utils.ClickThrottle;
import com.baidu.searchbox.discovery.novel.utils.LoginUtils;
import com.baidu.searchbox.novel.R;
import com.baidu.searchbox.novel.base.BaseNovelImageView;
import com.baidu.searchbox.novel.frameworkadapter.NovelActivityHelper;
import com.baidu.searchbox.novelui.NovelBdBaseImageView;
import com.baidu.searchbox.novelui.bubble.BubbleManager;
import com.baidu.searchbox.novelui.bubble.BubblePosition;
import com.baidu.searchbox.novelui.view.BadgeView;
import com.baidu.searchbox.novelui.view.NovelBadgeFactory;
import com.baidu.searchbox.skin.SkinManager;
import com.baidu.searchbox.story.BookSyncState;
import com.baidu.searchbox.story.ReaderLoginActivity;
import com.baidu.searchbox.story.data.NovelWelfare;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告 活动借口配置HeadView
 */
public class NovelShelfListHeadView extends LinearLayout implements View.OnClickListener ,
        View.OnLongClickListener{

    private static final String TAG = "NovelShelfListHeadView";
    /**
     * Because inflate is given this as its root, it returns this view itself, so hiding mRootView
     * hides the whole header.
     */
    private LinearLayout mRootView;

    private RelativeLayout mWelfareContainer;
    private BaseNovelImageView mWelfareIconView;
    private TextView mWelfareTitleView;
    private TextView mWelfareContentView;
    private BaseNovelImageView mWelfareButton;

    private RelativeLayout mUserContainer;
    private TextView mNewUserTitle;
    private TextView mNewUserContent;
    /**
     * Menu button in the notification row; it opens the popup menu and carries the red-dot badge.
     */
    private NovelBdBaseImageView mMenu;
    private View mLine;
    /**
     * Last record passed to updateHeadView; onClick reads its commands and stat keys, so clicks
     * before the first update do nothing beyond the login or network checks.
     */
    private NovelWelfare mNovelWelfare;
    /**
     * Created lazily in onAttachedToWindow and unbound on the first menu click.
     */
    private BadgeView mMenuRedPoint;
    /**
     * Anchor for the guide bubble, used in place of the menu icon itself.
     */
    private View mFakeAnchorView;
    /**
     * Null until the bubble is first built; a non-null value blocks any further build in this
     * view.
     */
    private BubbleManager mMenuBubbleManager;
    private View mBottomDivider;


    public NovelShelfListHeadView(Context context){
        super(context);
        initViews();
    }

    public NovelShelfListHeadView(Context context, AttributeSet attrs){
        super(context, attrs);
        initViews();
    }

    public NovelShelfListHeadView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        initViews();
    }

    public void initViews(){
        // With this view as root, the layout's children are attached here before any lookup, and
        // the returned root is this view.
        mRootView = (LinearLayout)LayoutInflater.from(getContext())
                .inflate(R.layout.novel_shelf_list_headview,this);

        // Root and both containers start hidden so nothing shows until updateHeadView picks a
        // ShowType.
        mRootView.setVisibility(View.GONE);

        mWelfareContainer = (RelativeLayout)mRootView.findViewById(R.id.relative_shelf_welfare);
        mWelfareContainer.setOnClickListener(this);
        mWelfareContainer.setOnLongClickListener(this);
        mWelfareContainer.setVisibility(View.GONE);
        mWelfareIconView = (BaseNovelImageView) mRootView.findViewById(R.id.img_shelf_welfare_icon);
        mWelfareTitleView = (TextView) mRootView.findViewById(R.id.tv_shelf_welfare_main_content);
        mWelfareContentView = (TextView) mRootView.findViewById(R.id.tv_shelf_welfare_second_content);
        mWelfareButton = (BaseNovelImageView)mRootView.findViewById(R.id.img_shelf_welfare_btn);
        mWelfareButton.setOnClickListener(this);

        mUserContainer = (RelativeLayout)mRootView.findViewById(R.id.relative_shelf_notification);
        mUserContainer.setOnClickListener(this);
        mUserContainer.setVisibility(View.GONE);
        mNewUserTitle = (TextView)mRootView.findViewById(R.id.tv_shelf_notification_title);
        mLine = mRootView.findViewById(R.id.tv_shelf_notification_line);
        mNewUserContent = (TextView)mRootView.findViewById(R.id.tv_shelf_notification_content);
        mMenu = (NovelBdBaseImageView)mRootView.findViewById(R.id.img_shelf_notification_menu);
        mFakeAnchorView = mRootView.findViewById(R.id.novel_shelf_head_fake_anchor_view);
        mBottomDivider = mRootView.findViewById(R.id.bottom_divider);

        mMenu.setOnClickListener(this);
        // Runs last, after every child field is set, so the first colouring reaches all views.
        onNightModeChanged(SkinManager.isNightMode());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reloads the shared welfare each time the view is attached, always with the menu
        // requested, so the header reflects data stored while it was detached.
        if (null != mWelfareButton) {
            NovelWelfare novelWelfare = NovelShelfDataManager.getInstance().getWelfare(getContext());
            if (novelWelfare != null) {
                updateHeadView(novelWelfare, true);
            }
        }
        // The badge is made once per view and only while BookSyncState says the red point has not
        // been shown.
        if (!BookSyncState.isRedPointShown() && mMenuRedPoint == null){
            mMenuRedPoint = NovelBadgeFactory.create(getContext());
            mMenuRedPoint.bindView(mMenu);
        }
    }

    public void showMenuBubbleGuide() {
        // Shows the guide only when the home activity is on top and the popup menu is not open, so
        // the bubble never overlaps the menu.
        if (!(NovelActivityHelper.getTopActivity() instanceof NovelHomeActivity)) {
            return;
        }
        if (mPopupMenu != null && mPopupMenu.isPopupShowing()) {
            return;
        }
        // The bubble is shown at most once overall (BookSyncState flag) and built at most once per
        // view (null check).
        if (!BookSyncState.isBubbleShown() && mMenuBubbleManager == null) {
            try {
                // Offset is minus 1dp from the fake anchor, the bubble is forced below it and
                // hides itself after 5000 ms.
                mMenuBubbleManager = BubbleManager.getBuilder().setText(
                        getContext().getString(R.string.novel_shelf_group_guide_bubble)).setAnchorView(mFakeAnchorView).setOffset(0
                        - getResources().getDimensionPixelSize(R.dimen.novel_dimens_1dp)).setAutoDismissInterval(5000)
                        .setForceShowPosition(BubblePosition.DOWN).build();
                mMenuBubbleManager.showBubble();
                // The flag is set only after showBubble returns; if build throws, the field stays
                // null and the flag unset, so a later call tries again.
                BookSyncState.markBubbleShown();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void hideMenuBubbleGuide() {
        if (mMenuBubbleManager != null) {
            mMenuBubbleManager.dismissBubble();
        }
    }

    public boolean isMenuBubbleShowing() {
        if (mMenuBubbleManager != null) {
            // Reports true only while a built bubble has not yet been dismissed.
            return !mMenuBubbleManager.isDismissed();
        }

        return false;
    }

    /**
     * Each value names which parts of the header a welfare record asks for: the welfare banner,
     * the user notification row and the menu.
     */
    public enum ShowType{
        SHOW_NOTHING,
        SHOW_WELFARE,
        SHOW_USER,
        SHOW_WELFARE_USER,
        SHOW_MENU,
        SHOW_WELFARE_MENU,
        SHOW_USER_MENU,
        SHOW_WELFARE_USER_MENU
    }

    /**
     * A welfare part counts only when both its title and login command are filled, and a user part
     * only when both its title and command are filled. Any mixed case, for example a welfare title
     * with an empty login command, matches no branch and falls to SHOW_NOTHING, even with the menu
     * requested. With the menu requested, a null or empty record gives SHOW_MENU, and a record
     * with only the user pair gives SHOW_USER.
     */
    public ShowType getHeadViewShowType(NovelWelfare novelWelfare, boolean isShowMenu){
        if(!isShowMenu){
            if(novelWelfare == null){
                return ShowType.SHOW_NOTHING;
            }else if(TextUtils.isEmpty(novelWelfare.getWelfareTitle())
                    && TextUtils.isEmpty(novelWelfare.getLoginCommand())
                    && TextUtils.isEmpty(novelWelfare.getUserTitle())
                    && TextUtils.isEmpty(novelWelfare.getUserCommand())){
                return ShowType.SHOW_NOTHING;
            }else if(!TextUtils.isEmpty(novelWelfare.getWelfareTitle())
                    && !TextUtils.isEmpty(novelWelfare.getLoginCommand())
                    && TextUtils.isEmpty(novelWelfare.getUserTitle())
                    && TextUtils.isEmpty(novelWelfare.getUserCommand())){
                return ShowType.SHOW_WELFARE;
            }else if(TextUtils.isEmpty(novelWelfare.getWelfareTitle())
                    && TextUtils.isEmpty(novelWelfare.getLoginCommand())
                    && !TextUtils.isEmpty(novelWelfare.getUserTitle())
                    && !TextUtils.isEmpty(novelWelfare.getUserCommand())){
                return ShowType.SHOW_USER;
            }else if(!TextUtils.isEmpty(novelWelfare.getWelfareTitle())
                    && !TextUtils.isEmpty(novelWelfare.getLoginCommand())
                    && !TextUtils.isEmpty(novelWelfare.getUserTitle())
                    && !TextUtils.isEmpty(novelWelfare.getUserCommand())){
                return ShowType.SHOW_WELFARE_USER;
            }
        }else{
            // With isShowMenu true, even a null record still gives a header with the menu.
            if(novelWelfare == null){
                return ShowType.SHOW_MENU;
            }else if(TextUtils.isEmpty(novelWelfare.getWelfareTitle())
                    && TextUtils.isEmpty(novelWelfare.getLoginCommand())
                    && TextUtils.isEmpty(novelWelfare.getUserTitle())
                    && TextUtils.isEmpty(novelWelfare.getUserCommand())){
                return ShowType.SHOW_MENU;
            }else if(!TextUtils.isEmpty(novelWelfare.getWelfareTitle())
                    && !TextUtils.isEmpty(novelWelfare.getLoginCommand())
                    && TextUtils.isEmpty(novelWelfare.getUserTitle())
                    && TextUtils.isEmpty(novelWelfare.getUserCommand())){
                return ShowType.SHOW_WELFARE_MENU;
            }else if(TextUtils.isEmpty(novelWelfare.getWelfareTitle())
                    && TextUtils.isEmpty(novelWelfare.getLoginCommand())
                    && !TextUtils.isEmpty(novelWelfare.getUserTitle())
                    && !TextUtils.isEmpty(novelWelfare.getUserCommand())){
                return ShowType.SHOW_USER;
            }else if(!TextUtils.isEmpty(novelWelfare.getWelfareTitle())
                    && !TextUtils.isEmpty(novelWelfare.getLoginCommand())
                    && !TextUtils.isEmpty(novelWelfare.getUserTitle())
                    && !TextUtils.isEmpty(novelWelfare.getUserCommand())){
                return ShowType.SHOW_WELFARE_USER_MENU;
            }

        }
        return ShowType.SHOW_NOTHING;
    }

    /**
     * Root and user container take the given values, while the welfare container is set to GONE
     * whatever showWelfare holds.
     */
    public void changeVisibilityState(int showRoot,int showWelfare,int showUser){
        mRootView.setVisibility(showRoot);
        mWelfareContainer.setVisibility(View.GONE);
        mUserContainer.setVisibility(showUser);
    }

    /**
     * Store the record first so click handling uses the same data as the layout now on screen.
     */
    public void updateHeadView(NovelWelfare novelWelfare, boolean isShowMenu){

        mNovelWelfare = novelWelfare;

        ShowType showType = getHeadViewShowType(novelWelfare,isShowMenu);
        switch (showType){
            case SHOW_NOTHING:
                changeVisibilityState(View.GONE,View.GONE,View.GONE);
                break;
            case SHOW_WELFARE:
                changeVisibilityState(View.VISIBLE,View.VISIBLE,View.GONE);
                changeHeadLayoutParams(true);
                showWelfareView(novelWelfare);
                break;
            case SHOW_USER:
                changeVisibilityState(View.VISIBLE,View.GONE,View.VISIBLE);
                changeHeadLayoutParams(false);
                showUserView(novelWelfare);
                changeMenuVisible(View.VISIBLE);
                break;
            case SHOW_WELFARE_USER:
                changeVisibilityState(View.VISIBLE,View.VISIBLE,View.VISIBLE);
                changeHeadLayoutParams(true);
                showWelfareView(novelWelfare);
                showUserView(novelWelfare);
                changeMenuVisible(View.VISIBLE);
                break;
            case SHOW_MENU:
                changeVisibilityState(View.VISIBLE,View.GONE,View.VISIBLE);
                changeHeadLayoutParams(false);
                // For SHOW_MENU the user row stays visible but its texts are cleared and only the
                // menu shows.
                showUserViewOnlyMenu();
                break;
            case SHOW_WELFARE_MENU:
                changeVisibilityState(View.VISIBLE,View.VISIBLE,View.VISIBLE);
                changeHeadLayoutParams(true);
                showWelfareView(novelWelfare);
                showUserViewOnlyMenu();
                break;
            case SHOW_USER_MENU:
                changeVisibilityState(View.VISIBLE,View.GONE,View.VISIBLE);
                changeHeadLayoutParams(false);
                changeMenuVisible(View.VISIBLE);
                break;
            case SHOW_WELFARE_USER_MENU:
                changeVisibilityState(View.VISIBLE,View.VISIBLE,View.VISIBLE);
                changeHeadLayoutParams(true);
                showWelfareView(novelWelfare);
                showUserView(novelWelfare);
                changeMenuVisible(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    private void changeHeadLayoutParams(boolean isWelfare){
    }

    private void showWelfareView(NovelWelfare novelWelfare){
        // Each field is applied only when filled, so an empty field leaves the text or image from
        // an earlier record in place.
        if(!TextUtils.isEmpty(novelWelfare.getIconUrl())){
            mWelfareIconView.setImage(novelWelfare.getIconUrl());
            // The night filter is chosen when the image is set; the later onNightModeChanged call
            // recolours text and backgrounds but not these images.
            if (SkinManager.isNightMode()) {
                mWelfareIconView.setColorFilter(NightColorFilters.createNightColorFilter());
            } else {
                mWelfareIconView.clearColorFilter();
            }
        }

        if(!TextUtils.isEmpty(novelWelfare.getWelfareTitle())){
            mWelfareTitleView.setText(novelWelfare.getWelfareTitle());
        }

        if(!TextUtils.isEmpty(novelWelfare.getWelfareContent())){
            mWelfareContentView.setText(novelWelfare.getWelfareContent());
        }

        if(!TextUtils.isEmpty(novelWelfare.getButtonIconUrl())){
            mWelfareButton.setImage(novelWelfare.getButtonIconUrl());
            if (SkinManager.isNightMode()) {
                mWelfareButton.setColorFilter(NightColorFilters.createNightColorFilter());
            } else {
                mWelfareButton.clearColorFilter();
            }
        }
        // Reapplies theme colours after the content changes so text and backgrounds match the
        // current mode.
        onNightModeChanged(SkinManager.isNightMode());
    }

    private void showUserView(NovelWelfare novelWelfare){
        // The divider line shows only when the row carries user text; showUserViewOnlyMenu hides
        // it.
        mLine.setVisibility(View.VISIBLE);
        if(!TextUtils.isEmpty(novelWelfare.getUserTitle())){
            mNewUserTitle.setText(novelWelfare.getUserTitle());
        }
        if(!TextUtils.isEmpty(novelWelfare.getUserContent())){
            mNewUserContent.setText(novelWelfare.getUserContent());
        }
    }

    private void showUserViewOnlyMenu(){
        mLine.setVisibility(View.GONE);

        // Clearing both texts stops an earlier record's notification from staying on screen when
        // only the menu is wanted.
        mNewUserTitle.setText("");
        mNewUserContent.setText("");
        mMenu.setVisibility(View.VISIBLE);
        // Each menu reveal records a "show popmenu" event, so repeated updates record it
        // repeatedly.
        NovelStatHelper.recordEvent("show","popmenu");
    }

    private void changeMenuVisible(int mode){
        mMenu.setVisibility(mode);
        // The show event is recorded only when the menu becomes visible, not when it is hidden.
        if(mode == View.VISIBLE){
            NovelStatHelper.recordEvent("show","popmenu");
        }
    }

    /**
     * Long presses on the welfare banner counted toward the hidden entrance, and the time of the
     * first press in the current run.
     */
    private int mLongPressCount = 0;
    private long mLongPressTimeStamp = 0;
    private static final int HIDDIEN_ENTRANCE_CLICK_COUNT = 3;
    private static final long HIDDEN_ENTRANCE_INTERVAL = 20000L;
    @Override
    public boolean onLongClick(View v) {
        // The first press of a run stamps the time; a later press more than 20000 ms after that
        // stamp resets the count to 0 without counting itself. Presses at 0 s, 5 s and 10 s reach
        // 3 and show the toast. Presses at 0 s and 25 s reset on the second, and a third at 26 s
        // starts a new run with count 1.
        if(++mLongPressCount == 1){
            mLongPressTimeStamp = System.currentTimeMillis();
        }else{
            if(System.currentTimeMillis() - mLongPressTimeStamp > HIDDEN_ENTRANCE_INTERVAL){
                mLongPressCount = 0;
            }
        }

        if(mLongPressCount >= HIDDIEN_ENTRANCE_CLICK_COUNT){
            String toastString = ClickThrottle.getHiddenEntranceToast();
            // The count resets only when a toast string exists; otherwise it keeps growing and
            // every later press in the window tries again.
            if(!TextUtils.isEmpty(toastString)){
                UniversalToast.makeText(v.getContext(),toastString).showToast();
                mLongPressCount = 0;
            }
        }

        // Returning false leaves the long press unconsumed, so the view may still deliver a click
        // on release.
        return false;
    }

    @Override
    public void onClick(View view) {
        if((view.getId() == R.id.relative_shelf_welfare)||
                (view.getId() == R.id.img_shelf_welfare_btn)){

            // Users who are not logged in are sent to login with request code 1003 and the login
            // command, which is carried along to run after login succeeds.
            if (!LoginUtils.isLoggedIn(getContext())) {
                Intent intent = new Intent(getContext(), ReaderLoginActivity.class);
                intent.putExtra("LOGIN_REQUEST_CODE", 1003);
                intent.putExtra("LOGIN_SOURCE", "novel_qiandao");
                if (mNovelWelfare != null && !TextUtils.isEmpty(mNovelWelfare.getLoginCommand())) {
                    intent.putExtra("LOGINED_COMMAND", mNovelWelfare.getLoginCommand());
                }
                // NEW_TASK is needed because the view's context may not be an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(intent);
            } else {
                if (!NetWorkUtils.isNetworkConnected(getContext())) {
                    UniversalToast.makeText(getContext(), R.string.novel_common_net_error).showToast();
                } else {
                    if (mNovelWelfare != null) {
                        // When logged in and online, the welfare login command runs and the
                        // welfare stat is recorded.
                        invokeCommand(view, mNovelWelfare.getLoginCommand(), mNovelWelfare.getWelfareStat());
                    }

                }
            }
        }else if(view.getId() == R.id.relative_shelf_notification){
            if (!NetWorkUtils.isNetworkConnected(getContext())) {
                UniversalToast.makeText(getContext(), R.string.novel_common_net_error).showToast();
            } else {
                if (null != mNovelWelfare) {
                    // Notification clicks within 2000 ms of an earlier throttled action are
                    // dropped to avoid running the command twice.
                    if (ClickThrottle.isThrottled(2000L)) {
                        return;
                    }
                    invokeCommand(view, mNovelWelfare.getUserCommand(), mNovelWelfare.getUserStat());
                }
            }
        }else if(view.getId() == R.id.img_shelf_notification_menu){
            // The badge is unbound and the red-point flag set on every menu click, so the badge is
            // not recreated on a later attach.
            if (mMenuRedPoint != null) {
                mMenuRedPoint.unbind();
            }
            BookSyncState.markRedPointClicked();

            int bookCount = NovelShelfDataManager.getInstance().getBookCount();
            // A shelf with zero books counts as empty, and showPopMenu then shows nothing.
            showPopMenu(mMenu, bookCount <= 0);

            UbcEventLogger.logEvent("780",
                    "click", "shelf", "utility_menu");
        }
    }

    /**
     * Command and stat are handled apart: an empty command skips the call but a non-empty log is
     * still recorded, and the reverse also holds.
     */
    private void invokeCommand(View view, String command, String log) {
        if (!TextUtils.isEmpty(command)) {
            NovelAppContext.getInstance().invokeCommand(view.getContext(), command);
        }

        if (!TextUtils.isEmpty(log)) {
            NovelStatHelper.recordEvent("click", log);
        }
    }

    /**
     * External receiver for menu item clicks; may be null, in which case clicks only close the
     * menu.
     */
    private NovelShelfPopupMenu.OnPopMenuItemClickListener mPopMenuItemClickListener;

    public void setOnPopMenuItemClickListener(NovelShelfPopupMenu.OnPopMenuItemClickListener listener) {
        mPopMenuItemClickListener = listener;
    }

    /**
     * Latest popup, kept so showMenuBubbleGuide can check whether it is open.
     */
    private NovelShelfPopupMenu mPopupMenu;

    private void showPopMenu(View anchor, boolean empty) {
        /** 编辑按钮0/0 不弹出pop */
        if (empty) {
            return;
        }
        // A new popup is built on each menu click, replacing the reference to any earlier one.
        mPopupMenu = new NovelShelfPopupMenu(anchor);
        mPopupMenu.setMenuItems(createPopMenuItems(empty));
        mPopupMenu.setOnPopMenuItemClickListener(new NovelShelfPopupMenu.OnPopMenuItemClickListener() {
            @Override
            public void onPopMenuItemClick(NovelShelfPopMenuItem item) {
                // The outer listener is called before the popup is dismissed, so it sees the item
                // while the menu is still open.
                if (mPopMenuItemClickListener != null) {
                    mPopMenuItemClickListener.onPopMenuItemClick(item);
                }
                mPopupMenu.dismiss();
            }
        });
        mPopupMenu.show();

        // Both the menu open and the edit item being shown are recorded.
        NovelStatHelper.recordEvent("click", "popmenu");
        NovelStatHelper.recordEvent("show", "edit");
    }

    private List<NovelShelfPopMenuItem> createPopMenuItems(boolean empty) {
        final List<NovelShelfPopMenuItem> items = new ArrayList<>();
        // With a non-empty shelf the list holds a single edit item, with an icon chosen by the
        // current mode.
        if (!empty) {
            String editTitle = getContext().getString(R.string.novel_shelf_pop_menu_edit);
            NovelShelfPopMenuItem manage = new NovelShelfPopMenuItem(getContext(),
                    NovelShelfPopupMenu.PopMenuType.POP_MENU_EDIT, editTitle, 0);
            if (SkinManager.isNightMode()) {
                manage.setIcon(R.drawable.novel_shelf_pop_menu_edit_night);
            } else {
                manage.setIcon(R.drawable.novel_shelf_pop_menu_edit);
            }
            items.add(manage);
        }
        return items;
    }

    /**
     * Called from initViews and from showWelfareView as well as from outside, so every view is
     * null-checked. The book count is read on each call, so the menu icon reflects the shelf at
     * that moment: more than zero books gives the normal icon, zero gives the disabled one.
     */
    public void onNightModeChanged(boolean isNightMode) {
        Resources resources = getResources();
        int bookCount = NovelShelfDataManager.getInstance().getBookCount();

        if (isNightMode) {

            if (null != mWelfareContainer) {
                mWelfareContainer.setBackgroundDrawable(resources.getDrawable(R.drawable.novel_shelf_welfare_bg_night));
            }

            if (null != mWelfareTitleView) {
                mWelfareTitleView.setTextColor(resources.getColor(R.color.novel_color_db6d37_night));
            }

            if (null != mWelfareContentView) {
                mWelfareContentView.setTextColor(resources.getColor(R.color.novel_color_aa9388_night));
            }

            if (null != mLine) {
                mLine.setBackgroundColor(resources.getColor(R.color.novel_color_666666_line_night));
            }

            if (null != mBottomDivider) {
                mBottomDivider.setBackgroundColor(resources.getColor(R.color.novel_color_f1dcd0_night));
            }

            if (null != mNewUserTitle) {
                mNewUserTitle.setTextColor(resources.getColor(R.color.novel_color_000000_night));
            }

            if (null != mNewUserContent) {
                mNewUserContent.setTextColor(resources.getColor(R.color.novel_color_666666_content_night));
            }
            if (null != mMenu) {
                mMenu.setImageDrawable(getResources().getDrawable(bookCount > 0
                        ? R.drawable.novel_shelf_notification_menu_night
                        : R.drawable.novel_shelf_notification_menu_night_unable));
                // Night mode also halves the menu icon's opacity; day mode puts it back to 1.0.
                mMenu.setAlpha(0.5f);
            }
        } else {

            if (null != mWelfareContainer) {
                mWelfareContainer.setBackgroundDrawable(resources.getDrawable(R.drawable.novel_shelf_welfare_bg));
            }

            if (null != mWelfareTitleView) {
                mWelfareTitleView.setTextColor(resources.getColor(R.color.novel_color_db6d37));
            }

            if (null != mWelfareContentView) {
                mWelfareContentView.setTextColor(resources.getColor(R.color.novel_color_aa9388));
            }

            if (null != mLine) {
                mLine.setBackgroundColor(resources.getColor(R.color.novel_color_666666_line));
            }

            if (null != mBottomDivider) {
                mBottomDivider.setBackgroundColor(resources.getColor(R.color.novel_color_f1dcd0));
            }

            if (null != mNewUserTitle) {
                mNewUserTitle.setTextColor(resources.getColor(R.color.novel_color_000000));
            }

            if (null != mNewUserContent) {
                mNewUserContent.setTextColor(resources.getColor(R.color.novel_color_666666_content));
            }

            if (null != mMenu) {
                mMenu.setImageDrawable(getResources().getDrawable(bookCount > 0
                        ? R.drawable.novel_shelf_notification_menu
                        : R.drawable.novel_shelf_notification_menu_unable));
                mMenu.setAlpha(1.0f);
            }
        }
    }
}
