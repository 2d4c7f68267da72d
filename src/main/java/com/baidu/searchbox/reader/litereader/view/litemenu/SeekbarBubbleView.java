/*
 * Bubble view that shows a chapter title and a reading percentage, with an indicator image that
 * can be moved and a back button. The constructor loads day and night colors and drawables,
 * inflates the bubble layout and adds it as this view's only child. Callers store the previous and
 * current chapter numbers through the setters. Clicking back hands the stored previous chapter to
 * every registered listener and then hides the whole view with GONE. changeToDay and changeToNight
 * restyle the background, text colors, divider and icons in place.
 */
package com.baidu.searchbox.reader.litereader.view.litemenu;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.searchbox.reader.R;
import com.baidu.searchbox.reader.utils.ReaderLog;

import java.util.ArrayList;
import java.util.List;

public class SeekbarBubbleView extends FrameLayout implements View.OnClickListener {

    public static final String TAG = "SeekbarBubbleView";

    private ViewGroup contentView;

    private ViewGroup rootContainer;

    private TextView chapterText;

    private TextView progressText;

    private View verticalDivider;

    private ImageView backButton;

    private ImageView indicatorView;

    private int transparentColor;

    private Drawable dayBubbleBackground;

    private int dayTextColor;

    private Drawable dayIndicator;

    private Drawable dayBack;

    private Drawable nightBubbleBackground;

    private int nightTextColor;

    private Drawable nightIndicator;

    private Drawable nightBack;

    private int prevChapter;

    private int currentChapter;

    private Context context;

    private float progress;

    /**
     * Listeners run in the order they were added. Duplicates are kept and each copy is notified,
     * and a null entry would throw on the first back click.
     */
    private List<OnBubbleBackListener> bubbleBackListeners = new ArrayList<OnBubbleBackListener>();

    public SeekbarBubbleView(Context context) {
        super(context);
        // Kept because initViews inflates the layout through this context.
        this.context = context;
        initViews();
        loadResources();
    }

    public SeekbarBubbleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        loadResources();
        initViews();
    }

    public SeekbarBubbleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        loadResources();
        initViews();
    }

    /**
     * Reads every color and drawable once, so a day/night switch only swaps values that are
     * already loaded.
     */
    private void loadResources() {
        Resources resources = getResources();
        transparentColor = resources.getColor(R.color.transparent);

        dayBubbleBackground = resources.getDrawable(R.drawable.na_novel_seekbar_bubble_background);
        dayTextColor = resources.getColor(R.color.ffffff);
        dayIndicator = resources.getDrawable(R.drawable.na_novel_seekbar_indicator);
        dayBack = resources.getDrawable(R.drawable.na_novel_seekbar_back);

        nightBubbleBackground = resources.getDrawable(R.drawable.na_novel_seekbar_bubble_night_background);
        nightTextColor = resources.getColor(R.color.ff050505);
        nightIndicator = resources.getDrawable(R.drawable.na_novel_seekbar_indicator_night);
        nightBack = resources.getDrawable(R.drawable.na_novel_seekbar_back_night);
    }

    private void initViews() {
        // Inflates with attachToRoot false, so the layout root comes back detached and is then
        // added explicitly. Before this view is attached, getRootView() returns this view itself,
        // so the inflated root gets its layout params from this FrameLayout.
        contentView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.na_novel_seekbar_bubble, (ViewGroup)getRootView(), false);
        rootContainer = (ViewGroup) contentView.findViewById(R.id.novel_native_bubble_container);
        chapterText = (TextView) contentView.findViewById(R.id.na_novel_seekbar_bubble_chapter);
        progressText = (TextView) contentView.findViewById(R.id.na_novel_seekbar_bubble_progress);
        verticalDivider = contentView.findViewById(R.id.na_novel_seekbar_vertical_divider);
        backButton = (ImageView) contentView.findViewById(R.id.na_novel_seekbar_bubble_back);
        indicatorView = (ImageView) contentView.findViewById(R.id.na_novel_seekbar_indicator);
        // This view is the click listener; onClick filters clicks by comparing the clicked view
        // with backButton.
        backButton.setOnClickListener(this);

        addView(contentView);
    }

    public void addOnBubbleBackListener (OnBubbleBackListener listener) {
        bubbleBackListeners.add(listener);
    }

    public void changeToDay() {
        rootContainer.setBackground(dayBubbleBackground);
        chapterText.setTextColor(dayTextColor);
        progressText.setTextColor(dayTextColor);
        verticalDivider.setBackgroundColor(dayTextColor);
        // The icons are set from resource ids here, while the background uses the drawable loaded
        // in loadResources.
        backButton.setImageResource(R.drawable.na_novel_seekbar_back);
        indicatorView.setImageResource(R.drawable.na_novel_seekbar_indicator);
    }

    public void changeToNight() {
        rootContainer.setBackground(nightBubbleBackground);
        chapterText.setTextColor(nightTextColor);
        progressText.setTextColor(nightTextColor);
        verticalDivider.setBackgroundColor(nightTextColor);
        backButton.setImageResource(R.drawable.na_novel_seekbar_back_night);
        indicatorView.setImageResource(R.drawable.na_novel_seekbar_indicator_night);
    }

    public int getCurrentChapter() {
        return currentChapter;
    }

    public View getIndicator() {
        return indicatorView;
    }

    public int getPrevChapter() {
        return prevChapter;
    }

    public View getView() {
        return contentView;
    }

    /**
     * Sets the indicator's x in pixels within its parent in the inflated layout, not as a fraction
     * of the bar.
     */
    public void moveIndicator(float x) {
        indicatorView.setX(x);
    }

    @Override
    public void onClick(View view) {
        // Only the back button reaches the notify path; any other view passed in is ignored.
        if (view.equals(backButton)) {
            if (bubbleBackListeners != null) {
                for (OnBubbleBackListener l : bubbleBackListeners) {
                    // Passes the value last given to setPrevChapter, or 0 if it was never set.
                    l.notifyBackChapter(prevChapter);
                    ReaderLog.d(TAG, "onClick: notify bubble");
                }
            }
            // Hides this whole bubble after the listeners run; setViewVisibility only touches the
            // children and will not bring it back.
            setVisibility(GONE);
        }
    }

    public void setCurrentChapter(int currentChapter) {
        this.currentChapter = currentChapter;
    }

    public void setPrevChapter(int prevChapter) {
        this.prevChapter = prevChapter;
    }

    public void setProgress(float progress) {
        this.progress = progress;
        // Divides the stored value by 100 as a float and prints it with float formatting: 5000
        // becomes "50.0%" and 1234 becomes "12.34%".
        progressText.setText((this.progress * 100) / 10000 + "%");
    }

    public void setText(String text) {
        chapterText.setText(text);
    }

    public void setViewVisibility(int visibility) {
        // Applies to each direct child of the inflated layout root, not to the root or to this
        // view, so a GONE set by the back button stays in force.
        for (int i = 0; i < contentView.getChildCount(); i++) {
            contentView.getChildAt(i).setVisibility(visibility);
        }
    }

    public interface OnBubbleBackListener {
        void notifyBackChapter(int prevChapter);
    }
}
