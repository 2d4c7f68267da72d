/*
 * Builds a popup with up to three selectable booklist rows, a confirm button and a close control,
 * and applies colours and backgrounds as soon as it is constructed. The caller then passes a popup
 * type and a non-empty list to setData. The group type fills only the first row, while the
 * recommend type fills up to three rows and reveals the second and third. Tapping a row moves the
 * single selection held in mSelectedIndex and mirrors it onto the row views. Confirm shares the
 * book ids of the selected entry, logs a click, and closes the popup by finishing the host
 * activity when it is a NovelFloatGuideActivity.
 */
package com.baidu.searchbox.discovery.novel.shelfgroup;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.discovery.novel.NovelAppContext;
import com.baidu.searchbox.discovery.novel.stat.NovelUbcLogger;
import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;
import com.baidu.searchbox.novel.R;
import com.baidu.searchbox.story.NovelUtility;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class NovelRecommendPopupView extends FrameLayout implements View.OnClickListener {

    private LinearLayout mCloseImg;
    private TextView mDialogTitle;
    private TextView mDialogDesc;
    private RelativeLayout mRootContainer;

    private NovelRecommendItemView mFirstRecommendItem;
    private NovelRecommendItemView mSecondRecommendItem;
    private NovelRecommendItemView mThirdRecommendItem;

    private TextView mRecommend;
    private Context mContext;
    private List<RecommendGroupInfo> mRecommendList;
    private List<NovelRecommendItemView> mViewList;

    /**
     * Index into both mRecommendList and mViewList; -1 means nothing is selected, and initViews
     * sets it to 0 once the first row exists.
     */
    private int mSelectedIndex = -1;

    public static final int GROUP_BOOK_LIST = 1;
    public static final int RECOMMEND_BOOK_LIST = 2;
    /**
     * Stored by setData and read again by confirmClickStat to pick the stat source.
     */
    private int mPopupType;

    public NovelRecommendPopupView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaching to this FrameLayout makes the inflated rows its children, which is why the
        // findViewById calls in initViews can only run after this line.
        inflater.inflate(R.layout.novel_shelf_recommend_booklist, this, true);
        initViews();
        // initEvents and setTheme null-check the fields that initViews fills, so this order must
        // be kept.
        initEvents();
        setTheme();
    }

    private void initViews() {
        mRootContainer = (RelativeLayout) (findViewById(R.id.rl_root_container));
        mDialogTitle = (TextView) (findViewById(R.id.tv_recommend_dialog_title));
        mDialogDesc = (TextView) (findViewById(R.id.tv_recommend_dialog_desc));
        mRecommend = (TextView) (findViewById(R.id.tv_recommend));

        mCloseImg = (LinearLayout)(findViewById(R.id.ll_close));
        mFirstRecommendItem = (NovelRecommendItemView) (findViewById(R.id.first_book_list));
        mSecondRecommendItem = (NovelRecommendItemView) (findViewById(R.id.second_book_list));
        mThirdRecommendItem = (NovelRecommendItemView) (findViewById(R.id.third_book_list));

        if(mFirstRecommendItem != null) {
            // The first row starts selected, so tapping confirm with no row tapped uses entry 0.
            mFirstRecommendItem.setSelected(true);
            mSelectedIndex = 0;
        }
        // List order fixes the index mapping: positions 0, 1 and 2 match the values onClick stores
        // and setSelectedStatus compares against.
        mViewList = new ArrayList<>();
        mViewList.add(mFirstRecommendItem);
        mViewList.add(mSecondRecommendItem);
        mViewList.add(mThirdRecommendItem);
    }

    private void initEvents() {
        if(mCloseImg != null) {
            mCloseImg.setOnClickListener(this);
        }
        if(mRecommend != null) {
            mRecommend.setOnClickListener(this);
        }
        if(mFirstRecommendItem != null) {
            mFirstRecommendItem.setOnClickListener(this);
        }
        if(mSecondRecommendItem != null) {
            mSecondRecommendItem.setOnClickListener(this);
        }
        if(mThirdRecommendItem != null) {
            mThirdRecommendItem.setOnClickListener(this);
        }
    }

    public void setData(int popupType, List<RecommendGroupInfo> recommendList) {
        // A null or empty list changes nothing, not even the stored popup type.
        if(recommendList != null && recommendList.size() > 0) {
            this.mPopupType = popupType;
            this.mRecommendList = recommendList;
            // Any type other than GROUP_BOOK_LIST gets the recommend description.
            int id = (popupType == GROUP_BOOK_LIST ? R.string.novel_recommend_group_book_list_desc:R.string.novel_recommend_book_list_desc);
            CharSequence desc = mContext.getResources().getText(id);
            mDialogDesc.setText(desc);
            setBookList(popupType, recommendList);
        }
    }

    private void setBookList(int popupType, List<RecommendGroupInfo> recommendList) {
        // The group type binds only entry 0 even if more are given, and a type matching neither
        // constant binds no rows.
        if(popupType == GROUP_BOOK_LIST) {
            mFirstRecommendItem.setData(recommendList.get(0));
        } else if(popupType == RECOMMEND_BOOK_LIST){
            mFirstRecommendItem.setData(recommendList.get(0));
            if(recommendList.size() > 1) {
                // Rows two and three are shown only here; onClick ignores taps on them while they
                // are not VISIBLE. For example, a list of two fills rows 0 and 1 and leaves the
                // third as the layout declares it.
                mSecondRecommendItem.setVisibility(View.VISIBLE);
                mSecondRecommendItem.setData(recommendList.get(1));
            }
            if(recommendList.size() > 2) {
                mThirdRecommendItem.setVisibility(View.VISIBLE);
                mThirdRecommendItem.setData(recommendList.get(2));
            }
        }
    }

    private void setTheme() {
        Resources resources = mContext.getResources();
        if(mRootContainer != null) {
            mRootContainer.setBackground(resources.getDrawable(R.drawable.novel_recommend_popup_bg));
        }
        if(mDialogTitle != null) {
            mDialogTitle.setTextColor(resources.getColor(R.color.novel_color_000000));
        }
        if(mDialogDesc != null) {
            mDialogDesc.setTextColor(resources.getColor(R.color.novel_color_666666));
        }
        if(mRecommend != null) {
            mRecommend.setTextColor(resources.getColor(R.color.novel_color_ffffff));
            mRecommend.setBackground(resources.getDrawable(R.drawable.novel_recommend_button_bg));
        }
        if(mFirstRecommendItem != null) {
            mFirstRecommendItem.setTheme();
        }
        if(mSecondRecommendItem != null) {
            mSecondRecommendItem.setTheme();
        }
        if(mThirdRecommendItem != null) {
            mThirdRecommendItem.setTheme();
        }
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.ll_close) {
            closePopup();
        } else if(v.getId() == R.id.tv_recommend) {
            // Reads the entry at the current selection, so with the first row preselected confirm
            // resolves to entry 0 even without any tap.
            RecommendGroupInfo groupInfo = mRecommendList.get(mSelectedIndex);
            if(groupInfo != null) {
                recommendBookList(groupInfo.groupName, groupInfo.groupDesc, groupInfo.bookIdList);
                // The stat is logged before closing, and both are skipped when the selected entry
                // is null.
                confirmClickStat();
                closePopup();
            }
        } else if(v.getId() == R.id.first_book_list) {
            mSelectedIndex = 0;
            setSelectedStatus(mSelectedIndex);
        } else if(v.getId() == R.id.second_book_list) {
            if(mSecondRecommendItem.getVisibility() == View.VISIBLE) {
                mSelectedIndex = 1;
                setSelectedStatus(mSelectedIndex);
            }
        } else if(v.getId() == R.id.third_book_list) {
            if(mThirdRecommendItem.getVisibility() == View.VISIBLE) {
                mSelectedIndex = 2;
                setSelectedStatus(mSelectedIndex);
            }
        }
    }

    private void recommendBookList(String title, String value, List<String> bookIds) {
        if (bookIds != null && bookIds.size() > 0) {
            // The set removes repeated ids; for example ["12", "12", "7"] becomes {12, 7} before
            // sharing.
            Set<Long> set = new HashSet<>();
            for(String bookid:bookIds) {
                set.add(NovelUtility.safeToLong(bookid));
            }
            if(set.size() > 0) {
                NovelUtility.shareNovelBooksWithLogin(NovelAppContext.getAppContext(), title, value, set);
            }
        }
    }

    private void confirmClickStat() {
        // Stays null for a type matching neither constant and is passed to the logger as is.
        String source = null;
        if(mPopupType == GROUP_BOOK_LIST){
            source = "booklist_guide_popup";
        } else if(mPopupType == RECOMMEND_BOOK_LIST) {
            source = "booklist_select_popup";
        }
        NovelUbcLogger.logEvent("780", "click", source, "confirm");
    }

    private void closePopup() {
        if(mContext != null) {
            // For any other context type closing does nothing, and the view stays on screen.
            if((mContext instanceof NovelFloatGuideActivity)) {
                ((NovelFloatGuideActivity)mContext).finish();
            }
        }
    }

    /**
     * <p>Description:根据index设置每个item被选中和未被选中的状态 </p>
     */
    private void setSelectedStatus(int index) {
        // A negative index is ignored; otherwise only the row at index ends up selected. For
        // example, index 1 gives row 0 false, row 1 true and row 2 false.
        if(index < 0) return;
        if(mViewList != null) {
            int count = mViewList.size();
            boolean isSelected;
            for (int i = 0; i < count; i++) {
                isSelected = (i == index);
                mViewList.get(i).setSelected(isSelected);
            }
        }
    }
}
