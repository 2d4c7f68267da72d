/*
 * Implements an in-page find bar for the holder's web view. find() inflates the bar into the
 * client's feature container, makes this object the listener for the bar's views, and fades the
 * bar in. Each edit of the query is passed to findAllAsync, and the web view reports back through
 * onFindResultReceived, which refreshes the counter and the previous and next buttons. The state
 * that these methods share is mHolder (set while the bar is attached), mFindCount and mFindIndex
 * (the counter), and mActive (set once the fade-in ends). quit() clears the query, unregisters the
 * find listener, fades out, detaches the bar and then removes this feature from its FeatureHolder.
 */
package com.baidu.searchbox.ng.browser.feature.buildin;

import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.searchbox.ng.browser.NgWebView;
import com.baidu.searchbox.ng.browser.R;
import com.baidu.searchbox.ng.browser.client.NgWebClient;
import com.baidu.searchbox.ng.browser.feature.Feature;
import com.baidu.searchbox.ng.browser.feature.FeaturePanel;
import com.baidu.searchbox.novelui.ext.widget.iconfont.IconFontImageView;
import com.baidu.webkit.sdk.WebView;

/**
 * One instance serves as the text, click, focus, key, touch and find-result listener that find()
 * installs.
 */
public class FindFeature
        extends Feature
        implements
        TextWatcher,
        View.OnClickListener,
        View.OnFocusChangeListener,
        View.OnKeyListener,
        View.OnTouchListener,
        WebView.FindListener {

    public static final String LOG_TAG = FindFeature.class.getSimpleName();
    private static final boolean DEBUG = false;

    /**
     * Counts above 99 are shown as "99+" by readableCount, so 150 matches display as "1/99+".
     */
    private static final int COUNTER_UI_VALUE_LIMIT = 99;
    private static final String COUNTER_UI_MAX_VALUE = "99+";

    /**
     * Maps each transition to the animation resource that anim() loads.
     */
    private enum Anim {
        FadeIn(R.anim.feature_find_fade_in),
        FadeOut(R.anim.feature_find_fade_out);

        final int animResId;

        Anim(int animResId) {
            this.animResId = animResId;
        }
    }

    /**
     * Caches the views of the inflated feature_find layout; the casts rely on that layout giving
     * each id the matching widget type.
     */
    private class FindHolder {
        private final View root;
        private final TextView cancelButton;
        private final ImageView clearButton;
        private final TextView counterView;
        private final View inputContainer;
        private final EditText queryEdit;
        private final IconFontImageView nextButton;
        private final IconFontImageView previousButton;
        private final View divider;

        FindHolder(View root) {
            this.root = root;
            this.cancelButton = (TextView) root.findViewById(R.id.feature_find_btn_cancel);
            this.clearButton = (ImageView) root.findViewById(R.id.feature_find_btn_clear);
            this.counterView = (TextView) root.findViewById(R.id.feature_find_tv_counter);
            this.inputContainer = root.findViewById(R.id.feature_find_et_container);
            this.queryEdit = (EditText) root.findViewById(R.id.feature_find_et_query);
            this.nextButton = (IconFontImageView) root.findViewById(R.id.feature_find_btn_next);
            this.previousButton = (IconFontImageView) root.findViewById(R.id.feature_find_btn_previous);
            this.divider = root.findViewById(R.id.feature_find_divider);
        }

    }

    /**
     * Non-null only while the bar is attached. isVaildViewHolder tests it, and most of the UI
     * methods do nothing when it is null.
     */
    private FindHolder mHolder;
    /**
     * Total matches of the last finished search, or 0 when there are none.
     */
    private int mFindCount = 0;
    /**
     * One-based position of the current match for display, or 0 when there are no matches.
     */
    private int mFindIndex = 0;
    /**
     * Set only when the fade-in ends and cleared at the start of quit, so quit() does nothing
     * until the bar has fully appeared.
     */
    private boolean mActive = false;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!isVaildViewHolder()) {
            return false;
        }

        // Any touch on the feature container hides the keyboard while the bar is shown. Returning
        // false lets the touch go on to other handlers.
        toggleImm(false);
        return false;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (isVaildViewHolder()) {
            switch (event.getAction()) {
                case KeyEvent.ACTION_DOWN: {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_SEARCH:
                        // Search or Enter only dismiss the keyboard, because matches already
                        // update on every edit through afterTextChanged.
                        case KeyEvent.KEYCODE_ENTER: {
                            toggleImm(false);
                            break;
                        }
                        default:
                            break;
                    }
                    break;
                }
                default:
                    break;
            }
        }

        // Always false, so the EditText still handles the key itself.
        return false;
    }

    @Override

    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.feature_find_btn_cancel) {
            quit();
        }
        else if (id == R.id.feature_find_btn_clear) {
            // Emptying the field runs afterTextChanged, which hides this button and starts a
            // search for the empty string.
            mHolder.queryEdit.setText("");
        }
        else if (id == R.id.feature_find_btn_previous) {
            // findNext(false) moves backward and findNext(true) moves forward through the matches
            // of the last findAllAsync query.
            getWebView().findNext(false);
            toggleImm(false);
        }
        else if (id == R.id.feature_find_btn_next) {
            getWebView().findNext(true);
            toggleImm(false);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs first so that the clear button tracks the text even when no web view is available.
        updateUiClear();

        final NgWebView wv = getWebView();
        if (wv == null) {
            return;
        }
        // Starts an asynchronous find. Its results arrive in onFindResultReceived, which find()
        // registered.
        wv.findAllAsync(s.toString());
    }

    @Override
    public void onFindResultReceived(int activeMatchOrdinal, int numberOfMatches,
                                     boolean isDoneCounting) {
        // Intermediate results are ignored; only the final count updates the state and the UI.
        if (isDoneCounting) {
            updateCounter(activeMatchOrdinal, numberOfMatches);

            updateUiCounter();
            updateUiBtnOperation();
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only the query field's focus matters, because the clear button shows only while that
        // field is focused and non-empty.
        if (v.getId() == R.id.feature_find_et_query) {
            updateUiClear();
        }
    }

    @Override
    protected void onCreate() {

    }

    /**
     * The bar's teardown happens in quit(), so when removal comes through that path nothing is
     * left to release here.
     */
    @Override
    protected void onDestroy() {

    }

    @Override
    protected boolean onKeyEvent(int keyCode, KeyEvent keyEvent) {
        // Reached through FeatureHolder.dispatchKeyEvent. While the bar is attached, a Back
        // key-down closes it and returns true, which stops the holder from offering the key to
        // further features.
        if (isVaildViewHolder()) {
            switch (keyEvent.getAction()) {
                case KeyEvent.ACTION_DOWN: {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_BACK: {
                            quit();
                            return true;
                        }
                        default:
                            break;
                    }
                    break;
                }
                default:
                    break;
            }
        }
        return super.onKeyEvent(keyCode, keyEvent);
    }

    public void find() {
        // A second call while the bar is attached is ignored, so the bar is never inflated twice.
        if (isVaildViewHolder()) {
            return;
        }

        final NgWebClient client = getNgClient();
        if (client == null) {
            return;
        }

        // The bar is added to this container. Returning early here leaves mHolder null, so the
        // feature stays inactive.
        FrameLayout panel = client.getFeatureContainer();
        if (panel == null) {
            return;
        }

        final View root = LayoutInflater.
                from(panel.getContext()).inflate(R.layout.feature_find, null);
        final FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.TOP
        );
        panel.addView(root, lp);
        // Touches on the container reach onTouch, which hides the keyboard.
        panel.setOnTouchListener(this);

        mHolder = new FindHolder(root);
        mHolder.nextButton.setOnClickListener(this);
        mHolder.previousButton.setOnClickListener(this);
        mHolder.queryEdit.addTextChangedListener(this);
        mHolder.queryEdit.setOnFocusChangeListener(this);
        mHolder.queryEdit.setOnKeyListener(this);
        mHolder.clearButton.setOnClickListener(this);
        mHolder.cancelButton.setOnClickListener(this);

        // Starts from zero so that setupUI renders 0/0 with both step buttons disabled.
        updateCounter(0, 0);

        setupUI();

        // Registered only after mHolder exists; quit unregisters it before mHolder is cleared.
        getWebView().setFindListener(this);

        anim(mHolder.root, Anim.FadeIn, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The keyboard is shown and the bar marked active only once the bar is fully
                // visible.
                toggleImm(true);
                mActive = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    public void quit() {
        // Ignores calls made before the fade-in finishes or after a quit has started, so the
        // fade-out runs once.
        if (!mActive) {
            return;
        }

        mActive = false;
        if (!isVaildViewHolder()) {
            return;
        }

        if (mHolder.queryEdit != null) {
            // Clearing the text also sends an empty query through afterTextChanged.
            mHolder.queryEdit.setText("");
        }

        getWebView().setFindListener(null);

        anim(mHolder.root, Anim.FadeOut, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The keyboard is hidden as soon as fading starts, while mHolder is still set.
                toggleImm(false);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (!isVaildViewHolder()) {
                    return;
                }
                final ViewParent container = mHolder.root.getParent();
                // Detaches only when the parent is a FeaturePanel, and clears the panel's touch
                // listener at the same time so onTouch stops firing.
                if (container instanceof FeaturePanel) {
                    ((FeaturePanel) container).removeView(mHolder.root);
                    ((FeaturePanel) container).setOnTouchListener(null);
                }
                mHolder = null;
                // Last step: FeatureHolder.removeFeature calls onDestroy, drops this instance and
                // notifies the client if no features remain. A later find needs a new instance
                // from ensureFeature.
                destroy();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    private boolean isVaildViewHolder() {
        return mHolder != null;
    }

    private void updateCounter(int activeMatchOrdinal, int numberOfMatches) {
        mFindCount = numberOfMatches > 0 ? numberOfMatches : 0;
        // Turns the web view's zero-based ordinal into a one-based one and clamps negatives to
        // zero first. Ordinal 2 of 5 matches gives 3/5, ordinal -1 of 3 gives 1/3, and 0 matches
        // gives 0/0 whatever the ordinal.
        mFindIndex = numberOfMatches > 0 ? Math.max(activeMatchOrdinal, 0) + 1 : 0;
    }

    /**
     * Re-reads the bar's colors and drawables from the current resources, so the bar picks up the
     * theme in effect.
     */
    public void updateUIForNight() {
        setupUI();
    }

    private void setupUI() {
        if (!isVaildViewHolder()) return;

        // Resources are fetched on every call rather than cached, which is what lets
        // updateUIForNight restyle the bar.
        final Resources res = mHolder.root.getResources();
        mHolder.inputContainer.setBackgroundDrawable(
                res.getDrawable(R.drawable.bg_round_light));
        mHolder.root.setBackgroundColor(
                res.getColor(R.color.feature_find_root_bg));
        mHolder.cancelButton.setTextColor(
                res.getColor(R.color.feature_find_btn_text));
        mHolder.queryEdit.setTextColor(
                res.getColor(R.color.feature_find_et_text));
        mHolder.queryEdit.setHintTextColor(
                res.getColor(R.color.feature_find_et_hint));
        mHolder.counterView.setTextColor(
                res.getColor(R.color.feature_find_tv_counter));
        mHolder.clearButton.setImageDrawable(
                res.getDrawable(R.drawable.searchbox_clear_button_selector));
        mHolder.divider.setBackgroundColor(
                res.getColor(R.color.feature_find_divider));

        // The counter and the buttons also draw from resources, so they are refreshed after the
        // base styling.
        updateUiCounter();
        updateUiBtnOperation();
    }

    private void updateUiBtnOperation() {
        // Reads mHolder directly. It is called from setupUI after that method's check, and from
        // find results while the listener is registered.
        updateUiBtnOperation(mHolder.previousButton);
        updateUiBtnOperation(mHolder.nextButton);
    }

    private void updateUiBtnOperation(IconFontImageView btn) {
        if (null == btn) {
            return;
        }

        int colorId;
        boolean enabled;
        // Stepping needs at least two matches. With 0 or 1 match, both buttons are disabled and
        // drawn in the pressed color.
        if (mFindCount > 1) {
            colorId = R.color.feature_find_icon;
            enabled = true;
        }
        else {
            colorId = R.color.feature_find_icon_pressed;
            enabled = false;
        }

        final Resources res = btn.getContext().getResources();
        btn.setIconFontColor(res.getColor(colorId));
        btn.setPressedIconFontColor(
                res.getColor(R.color.feature_find_icon_pressed));

        btn.setEnabled(enabled);
    }

    private void updateUiCounter() {
        if (isVaildViewHolder()) {
            // Shows index/total through readableCount, so index 3 of 120 matches displays as
            // "3/99+".
            mHolder.counterView.setText(String.format("%s/%s",
                    readableCount(mFindIndex), readableCount(mFindCount)));
        }
    }

    private void updateUiClear() {
        if (isVaildViewHolder()) {
            // The clear button is visible only when the field both has focus and holds text, so
            // losing focus hides it even when text remains.
            final boolean hasText = mHolder.queryEdit.hasFocus()
                    && !TextUtils.isEmpty(mHolder.queryEdit.getText());
            mHolder.clearButton.setVisibility(
                    hasText ? View.VISIBLE : View.GONE
            );
        }

    }

    private String readableCount(int count) {
        return count > COUNTER_UI_VALUE_LIMIT ?
                COUNTER_UI_MAX_VALUE : String.valueOf(count);
    }

    private void anim(View root, Anim anim, Animation.AnimationListener listener) {
        if (root == null)
            return;

        // The animation comes from the enum's resource id. With a null root nothing starts and the
        // listener never runs.
        final Animation animation
                = AnimationUtils.loadAnimation(root.getContext(), anim.animResId);
        animation.setAnimationListener(listener);
        if (listener != null) {
            animation.setAnimationListener(listener);
        }
        root.setAnimation(animation);
        // setAnimation followed by startAnimation begins the animation on root right away.
        root.startAnimation(animation);
    }

    private void toggleImm(boolean on) {
        if (!isVaildViewHolder()) {
            return;
        }

        // Uses the query field's context and window token, which is why it requires the bar to be
        // attached.
        final InputMethodManager imm = (InputMethodManager) mHolder.queryEdit.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }

        final int result = InputMethodManager.SHOW_IMPLICIT;
        if (on) {
            // Focus is requested first so that the soft keyboard attaches to the query field.
            mHolder.queryEdit.requestFocus();
            imm.showSoftInput(mHolder.queryEdit, result);
        }
        else {
            final int flag = 0;
            // Hides the keyboard by the field's window token, then drops focus. Through
            // onFocusChange, dropping focus also hides the clear button.
            imm.hideSoftInputFromWindow(mHolder.queryEdit.getWindowToken(), flag);
            mHolder.queryEdit.clearFocus();
        }
    }
}
