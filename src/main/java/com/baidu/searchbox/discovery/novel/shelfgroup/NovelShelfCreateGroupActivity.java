/*
 * An Android screen for creating a new bookshelf group or for editing an existing group's name and
 * description. Intent extras read in getIntentData choose the mode and the entry point, and
 * initTitleBar and initViews then use them. When the screen is opened from the shelf, a
 * recommendation request fills a tag flow layout. Tapping a tag fills the name field and a
 * book-list summary, and the tag's book ids are later passed to createGroup. The save button is
 * enabled only while the name field holds text. saveGroup calls ShelfGroupManager, shows a toast
 * and finishes on success. A tap outside both text fields hides the soft keyboard.
 */
package com.baidu.searchbox.discovery.novel.shelfgroup;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.Layout;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.android.ext.widget.ScrollView;
import com.baidu.android.novel.ext.widget.toast.UniversalToast;
import com.baidu.android.util.concurrent.UiThreadUtil;
import com.baidu.searchbox.discovery.novel.NovelAppContext;
import com.baidu.searchbox.discovery.novel.stat.NovelUbcLogger;
import com.baidu.searchbox.discovery.novel.utils.ClickThrottle;
import com.baidu.searchbox.novel.R;
import com.baidu.searchbox.novel.frameworkadapter.NovelActionBarBaseActivity;
import com.baidu.searchbox.novelui.BdActionBar;
import com.baidu.searchbox.novelui.EditTextWrapper;
import com.baidu.searchbox.skin.SkinManager;
import com.baidu.searchbox.story.NovelUtility;
import com.baidu.searchbox.story.net.base.IResponseCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NovelShelfCreateGroupActivity extends NovelActionBarBaseActivity implements View.OnClickListener {
    /**
     * Keys read by getIntentData. When an extra is missing, is_create_group defaults to true and
     * from defaults to FROM_SHELF.
     */
    public static final String INTENT_PARAM_IS_CREATE_GROUP = "is_create_group";
    public static final String INTENT_PARAM_GROUP_ID = "group_id";
    public static final String INTENT_PARAM_GROUP_NAME = "group_name";
    public static final String INTENT_PARAM_GROUP_DESCRIPTION = "group_description";
    public static final String INTENT_PARAM_FROM = "from";

    /**
     * Values for INTENT_PARAM_FROM. FROM_SHELF fetches recommendations and hides the keyboard on
     * resume. The other two values hide the recommendation area and show the keyboard instead.
     */
    public static final int FROM_SHELF = 0;
    public static final int FROM_GROUP_SELECT = 1;
    public static final int FROM_GROUP_MODIFY = 2;

    private ScrollView mRootScrollView;
    private View mRootView;        // 根节点
    private TextView mName;        // 分组名称的提示
    private TextView mDesc;        // 分组描述的提示
    private EditText mDescEditText; // 描述输入框
    private TextView mCurCount;   //  文字长度
    private TextView mTotalCount; // 总长度
    private View mNameEditLay;    // 输入名称的布局
    private EditTextWrapper mNameEditTextWrapper; // 分组名称编辑框
    private TextWatcher mDescEditWatcher;
    private View mDivideLine; // 分割线
    private View mLineOne;
    private View mLineTwo;
    /**
     * Filled once from the intent before any view is built. The name and description fields are
     * pre-filled from groupName and groupDesc.
     */
    private boolean isCreateGroup;
    private String groupId;
    private String groupName;
    private String groupDesc;
    /**
     * The name the screen opened with. isGroupNameExist compares against it, so in edit mode
     * keeping the same name is not counted as a duplicate.
     */
    private String originGroupName;
    /**
     * The currently checked recommendation tag, or null when none is checked. saveGroup reads its
     * bookIdList and groupColor.
     */
    private RecommendGroupInfo mRecommendGroupInfo;
    private RelativeLayout mGroupInfoContainer;
    private TextView mGroupBookDesc;
    private TextView mGroupBookDescDetail;
    private static final String BOOK_NAME_PREFIX = "《";
    private static final String BOOK_NAME_SUFFIX = "》";
    /**
     * The formatted book summary built in performTagClicked. expandGroupContent reuses it for the
     * full-text view.
     */
    private String bookNameList;
    private LinearLayout mRecommendTipContainer;
    private TextView mGroupRecommendTip;
    private LinearLayout mExpandArrow;
    private NovelGroupFlowLayout mFlowLayout;
    /**
     * The two editors. A touch inside either of them keeps the keyboard open; see
     * isShouldHideSoftInput.
     */
    private List<View> editableViews;
    private int mFrom; // 0 书架过来的, 1 分组选择过来的, 2 分组修改过来的
    private TextView mConfirmButton;
    private TextView mCenterTitle;

    private BdActionBar mTitleBar;
    private TextView mCancelBtn;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPendingTransition(
                ClickThrottle.getTransitionAnim(getActivity(), 1),
                ClickThrottle.getTransitionAnim(getActivity(), 2),
                ClickThrottle.getTransitionAnim(getActivity(), 2),
                ClickThrottle.getTransitionAnim(getActivity(), 3));
        mContext = this;
        // The order matters. initTitleBar picks the title from isCreateGroup, and initViews
        // pre-fills fields from groupName and groupDesc, so the intent has to be read first.
        getIntentData();
        initViews();
        // The network request is made only for the shelf entry point. Every other entry point
        // collapses the recommendation views right away.
        if (mFrom != FROM_SHELF) {
            setRecommendAreaVisible(View.GONE);
        } else {
            requestRecommendGroup();
        }
        // Runs after initViews, so the current skin colors reach views that now exist.
        // onNightModeChanged skips any view that is still null.
        onNightModeChanged(SkinManager.isNightMode());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The focused view is looked up inside the runnable, 100 ms after onResume, not at the
        // moment of posting.
        mNameEditTextWrapper.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mFrom != FROM_SHELF) {
                    ClickThrottle.showInputMethod(mContext, getCurrentFocus());
                } else {
                    ClickThrottle.hideInputMethod(getCurrentFocus());
                }
            }
        }, 100);
        // Called on every resume, so the show event is logged each time the screen returns to the
        // foreground, not just once.
        executeUbc();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the description watcher kept in mDescEditWatcher and drops the reference.
        if (mDescEditText != null) {
            mDescEditText.removeTextChangedListener(mDescEditWatcher);
        }
        mDescEditWatcher = null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // On ACTION_DOWN, the keyboard is hidden when the touch lands outside both editors, and
        // the event then takes the normal path. Any other action goes to the window first and
        // falls back to onTouchEvent if the window does not consume it.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideSoftInput(v, event)) {
                ClickThrottle.hideInputMethod(v);
            }
            return super.dispatchTouchEvent(event);
        }
        if (getWindow().superDispatchTouchEvent(event)) {
            return true;
        }
        return onTouchEvent(event);
    }

    private void executeUbc() {
        // Maps the entry point to a log label: group select gives create_group_button and shelf
        // gives create_group_menu. The modify entry point logs nothing. An mFrom value outside the
        // three constants would be logged with the empty label.
        String from = "";
        if (mFrom == FROM_GROUP_SELECT) {
            from = "create_group_button";
        } else if (mFrom == FROM_SHELF) {
            from = "create_group_menu";
        }
        if (mFrom != FROM_GROUP_MODIFY) {
            NovelUbcLogger.logEvent("780", "show", "edit_group", from);
        }
    }

    private void initViews() {
        setContentView(R.layout.activity_novel_shelf_create_group);
        mTitleBar = getBdActionBar();
        // initTitleBar assigns mConfirmButton, and the end of this method enables or disables it,
        // so this call must stay ahead of that code.
        initTitleBar();
        mRootScrollView = findViewById(R.id.root_scroll_container);
        mRootView = findViewById(R.id.root_container);
        mNameEditLay = findViewById(R.id.ll_group_name_edit_lay);
        mName = findViewById(R.id.tv_name);
        mDesc = findViewById(R.id.tv_desc);
        mCurCount = findViewById(R.id.tv_curr_count);
        mTotalCount = findViewById(R.id.tv_total_count);
        mNameEditTextWrapper = findViewById(R.id.et_group_name);
        mNameEditTextWrapper.addTextChangedListener(new NameTextWatcher());
        mDescEditText = findViewById(R.id.et_group_desc);
        mDescEditWatcher = new DescTextWatcher();
        mDescEditText.addTextChangedListener(mDescEditWatcher);
        mGroupBookDesc = findViewById(R.id.tv_group_book_desc);
        mGroupBookDescDetail = findViewById(R.id.tv_group_book_desc_detail);
        mGroupInfoContainer = findViewById(R.id.rl_group_info_container);
        mGroupRecommendTip = findViewById(R.id.tv_recommend_group_tip);
        mRecommendTipContainer = findViewById(R.id.ll_recommend_group);
        mDivideLine = findViewById(R.id.horizontal_divide_line);
        mLineOne = findViewById(R.id.horizontal_line_one);
        mLineTwo = findViewById(R.id.horizontal_line_two);
        mExpandArrow = findViewById(R.id.ll_expand_arrow);
        mExpandArrow.setOnClickListener(this);
        mFlowLayout = findViewById(R.id.ef_flowlayout);
        // Tag taps are forwarded to performTagClicked with the tag's position, its new checked
        // state and its data.
        mFlowLayout.setOnTagClickedListener(new NovelGroupFlowLayout.OnTagClickedListener() {
            @Override
            public void onTagClicked(int position, boolean isChecked, RecommendGroupInfo info) {
                performTagClicked(position, isChecked, info);
            }
        });
        editableViews = new ArrayList<>();
        editableViews.add(mNameEditTextWrapper);
        editableViews.add(mDescEditText);

        // Opened from the shelf, the inner EditText loses focus so the name field is not active.
        // This pairs with onResume hiding the keyboard in that case. unwrap may return null, hence
        // the check.
        if (mFrom == FROM_SHELF) {
            EditText editText = mNameEditTextWrapper.unwrap();
            if (editText != null) {
                editText.clearFocus();
            }
        }
        // Sets the save button's first state by the same rule NameTextWatcher applies later. The
        // cursor is placed at the end of the pre-filled name, and that name is kept as
        // originGroupName.
        if (!TextUtils.isEmpty(groupName)) {
            mConfirmButton.setEnabled(true);
            mConfirmButton.setClickable(true);
            mNameEditTextWrapper.setText(groupName);
            mNameEditTextWrapper.setSelection(mNameEditTextWrapper.getText().length());
            originGroupName = groupName;
        } else {
            mConfirmButton.setEnabled(false);
            mConfirmButton.setClickable(false);
        }
        // setText already triggers DescTextWatcher. changeInputWordCount runs after it, so its raw
        // length is the value the counter first shows.
        if (!TextUtils.isEmpty(groupDesc)) {
            mDescEditText.setText(groupDesc);
            int length = groupDesc.length();
            changeInputWordCount(length);
        }
    }

    private void initTitleBar() {
        boolean isNightMode = SkinManager.isNightMode();
        // Create mode and edit mode differ only in their title string. The rest of the bar is set
        // up the same way.
        if (isCreateGroup) {
            setActionBarTitle(getResources().getString(R.string.novel_shelf_group_create_title));
        } else {
            setActionBarTitle(getResources().getString(R.string.novel_shelf_group_edit_title));
        }
        if (isNightMode) {
            setActionBarBackgroundColor(getResources().getColor(R.color.white_night));
        } else {
            setActionBarBackgroundColor(getResources().getColor(R.color.white));
        }
        showActionBarShadow(false);
        // The cancel and save controls are child views of the action bar, found by id.
        // mConfirmButton is the right text zone, which onClick matches by the same id.
        mCenterTitle = mTitleBar.findViewById(R.id.title_text_center);
        mCancelBtn = mTitleBar.findViewById(R.id.left_first_view);
        mConfirmButton = mTitleBar.findViewById(R.id.titlebar_right_txtzone1_txt);

        mTitleBar.setLeftFirstViewVisibility(View.VISIBLE);
        mTitleBar.setLeftZoneImageSrc(0);
        mTitleBar.setLeftTitle(getResources().getString(R.string.novel_shelf_group_edit_cancel));
        mCancelBtn.setClickable(true);
        mCancelBtn.setOnClickListener(this);

        // The right zone is made clickable here, but initViews then sets its real enabled and
        // clickable state from the name field.
        mTitleBar.setRightTxtZone1Visibility(View.VISIBLE);
        mTitleBar.setRightTxtZone1Text(getResources().getString(R.string.novel_shelf_group_edit_save));
        mTitleBar.setRightTxtZone1Clickable(true);
        mConfirmButton.setOnClickListener(this);
        showActionBar(true);
    }

    @Override
    public void onClick(View view) {
        // A single listener serves the save text, the cancel text and the expand arrow, told apart
        // by view id.
        if (view.getId() == R.id.titlebar_right_txtzone1_txt) {
            saveGroup();
        } else if (view.getId() == R.id.left_first_view) {
            finish();
        } else if (view.getId() == R.id.ll_expand_arrow) {
            expandGroupContent();
        }
    }

    private void getIntentData() {
        Intent intent = getIntent();
        isCreateGroup = intent.getBooleanExtra(INTENT_PARAM_IS_CREATE_GROUP, true);
        groupId = intent.getStringExtra(INTENT_PARAM_GROUP_ID);
        groupName = intent.getStringExtra(INTENT_PARAM_GROUP_NAME);
        groupDesc = intent.getStringExtra(INTENT_PARAM_GROUP_DESCRIPTION);
        // A missing from extra counts as FROM_SHELF, so callers that omit it get the
        // recommendation flow.
        mFrom = intent.getIntExtra(INTENT_PARAM_FROM, FROM_SHELF);
    }

    /**
     * Shows or hides the group info box, the tip row and the tag layout together. Each view is
     * null-checked so the method is harmless before the views are found.
     */
    private void setRecommendAreaVisible(int visibility) {
        if (mGroupInfoContainer != null) {
            mGroupInfoContainer.setVisibility(visibility);
        }
        if (mRecommendTipContainer != null) {
            mRecommendTipContainer.setVisibility(visibility);
        }
        if (mFlowLayout != null) {
            mFlowLayout.setVisibility(visibility);
        }
    }

    private void hideRecommendGroupOnUIThread() {
        // The request callback's thread is not fixed in this code, so view changes go through
        // UiThreadUtil.runOnUiThread.
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setRecommendAreaVisible(View.GONE);
            }
        });
    }
    private void showRecommendGroupOnUIThread(final List<RecommendGroupInfo> infoList) {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The area is shown, filled and themed, and the show event is logged, only when
                // the tag layout exists.
                if (mFlowLayout != null) {
                    setRecommendAreaVisible(View.VISIBLE);
                    mFlowLayout.setData(infoList);
                    mFlowLayout.setTheme(SkinManager.isNightMode());
                    NovelUbcLogger.logEvent("780", "show", "edit_group", "auto_group");
                }
            }
        });
    }

    private void requestRecommendGroup() {
        // The request is built with the argument "group", and its callback is registered before
        // execute is called.
        RecommendGroupRequest request = new RecommendGroupRequest("group");
        request.setCallback(new IResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                handleResponse((RecommendGroupResponse)response);
            }

            @Override
            public void onFail() {
                hideRecommendGroupOnUIThread();
            }

            private void handleResponse(RecommendGroupResponse res) {
                // When the response or its list is null, or the list is empty, nothing is changed.
                // Only onFail hides the area explicitly.
                if (res != null && res.groups != null) {
                    int size = res.groups.size();
                    if (size > 0) {
                        showRecommendGroupOnUIThread(res.groups);
                    }
                }
            }
        });
        request.execute();
    }

    private void performTagClicked(int position, boolean isChecked, RecommendGroupInfo info) {
        // Each tap first resets the summary to its collapsed single view with no arrow, whichever
        // way the tag was toggled.
        mGroupBookDescDetail.setVisibility(View.GONE);
        mExpandArrow.setVisibility(View.GONE);
        mGroupBookDesc.setVisibility(View.VISIBLE);
        // Checking a tag writes its name into the field, which triggers NameTextWatcher to enable
        // save, and scrolls to the top. Unchecking clears the field, which disables save, clears
        // mRecommendGroupInfo and restores the default description text.
        if (isChecked) {
            mRecommendGroupInfo = info;
            mNameEditTextWrapper.setText(info.groupName);
            mNameEditTextWrapper.setSelection(mNameEditTextWrapper.getText().length());
            bookNameList = getBookNameList(info);
            // When the tag has no book list, the summary view keeps the text it already had.
            if (!TextUtils.isEmpty(bookNameList)) {
                mGroupBookDesc.setText(bookNameList);
            }
            mRootScrollView.fullScroll(View.FOCUS_UP);
            HashMap<String, String> params = new HashMap<>();
            params.put("auto_group_name", info.groupName);
            NovelUbcLogger.logEventWithExt("780", "click", "edit_group", "auto_group_name", params);
        } else {
            mRecommendGroupInfo = null;
            mNameEditTextWrapper.setText("");
            mGroupBookDesc.setText(getResources().getString(R.string.novel_group_book_desc));
        }
        // The arrow returns only when the collapsed summary's layout reports ellipsized text on
        // its last line.
        if (isNeedExpand()) {
            mExpandArrow.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the prefix string followed by each title wrapped in 《 》. For example, ["A", "B"]
     * gives prefix + "《A》《B》". A null info or a null list gives "".
     */
    private String getBookNameList(RecommendGroupInfo info) {
        if (info != null && info.bookNameList != null) {
            StringBuilder sb = new StringBuilder();
            sb.append(getResources().getString(R.string.novel_recommend_book_list_prefix));
            int size = info.bookNameList.size();
            for (int i = 0; i < size; i++) {
                sb.append(BOOK_NAME_PREFIX);
                sb.append(info.bookNameList.get(i));
                sb.append(BOOK_NAME_SUFFIX);
            }
            return sb.toString();
        }
        return "";
    }

    /**
     * Text counts as truncated when the last laid-out line has a positive ellipsis count. A layout
     * with zero lines gives false.
     */
    private boolean isNeedExpand() {
        boolean isNeed = false;
        if (mGroupBookDesc != null) {
            Layout layout = mGroupBookDesc.getLayout();
            int count = layout.getLineCount();
            if (count > 0) {
                int hiddenCount = layout.getEllipsisCount(count - 1);
                isNeed = hiddenCount > 0;
            }
        }
        return isNeed;
    }

    /**
     * Swaps the collapsed summary for the detail view and hides the arrow. The detail view takes
     * bookNameList when it is non-empty.
     */
    private void expandGroupContent() {
        if (mExpandArrow != null) {
            mExpandArrow.setVisibility(View.GONE);
        }
        if (mGroupBookDesc != null) {
            mGroupBookDesc.setVisibility(View.GONE);
        }
        if (mGroupBookDescDetail != null) {
            mGroupBookDescDetail.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(bookNameList)) {
                mGroupBookDescDetail.setText(bookNameList);
            }
        }
    }

    private void saveGroup() {
        boolean result = false;
        // Both values are trimmed before saving, so spaces at either end are never stored.
        String name = mNameEditTextWrapper.getText().trim();
        String desc = mDescEditText.getText().toString().trim();
        String from = "";
        // In create mode, a checked recommendation passes its book ids, and otherwise null is
        // passed. The addGroup statistic and the group_save event are recorded whatever
        // createGroup returns, with the tag's groupColor as the label when a tag is checked and ""
        // when none is.
        if (isCreateGroup) {
            List<String> bookIdList = null;
            if (mRecommendGroupInfo != null) {
                bookIdList = mRecommendGroupInfo.bookIdList;
            }
            result = ShelfGroupManager.getInstance().createGroup(name, desc, bookIdList);
            if (result) {
                UniversalToast.makeText(NovelAppContext.getAppContext(),
                        getResources().getString(R.string.novel_shelf_group_create_success)).showToast();
            }
            if (mRecommendGroupInfo != null) {
                from = mRecommendGroupInfo.groupColor;
                HashMap<String, String> params = new HashMap<>();
                params.put("auto_group_name", name);
                NovelUbcLogger.logEventWithExt("780", "click", "edit_group", "auto_group_save", params);
            }
            NovelStatistics.addGroup(new ShelfGroupItem("", name, from));
            NovelUbcLogger.logEvent("780", "click", "edit_group", "group_save");
        } else {
            // In edit mode, an empty groupId skips modifyGroup entirely, so result stays false and
            // the failure toast below is shown.
            if (!TextUtils.isEmpty(groupId)) {
                result = ShelfGroupManager.getInstance().modifyGroup(groupId, name, desc);
                if (result) {
                    UniversalToast.makeText(NovelAppContext.getAppContext(),
                            getResources().getString(R.string.novel_shelf_group_modify_success)).showToast();
                }
                NovelUbcLogger.logEvent("780", "click", "edit_group", "modify_group_save");
            }
        }
        // Any false result shows the name-exists message and keeps the screen open. Success closes
        // it.
        if (!result) {
            String message = getResources().getString(R.string.novel_shelf_group_name_exists);
            UniversalToast.makeText(mContext, message).showToast();
        } else {
            finish();
        }
    }

    /**
     * In edit mode, an unchanged name is never reported as existing. Every other name is checked
     * through ShelfGroupManager for the anonymous uid.
     */
    private boolean isGroupNameExist(String name) {
        if (!isCreateGroup && TextUtils.equals(originGroupName, name)) {
            return false;
        }
        return ShelfGroupManager.getInstance().checkGroupNameExist(NovelUtility.getAnonymousUid(), name);
    }

    private void changeInputWordCount(int length) {
        if (mCurCount != null) {
            // Concatenating with "" turns the int into the counter's text, so 12 becomes "12".
            mCurCount.setText("" + length);
        }
    }

        /**
         * Enables save exactly when the wrapper's text length is above zero. A name made only of
         * spaces still enables it, and saveGroup then trims it to "".
         */
        class NameTextWatcher implements TextWatcher {
        public NameTextWatcher() {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Reads the length from the wrapper rather than from s; either way it reflects the
            // text after the change.
            int length = mNameEditTextWrapper.getText().length();
            if (length > 0) {
                mConfirmButton.setClickable(true);
                mConfirmButton.setEnabled(true);
            } else {
                mConfirmButton.setClickable(false);
                mConfirmButton.setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    class DescTextWatcher implements TextWatcher {

        public DescTextWatcher() {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        /**
         * Counts the trimmed description, so " hi " shows 2. No limit is enforced here;
         * mTotalCount only shows the total from the layout.
         */
        @Override
        public void afterTextChanged(Editable s) {
            String name = mDescEditText.getText().toString().trim();
            int length = name.length();
            changeInputWordCount(length);
        }
    }

    /**
     * Returns true, meaning hide, when the focused view is not an editor or when editableViews is
     * null or empty. Otherwise the decision is made by hit-testing the editors.
     */
    public boolean isShouldHideSoftInput(View view, MotionEvent ev) {
        if (view != null && (view instanceof EditText || view instanceof EditTextWrapper)) {
            List<View> ignoreViewList = this.editableViews;
            if (ignoreViewList != null && ignoreViewList.size() > 0) {
                return checkShouldHideSoftInput(ignoreViewList, ev);
            }
        }
        return true;
    }

    /**
     * Returns true only when the touch misses every editor rectangle. The comparisons are strict,
     * so a point exactly on an edge counts as a miss. The rectangles come from getLocationInWindow
     * and the event is read at the activity level, so both use window coordinates.
     */
    private boolean checkShouldHideSoftInput(List<View> viewList, MotionEvent ev) {
        List<Rect> rectList = new ArrayList<>();
        for (View view : viewList) {
            // For example, a view at (40, 200) of size 600 x 80 gives Rect(40, 200, 640, 280), and
            // a touch at (100, 250) falls inside it.
            int[] location = new int[]{0, 0};
            view.getLocationInWindow(location);
            int left = location[0], top = location[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();
            rectList.add(new Rect(left, top, right, bottom));
        }
        // num counts the rectangles the touch falls outside. It equals the list size only when no
        // editor contains the point.
        int num = 0;
        for (Rect rect : rectList) {
            if (ev.getX() > rect.left && ev.getX() < rect.right && ev.getY() > rect.top && ev.getY() < rect.bottom) {
            } else {
                num++;
            }
        }
        return num == rectList.size();
    }

    /**
     * Called from onCreate once the views exist, and again when the skin changes. Each view is
     * recolored only if it is non-null, so a partly built screen does not crash.
     */
    @Override
    public void onNightModeChanged(boolean isNightMode) {
        super.onNightModeChanged(isNightMode);
        if (isNightMode) {
            if (mRootView != null) {
                mRootView.setBackgroundColor(getResources().getColor(R.color.novel_color_f5f5f5_night));
            }
            if (mName != null) {
                mName.setTextColor(getResources().getColor(R.color.novel_color_999999_night));
            }
            if (mDesc != null) {
                mDesc.setTextColor(getResources().getColor(R.color.novel_color_999999_night));
            }
            if (mNameEditLay != null) {
                mNameEditLay.setBackgroundColor(getResources().getColor(R.color.white_night));
            }
            if (mDescEditText != null) {
                mDescEditText.setBackgroundColor(getResources().getColor(R.color.white_night));
                mDescEditText.setTextColor(getResources().getColor(R.color.novel_pos_guide_desc_color_night));
                mDescEditText.setHintTextColor(getResources().getColor(R.color.novel_color_999999_night));
            }
            if (mCurCount != null) {
                mCurCount.setTextColor(getResources().getColor(R.color.novel_color_ee6420_night));
            }
            if (mTotalCount != null) {
                mTotalCount.setTextColor(getResources().getColor(R.color.novel_color_999999_night));
            }
            if (mGroupInfoContainer != null) {
                mGroupInfoContainer.setBackgroundColor(getResources().getColor(R.color.white_night));
            }
            if (mGroupBookDesc != null) {
                mGroupBookDesc.setTextColor(getResources().getColor(R.color.novel_color_999999_night));
            }
            if (mGroupBookDescDetail != null) {
                mGroupBookDescDetail.setTextColor(getResources().getColor(R.color.novel_color_999999_night));
            }
            if (mGroupRecommendTip != null) {
                mGroupRecommendTip.setTextColor(getResources().getColor(R.color.novel_color_666666_night));
            }

            // Inside this branch isNightMode is true, so all three divider lines get the night
            // divider color.
            int lineColor;
            if (isNightMode) {
                lineColor = getResources().getColor(R.color.novel_color_303030_night);
            } else {
                lineColor = getResources().getColor(R.color.novel_color_e0e0e0);
            }
            if (mLineOne != null) {
                mLineOne.setBackgroundColor(lineColor);
            }
            if (mLineTwo != null) {
                mLineTwo.setBackgroundColor(lineColor);
            }
            if (mDivideLine != null) {
                mDivideLine.setBackgroundColor(lineColor);
            }
        } else {
            if (mRootView != null) {
                mRootView.setBackgroundColor(getResources().getColor(R.color.novel_color_f5f5f5));
            }
            if (mName != null) {
                mName.setTextColor(getResources().getColor(R.color.novel_color_999999));
            }
            if (mDesc != null) {
                mDesc.setTextColor(getResources().getColor(R.color.novel_color_999999));
            }
            if (mNameEditLay != null) {
                mNameEditLay.setBackgroundColor(getResources().getColor(R.color.white));
            }
            if (mDescEditText != null) {
                mDescEditText.setBackgroundColor(getResources().getColor(R.color.white));
                mDescEditText.setTextColor(getResources().getColor(R.color.novel_pos_guide_desc_color));
                mDescEditText.setHintTextColor(getResources().getColor(R.color.novel_color_999999));
            }
            if (mCurCount != null) {
                mCurCount.setTextColor(getResources().getColor(R.color.novel_color_ee6420_day));
            }
            if (mTotalCount != null) {
                mTotalCount.setTextColor(getResources().getColor(R.color.novel_color_999999));
            }
            if (mGroupInfoContainer != null) {
                mGroupInfoContainer.setBackgroundColor(getResources().getColor(R.color.white));
            }
            if (mGroupBookDesc != null) {
                mGroupBookDesc.setTextColor(getResources().getColor(R.color.novel_color_999999));
            }
            if (mGroupBookDescDetail != null) {
                mGroupBookDescDetail.setTextColor(getResources().getColor(R.color.novel_color_999999));
            }
            if (mGroupRecommendTip != null) {
                mGroupRecommendTip.setTextColor(getResources().getColor(R.color.novel_color_666666));
            }
            // Inside this branch isNightMode is false, so the dividers take the novel_color_e0e0e0
            // color.
            int lineColor;
            if (isNightMode) {
                lineColor = getResources().getColor(R.color.novel_color_303030);
            } else {
                lineColor = getResources().getColor(R.color.novel_color_e0e0e0);
            }
            if (mLineOne != null) {
                mLineOne.setBackgroundColor(lineColor);
            }
            if (mLineTwo != null) {
                mLineTwo.setBackgroundColor(lineColor);
            }
            if (mDivideLine != null) {
                mDivideLine.setBackgroundColor(lineColor);
            }
        }
    }
}
