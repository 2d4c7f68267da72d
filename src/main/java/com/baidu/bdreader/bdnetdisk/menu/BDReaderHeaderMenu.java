/*
 * Builds the reader's top bar: a back button, a bookmark toggle, a listen-to-book button, a "more"
 * button, and extra option buttons inflated from a list of option events. One shared click
 * listener sends every built-in button to the host's OnHeaderMenuClickListener, so nothing reacts
 * until setOnHeaderMenuClickListener is called. The isNightMode flag chooses colors and icons for
 * built-in and injected buttons alike. The two maps keyed by event id let later recoloring and
 * refresh calls find the views created when the option list was set. The listen button starts
 * text-to-speech playback on an IO thread.
 */
package com.baidu.bdreader.bdnetdisk.menu;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.bdreader.BDReaderOpenHelper;
import com.baidu.bdreader.R;
import com.baidu.bdreader.bdnetdisk.BookEntity;
import com.baidu.bdreader.bdnetdisk.event.BDReaderOptionEvent;
import com.baidu.bdreader.bdnetdisk.event.NetDiskEvent;
import com.baidu.bdreader.bdnetdisk.txt.manager.TxtReaderController;
import com.baidu.bdreader.bdnetdisk.util.DensityUtils;
import com.baidu.bdreader.bdnetdisk.util.StatusBarUtils;
import com.baidu.bdreader.tts.controller.PlayerController;
import com.baidu.bdreader.tts.modle.Book;
import com.baidu.bdreader.tts.provider.BookProvider;
import com.baidu.bdreader.tts.provider.PositionProvider;
import com.baidu.bdreader.tts.utils.ToastUtils;
import com.baidu.bdreader.ui.BDReaderActivity;
import com.baidu.bdreader.ui.BDReaderMenuInterface;
import com.baidu.bdreader.utils.AnimationUtils;
import com.baidu.netdisk.novel.basecomponent.thread.FunctionalThread;
import com.baidu.netdisk.novel.basecomponent.utils.LogUtil;
import com.baidu.netdisk.tts.speechsynthesizer.TTSPlayerManager;
import com.baidu.netdisk.tts.speechsynthesizer.manager.ConfigManager;
import com.baidu.searchbox.reader.view.MenuMoreDialog;

import java.util.HashMap;
import java.util.List;

/**
 * Draws no background of its own; color goes to the inner root view, and its status-bar padding
 * makes the bar extend under the status bar.
 */
public class BDReaderHeaderMenu extends RelativeLayout {
    private static final String TAG = "NetdiskNovel/BDReaderHeaderMenu";
    private RelativeLayout rlBack;
    private RelativeLayout rlBookmark;
    private RelativeLayout rlListen;
    private RelativeLayout rlMore;
    private TextView tvBookMark;
    private TextView tvListen;
    private TextView tvMore;
    private ImageView ivBookMarkImg;
    private ImageView ivMore;
    private ImageView listenRedPoint;
    /**
     * Read by the click handler, showOptionEvent and setBookmark at the time they run, and written
     * by setNightModel. Option views built before a later setNightModel call are recolored through
     * switchEventIcon.
     */
    public boolean isNightMode = false;
    private BDReaderMenuInterface.OnHeaderMenuClickListener mOnHeaderMenuClickListener;
    /**
     * Only ever true in the shown code; it is passed unchanged to each More dialog.
     */
    private boolean showSearch = true;
    private ImageView ivListener;
    private BookEntity mBookEntity;
    //list option menu
    private ViewGroup mHeadRoot;
    /**
     * Holds the caller's list object itself, not a copy, so refreshEventOption's in-place
     * replacement is visible to whoever passed it in.
     */
    private List<BDReaderOptionEvent> BDReaderOptionEventList;
    /**
     * Filled only for events shown in the header. A second event with the same id overwrites the
     * earlier view, so later updates reach only the most recent one.
     */
    private HashMap<Integer, ImageView> mEventMappingImageView = new HashMap<>();
    private HashMap<Integer, TextView> mEventMappingTextView = new HashMap<>();
    private LinearLayout mTopBarLinerLayout;

    public BDReaderHeaderMenu(Context context) {
        super(context);
        init(context);
    }

    public BDReaderHeaderMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BDReaderHeaderMenu(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // Inflating with this as the root attaches the layout to this view, so lookups through
        // this or through convertView find the same children.
        View convertView = LayoutInflater.from(context).inflate(R.layout.bdreader_menu_header, this);
        mHeadRoot = (ViewGroup) findViewById(R.id.bd_menu_root);
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(context);
        // Top padding equal to the status bar height keeps the buttons below the status bar while
        // the root's background still fills the area behind it.
        mHeadRoot.setPadding(0,statusBarHeight,0,0);

        mTopBarLinerLayout = (LinearLayout) findViewById(R.id.top_bar_linerlayout);
        rlBack = (RelativeLayout) convertView.findViewById(R.id.tv_back);
        rlBookmark = (RelativeLayout) convertView.findViewById(R.id.rl_bookmark);
        rlListen = (RelativeLayout) convertView.findViewById(R.id.rl_listen_book);
        rlMore = (RelativeLayout) convertView.findViewById(R.id.tv_more);
        tvBookMark = (TextView) convertView.findViewById(R.id.tv_bookmark);
        tvMore = (TextView) convertView.findViewById(R.id.tv_more_text);
        tvListen = (TextView) convertView.findViewById(R.id.tv_listen);
        ivBookMarkImg = (ImageView) convertView.findViewById(R.id.iv_bookmark);
        ivMore = (ImageView) convertView.findViewById(R.id.iv_more_img);
        listenRedPoint = (ImageView) convertView.findViewById(R.id.listen_red_point);
        ivListener = convertView.findViewById(R.id.iv_listen);

        rlListen.setOnClickListener(mOnClickListener);
        rlBack.setOnClickListener(mOnClickListener);
        rlBookmark.setOnClickListener(mOnClickListener);
        rlMore.setOnClickListener(mOnClickListener);
        //听书功能使用开关
        rlListen.setVisibility(!ConfigManager
                .getInstance().isEnableNovelTTS() ? View.GONE :View.VISIBLE);
        // Makes the bar consume touches on its empty areas instead of passing them to the page
        // underneath.
        setClickable(true);
    }

    private OnClickListener mOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Without a registered listener, every built-in button does nothing, including the
            // listen checks and playback.
            if (mOnHeaderMenuClickListener == null) {
                return;
            }

            if (v == rlBack) {
                mOnHeaderMenuClickListener.onBackClick();

            } else if (v == rlListen) {

                // When the voice is not ready, it returns before the event is reported and before
                // the red point is hidden, so the red point stays visible.
                if (!TTSPlayerManager.getInstance().isVoiceSpeedReady()) {
                    ToastUtils.showToast("语音包还未准备好，请稍后");
                    return;
                }
                // Reports event code 20 to the global reader listener, only if one is registered.
                if (NetDiskEvent.ibdReaderEventListener != null) {
                    NetDiskEvent.ibdReaderEventListener.bdreaderEvent(
                            NetDiskEvent.createEventJSON(
                                    20, -1));
                }
                if (listenRedPoint != null) {
                    listenRedPoint.setVisibility(View.GONE);
                }

                //  注册ReadPageListener，监听页面变化
                int fileType = BDReaderActivity.getFileType();
                LogUtil.i(TAG, "bookType = " + fileType);
                // Only file type 1 goes on. Any other type gets a toast, and neither playback nor
                // onListenBookClick happens.
                if (fileType != 1) {
                    ToastUtils.showToast("epub格式文件暂不支持朗读");
                    return;
                }
                // On an IO thread it registers the txt controller as a page observer, builds the
                // book, saves it, and plays from the stored position. The file type is read again
                // inside because it is fetched anew when the task runs. onListenBookClick on the
                // next statement fires at once, without waiting for this job.
                FunctionalThread.start().submit(new Runnable() {
                    @Override
                    public void run() {
                        /*
                         * txt格式才走听书菜单项
                         */
                        if (BDReaderActivity.getFileType() == 1) {
                            PlayerController.getInstance()
                                    .getReadPageListener()
                                    .registerObserver(TxtReaderController.getInstance());
                            Book book = TxtReaderController.getInstance().prepareBookInfo();
                            // With a null book nothing is saved or played, but the host has
                            // already been told through onListenBookClick.
                            if (book != null) {

                                BookProvider.getInstance().saveBook(book);
                                String position = PositionProvider.getInstance().getPosition();
                                LogUtil.i(TAG, "position = " + position);
                                PlayerController.getInstance().play(book.bookId, position, null);
                            }
                        }
                    }
                }).onIO().execute();
                mOnHeaderMenuClickListener.onListenBookClick();
            } else if (v == rlMore) {
                // Each click creates a new dialog, passing it the header listener, the search flag
                // and the current night-mode flag.
                MenuMoreDialog dialog = new MenuMoreDialog(getContext(), R.style.MoreDialog, mOnHeaderMenuClickListener, showSearch,isNightMode);
                dialog.setCanceledOnTouchOutside(true);

                Window window = dialog.getWindow();
                window.setWindowAnimations(R.style.Dialog_In);
                window.setGravity(Gravity.TOP | Gravity.RIGHT);
                // Fresh layout params place the dialog 65 dp down and 15 dp in from the top-right
                // corner; at a density of 3.0 that is about 195 and 45 pixels.
                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                lp.y = DensityUtils.dip2px(getContext(), 65);
                lp.x = DensityUtils.dip2px(getContext(), 15);
                lp.gravity = Gravity.TOP | Gravity.RIGHT;
                window.setAttributes(lp);

                // Passes the stored option list, which is null if setBDReaderOptionEventList was
                // never called.
                dialog.setBDReaderOptionEventList(BDReaderOptionEventList);
                dialog.show();
            } else if (v == rlBookmark) {
                // The icon's selected state stands for whether the page is bookmarked. The toggle
                // flips it only when onBookmarkChanged returns true; otherwise the icon and text
                // stay as they were.
                if (ivBookMarkImg.isSelected()) {
                    if (mOnHeaderMenuClickListener.onBookmarkChanged(false)) {
                        ivBookMarkImg.setSelected(false);
                        if(isNightMode){
                            int e = getResources().getColor(R.color.bdreader_menu_text_color_night);
                            tvBookMark.setTextColor(e);
                        }else {
                            int c = getResources().getColor(R.color.bdreader_menu_text_color);
                            tvBookMark.setTextColor(c);
                        }
                    }
                } else {
                    if (mOnHeaderMenuClickListener.onBookmarkChanged(true)) {
                        ivBookMarkImg.setSelected(true);
                        // The scale animation plays only when a bookmark is added, not when one is
                        // removed.
                        AnimationUtils.scale(ivBookMarkImg);
                        int color = getResources().getColor(R.color.color_06a7ff);
                        tvBookMark.setTextColor(color);
                    }
                }
            }
        }
    };

    /**
     * Each call inflates views again for every header event in the list and inserts them at the
     * front of the bar.
     */
    public void setBDReaderOptionEventList(List<BDReaderOptionEvent> list){
        BDReaderOptionEventList = list;
        showOptionEvent(list);
    }

    /**
     * Null input is ignored. Events of other types are kept in the list for the More dialog but
     * get no header view.
     */
    private void showOptionEvent(List<BDReaderOptionEvent> list) {
        if(list == null){
            return;
        }
        for(final BDReaderOptionEvent mBDReaderOptionEvent : list){
            // only action bar options are shown in the header
            if(mBDReaderOptionEvent.getmEventType() == 2){
                View convertView = LayoutInflater.from(mHeadRoot.getContext()).inflate(R.layout.bdreader_menu_header_option,null);

                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                // The margin is 60 raw pixels, not dp, so the gap looks narrower on denser
                // screens.
                layoutParams.rightMargin = 60;

                final RelativeLayout layoutOption = (RelativeLayout) convertView.findViewById(R.id.rl_layout_option);
                final ImageView ivOption = (ImageView) convertView.findViewById(R.id.iv_option);
                final TextView tvOption = (TextView) convertView.findViewById(R.id.tv_option);
                final ImageView ivOptionRedDot = (ImageView) convertView.findViewById(R.id.iv_option_red_dot);

                // The red dot is only turned on here. It goes away on the first click, if a global
                // listener exists.
                if(mBDReaderOptionEvent.getmShowRedIcon()){
                    ivOptionRedDot.setVisibility(VISIBLE);
                }

                ivOption.setImageResource(mBDReaderOptionEvent.getmEventIcon());
                if(isNightMode){
                    tvOption.setTextColor(getResources().getColor(R.color.bdreader_menu_text_color_night));
                    ivOption.setImageResource(mBDReaderOptionEvent.getmEventNightIcon());
                }else{
                    tvOption.setTextColor(getResources().getColor(R.color.bdreader_menu_text_color));
                    ivOption.setImageResource(mBDReaderOptionEvent.getmEventIcon());
                }
                tvOption.setText(mBDReaderOptionEvent.getmEventText());
                layoutOption.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Hides the red dot and forwards the clicked view, the event id and the
                        // helper's weak reference. With no global listener, clicks have no effect
                        // at all.
                        if(NetDiskEvent.ibdReaderEventListener != null) {
                            ivOptionRedDot.setVisibility(GONE);
                            NetDiskEvent.ibdReaderEventListener.onOptionEventClick(v, mBDReaderOptionEvent.getmEventId(), BDReaderOpenHelper.getInstance().getmWeakReference());
                        }
                    }
                });

                layoutOption.setLayoutParams(layoutParams);
                // Setting clickable must come after setOnClickListener, which makes a view
                // clickable again. Disabled events are also drawn at half opacity.
                if(mBDReaderOptionEvent.getDisable()){
                    layoutOption.setClickable(false);
                    layoutOption.setAlpha(0.5F);
                }else{
                    layoutOption.setClickable(true);
                    layoutOption.setAlpha(1.0F);
                }

                // Inserting at index 0 reverses the order: events [A, B] end up as B, A, followed
                // by the built-in buttons.
                mTopBarLinerLayout.addView(convertView,0);

                mEventMappingImageView.put(mBDReaderOptionEvent.getmEventId(),ivOption);
                mEventMappingTextView.put(mBDReaderOptionEvent.getmEventId(),tvOption);
            }
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    /**
     * Posts to the main thread, so callers on any thread can use it. It changes only the visuals
     * and never calls onBookmarkChanged.
     */
    public void setBookmark(final boolean bookmark) {
        FunctionalThread.start().submit(new Runnable() {
            @Override
            public void run() {
                if (bookmark) {
                    ivBookMarkImg.setSelected(true);
                    int color = getResources().getColor(R.color.color_06a7ff);
                    tvBookMark.setTextColor(color);
                } else {
                    ivBookMarkImg.setSelected(false);
                    if (isNightMode) {
                        int e = getResources().getColor(R.color.bdreader_menu_text_color_night);
                        tvBookMark.setTextColor(e);
                    } else {
                        int e2 = getResources().getColor(R.color.bdreader_menu_text_color);
                        tvBookMark.setTextColor(e2);
                    }

                }
            }
        }).onMainThread().execute();
    }

    public void setOnHeaderMenuClickListener(BDReaderMenuInterface.OnHeaderMenuClickListener listener) {
        mOnHeaderMenuClickListener = listener;
    }


    public void hideBookMarkBtn() {
        rlBookmark.setVisibility(GONE);
    }

    public void continueProcessBuy() {

    }


    /**
     * Goes through the same toggle path as a user tap, so the listener is asked and the bookmark
     * flips only if it agrees.
     */
    public void continueProcessAddBookMark() {
        rlBookmark.performClick();
    }

    public void setSecretSwitch(boolean isOn) {
    }

    public void updateContent() {
    }

    /**
     * Sets the flag, swaps the built-in icons and text colors, recolors the injected options, then
     * fades the background between the two colors.
     */
    public void setNightModel(boolean isNight) {
        isNightMode = isNight;

        int endColor;
        int startColor;
        if (isNightMode) {
            startColor = getResources().getColor(R.color.color_fff);
            endColor = getResources().getColor(R.color.color_2a2f35);


            ivBookMarkImg.setImageResource(R.drawable.reader_book_mark_menu_night_icon_selector);
            ivMore.setImageResource(R.drawable.ic_more_night);

            ivListener.setImageResource(R.drawable.ic_listen_book_dark);

            int c = getResources().getColor(R.color.bdreader_menu_text_color_night);
            tvBookMark.setTextColor(c);
            tvMore.setTextColor(c);
            tvListen.setTextColor(c);

        } else {
            endColor = getResources().getColor(R.color.color_fff);
            startColor = getResources().getColor(R.color.color_2a2f35);
            ivBookMarkImg.setImageResource(R.drawable.reader_book_mark_menu_light_icon_selector);
            ivMore.setImageResource(R.drawable.ic_more);

            ivListener.setImageResource(R.drawable.ic_listen_book);

            int c = getResources().getColor(R.color.bdreader_menu_text_color);
            tvBookMark.setTextColor(c);
            tvMore.setTextColor(c);
            tvListen.setTextColor(c);
        }
        switchEventIcon();
        // ArgbEvaluator blends each channel separately. Halfway through the 300 ms run, each
        // channel sits roughly midway between the start and end values.
        ValueAnimator valueAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), startColor,
                endColor);
        valueAnimator.setDuration(300);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setBackgroundColor((Integer) animation.getAnimatedValue());
            }
        });
        valueAnimator.start();
    }

    /**
     * Only events whose image and text were both created in the header are recolored. A null list
     * means there is nothing to do.
     */
    private void switchEventIcon() {
        if(BDReaderOptionEventList==null){
            return;
        }
        for(BDReaderOptionEvent mBDReaderOptionEvent : BDReaderOptionEventList){
            ImageView ivOption = mEventMappingImageView.get(mBDReaderOptionEvent.getmEventId());
            TextView tvOption = mEventMappingTextView.get(mBDReaderOptionEvent.getmEventId());

            if(ivOption != null && tvOption != null){
                if(isNightMode){
                    tvOption.setTextColor(getResources().getColor(R.color.bdreader_menu_text_color_night));
                    ivOption.setImageResource(mBDReaderOptionEvent.getmEventNightIcon());
                }else{
                    tvOption.setTextColor(getResources().getColor(R.color.bdreader_menu_text_color));
                    ivOption.setImageResource(mBDReaderOptionEvent.getmEventIcon());
                }
            }
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        // The outer view is kept fully transparent and the color goes to the padded root, so every
        // call, including each animator frame, lands there.
        super.setBackgroundColor(Color.parseColor("#00000000"));
        mHeadRoot.setBackgroundColor(color);
    }

    public void setBookEntity(BookEntity bookEntity) {
        mBookEntity = bookEntity;
    }

    /**
     * Refreshes any existing views for the event's id, then replaces each list entry with the same
     * id, keeping its position.
     */
    public void refreshEventOption(BDReaderOptionEvent event) {
        refreshEventOptionView(event);
        // Removing then adding at the same index keeps the list size and order the same, so the
        // loop index stays valid.
        for (int i = 0; i < BDReaderOptionEventList.size(); i ++) {
            if (BDReaderOptionEventList.get(i).getmEventId() == event.getmEventId()) {
                BDReaderOptionEventList.remove(i);
                BDReaderOptionEventList.add(i, event);
            }
        }
    }

    /**
     * Updates only the text, color and icon. The disabled state, opacity and red dot stay as they
     * were when first built.
     */
    private void refreshEventOptionView(BDReaderOptionEvent mBDReaderOptionEvent) {
        ImageView ivOption = mEventMappingImageView.get(mBDReaderOptionEvent.getmEventId());
        TextView tvOption = mEventMappingTextView.get(mBDReaderOptionEvent.getmEventId());

        if(ivOption != null && tvOption != null){

            tvOption.setText(mBDReaderOptionEvent.getmEventText());

            if(isNightMode){
                tvOption.setTextColor(getResources().getColor(R.color.bdreader_menu_text_color_night));
                ivOption.setImageResource(mBDReaderOptionEvent.getmEventNightIcon());
            }else{
                tvOption.setTextColor(getResources().getColor(R.color.bdreader_menu_text_color));
                ivOption.setImageResource(mBDReaderOptionEvent.getmEventIcon());
            }
        }
    }
}
