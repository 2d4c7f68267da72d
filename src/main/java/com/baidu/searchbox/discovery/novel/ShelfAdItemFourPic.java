/*
 * Shows an ad card with a title, an introduction and up to five novel entries, each with a cover,
 * title and author; tapping an entry opens that novel's detail page. findViewByIds runs during
 * base construction, fills five parallel view arrays indexed by slot, and sets the signal icon for
 * the current night mode. setViewData copies novels into slots in list order and hides the unused
 * slots. Each visible slot carries its NovelRecord as its tag, which onShelfAdItemClick reads
 * back. While attached to a window, the card subscribes to night-mode events and swaps the signal
 * icon on each one.
 */
package com.baidu.searchbox.discovery.novel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.android.app.event.EventBusWrapper;
import com.baidu.searchbox.discovery.novel.view.RatioImageView;
import com.baidu.searchbox.novel.R;
import com.baidu.searchbox.skin.SkinManager;
import com.baidu.searchbox.skin.event.NovelNightEvent;
import com.baidu.searchbox.story.data.NovelRecord;
import com.baidu.searchbox.story.net.ShelfAdRequest;

import rx.functions.Action1;

public class ShelfAdItemFourPic extends ShelfAdItemBasePic implements Action1<NovelNightEvent> {
	
	/**
	 * Number of novel slots in the layout; novels past index 4 are not shown.
	 */
	private static final int MAX_SUB_LAYOUT_NUM = 5;

	private TextView text_ad_title;
	private TextView text_book_introduce;

	// allocated in findViewByIds, which runs from the super constructor
	private View[] layout_sub;
	private RatioImageView[] image_sub_cover;
	private TextView[] text_sub_title;
	private TextView[] text_sub_author;
	private ImageView image_signal;
	
	public ShelfAdItemFourPic(Context context) {
		super(context);
	}

	public ShelfAdItemFourPic(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ShelfAdItemFourPic(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected int getLayoutRes() {
		return R.layout.novel_bookshelf_layout_ad_four;
	}

	@Override
	protected void setViewData(ShelfAdRequest.ShelfAdItem shelfAd) {
		// A null item leaves the previous text, slots and visibility as they were.
		if (shelfAd == null) {
			return;
		}
		text_ad_title.setText(shelfAd.adTitle);
		text_book_introduce.setText(shelfAd.bookIntroduce);
		
		// With a null list, the slots keep whatever an earlier bind gave them.
		if(shelfAd.novels != null){
            int size = shelfAd.novels.size();
            for(int i = 0; i < MAX_SUB_LAYOUT_NUM; i++){
                // Slot i is shown only when i < size. For example, three novels fill slots 0 to 2
                // and hide 3 and 4, while seven novels fill all five and leave the last two
                // unshown.
                if(i > size - 1){
                    layout_sub[i].setVisibility(View.GONE);
                } else {
                    NovelRecord nr = shelfAd.novels.get(i);
                	layout_sub[i].setVisibility(View.VISIBLE);
                	// The record is stored as the tag so the shared click listener can hand it to
                	// openNovelDetailPage.
                	layout_sub[i].setOnClickListener(onSubItemLayoutClickListener);
                	layout_sub[i].setTag(nr);
                    image_sub_cover[i].setImage(nr.getUrl());
                    text_sub_title[i].setText(nr.getNovelName());
                    text_sub_author[i].setText(nr.getAuthor());
                }
            }
        }
	}

	@Override
	protected void onShelfAdItemClick(View view) {
		// A null tag opens nothing, because openNovelDetailPage returns early on null.
		openNovelDetailPage((NovelRecord)view.getTag());
	}
	
	@Override
	protected void findViewByIds() {
		image_signal = (ImageView) findViewById(R.id.image_signal);
		layout_sub = new View[MAX_SUB_LAYOUT_NUM];
		image_sub_cover = new RatioImageView[MAX_SUB_LAYOUT_NUM];
		text_sub_title = new TextView[MAX_SUB_LAYOUT_NUM];
		text_sub_author = new TextView[MAX_SUB_LAYOUT_NUM];
		text_ad_title = (TextView) findViewById(R.id.text_ad_title);
		text_book_introduce = (TextView) findViewById(R.id.text_book_introduce);
		layout_sub[0] = findViewById(R.id.layout_sub_1);
		layout_sub[1] = findViewById(R.id.layout_sub_2);
		layout_sub[2] = findViewById(R.id.layout_sub_3);
		layout_sub[3] = findViewById(R.id.layout_sub_4);
		layout_sub[4] = findViewById(R.id.layout_sub_5);
		image_sub_cover[0] = (RatioImageView)findViewById(R.id.image_sub_cover1);
		image_sub_cover[1] = (RatioImageView)findViewById(R.id.image_sub_cover2);
		image_sub_cover[2] = (RatioImageView)findViewById(R.id.image_sub_cover3);
		image_sub_cover[3] = (RatioImageView)findViewById(R.id.image_sub_cover4);
		image_sub_cover[4] = (RatioImageView)findViewById(R.id.image_sub_cover5);
		text_sub_title[0] = (TextView)findViewById(R.id.text_sub_title1);
		text_sub_title[1] = (TextView)findViewById(R.id.text_sub_title2);
		text_sub_title[2] = (TextView)findViewById(R.id.text_sub_title3);
		text_sub_title[3] = (TextView)findViewById(R.id.text_sub_title4);
		text_sub_title[4] = (TextView)findViewById(R.id.text_sub_title5);
		text_sub_author[0] = (TextView)findViewById(R.id.text_sub_author1);
		text_sub_author[1] = (TextView)findViewById(R.id.text_sub_author2);
		text_sub_author[2] = (TextView)findViewById(R.id.text_sub_author3);
		text_sub_author[3] = (TextView)findViewById(R.id.text_sub_author4);
		text_sub_author[4] = (TextView)findViewById(R.id.text_sub_author5);
		// Sets the starting icon here, because night-mode events only arrive once the card is
		// attached.
		notifyNightModeChanged(SkinManager.isNightMode());
	}

	@Override
	public void call(NovelNightEvent event) {
		notifyNightModeChanged(event.getNight());
	}
	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Balances the registration made in onAttachedToWindow, so only attached cards react to
		// night-mode events.
		EventBusWrapper.unregister(this);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Events are delivered on the main thread, where the icon view may be changed.
		EventBusWrapper.registerOnMainThread(this, NovelNightEvent.class, this);
	}
	
	private void notifyNightModeChanged(boolean isNightMode) {
		if (!isNightMode) {
			image_signal.setImageResource(R.drawable.icon_novel_shelf_signal);
		} else {
			image_signal.setImageResource(R.drawable.icon_novel_shelf_signal_night);
		}
	}
}
