/*
 * Shows an ad card that features the first novel in full (title, description, author with tags,
 * score and cover) and lists up to five more below it by title and by author plus tags.
 * findViewByIds runs during base construction, caches the featured views and fills three parallel
 * slot arrays. setViewData hides the card unless at least one novel is present. It then maps novel
 * 0 to the featured area and novel i+1 to slot i. Every filled area carries its NovelRecord as its
 * tag, which onShelfAdItemClick passes to the detail page.
 */
package com.baidu.searchbox.discovery.novel;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.baidu.searchbox.discovery.novel.view.NovelTemplateImageCover;
import com.baidu.searchbox.novel.R;
import com.baidu.searchbox.story.data.NovelRecord;
import com.baidu.searchbox.story.net.ShelfAdRequest;

public class ShelfAdItemOnePic extends ShelfAdItemBasePic {
	
	/**
	 * Slot count for the extra novels, so at most six novels appear: one featured and five listed.
	 */
	private static final int MAX_SUB_LAYOUT_NUM = 5;

	private View layout_sub_one_layout;
	private TextView text_ad_title;
	private TextView text_book_title;
	private TextView text_book_introduce;
	private TextView text_tags;
	private TextView text_score;
	private NovelTemplateImageCover image_conver;
	// allocated in findViewByIds, which runs from the super constructor
	private View[] layout_sub_novel;
	private TextView[] text_sub_title1;
	private TextView[] text_sub_title2;
	
	public ShelfAdItemOnePic(Context context) {
		super(context);
	}

	public ShelfAdItemOnePic(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ShelfAdItemOnePic(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected int getLayoutRes() {
		return R.layout.novel_bookshelf_layout_ad_one;
	}

	@Override
	protected void setViewData(ShelfAdRequest.ShelfAdItem shelfAd) {
		// shelfAd must be non-null here, since it is dereferenced at once. An empty title leaves
		// whatever text the view already had.
		if (!TextUtils.isEmpty(shelfAd.adTitle)) {
			text_ad_title.setText(shelfAd.adTitle);
		}
		// The card starts hidden and becomes visible only once a non-empty novel list is found; a
		// null or empty list leaves it hidden.
		setVisibility(View.GONE);
		if (shelfAd.novels != null){
	        int size = shelfAd.novels.size();
	        if(size <= 0){
	        	return;
	        }
	        setVisibility(View.VISIBLE);
	        NovelRecord nr = shelfAd.novels.get(0);
	        layout_sub_one_layout.setOnClickListener(onSubItemLayoutClickListener);
	        layout_sub_one_layout.setTag(nr);
	        text_book_title.setText(nr.getNovelName());
	        text_book_introduce.setText(nr.getDescription());
	        String tagStr = getTagStr(nr.getTags(), nr.getTagSuffix());
	        // With author "X", tags {"Y"} and suffix "Z", this reads "X · Y · Z".
	        text_tags.setText(nr.getAuthor() + " · " + tagStr);
	        if(!TextUtils.isEmpty(nr.getScore())){
	            // The score is shown with a 分 suffix. An empty score uses INVISIBLE rather than
	            // GONE, so its space is kept and the row does not shift.
	            text_score.setText(nr.getScore() + "分");
	        	text_score.setVisibility(View.VISIBLE);
	        } else {
	        	text_score.setVisibility(View.INVISIBLE);
	        }
	        image_conver.setImage(nr.getUrl());

	        for(int i = 0; i < MAX_SUB_LAYOUT_NUM; i++){
	            // Slot i holds novel i+1, so it is shown only when i <= size - 2. For example,
	            // size 3 fills slots 0 and 1 and hides 2 to 4, while size 1 hides all five.
	            if(i > size - 2){
	            	layout_sub_novel[i].setVisibility(View.GONE);
	            } else {
	            	layout_sub_novel[i].setVisibility(View.VISIBLE);
	                NovelRecord nrItem = shelfAd.novels.get(i + 1);
	                // A null entry leaves its slot visible, still holding the text, tag and
	                // listener from an earlier bind.
	                if(nrItem != null){
	                	layout_sub_novel[i].setOnClickListener(onSubItemLayoutClickListener);
	                	layout_sub_novel[i].setTag(nrItem);
	                	text_sub_title1[i].setText(nrItem.getNovelName());
	                	text_sub_title2[i].setText(nrItem.getAuthor() + " · "
								+ getTagStr(nrItem.getTags(), nrItem.getTagSuffix()));
	                }
	            }
	        }
		}
	}

	@Override
	protected void onShelfAdItemClick(View view) {
		openNovelDetailPage((NovelRecord)view.getTag());
	}
	
	@Override
	protected void findViewByIds() {
		layout_sub_one_layout = findViewById(R.id.layout_sub_one_layout);
		text_ad_title = (TextView) findViewById(R.id.text_ad_title);
		text_book_title = (TextView) findViewById(R.id.text_book_title);
		text_book_introduce = (TextView) findViewById(R.id.text_book_introduce);
		text_tags = (TextView) findViewById(R.id.text_tags);
		text_score = (TextView) findViewById(R.id.text_score);
		image_conver = (NovelTemplateImageCover) findViewById(R.id.image_conver);
		layout_sub_novel = new View[MAX_SUB_LAYOUT_NUM];
		text_sub_title1 = new TextView[MAX_SUB_LAYOUT_NUM];
		text_sub_title2 = new TextView[MAX_SUB_LAYOUT_NUM];
		layout_sub_novel[0] = findViewById(R.id.layout_sub_novel_1);
		layout_sub_novel[1] = findViewById(R.id.layout_sub_novel_2);
		layout_sub_novel[2] = findViewById(R.id.layout_sub_novel_3);
		layout_sub_novel[3] = findViewById(R.id.layout_sub_novel_4);
		layout_sub_novel[4] = findViewById(R.id.layout_sub_novel_5);
		text_sub_title1[0] = (TextView)findViewById(R.id.text_sub_title1);
		text_sub_title1[1] = (TextView)findViewById(R.id.text_sub_title2);
		text_sub_title1[2] = (TextView)findViewById(R.id.text_sub_title3);
		text_sub_title1[3] = (TextView)findViewById(R.id.text_sub_title4);
		text_sub_title1[4] = (TextView)findViewById(R.id.text_sub_title5);
		text_sub_title2[0] = (TextView)findViewById(R.id.text_sub_tags1);
		text_sub_title2[1] = (TextView)findViewById(R.id.text_sub_tags2);
		text_sub_title2[2] = (TextView)findViewById(R.id.text_sub_tags3);
		text_sub_title2[3] = (TextView)findViewById(R.id.text_sub_tags4);
		text_sub_title2[4] = (TextView)findViewById(R.id.text_sub_tags5);
	}
}
