/*
 * Shows a promotional image with a close button, hosted by NovelFloatGuideActivity. Tapping the
 * image opens a jump URL from NovelNewUserBonusData in a light browser when the user is logged in;
 * otherwise it starts ReaderLoginActivity with request code 1004 and waits for a NovelLoginEvent
 * carrying that code. The login subscription is registered on attach and removed on detach.
 * onActivityResume logs an aborted login when the user comes back still logged out. setData must
 * run before a tap for the browser to open.
 */
package com.baidu.searchbox.discovery.novel.guide;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.android.app.event.EventBusWrapper;
import com.baidu.searchbox.discovery.novel.NovelAppContext;
import com.baidu.searchbox.discovery.novel.stat.NovelUbcLogger;
import com.baidu.searchbox.discovery.novel.tab.NovelLoginEvent;
import com.baidu.searchbox.discovery.novel.utils.LoginUtils;
import com.baidu.searchbox.novel.R;
import com.baidu.searchbox.novel.base.BaseNovelImageView;
import com.baidu.searchbox.novel.util.UrlProcessor;
import com.baidu.searchbox.novelui.NovelBdBaseImageView;
import com.baidu.searchbox.story.BookSyncState;
import com.baidu.searchbox.story.NovelUtility;
import com.baidu.searchbox.story.ReaderLoginActivity;

import rx.functions.Action1;

public class NovelNewActView extends FrameLayout implements View.OnClickListener,
        NovelFloatGuideActivity.LifeCycleListener {

    private Context mContext;
    private BaseNovelImageView mActReclaimBtn;
    private NovelBdBaseImageView mCloseBtn;
    private NovelNewUserBonusData mBonusData;
    /**
     * Set when the login screen is launched; cleared only by onActivityResume once the user is
     * found still logged out.
     */
    private boolean mWaitForLogin;

    public NovelNewActView(Activity activity) {
        super(activity);
        mContext = activity;
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.novel_new_user_bonus_layout, this, true);
        mActReclaimBtn = (BaseNovelImageView) view.findViewById(R.id.novel_new_user_bonus_image);
        mCloseBtn = (NovelBdBaseImageView) view.findViewById(R.id.novel_new_user_bonus_close);

        mActReclaimBtn.setVisibility(View.VISIBLE);
        mActReclaimBtn.setOnClickListener(this);
        mCloseBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {

        // Finishes only when hosted by NovelFloatGuideActivity; the close event is logged either
        // way.
        if (view.getId() == R.id.novel_new_user_bonus_close) { // close btn
            Context context = getContext();
            if (context instanceof NovelFloatGuideActivity) {
                ((Activity) context).finish();
            }
            NovelUbcLogger.logEvent("835", "click", "carnival_popup", "close");
        } else if (view.getId() == R.id.novel_new_user_bonus_image) { // image
            handleActReclaim("novel_act2018");
        }
    }

    /**
     * from is passed to the login screen as LOGIN_SOURCE. Only the already-logged-in path marks
     * the bonus reclaimed here; the login path reclaims later from the login event.
     */
    public void handleActReclaim(String from) {
        // 登陆
        if (!LoginUtils.isLogin(getContext())) {
            mWaitForLogin = true;
            Intent loginIntent = new Intent(getContext(), ReaderLoginActivity.class);
            loginIntent.putExtra("LOGIN_REQUEST_CODE", 1004);
            loginIntent.putExtra("LOGIN_SOURCE", from);
            loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(loginIntent);
        } else {
            reclaimRedPacket();
            NovelNewUserBonusTask.markBonusReclaimed();
        }
    }

    /**
     * A null argument leaves the image unset and makes reclaimRedPacket return without doing
     * anything.
     */
    public void setData(NovelNewUserBonusData data) {
        mBonusData = data;
        if (mBonusData != null && mActReclaimBtn != null) {
            mActReclaimBtn.setImage(mBonusData.getAct2018PicUrl());
        }
    }

    /**
     * Subscribes this view on the main thread; the same object is the key that release()
     * unregisters.
     */
    public void registerLoginEvent() {
        EventBusWrapper.registerOnMainThread(this, NovelLoginEvent.class, new Action1<NovelLoginEvent>() {
            @Override
            public void call(NovelLoginEvent event) {
                handleLoginEvent(event);
            }

            public void handleLoginEvent(NovelLoginEvent event) {
                if (event == null) {
                    return;
                }
                int requestCode = event.getRequestCode();
                int resultCode = event.getResultCode();

                // Only a login started here (code 1004) that returns result 0 reclaims the packet;
                // other codes and results are ignored.
                if (requestCode == 1004) {
                    if (resultCode == 0) {
                        reclaimRedPacket();
                        if (mContext instanceof NovelFloatGuideActivity) {
                            ((Activity) mContext).finish();
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onActivityResume(Activity activity) {
        // Returning while still logged out after a login launch counts as an abandoned login,
        // logged once because the flag is cleared.
        if (mWaitForLogin && !LoginUtils.isLogin(getContext())) {
            NovelUbcLogger.logEvent("835", "click", "carnival_popup", "fail_login_abort");
            mWaitForLogin = false;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration is paired with attach so the view receives login results only while it is
        // in a window.
        registerLoginEvent();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregisters on detach to match the registration made on attach.
        release();
    }

    public void release() {
        EventBusWrapper.unregister(this);
    }

    /**
     * Reads the jump URL from the bonus data, rewrites it through UrlProcessor, opens it, notifies
     * BookSyncState, logs the open and finishes a NovelFloatGuideActivity host.
     */
    private void reclaimRedPacket() {
        NovelNewUserBonusData data = mBonusData;
        if (data == null) {
            return;
        }
        String url = data.getAct2018JumpUrl();
        url = UrlProcessor.with(NovelAppContext.getAppContext()).processUrl(url);
        NovelUtility.openLightBrowser(mContext, url);
        BookSyncState.notifyActReclaimed();
        NovelUbcLogger.logEvent("835", "click", "carnival_popup", "open");
        Context context = getContext();
        if (context instanceof NovelFloatGuideActivity) {
            ((Activity) context).finish();
        }
    }

    @Override
    public void onActivityPause(Activity activity) {

    }

    @Override
    public void onActivityDestroy(Activity activity) {

    }
}
