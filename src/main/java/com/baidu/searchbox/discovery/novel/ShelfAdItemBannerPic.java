/*
 * Shows a single banner image as a bookshelf ad card, and a tap on it opens the novel home screen
 * on its recommend tab. The base class inflates the banner layout and calls findViewByIds while
 * the object is being constructed. setViewData hides the card unless a banner URL is present. A
 * tap anywhere on the card goes through the base click listener to onShelfAdItemClick.
 */
package com.baidu.searchbox.discovery.novel;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.searchbox.discovery.novel.view.RatioImageView;
import com.baidu.searchbox.novel.R;
import com.baidu.searchbox.novel.frameworkadapter.NovelBaseActivity;
import com.baidu.searchbox.story.net.ShelfAdRequest;

public class ShelfAdItemBannerPic extends ShelfAdItemBasePic {

	private RatioImageView image_conver;

	public ShelfAdItemBannerPic(Context context) {
		super(context);
	}

	public ShelfAdItemBannerPic(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ShelfAdItemBannerPic(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected int getLayoutRes() {
		return R.layout.novel_bookshelf_layout_ad_banner;
	}

	@Override
	protected void findViewByIds() {
		image_conver = (RatioImageView)findViewById(R.id.image_ad_banner);
		// The whole card is the click target, not just the image. The shared listener passes each
		// tap to onShelfAdItemClick and prints and swallows any exception it throws.
		setOnClickListener(onSubItemLayoutClickListener);
	}

	@Override
	protected void setViewData(ShelfAdRequest.ShelfAdItem shelfAd) {
		// A null item, a null banner or an empty URL each hide the card, so no card without a
		// usable image URL stays visible.
		if (shelfAd == null || shelfAd.bannerImage == null || TextUtils.isEmpty(shelfAd.bannerImage.getUrl())) {
			setVisibility(View.GONE);
			return;
		}
		image_conver.setImage(shelfAd.bannerImage.getUrl());
		setVisibility(View.VISIBLE);
	}

	@Override
	protected void onShelfAdItemClick(View view) {
		gotoBookshelf();
	}
	
	private void gotoBookshelf() {
		Context context = getContext();
		if (context == null) {
			return;
		}
		Intent intent = new Intent(context, NovelHomeActivity.class);
		// CLEAR_TOP clears the activities above an existing home activity in the task instead of
		// stacking another copy on top.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("invoke_fragment", "DiscoveryNovelHomeFragment");
		intent.putExtra("key_targetPage_activity",NovelHomeActivity.NovelTabs.RECOMMEND.ordinal());
		intent.putExtra("key_novel_from_params", "0_0");
		context.startActivity(intent);
		if (NovelFlags.slideTransition) {
			NovelBaseActivity.setNextPendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left,
                    R.anim.slide_in_from_left, R.anim.slide_out_to_right);
		}
	}
}
