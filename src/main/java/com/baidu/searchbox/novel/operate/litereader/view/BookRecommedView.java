/*
 * Shows one recommended book card inside the lite reader: cover, name, blurb, author, at most one
 * category tag, and an optional top header. init inflates the layout into this LinearLayout and
 * caches every child view. setNight, setItemType and bindData then only change colors, visibility
 * and text on those cached views. setItemType picks which header, dividers and stub spacers show
 * for the card's position, and bindData fills in the content. In bindData, a field whose source
 * value is empty keeps its previous text or image.
 */
package com.baidu.searchbox.novel.operate.litereader.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.searchbox.discovery.novel.NovelAppContext;
import com.baidu.searchbox.novel.R;
import com.baidu.searchbox.novel.base.BaseNovelImageView;
import com.baidu.searchbox.novel.operate.litereader.LiteReaderManager;
import com.baidu.searchbox.novel.operate.litereader.data.BookRecommendInfo;

import java.util.List;

public class BookRecommedView extends LinearLayout implements View.OnClickListener {
    public static final String TYPE_TOP_BOOK = "TOP_BOOK";
    public static final String TYPE_TOP_CHAPTER = "TOP_CHAPTER";
    public static final String TYPE_MIDDLE = "MIDDLE_ITEM";
    public static final String TYPE_BOTTOM = "BOTTOM_ITEM";
    private LinearLayout mTopContraner;
    private TextView mTopAreaTitle;
    private View mTopDivider;
    private View mBottomDivider;

    private TextView mTitle;
    private BaseNovelImageView mCover;
    private View mCoverFilter;
    private TextView mBookName;
    private TextView mBookDescribe;
    private TextView mBookAutor;
    private LinearLayout mBookClassTip1Con;
    private TextView mBookClassTip1;
    private View mGraySpot1;
    private LinearLayout mBookClassTip2Con;
    private TextView mBookClassTip2;
    private View mGraySpot2;
    private View mTopSubView;
    private View mBottomSubView;


    public BookRecommedView(Context context) {
        this(context, null);
    }

    public BookRecommedView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BookRecommedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    private void init() {
        // Inflates with this as parent and attaches, so the layout's children become this view's
        // children and the findViewById calls below find them.
        LayoutInflater.from(getContext()).inflate(R.layout.bdreader_lite_reader_book_recommend, this);

        mTopContraner = (LinearLayout) findViewById(R.id.ll_litereader_bookrecommend_top_contrainer);
        mTopAreaTitle = (TextView) findViewById(R.id.tv_litereader_bookrecommend_item_toptitle);
        mTopDivider = (View) findViewById(R.id.view_litereader_bookrecommend_item_topdivider);
        mBottomDivider = (View) findViewById(R.id.view_litereader_bookrecommend_item_bottomdivider);

        mTitle = (TextView) findViewById(R.id.tv_litereader_bookrecommend_item_title);

        mCover = (BaseNovelImageView) findViewById(R.id.sdv_litereader_bookrecommend_item_cover);
        mCoverFilter = (View) findViewById(R.id.view_litereader_bookrecommend_item_cover_filter);

        mBookName = (TextView) findViewById(R.id.tv_litereader_bookrecommend_book_title);
        mBookDescribe = (TextView) findViewById(R.id.tv_litereader_bookrecommend_book_describe);
        mBookAutor = (TextView) findViewById(R.id.tv_litereader_bookrecommend_book_autor);
        mBookClassTip1Con = (LinearLayout) findViewById(R.id.ll_litereader_bookrecommend_book_class1);
        mBookClassTip1 = (TextView) findViewById(R.id.tv_litereader_bookrecommend_book_class1);
        mGraySpot1 = (View) findViewById(R.id.view_litereader_bookrecommend_book_graydot1);
        mBookClassTip2Con = (LinearLayout) findViewById(R.id.ll_litereader_bookrecommend_book_class2);
        mBookClassTip2 = (TextView) findViewById(R.id.tv_litereader_bookrecommend_book_class2);

        mGraySpot2 = (View) findViewById(R.id.view_litereader_bookrecommend_book_graydot2);

        mTopSubView = (View) this.findViewById(R.id.view_top_stub_view);
        mBottomSubView = (View) this.findViewById(R.id.view_bottom_stub_view);


        // The top container, the header text and the top stub all send their clicks to this view's
        // onClick.
        mTopContraner.setOnClickListener(this);
        mTopAreaTitle.setOnClickListener(this);
        mTopSubView.setOnClickListener(this);

    }

    /**
     * 是否为夜间模式
     */
    public void setNight(boolean night) {
        // Night mode switches to the darker palette and shows the overlay on the cover, and day
        // mode hides the overlay. Both branches color the same set of views, so either call fully
        // replaces the previous look.
        if (night) {
            mTopAreaTitle.setTextColor(Color.parseColor("#81404040"));
            mTopDivider.setBackgroundColor(Color.parseColor("#1affffff"));
            mBottomDivider.setBackgroundColor(Color.parseColor("#1affffff"));

            mTitle.setTextColor(Color.parseColor("#404040"));

            mCoverFilter.setVisibility(View.VISIBLE);

            mBookName.setTextColor(Color.parseColor("#404040"));
            mBookDescribe.setTextColor(Color.parseColor("#81404040"));
            mBookAutor.setTextColor(Color.parseColor("#81404040"));

            mBookClassTip1.setTextColor(Color.parseColor("#81404040"));
            mBookClassTip2.setTextColor(Color.parseColor("#81404040"));

            mGraySpot1.setBackgroundResource(R.drawable.novel_lite_reader_gray_spot_night);
            mGraySpot2.setBackgroundResource(R.drawable.novel_lite_reader_gray_spot_night);
        } else {
            mTopAreaTitle.setTextColor(Color.parseColor("#66000000"));
            mTopDivider.setBackgroundColor(Color.parseColor("#0d000000"));
            mBottomDivider.setBackgroundColor(Color.parseColor("#0d000000"));

            mTitle.setTextColor(Color.parseColor("#000000"));

            mCoverFilter.setVisibility(View.GONE);

            mBookName.setTextColor(Color.parseColor("#000000"));
            mBookDescribe.setTextColor(Color.parseColor("#999999"));
            mBookAutor.setTextColor(Color.parseColor("#999999"));

            mBookClassTip1.setTextColor(Color.parseColor("#999999"));
            mBookClassTip2.setTextColor(Color.parseColor("#999999"));

            mGraySpot1.setBackgroundResource(R.drawable.novel_lite_reader_gray_spot);
            mGraySpot2.setBackgroundResource(R.drawable.novel_lite_reader_gray_spot);
        }
    }

    /**
     * @param type item类型 根据类型显示 隐藏 数据
     */
    public void setItemType(String type) {
        // Null or empty falls back to TYPE_TOP_CHAPTER, which also keeps null out of the string
        // switch, where it would throw. Any other unknown string matches no case and leaves
        // visibility unchanged.
        if (TextUtils.isEmpty(type)) {
            type = TYPE_TOP_CHAPTER;
        }
        switch (type) {
            case TYPE_TOP_BOOK:
                change2TopBook();
                break;
            case TYPE_TOP_CHAPTER:
                change2TopChapter();
                break;
            case TYPE_MIDDLE:
                change2Middle();
                break;
            case TYPE_BOTTOM:
                change2Bottom();
                break;
            default:
                break;
        }
    }

    /**
     * Last card: the top divider is INVISIBLE, so it still takes space, while the bottom divider
     * is GONE and its space collapses. The title and both stubs are hidden. mTopAreaTitle is not
     * touched, so it keeps the visibility an earlier type gave it.
     */
    private void change2Bottom() {
        if (mTopDivider != null) {
            mTopDivider.setVisibility(View.INVISIBLE);
        }

        if (mTitle != null) {
            mTitle.setVisibility(View.GONE);
        }

        if (mTopSubView != null) {
            mTopSubView.setVisibility(View.GONE);
        }

        if (mBottomSubView != null) {
            mBottomSubView.setVisibility(View.GONE);
        }
        if (mBottomDivider != null) {
            mBottomDivider.setVisibility(View.GONE);
        }
        if (mTitle != null) {
            mTitle.setVisibility(View.GONE);
        }
    }

    /**
     * Middle card: same as change2Bottom, except the bottom divider is INVISIBLE and keeps its
     * space between cards. mTopAreaTitle is likewise left as it was.
     */
    private void change2Middle() {
        if (mTopDivider != null) {
            mTopDivider.setVisibility(View.INVISIBLE);
        }
        if (mTitle != null) {
            mTitle.setVisibility(View.GONE);
        }

        if (mTopSubView != null) {
            mTopSubView.setVisibility(View.GONE);
        }
        if (mBottomSubView != null) {
            mBottomSubView.setVisibility(View.GONE);
        }

        if (mBottomDivider != null) {
            mBottomDivider.setVisibility(View.INVISIBLE);
        }

        if (mTitle != null) {
            mTitle.setVisibility(View.GONE);
        }
    }

    /**
     * First card at a chapter: both dividers, the title and both stubs are visible, and the header
     * text is GONE.
     */
    private void change2TopChapter() {
        if (mTopDivider != null) {
            mTopDivider.setVisibility(View.VISIBLE);
        }
        if (mBottomDivider != null) {
            mBottomDivider.setVisibility(View.VISIBLE);
        }
        if (mTitle != null) {
            mTitle.setVisibility(View.VISIBLE);
        }

        if (mTopSubView != null) {
            mTopSubView.setVisibility(View.VISIBLE);
        }
        if (mBottomSubView != null) {
            mBottomSubView.setVisibility(View.VISIBLE);
        }

        if (mTopAreaTitle != null) {
            mTopAreaTitle.setVisibility(View.GONE);
        }
    }

    /**
     * Header card: the header text and title are visible and the stubs are GONE. The bottom
     * divider is INVISIBLE, so it keeps its height without drawing a line.
     */
    private void change2TopBook() {
        if (mTopDivider != null) {
            mTopDivider.setVisibility(View.VISIBLE);
        }
        if (mBottomDivider != null) {
            mBottomDivider.setVisibility(View.INVISIBLE);
        }
        if (mTitle != null) {
            mTitle.setVisibility(View.VISIBLE);
        }

        if (mTopSubView != null) {
            mTopSubView.setVisibility(View.GONE);
        }
        if (mBottomSubView != null) {
            mBottomSubView.setVisibility(View.GONE);
        }

        if (mTopAreaTitle != null) {
            mTopAreaTitle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Null data returns before any view changes, so the card keeps whatever it showed before.
     */
    public void bindData(BookRecommendInfo bookData) {
        if (bookData == null) {
            return;
        }

        if (mTopAreaTitle != null) {
            Context context = NovelAppContext.getAppContext();
            if (context != null) {
                String string = "";
                // Read type 1 selects the hasread_allbook string and any other value selects
                // hasread_allupdate. The header text is rewritten on every bind, even while it is
                // hidden.
                if (LiteReaderManager.getInstance().getCurrentReadType() == 1) {
                    string = context.getResources().getString(R.string.novel_litereader_bookrecommend_item_hasread_allbook);
                } else {
                    string = context.getResources().getString(R.string.novel_litereader_bookrecommend_item_hasread_allupdate);

                }
                mTopAreaTitle.setText(string);
            }
        }
        //标题 书名 简介 作者  封面
        if (mBookName != null && !TextUtils.isEmpty(bookData.title)) {
            mBookName.setText(bookData.title);
        }

        if (mBookDescribe != null && !TextUtils.isEmpty(bookData.recommedWords)) {
            // trimPlace removes spaces and line breaks inside the blurb as well, not only at its
            // ends.
            mBookDescribe.setText(trimPlace(bookData.recommedWords.trim()));
        }

        if (mBookAutor != null && !TextUtils.isEmpty(bookData.author)) {
            mBookAutor.setText(bookData.author);
        }

        if (mCover != null && !TextUtils.isEmpty(bookData.coverImage)) {
            mCover.setImage(bookData.coverImage);
        }

        //标签 只显示第一个标签
        resetCategorys();
        if (bookData.categorys != null && bookData.categorys.size() > 0) {
            // Both branches show only the first tag slot. With tags ["", "x", "y"], the count is 2
            // and slot 1 shows "x".
            if (effactValueSize(bookData.categorys) > 1) {
                setCategory1(bookData);
            } else if (effactValueSize(bookData.categorys) == 1) {
                setCategory1(bookData);
            }
        }
    }

    /**
     * Deletes every no-break space (U+00A0), ASCII space, ideographic space (U+3000), CR and LF
     * anywhere in the text; for example, "好 书\n推荐" becomes "好书推荐". Null or empty input is returned
     * unchanged.
     */
    private String trimPlace(String desc) {
        if (!TextUtils.isEmpty(desc)) {
            desc = desc.trim().replaceAll("\\u00A0", "").replaceAll("\\u0020", "").replaceAll("\\u3000", "")
                    .replaceAll("\r|\n", "");
        }
        return desc;
    }

    /**
     * Shows the second tag container, filled with the first non-empty entry from index 1 onward;
     * with ["a", "", "b"] it shows "b".
     */
    private void setCategory2(BookRecommendInfo bookData) {
        if (mBookClassTip2Con != null) {
            mBookClassTip2Con.setVisibility(View.VISIBLE);
            if (mBookClassTip2 != null) {
                String category = getAvialableValueByIndex(bookData.categorys, 1);
                if (!TextUtils.isEmpty(category)) {
                    mBookClassTip2.setText(category);
                }
            }
        }
    }

    /**
     * Makes slot 1 visible and fills it with the first non-empty tag. bindData calls it only when
     * at least one such tag exists, so the text is always replaced.
     */
    private void setCategory1(BookRecommendInfo bookData) {
        if (mBookClassTip1Con != null) {
            mBookClassTip1Con.setVisibility(View.VISIBLE);
            if (mBookClassTip1 != null) {
                String category = getAvialableValueByIndex(bookData.categorys, 0);
                if (!TextUtils.isEmpty(category)) {
                    mBookClassTip1.setText(category);
                }
            }
        }
    }

    /**
     * Returns the first non-empty entry at or after index, or "" when the list is null, has no
     * more than index entries, or has no such entry. For example, ["", "a"] with index 0 gives
     * "a".
     */
    private String getAvialableValueByIndex(List<String> categorys, int index) {

        String v = "";
        if (categorys != null && categorys.size() > index) {
            for (int i = index; i < categorys.size(); i++) {
                if (!TextUtils.isEmpty(categorys.get(i))) {
                    v = categorys.get(i);
                    break;
                }
            }
        }
        return v;
    }

    /**
     * Counts entries that are neither null nor empty; ["a", "", null, "b"] gives 2.
     */
    private int effactValueSize(List<String> categorys) {
        int size = 0;
        if (categorys != null && categorys.size() > 0) {
            for (int i = 0; i < categorys.size(); i++) {
                if (TextUtils.isEmpty(categorys.get(i))) {
                    continue;
                }
                size++;
            }
        }
        return size;
    }

    /**
     * Uses GONE rather than INVISIBLE, so hidden tag containers take no space until a setCategory
     * call shows one.
     */
    private void resetCategorys() {
        if (mBookClassTip1Con != null) {
            mBookClassTip1Con.setVisibility(View.GONE);
        }

        if (mBookClassTip2Con != null) {
            mBookClassTip2Con.setVisibility(View.GONE);
        }
    }


    @Override
    public void onClick(View v) {

    }
}
