/*
 * Shows a search bar pinned to the top of its parent that slides down into view and back up out of
 * it. The bar layout is inflated and added once at construction. After that, show and hide run 200
 * ms translate animations whose listeners set the visibility and the visible flag. Taps on the
 * input field or photo button log a statistic and open the matching search page through
 * RouterProxy, while changeToDay and changeToNight swap backgrounds and the logo.
 */
package com.baidu.searchbox.reader.litereader.view.litemenu;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.reader.R;
import com.baidu.searchbox.reader.utils.RouterProxy;
import com.baidu.searchbox.reader.utils.StatisticUtils;

/**
 * search box view 通过动画自动切换隐藏显示
 *
 */
public class LiteSearchBoxView extends RelativeLayout implements View.OnClickListener {
    public static final String TAG = "LiteSearchBoxView";
    public static final int TOGGLE_SEARCH_BOX_VIEW_RATE = 10;
    public static final int TOGGLE_SEARCH_BOX_VIEW_MAX = 100;
    public static final int SHOW_WHEN_UP_PX = 5;
    public static final int ANIMATION_DURATION = 200;

    private TextView inputText;
    private ImageView baiduIcon;
    private ImageView photoButton;
    private ViewGroup searchLayout;
    private ViewGroup searchBox;
    private Drawable logoDrawable;
    private Drawable nightLogoDrawable;
    private Drawable photoDrawable;

    private Animation showAnimation;
    private Animation hideAnimation;

    /**
     * Flips only in the animation end callbacks, so while an animation runs it still holds the old
     * state.
     */
    private boolean visible = false;
    private Context context;

    public LiteSearchBoxView(Context context) {
        super(context);
        this.context = context;
        initViews();
        setClickListeners();
        initAnimations();
    }

    public LiteSearchBoxView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
        setClickListeners();
        initAnimations();
    }

    public LiteSearchBoxView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
        setClickListeners();
        initAnimations();
    }

    private void initViews() {
        Resources res = getResources();
        logoDrawable = res.getDrawable(R.drawable.searchbox_baidu_logo);
        nightLogoDrawable = res.getDrawable(R.drawable.searchbox_baidu_logo_night);
        photoDrawable = res.getDrawable(R.drawable.na_top_photo);

        LayoutInflater inflater = LayoutInflater.from(context);
        ViewGroup rootView = (ViewGroup) getRootView();
        // While unattached, getRootView is this view itself, so the layout is inflated without
        // attaching and added below with explicit params.
        searchLayout = (ViewGroup) inflater.inflate(R.layout.na_top_search_view, rootView, false);
        searchBox = (ViewGroup) searchLayout.findViewById(R.id.layoutSearchBox);
        baiduIcon = (ImageView) searchLayout.findViewById(R.id.na_top_search_bd_icon);
        inputText = (TextView) searchLayout.findViewById(R.id.na_top_search_input);
        photoButton = (ImageView) searchLayout.findViewById(R.id.na_top_search_photo);
        baiduIcon.setImageDrawable(logoDrawable);
        int searchBoxHeight = (int) res.getDimensionPixelSize(R.dimen.dimen_48dp);
        // Full width, height taken from a 48dp dimension resource, aligned to the parent's top
        // edge.
        RelativeLayout.LayoutParams searchBoxLayoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                searchBoxHeight);
        searchBoxLayoutParams.addRule(ALIGN_PARENT_TOP);
        addView(searchLayout, searchBoxLayoutParams);
    }

    private void initAnimations() {
        // RELATIVE_TO_SELF with -1.0 means one full own height above the resting place; show moves
        // from there down to 0, and hide moves from 0 up to it.
        showAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        showAnimation.setDuration(ANIMATION_DURATION);

        hideAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f);
        hideAnimation.setDuration(ANIMATION_DURATION);

    }

    private void setClickListeners() {
        // The logo gets this listener too, but onClick matches only the input field and photo
        // button, so logo taps do nothing.
        baiduIcon.setOnClickListener(this);
        inputText.setOnClickListener(this);
        photoButton.setOnClickListener(this);
    }

    /**
     * LiteSearchBoxView 白天模式背景
     */
    public void changeToDay() {
        // Guarded so a call before the views exist does nothing; the logo returns to the day
        // drawable loaded at construction.
        if (searchLayout != null && searchBox != null) {
            searchLayout.setBackgroundColor(getResources().getColor(R.color.ffffff));

            searchBox.setBackground(getResources().getDrawable(R.drawable.na_search_view_frame));
            baiduIcon.setImageDrawable(logoDrawable);
        }
    }

    /**
     * LiteSearchBoxView 夜间模式背景
     */
    public void changeToNight() {
        if (searchLayout != null && searchBox != null) {
            searchLayout.setBackgroundColor(getResources().getColor(R.color.ff000000));

            searchBox.setBackground(getResources().getDrawable(R.drawable.na_search_view_frame_night));
            baiduIcon.setImageDrawable(nightLogoDrawable);
        }
    }

    /**
     * 隐藏执行动画
     */
    public void hide() {
        // The animation starts from a posted Runnable after the current message is handled, so the
        // listener set below is attached before the animation actually starts.
        if (visible) {
            post(new Runnable() {
                @Override
                public void run() {
                    clearAnimation();
                    startAnimation(hideAnimation);
                    setVisibility(View.INVISIBLE);
                }
            });
        }

        // Attached on every call, replacing the previous listener; the end callback sets GONE and
        // clears visible.
        hideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                setVisibility(View.GONE);
                visible = false;
                clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Matched against the held child views; any other clicked view is ignored.
        if (v.equals(inputText)) {
            StatisticUtils.ubcSearchboxClick("searchbox");

            RouterProxy.goSearchPage(getContext());

        } else if (v.equals(photoButton)) {
            StatisticUtils.ubcSearchboxClick("imagesearch");

            RouterProxy.goSearchCameraPage(getContext());
        }
    }

    public void show() {
        // When already visible, only the listener is reattached and nothing moves.
        if (!visible) {
            // Shifts the view 300 px up as it becomes visible, so it is drawn away from its
            // resting place until the posted Runnable resets the translation and starts the
            // slide-in.
            setTranslationY(-300);
            setVisibility(VISIBLE);
            post(new Runnable() {
                @Override
                public void run() {
                    setTranslationY(0);
                    clearAnimation();
                    startAnimation(showAnimation);
                }
            });

        }

        // Reattached on each call; the end callback keeps the view VISIBLE and sets visible, so
        // later show calls do nothing until hide completes.
        showAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
               setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                setVisibility(VISIBLE);
                visible = true;
                clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }
}
