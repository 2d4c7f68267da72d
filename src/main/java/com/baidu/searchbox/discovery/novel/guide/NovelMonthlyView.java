/*
 * Content view for the monthly dialog: a header image, a close icon, a prize name, a top tip, a
 * list of prize rows, a confirm button and a bottom tip. The constructor inflates the layout,
 * wires both buttons, attaches an adapter over an internal list and applies day or night colours.
 * setData then sends each field of a NovelMonthlyData through its setter. A click goes to one
 * static OnMonthlyDlgClickListener and then finishes the host activity. The prize ListView is
 * given the total height of its rows, so it shows all of them without scrolling.
 */
package com.baidu.searchbox.discovery.novel.guide;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.discovery.novel.view.bookshelf.BookShelfBookCoverView;
import com.baidu.searchbox.novel.R;
import com.baidu.searchbox.novel.common.widget.NovelImageView;
import com.baidu.searchbox.skin.SkinManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 包月弹窗布局
 */
public class NovelMonthlyView extends FrameLayout implements View.OnClickListener {
    private static final String TAG = NovelMonthlyView.class.getSimpleName();
    private BookShelfBookCoverView mDialogBg;
    private NovelImageView mCloseView;
    private TextView mPrizeName;
    private TextView mTopTip;
    private ListView prizeContainer;
    private Button btnConfirm;
    private TextView mBottomTip;
    private RelativeLayout mainContainer;
    /**
     * Because this field is static, one listener serves every instance. Registering replaces the
     * previous listener, and any instance that leaves its window clears it.
     */
    private static NovelMonthlyView.OnMonthlyDlgClickListener onMonthlyDlgClickListener = null;
    /**
     * Values passed to onDialogButtonClick: 0 for the close icon and 1 for the confirm button.
     */
    public static final Integer CLOSE_CLICK_TAG = 0;
    public static final Integer CONFIRM_CLICK_TAG = 1;
    private Context mContext;
    private List<NovelMonthlyData.PrizeItem> dataList;
    private PrizeAdapter prizeContainerAdapter;

    public static void registerOnMonthlyDlgClickListener(NovelMonthlyView.OnMonthlyDlgClickListener onMonthlyDlgClickListener) {
        NovelMonthlyView.onMonthlyDlgClickListener = onMonthlyDlgClickListener;
    }

    public static void unRegisterClickListener() {
        NovelMonthlyView.onMonthlyDlgClickListener = null;
    }

    public interface OnMonthlyDlgClickListener {
        void onDialogButtonClick(Integer position);
    }

    /**
     * The activity is stored before init(), which needs it for the inflater; onClick later
     * finishes it.
     */
    public NovelMonthlyView(Activity context) {
        super(context);
        this.mContext = context;
        init();
    }

    public void init() {
        LayoutInflater inflater = ((LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        inflater.inflate(R.layout.novel_user_monthly_dialog_layout, this, true);
        mDialogBg = (BookShelfBookCoverView) findViewById(R.id.novel_monthly_dialog_bg);
        mDialogBg.setEnableOuter(false);
        mCloseView = (NovelImageView) findViewById(R.id.novel_monthly_dialog_close);
        mPrizeName = (TextView) findViewById(R.id.novel_monthly_dialog_prize_name);
        mTopTip = (TextView) findViewById(R.id.novel_monthly_dialog_tip);
        prizeContainer = (ListView) findViewById(R.id.novel_monthly_dialog_list);
        btnConfirm = (Button) findViewById(R.id.novel_monthly_dialog_pay);
        mBottomTip = (TextView) findViewById(R.id.novel_monthly_dialog_bottom_tip);
        mainContainer = (RelativeLayout) findViewById(R.id.main_container);
        mCloseView.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
        // Must run after the lookups above, because the adapter setup and setUiStatus() use those
        // views.
        initData();
    }

    /**
     * Runs once from init. The button text colour and the close icon are the same in both modes,
     * while list rows check night mode again in getView.
     */
    private void setUiStatus() {
        boolean isNightModel = SkinManager.isNightMode();
        if (isNightModel) {
            setDialogBg(R.drawable.icon_dialog_tag_night);
            mainContainer.setBackground(getResources().getDrawable(R.drawable.novel_monthly_dialog_bg_night));
            mPrizeName.setTextColor(Color.WHITE);
            mTopTip.setTextColor(Color.WHITE);
            mBottomTip.setTextColor(Color.WHITE);
            btnConfirm.setTextColor(getResources().getColor(R.color.novel_color_262728));
        } else {
            setDialogBg(R.drawable.icon_dialog_tag_day);
            mainContainer.setBackground(getResources().getDrawable(R.drawable.novel_monthly_dialog_bg));
            mPrizeName.setTextColor(0xff1f1f1f);
            mTopTip.setTextColor(0xff858585);
            mBottomTip.setTextColor(0xff858585);
            btnConfirm.setTextColor(getResources().getColor(R.color.novel_color_262728));
        }
        setCloseViewImage(R.drawable.novel_dialog_monthly_close);
    }

    /**
     * Starts with an empty list, so no rows show until setPrizeContainerList fills it. The adapter
     * reads dataList directly, so this list object is only cleared and refilled, never replaced.
     */
    private void initData() {
        dataList = new ArrayList<NovelMonthlyData.PrizeItem>();
        prizeContainerAdapter = new NovelMonthlyView.PrizeAdapter();
        prizeContainer.setAdapter(prizeContainerAdapter);
        setUiStatus();
    }

    /**
     * The listener runs before finish(). finish() runs for every click this view handles, whether
     * or not a listener is registered.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.novel_monthly_dialog_close) {
            if (onMonthlyDlgClickListener != null) {
                onMonthlyDlgClickListener.onDialogButtonClick(CLOSE_CLICK_TAG);
            }
        } else if (view.getId() == R.id.novel_monthly_dialog_pay) {
            if (onMonthlyDlgClickListener != null) {
                onMonthlyDlgClickListener.onDialogButtonClick(CONFIRM_CLICK_TAG);
            }
        }
        if (this.mContext != null
                && this.mContext instanceof Activity) {
            ((Activity) this.mContext).finish();
        }
    }

    public void setDialogBg(int imgResId) {
        mDialogBg.setImageResource(imgResId);
    }

    public void setCloseViewImage(int imgResId) {
        mCloseView.setImageResource(imgResId);
    }

    public void setTitleContent(CharSequence content) {

    }

    /**
     * Empty content hides the prize name. Non-empty content only sets the text and leaves
     * visibility unchanged, so a name hidden by an earlier empty call stays hidden.
     */
    public void setPrizeName(CharSequence content) {
        if (TextUtils.isEmpty(content)) {
            setPrizeNameVisibility(View.GONE);
        } else {
            mPrizeName.setText(content);
        }
    }

    public void setPrizeNameVisibility(int visible) {
        mPrizeName.setVisibility(visible);
    }

    public void setTitleVisibility(int visible) {

    }

    /**
     * Uses the same visibility rule as setPrizeName.
     */
    public void setTipContent(CharSequence content) {
        if (TextUtils.isEmpty(content)) {
            setTipVisibility(View.GONE);
        } else {
            mTopTip.setText(content);
        }
    }

    public void setTipVisibility(int visible) {
        mTopTip.setVisibility(visible);
    }

    public void setBtnContent(CharSequence content) {
        btnConfirm.setText(content);
    }

    /**
     * Unlike the prize name and top tip, this setter shows the view again when the text is
     * non-empty.
     */
    public void setBottomTipContent(CharSequence content) {
        if (TextUtils.isEmpty(content)) {
            setBottomTipVisibility(View.GONE);
        } else {
            setBottomTipVisibility(View.VISIBLE);
            mBottomTip.setText(content);
        }
    }

    public void setBottomTipVisibility(int visible) {
        mBottomTip.setVisibility(visible);
    }

    /**
     * A null or empty list is ignored and the previous rows stay. Otherwise the items are copied
     * into dataList, the adapter is notified and the ListView height is recomputed.
     */
    public void setPrizeContainerList(List<NovelMonthlyData.PrizeItem> list) {
        if (list != null && list.size() > 0) {
            dataList.clear();
            dataList.addAll(list);
            prizeContainerAdapter.notifyDataSetChanged();
            setListViewHeightBasedOnChildren(prizeContainer);
        }
    }


    /**
     * The data must not be null. Each value goes through its setter, so empty texts hide or keep
     * their views according to that setter's rule.
     */
    public void setData(NovelMonthlyData data) {
        String title = data.getTitle();
        setTitleContent(title);
        String prizeName = data.getPrizeName();
        setPrizeName(prizeName);
        String topTip = data.getTopTip();
        setTipContent(topTip);
        List<NovelMonthlyData.PrizeItem> prizeList = data.getPrizeList();
        setPrizeContainerList(prizeList);
        String btnMsg = data.getBtnText();
        setBtnContent(btnMsg);
        String bottomTip = data.getBottomTip();
        setBottomTipContent(bottomTip);
    }

    /**
     * Reads the outer dataList, so it shows changes made by clear and addAll once
     * notifyDataSetChanged() is called.
     */
    private class PrizeAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return dataList.size();
        }

        @Override
        public Object getItem(int i) {
            return dataList.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The row position serves as the id.
            return i;
        }

        /**
         * Reuses convertView and its tagged PrizeItemHolder when one is given; otherwise it
         * inflates a row without attaching it and tags it. Colours are set on every bind, because
         * a recycled row keeps the colours from its last use.
         */
        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            PrizeItemHolder itemHolder;
            if (convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(mContext);
                View view = inflater.inflate(R.layout.novel_user_monthly_dialog_layout_item, viewGroup, false);
                itemHolder = new PrizeItemHolder(view);
                view.setTag(itemHolder);
            } else {
                itemHolder = (PrizeItemHolder) convertView.getTag();
            }
            TextView titleTextView = itemHolder.getTitleView();
            TextView detailTextView = itemHolder.getDetailView();
            titleTextView.setText(dataList.get(i).getTitle());
            detailTextView.setText(dataList.get(i).getDetail());
            if (SkinManager.isNightMode()) {
                titleTextView.setTextColor(mContext.getResources().getColor(R.color.white));
                detailTextView.setTextColor(mContext.getResources().getColor(R.color.detail_text_color_night));
            } else {
                titleTextView.setTextColor(mContext.getResources().getColor(R.color.black_text));
                detailTextView.setTextColor(mContext.getResources().getColor(R.color.detail_text_color));
            }
            return itemHolder.view;
        }
    }

    /**
     * Keeps a row view and finds its title and detail TextViews on first request, then caches them
     * for later binds.
     */
    private class PrizeItemHolder {
        private TextView tvTitle;
        private TextView detailText;
        public View view;

        public PrizeItemHolder(View view) {
            this.view = view;
        }

        public TextView getTitleView() {
            if (this.tvTitle == null) {
                this.tvTitle = (TextView) view.findViewById(R.id.tv_title);
            }
            return this.tvTitle;
        }

        public TextView getDetailView() {
            if (this.detailText == null) {
                this.detailText = (TextView) view.findViewById(R.id.tv_detail);
            }
            return this.detailText;
        }
    }

    /**
     * Builds a fresh row for each position (convertView null), measures it with MeasureSpec 0,
     * which leaves width and height unspecified, and adds up the heights plus one divider between
     * each pair of rows. For example, three rows of 40px with a 2px divider give 120 + 2*2 =
     * 124px. The adapter must be a PrizeAdapter for the cast to work. Here it is only called with
     * at least one row, so count - 1 is never negative.
     */
    public void setListViewHeightBasedOnChildren(ListView listView) {
        PrizeAdapter listAdapter = (PrizeAdapter) listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
    }

    /**
     * Clears the shared static listener, so whatever listener was registered, even one meant for
     * another instance, is dropped when this view leaves its window.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unRegisterClickListener();
    }
}
