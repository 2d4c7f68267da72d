/*
 * Shows one recommended book list as a card: its name, a book count whose inner characters are
 * tinted, and up to three cover images. Each constructor calls init, which inflates the layout
 * into this LinearLayout and caches the child views. setData sets the name and count, shows or
 * hides each cover slot and divider by list size, and loads covers for the first three book ids
 * through NovelShelfDataManager's singleton. setTheme applies fixed colors and backgrounds and is
 * not called by init, so the caller must invoke it.
 */
package com.baidu.searchbox.discovery.novel.shelfgroup;

import android.content.Context;
import android.content.res.Resources;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.searchbox.discovery.novel.shelf.NovelShelfDataManager;
import com.baidu.searchbox.novel.R;
import com.baidu.searchbox.novel.base.BaseNovelImageView;

import java.util.List;

public class NovelRecommendItemView extends LinearLayout {

    private BaseNovelImageView mFirstImagView;
    private BaseNovelImageView mSecondImagView;
    private BaseNovelImageView mThirdImagView;
    private TextView mBookListName;
    private TextView mBookCount;
    private LinearLayout mThirdImgContainer;
    private LinearLayout mRootContainer;
    private View mFirstVerticalDecorView;
    private View mSecondVerticalDecorView;

    public NovelRecommendItemView(Context context) {
        super(context);
        init();
    }

    public NovelRecommendItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NovelRecommendItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The layout is attached to this view, so the findViewById calls below look up its
        // inflated children.
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.novel_shelf_recommend_booklist_item, this, true);
        mRootContainer = (LinearLayout) findViewById(R.id.ll_root_container);
        mBookListName = (TextView) findViewById(R.id.tv_book_list_name);
        mBookCount = (TextView) findViewById(R.id.tv_book_count);
        mFirstImagView = (BaseNovelImageView) findViewById(R.id.iv_first_img);
        mSecondImagView = (BaseNovelImageView) findViewById(R.id.iv_second_img);
        mThirdImagView = (BaseNovelImageView) findViewById(R.id.iv_third_img);
        mThirdImgContainer = (LinearLayout) findViewById(R.id.ll_third_img);
        mFirstVerticalDecorView = findViewById(R.id.vertical_decor_view_one);
        mSecondVerticalDecorView = findViewById(R.id.vertical_decor_view_two);
    }

    public void setData(RecommendGroupInfo recommendGroupInfo) {
        // A null info returns at once and leaves the card showing whatever it held before.
        if (recommendGroupInfo == null) {
            return;
        }
        String bookListName = recommendGroupInfo.groupName;
        // The name is always replaced, so a reused view never shows an earlier name.
        if (mBookListName != null) {
            mBookListName.setText(bookListName);
        }

        // A missing or empty list shows a count of zero and no covers.
        int count = recommendGroupInfo.bookIdList == null ? 0 : recommendGroupInfo.bookIdList.size();
        if (mBookCount != null) {
            // The count is formatted into the string resource and then tinted; if the tinting
            // helper returns null, the old count text stays.
            String bookCount = String.format(getResources().getString(R.string.novel_recommend_book_list_count), count);
            SpannableString countSpan = getSpannableStr(bookCount);
            if (countSpan != null) {
                mBookCount.setText(countSpan);
            }
        }
        // Each cover slot and its divider is shown only when the list has a book for it.
        if (mFirstImagView != null) {
            mFirstImagView.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        }
        if (mSecondImagView != null) {
            mSecondImagView.setVisibility(count > 1 ? View.VISIBLE : View.GONE);
        }
        if (mFirstVerticalDecorView != null) {
            mFirstVerticalDecorView.setVisibility(count > 1 ? View.VISIBLE : View.GONE);
        }
        if (mThirdImgContainer != null) {
            // The third cover sits inside its own container, so hiding the container also hides
            // mThirdImagView.
            mThirdImgContainer.setVisibility(count > 2 ? View.VISIBLE : View.GONE);
        }
        if (mSecondVerticalDecorView != null) {
            mSecondVerticalDecorView.setVisibility(count > 2 ? View.VISIBLE : View.GONE);
        }
        // Covers load only when the list has books; with zero, every slot is gone and older images
        // stay set but invisible.
        if (count > 0) {
            setNovelCoverImg(recommendGroupInfo.bookIdList);
        }
    }

    /**
     * Expects at least one id, which setData ensures. Each id becomes a cover url through the data
     * manager, and only the first three ids are used: with 5 ids, indexes 0 to 2 load and 3 and 4
     * are ignored.
     */
    private void setNovelCoverImg(List<String> bookIdList) {
        mFirstImagView.setImage(NovelShelfDataManager.getInstance().getBookCoverUrl(bookIdList.get(0)));
        if (bookIdList.size() > 1) {
            mSecondImagView.setImage(NovelShelfDataManager.getInstance().getBookCoverUrl(bookIdList.get(1)));
        }
        if (bookIdList.size() > 2) {
            mThirdImagView.setImage(NovelShelfDataManager.getInstance().getBookCoverUrl(bookIdList.get(2)));
        }
    }

    /**
     * Colors every character from index 1 up to, but not including, the last one, leaving the
     * first and last in the default color; for a 6-character string the span covers indexes 1 to
     * 4. An empty string gives null.
     */
    private SpannableString getSpannableStr(String bookCountStr) {
        if (TextUtils.isEmpty(bookCountStr)) {
            return null;
        }
        // The day color is used whatever the skin mode.
        int mainColor = getResources().getColor(R.color.novel_color_ee6420_day);
        ForegroundColorSpan findColor = new ForegroundColorSpan(mainColor);
        SpannableString spannableString = new SpannableString(bookCountStr);
        spannableString.setSpan(findColor, 1, bookCountStr.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Applies one fixed palette with no night-mode branch, so calling it again always gives the
     * same look.
     */
    public void setTheme() {
        Resources resources = getContext().getResources();
        if (mRootContainer != null) {
            mRootContainer.setBackground(resources.getDrawable(R.drawable.novel_recommend_item_bg));
        }
        if (mBookListName != null) {
            mBookListName.setTextColor(resources.getColor(R.color.novel_color_000000));
        }
        if (mBookCount != null) {
            mBookCount.setTextColor(resources.getColor(R.color.novel_color_999999));
        }
        if (mFirstVerticalDecorView != null) {
            mFirstVerticalDecorView.setBackgroundColor(resources.getColor(R.color.novel_color_ffffff_gap));
        }
        if (mSecondVerticalDecorView != null) {
            mSecondVerticalDecorView.setBackgroundColor(resources.getColor(R.color.novel_color_ffffff_gap));
        }
    }
}
