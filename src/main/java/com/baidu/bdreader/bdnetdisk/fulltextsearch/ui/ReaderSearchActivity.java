/*
 * Runs full-text search over one document: it reads launch extras, then either shows results
 * already held by the FTSSearchManager singleton or shows a default page. A search hands the
 * keyword and myHandler to that manager, which reports back through MyHandler: message 0 for each
 * result and message 1 when the search ends. The search button's tag switches between a search
 * state and a cancel state, and onClick reads it to pick an action. The default, empty, loading
 * and result panels are switched by visibility. Tapping a result asks the manager to open the
 * reading page and closes this screen.
 */
package com.baidu.bdreader.bdnetdisk.fulltextsearch.ui;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.bdreader.R;
import com.baidu.bdreader.bdnetdisk.SlidingBackFragmentActivity;
import com.baidu.bdreader.bdnetdisk.fulltextsearch.adapter.SearchResultAdapter;
import com.baidu.bdreader.bdnetdisk.fulltextsearch.manager.FTSSearchManager;
import com.baidu.bdreader.ui.widget.LoadingView;
import com.baidu.bdreader.ui.widget.YueduText;

import java.lang.ref.WeakReference;

/*
全文搜索的activity
 */
public class ReaderSearchActivity extends SlidingBackFragmentActivity {

    /*
    进入搜索页面传进来的参数
     */
    public static final String IS_NIGHT_MODE = "is_night_mode";
    public static final String BACK_FROM_READER = "back_from_reader";//是否从阅读页面返回
    public static final String SEARCH_COMPLETE = "search_complete";//搜索是否完成
    public static final String SEARCH_WORD = "search_word";//搜索的关键字
    public static final String DOC_ID ="doc_id";//文件id
    public static final String BOOK_TYPE = "book_type";//文件类型



    /**
     * Tag values kept on the search button; onClick compares the tag with these to choose between
     * starting a search and clearing the input.
     */
    private static final String STATE_SEARCH = "search";//搜索
    private static final String STATE_CANCLE = "cancel";//取消

    private boolean isNightMode;
    private int mFileType;//文件类型
    /**
     * Left false when no extras arrive; defaults to true when extras exist without the key. It is
     * passed to the adapter as isExistSearchedResult.
     */
    boolean searchComplete;//搜索是否完成
    private ImageView mBackButton;//返回键
    private RelativeLayout mSearchBar;//搜索框
    private ImageView mSearchButton;//搜索键
    private EditText mEditText;//搜索输入框
    private ImageView mClearButton;//清除搜索框文字的×
    private View root;

    private View mSearchResult;//搜索结果列表
    private View mSearchEmpty;//搜索无结果页面
    private RecyclerView mResultView;//搜索结果列
    private View mLoadingLayout;//加载页面
    private LoadingView mLoadingView;//加载页面的动画
    private View mSearchDefault;//默认页面

    private YueduText mDefaultText;//默认页面的文字
    private ImageView mEmptyImage;//无结果页面的图片
    private YueduText mEmptyLine1;//无结果页面的文字
    private YueduText mEmptyLine2;//无结果页面的文字
    private SearchResultAdapter mAdapter;
    private String mDocId;
    private View mSearchBarLine;//搜索框下方的线





    /**
     * Built with the activity and handed to the manager in both startSearch and backFromReader, so
     * the manager's messages reach this screen while holding it only weakly.
     */
    public MyHandler myHandler = new MyHandler(this);


    @Override
    protected int getLayoutId() {
        return R.layout.reader_search_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPortrait();
    }

    private void setPortrait(){
        // Portrait is requested on every API level except exactly 26.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    protected void onDestroy() {
        // The loading animation is released before the base class tears the activity down.
        if(mLoadingView!=null){
            mLoadingView.release();
        }
        super.onDestroy();
    }

    @Override
    protected void initViews() {
        root = findViewById(R.id.reader_search_root);
        mSearchBar = findViewById(R.id.full_text_search_bar);
        mSearchResult = findViewById(R.id.full_text_search_result_list);
        mSearchEmpty = findViewById(R.id.full_text_search_empty);
        mLoadingLayout = findViewById(R.id.search_loading);
        mSearchDefault = findViewById(R.id.default_image);
        mLoadingView = findViewById(R.id.widget_loading_view);

        mDefaultText = mSearchDefault.findViewById(R.id.default_text);
        mEmptyImage = mSearchEmpty.findViewById(R.id.full_text_search_empty_view);
        mEmptyLine1 = mSearchEmpty.findViewById(R.id.full_text_search_empty_line1);
        mEmptyLine2 = mSearchEmpty.findViewById(R.id.full_text_search_empty_line2);

        mResultView = mSearchResult.findViewById(R.id.result_detail);
        mSearchButton = mSearchBar.findViewById(R.id.full_text_search_bar_search);
        mBackButton = mSearchBar.findViewById(R.id.full_text_search_bar_back);
        mClearButton = mSearchBar.findViewById(R.id.clear_word);
        mSearchBarLine = mSearchBar.findViewById(R.id.full_text_search_bar_line);
        mSearchButton.setImageResource(R.drawable.search_icon_selector);
        // The tag has to be set before any click, because onClick calls v.getTag().equals(...) and
        // a null tag would throw.
        mSearchButton.setTag(STATE_SEARCH);

        mEditText = mSearchBar.findViewById(R.id.full_text_search_bar_input);
        mEditText.addTextChangedListener(mTextWatcher);
        mEditText.setOnClickListener(mOnclickListener);
        mClearButton.setOnClickListener(mOnclickListener);
        // Stays hidden until the text watcher sees non-blank input.
        mClearButton.setVisibility(View.GONE);
        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                // Only the IME search action with non-empty text starts a search; returning false
                // leaves the editor's default handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if(!TextUtils.isEmpty(mEditText.getText().toString())){
                        startSearch(mEditText.getText().toString());
                    }
                }

                return false;
            }
        });

        mBackButton.setOnClickListener(mOnclickListener);
        mSearchButton.setOnClickListener(mOnclickListener);

        LinearLayoutManager layoutManager = new LinearLayoutManager  (this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);

        mAdapter = new SearchResultAdapter(this);
        mAdapter.setmItemClickListener(onItemClickListener);
        mResultView.setLayoutManager(layoutManager);
        mResultView.setAdapter(mAdapter);



        // Must run after the adapter is built, because setNightMode and backFromReader both call
        // into mAdapter.
        processData();
    }


    /*
    处理传过来的数据
     */
    private void processData(){


        // Defaults if no extras arrive: day mode, an empty search word and not returning from the
        // reader.
        isNightMode = false;
        String searchWord = "";
        boolean backFromReader = false;
        Bundle bundle = getIntent().getExtras();
        if(bundle!=null){
            isNightMode = bundle.getBoolean(ReaderSearchActivity.IS_NIGHT_MODE, false);
            //是否从阅读页面返回
            backFromReader = bundle.getBoolean(ReaderSearchActivity.BACK_FROM_READER, false);
            //搜索是否完成
            searchComplete = bundle.getBoolean(ReaderSearchActivity.SEARCH_COMPLETE, true);
            searchWord = bundle.getString(ReaderSearchActivity.SEARCH_WORD, "");
            mDocId = bundle.getString(ReaderSearchActivity.DOC_ID,"");
            mFileType = bundle.getInt(ReaderSearchActivity.BOOK_TYPE, 0);
        }
        setNightMode(isNightMode);



        // On return from the reader, the manager's own stored position and word are restored.
        // Otherwise, results the manager already holds are shown from the top with the word from
        // the extras, and with no results the default page appears.
        if(backFromReader){
            //阅读页回来
            backFromReader(searchComplete, FTSSearchManager.getInstance().getPosition(), FTSSearchManager.getInstance().getSearchWord());
        }else{
            if(FTSSearchManager.getInstance().getmResultList().size()>0){
                backFromReader(searchComplete, 0, searchWord);
            }else{
                //没有搜索结果
                showDefault();
            }
        }
    }

    /*
    设置夜间模式
     */
    private void setNightMode(boolean isNightMode){
        // Only switches to night colors; day mode keeps whatever the layout defines, so passing
        // false changes nothing.
        if(isNightMode){

            mAdapter.setNightMode(isNightMode);
            mSearchDefault.setBackgroundColor(getResources().getColor(R.color.color_252527));
            mSearchResult.setBackgroundColor(getResources().getColor(R.color.color_252527));
            mSearchEmpty.setBackgroundColor(getResources().getColor(R.color.color_252527));
            mSearchBar.setBackgroundColor(getResources().getColor(R.color.color_1d1d1f));
            mSearchBarLine.setBackgroundColor(getResources().getColor(R.color.color_727272));
            mEditText.setHintTextColor(getResources().getColor(R.color.color_727272));
            mEditText.setTextColor(getResources().getColor(R.color.color_727272));

            mBackButton.setImageResource(R.drawable.full_text_searchbar_back_night);
            mSearchButton.setImageResource(R.drawable.full_text_searchbar_icon_night);
            mEmptyImage.setImageResource(R.drawable.full_text_search_empty_night);
            mEmptyLine1.setTextColor(getResources().getColor(R.color.color_727272));
            mEmptyLine2.setTextColor(getResources().getColor(R.color.color_727272));
            mDefaultText.setTextColor(getResources().getColor(R.color.color_727272));
        }
    }

    /*
    开始搜索
     */
    private void startSearch(String keyWord){

        // The button becomes a cancel control and the keyboard closes. Any running search is
        // stopped before the list is cleared and the new keyword is set. The handler is attached
        // before the new search starts, so its messages reach this activity.
        mClearButton.setVisibility(View.GONE);
        if(isNightMode){
            mSearchButton.setImageResource(R.drawable.full_text_searchbar_close_night);
        }else{
            mSearchButton.setImageResource(R.drawable.search_clear_selector);
        }
        mSearchButton.setTag(STATE_CANCLE);
        hideKeyBoard();
        mResultView.stopScroll();
        FTSSearchManager.getInstance().stopSearch();

        mAdapter.clearList();
        mAdapter.setKeyWord(keyWord);


        //开始加载动画
        showAnimationLoadingToast();
        FTSSearchManager.getInstance().setMyHandler(myHandler);
        FTSSearchManager.getInstance().startSearch(keyWord);
    }


    /**
     * 显示正在搜索界面
     */
    private void showAnimationLoadingToast(){

        // The animation is set up again on each search, and the loading background is darkened
        // only in night mode.
        if (mLoadingLayout != null && mLoadingView != null) {
            if (isNightMode){
                mLoadingLayout.setBackgroundColor(this.getResources().getColor(R.color.color_252527));
            }
            mLoadingView =  findViewById(R.id.widget_loading_view);
            mLoadingView.setDrawable(this.getResources().getDrawable(R.drawable.layer_grey_ball_medium));
            mLoadingView.setShapeDrawable(this.getResources().getDrawable(R.drawable.ic_du_refresh));
            mLoadingView.setPaintColor(this.getResources().getColor(R.color.refresh_paint_color));
        }

        // The other three panels are hidden, and the animation restarts from level 0.
        mSearchEmpty.setVisibility(View.GONE);
        mSearchResult.setVisibility(View.GONE);
        mSearchDefault.setVisibility(View.GONE);
        mLoadingLayout.setVisibility(View.VISIBLE);
        mLoadingView.setLevel(0);
        mLoadingView.start();
    }

    /**
     * 隐藏正在搜索界面
     */
    private void dismissAnimationLoadingToast(){
        // Only the layout is checked; mLoadingView is assumed present whenever the layout is.
        if(mLoadingLayout==null){
            return;
        }
        mLoadingLayout.setVisibility(View.GONE);
        mLoadingView.stop();

    }


    private View.OnClickListener mOnclickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            final int id = v.getId();
            if (R.id.full_text_search_bar_search == id) {
                //点击了搜索键
                if(v.getTag().equals(STATE_SEARCH) && !TextUtils.isEmpty(mEditText.getText().toString())){
                    //开始搜索
                    startSearch(mEditText.getText().toString());

                }else if(v.getTag().equals(STATE_CANCLE)){

                    if(isNightMode){
                        mSearchButton.setImageResource(R.drawable.full_text_searchbar_icon_night);
                    }else{
                        mSearchButton.setImageResource(R.drawable.search_icon_selector);
                    }
                    mSearchButton.setTag(STATE_SEARCH);
                    mEditText.setText("");
                }

            }
            else if (R.id.full_text_search_bar_back == id) {
                finish();
            }
            else if (R.id.full_text_search_bar_input == id) {
                // The cursor is shown on tap and hidden again by hideKeyBoard and backFromReader.
                mEditText.setCursorVisible(true);
            }else if(R.id.clear_word == id){
                mEditText.setText("");
                mClearButton.setVisibility(View.GONE);
            }
        }
    };

    /*
    输入框的字符改变监听
     */
    private TextWatcher mTextWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence text, int start, int before,
                                  int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence text, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // The text is trimmed, so input of only spaces still hides the clear button.
            String keyWord = editable.toString().trim();
            if(TextUtils.isEmpty(keyWord) || keyWord.length()<=0){
                mClearButton.setVisibility(View.GONE);
            }else{
                // Any non-blank edit returns the button to the search icon and tag, so typing
                // after a search turns the cancel control back into a search control.
                mClearButton.setVisibility(View.VISIBLE);
                if(isNightMode){
                    mSearchButton.setImageResource(R.drawable.full_text_searchbar_icon_night);
                    mClearButton.setImageResource(R.drawable.full_text_searchbar_close_night);

                }else{
                    mSearchButton.setImageResource(R.drawable.search_icon_selector);
                    mClearButton.setImageResource(R.drawable.search_clear_selector);

                }
                mSearchButton.setTag(STATE_SEARCH);
            }

        }
    };

    /**
     * 隐藏键盘
     */
    private void hideKeyBoard() {
        mEditText.setCursorVisible(false);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);// 隐藏键盘
        // The root view's window token is used, so the keyboard is dismissed whichever view has
        // focus.
        imm.hideSoftInputFromWindow(root.getWindowToken(), 0);
    }


    /**
     * Shows the result panel directly, with no loading animation. It is used both after returning
     * from the reader and when the manager already holds results; position is the row scrolled to.
     */
    private void backFromReader(boolean isExistSearchedResult, int position,String searchWorld){
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        mEditText.setCursorVisible(false);


        //直接展示结果列表页面 无加载动画
        FTSSearchManager.getInstance().setMyHandler(myHandler);
        mSearchEmpty.setVisibility(View.GONE);
        mSearchDefault.setVisibility(View.GONE);
        mSearchResult.setVisibility(View.VISIBLE);

        mResultView.stopScroll();
        // Setting the text fires afterTextChanged, so a non-blank word shows the clear button and
        // puts the button in the search state.
        mEditText.setText(searchWorld);
        mAdapter.backFromReader(isExistSearchedResult, searchWorld);
        mResultView.scrollToPosition(position);
    }



    /**
     * 显示无结果页面
     */
    private void showEmptyView(){
        // The loading layout is not touched here; message 1 has already dismissed it before this
        // is called.
        mSearchEmpty.setVisibility(View.VISIBLE);
        mSearchDefault.setVisibility(View.GONE);
        mSearchResult.setVisibility(View.GONE);
    }

    /**
     * 显示默认页面
     */
    private void showDefault(){
        // Like showEmptyView, this leaves the loading layout alone.
        mSearchDefault.setVisibility(View.VISIBLE);
        mSearchEmpty.setVisibility(View.GONE);
        mSearchResult.setVisibility(View.GONE);
    }

    /*
    接收搜索进度的消息
     */
    public static class MyHandler extends Handler {
        //持有弱引用ReaderSearchActivity,GC回收时会被回收掉.
        private final WeakReference<ReaderSearchActivity> reference;


        public MyHandler(ReaderSearchActivity activity) {
            reference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            ReaderSearchActivity activity = reference.get();
            // If the activity has already been collected, the message is dropped.
            if(activity==null){
                return;
            }
            switch (msg.what) {
                // One result has arrived, and arg1 == 1 marks the first. The first result
                // dismisses the loading panel, shows the result list and calls addItem(true).
                // Later ones call addItem(false) only while the list is idle, so a message that
                // arrives during scrolling adds nothing.
                case 0:
                    boolean isFirst = msg.arg1==1;
                    if(isFirst){
                        //第一条结果要展示出来

                        if(activity.mAdapter != null){
                            activity.dismissAnimationLoadingToast();
                            activity.mSearchDefault.setVisibility(View.GONE);
                            activity.mSearchEmpty.setVisibility(View.GONE);
                            activity.mSearchResult.setVisibility(View.VISIBLE);

                            activity.mAdapter.addItem(true);
                        }
                    }
                    if(!isFirst && activity.mAdapter != null && activity.mResultView != null){
                        //展示后面的结果
                        if(activity.mResultView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE){
                            //如果当前页面不再滚动
                            activity.mAdapter.addItem(false);
                        }
                    }
                    break;
                // The search has ended. If the manager holds results, their count goes to the
                // adapter; otherwise the empty page is shown.
                case 1:
                    //搜索结束
                    activity.dismissAnimationLoadingToast();
                    //如果没有结果显示无结果页面
                    if(FTSSearchManager.getInstance().getmResultList().size()>0){
                        activity.mAdapter.setShowResult(FTSSearchManager.getInstance().getmResultList().size());
                    }else{
                        activity.showEmptyView();
                    }
                    break;
            }
        }
    }

    /*
    每条搜索结果的监听函数
     */
    private SearchResultAdapter.onItemClickListener onItemClickListener= new SearchResultAdapter.onItemClickListener(){
        // The manager handles navigation to the chosen result, and the activity then finishes.
        @Override
        public void onItemClick(View view, int position) {
            /*
            点击后阅读到指定页面
             */
            FTSSearchManager.getInstance().gotoReadPage(position);
            finish();
        }
    };




}
