/*
 * Manages the header card of the end page: the title, an optional subtitle, and a prompt-update
 * section. bindView looks up the views, loads the +1 animation and applies colours. bindData fills
 * the text from the head info, shows or hides the prompt section by status, and installs a click
 * handler whose response grows with the click count. The first click animates, shows a toast,
 * sends a PromptUpdateTask for the book gid and increments the shown count. Later clicks only show
 * stronger toasts and change the face image. The gid comes from setGid in the base class.
 */
package com.baidu.searchbox.discovery.novel.view.lastpage;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.baidu.android.novel.ext.widget.toast.UniversalToast;
import com.baidu.searchbox.novel.R;
import com.baidu.searchbox.novelui.NovelBdBaseImageView;
import com.baidu.searchbox.story.net.PromptUpdateTask;

class LastPageHeaderManager extends LastPageLayoutManager {
    private Animation mPromptAnim;
    private NovelBdBaseImageView mPromptAddOne;
    private TextView mTitleTextView;
    private TextView mSubTitleView;
    private TextView mPromptNumText;
    private TextView mPromptButton;
    private View mPromptContainer;

    private NovelBdBaseImageView mPromptFace;

    /**
     * Counts valid clicks for this manager's lifetime; bindData does not reset it, but each
     * rebuild creates a new manager starting at 0.
     */
    private int mClickCount = 0;
    @Override
    public void bindView(ViewGroup root) {
        if (null == root || null == root.getContext()) {
            mInited = false;
            return;
        }

        mRootView = root;

        mPromptNumText = (TextView) root.findViewById(R.id.prompt_update_num);
        mPromptAddOne = (NovelBdBaseImageView) root.findViewById(R.id.prompt_update_add_one);
        mPromptFace = (NovelBdBaseImageView)root.findViewById(R.id.novel_prompt_update_face);
        mPromptButton = (TextView) root.findViewById(R.id.last_page_prompt_update_button);
        mPromptContainer = root.findViewById(R.id.prompt_update_container);
        mSubTitleView = (TextView) root.findViewById(R.id.title_sub);
        mTitleTextView = (TextView) root.findViewById(R.id.title);
        // initAnimation needs mRootView for its context, so it must follow the assignment above.
        initAnimation();
        mInited = true;

        Resources res = root.getContext().getResources();

        mPromptNumText.setTextColor(res.getColor(R.color.novel_color_999999));
        mPromptButton.setTextColor(res.getColor(R.color.novel_color_333333_title));
        mPromptButton.setBackground(res.getDrawable(R.drawable.novel_prompt_update_bg));
        mSubTitleView.setTextColor(res.getColor(R.color.novel_color_917b5f));
        mTitleTextView.setTextColor(res.getColor(R.color.novel_color_333333_title));
    }

    private void initAnimation() {
        // The animation is loaded once per manager and reused on every click.
        if (mPromptAnim == null) {
            mPromptAnim = AnimationUtils.loadAnimation(mRootView.getContext(), R.anim.novel_lastpage_prompt_update_anim);
            mPromptAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // The +1 image is visible only while the animation runs.
                    mPromptAddOne.setVisibility(View.VISIBLE);
                }
                @Override
                public void onAnimationRepeat(Animation animation) {
                }
                @Override
                public void onAnimationEnd(Animation animation) {
                    mPromptAddOne.setVisibility(View.GONE);
                    mPromptAddOne.clearAnimation();
                }
            });
        }
    }

    @Override
    public void bindData(LastPageParser data) {
        if (!isDataReady(data)) {
            return;
        }
        // This manager expects the whole bean, not the head info alone.
        if (!(data instanceof LastPageDataBean)) {
            return;
        }

        LastPageHeadInfo headInfo = ((LastPageDataBean)data).getHeadInfo();
        mTitleTextView.setText(headInfo.getTitle());
        if (TextUtils.isEmpty(headInfo.getSubTitle())) {
            mSubTitleView.setVisibility(View.GONE);
        } else {
            mSubTitleView.setVisibility(View.VISIBLE);
            mSubTitleView.setText(headInfo.getSubTitle());
        }

        // Status "1" shows the prompt container and sets the count text, and "2" hides it.
        // Any other status keeps the layout's visibility.
        if (TextUtils.equals(headInfo.getStatus(), "1")) {
            mPromptContainer.setVisibility(View.VISIBLE);
            mPromptNumText.setText(headInfo.getNum());
        } else if (TextUtils.equals(headInfo.getStatus(), "2")) {
            mPromptContainer.setVisibility(View.GONE);
        }
        mPromptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getGidAsLong returns 0 for an empty or non-positive gid, so such clicks do
                // nothing and are not counted.
                long gid = getGidAsLong();
                if (0 == gid) {
                    return;
                }

                // Click 1 sends the request, clicks 2 and 3 show the over toast with face 2, and
                // click 4 onward shows the serious toast with face 3; the request is sent at most
                // once per manager.
                mClickCount++;
                if (mClickCount == 1) {
                    // The first toast is shown only together with the animation, but the request
                    // below is sent either way.
                    if (null != mPromptAddOne && null != mPromptAnim) {
                        mPromptAddOne.startAnimation(mPromptAnim);
                        showToast(R.string.novel_prompt_normal_num);
                    }
                    new PromptUpdateTask(gid).execute();
                    if (null != mPromptNumText) {
                        try {
                            // Increments the displayed text, e.g. "5" becomes "6"; empty or
                            // non-numeric text throws and is left unchanged.
                            int num = Integer.parseInt(mPromptNumText.getText().toString());
                            mPromptNumText.setText(String.valueOf(num + 1));
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                } else if (mClickCount == 2 || mClickCount == 3) {
                    showToast(R.string.novel_prompt_over_num);
                    mPromptFace.setImageResource(R.drawable.novel_follow_face_tip2);
                } else {
                    showToast(R.string.novel_prompt_serious_over_num);
                    mPromptFace.setImageResource(R.drawable.novel_follow_face_tip3);
                }
            }
        });
    }

    private void showToast(int resId) {
        UniversalToast.makeText(mRootView.getContext(), resId).showToast();
    }
}
