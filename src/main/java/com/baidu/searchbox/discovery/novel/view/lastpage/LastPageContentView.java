/*
 * Horizontal end-of-book page that builds itself from a JSON string. setContent stores the gid and
 * the content, and updateView parses them into a LastPageDataBean. Only when parsing succeeds does
 * it clear the children, inflate the layout, create the header and recommendation managers, bind
 * them, and prepare the slide-out animation. Tapping the left zone slides the whole view off to
 * the right and then hides it. setReaderContext forwards the context to existing managers, and
 * initView hands the current context to new ones, so the call order does not matter.
 */
package com.baidu.searchbox.discovery.novel.view.lastpage;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import com.baidu.android.util.devices.DeviceUtil;
import com.baidu.searchbox.novel.R;

import org.json.JSONException;
import org.json.JSONObject;

public class LastPageContentView extends LinearLayout {
    /**
     * Duration in milliseconds.
     */
    private static final int OUT_ANIMATION_DURING = 350;

    private String mContent;
    private String mGid;
    /**
     * Becomes true on the first successful build; nothing here sets it back to false.
     */
    private boolean mInit;

    private View mMainView;
    private LastPageDataBean mDataBean;
    private LastPageHeaderManager mHeaderLayoutManager;
    private LastPageRecommendsManager mRecommendsLayoutManager;

    private Context mReaderContext;
    private TranslateAnimation mLastViewOutAnimation;

    private OnClickListener mOnClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.left_zone) {
                // The animation is created in the same updateView pass that registers this
                // listener, so it exists by the time a tap arrives.
                startAnimation(mLastViewOutAnimation);
            }
        }
    };

    public LastPageContentView(Context context) {
        super(context);
        initContent();
    }

    public LastPageContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initContent();
    }

    public LastPageContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initContent();
    }

    private void initLastViewOutAnimation() {
        // X moves from 0 to 1.0 of the view's own width and Y stays fixed, so the view slides
        // completely off the right edge.
        mLastViewOutAnimation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 1.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
        mLastViewOutAnimation.setDuration(OUT_ANIMATION_DURING);
        mLastViewOutAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The view is hidden before the animation is cleared, so clearing does not show it
                // again at its old position.
                setVisibility(View.GONE);
                clearAnimation();
            }
        });
    }

    public void setReaderContext(Context context) {
        mReaderContext = context;
        if (mHeaderLayoutManager != null) {
            mHeaderLayoutManager.setReaderContext(mReaderContext);
        }
        if (mRecommendsLayoutManager != null) {
            mRecommendsLayoutManager.setReaderContext(mReaderContext);
        }
    }

    private void initContent() {
        setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setLayoutParams(params);
        // At construction mContent is still null, so this builds nothing; the real build happens
        // in setContent.
        updateView();
    }

    /**
     * rebuild the views from the current content, should be called in UI-Thread
     */
    private void updateView() {
        // On parse failure the previously built views and managers stay as they were.
        if (parseContent()) {
            // Clearing first stops repeated setContent calls from stacking inflated layouts.
            removeAllViews();
            initView();
            parseTitleCard();
            parseRecommendCard();
            initLastViewOutAnimation();
            mInit = true;
        }
    }

    private boolean isVertical() {
        return (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT);
    }

    /**
     * only init view in this method, don't do anything else
     */
    private void initView() {
        boolean isVertical = isVertical();
        // With attachToRoot true, inflate returns this view itself, so the lookups below search
        // the whole page.
        mMainView = LayoutInflater.from(getContext()).inflate(R.layout.novel_lastpage_layout, this, true);
        View leftZoneView = mMainView.findViewById(R.id.left_zone);
        View rightZoneView = mMainView.findViewById(R.id.right_zone);
        leftZoneView.setOnClickListener(mOnClickListener);
        // In portrait the right zone gets a fixed width and the left zone takes the rest, e.g.
        // 1080 px screen minus 600 px gives a 480 px left zone; in landscape the zones split the
        // width 3:2 by weight.
        if (isVertical) {
            int screenWidth = DeviceUtil.ScreenInfo.getDisplayWidth(getContext());
            int rightZoneWidth = (int) getResources().getDimension(R.dimen.novel_lastpage_right_zone_width);
            LayoutParams params = null;
            params = new LayoutParams(screenWidth-rightZoneWidth, ViewGroup.LayoutParams.MATCH_PARENT);
            leftZoneView.setLayoutParams(params);
            params = new LayoutParams(rightZoneWidth, ViewGroup.LayoutParams.MATCH_PARENT);
            rightZoneView.setLayoutParams(params);
        } else {
            LayoutParams leftParams = new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
            leftParams.weight = 3;
            leftZoneView.setLayoutParams(leftParams);
            LayoutParams rightParams = new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
            rightParams.weight = 2;
            rightZoneView.setLayoutParams(rightParams);
        }
        mHeaderLayoutManager = new LastPageHeaderManager();
        ViewGroup headerContainer = (ViewGroup) findViewById(R.id.novel_lastpage_header);
        mHeaderLayoutManager.bindView(headerContainer);
        // The gid must be set before binding, because the header's click handler reads it to send
        // the update request.
        mHeaderLayoutManager.setGid(mGid);
        mHeaderLayoutManager.setReaderContext(mReaderContext);
        mRecommendsLayoutManager = new LastPageRecommendsManager();
        ViewGroup recommendsContainer = (ViewGroup) findViewById(R.id.novel_lastpage_recomments);
        mRecommendsLayoutManager.bindView(recommendsContainer);
        mRecommendsLayoutManager.setGid(mGid);
        mRecommendsLayoutManager.setReaderContext(mReaderContext);

        rightZoneView.setBackgroundColor(getResources().getColor(R.color.novel_color_ffffff));
    }

    /**
     * Empty content returns false and keeps the old bean; otherwise a new bean replaces mDataBean
     * even when its parse then fails.
     */
    private boolean parseContent() {
        if (TextUtils.isEmpty(mContent)) {
            return false;
        }
        mDataBean = new LastPageDataBean();
        try {
            JSONObject jsonObject = new JSONObject(mContent);
            return mDataBean.parseJson(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    private void parseTitleCard() {
        mHeaderLayoutManager.bindData(mDataBean);
    }

    private void parseRecommendCard() {
        // Passes only the recommendation part to its manager, while the header manager receives
        // the whole bean.
        LastPageRecommendInfo recommendInfo = mDataBean.getRecommend();
        mRecommendsLayoutManager.bindData(recommendInfo);
    }

    public void setContent(String gid, String content) {
        mGid = gid;
        mContent = content;
        updateView();
    }

    /**
     * Reports whether any build has succeeded.
     */
    public boolean initSucc() {
        return mInit;
    }
}
