/*
 * Base for the bookshelf ad cards: a LinearLayout that inflates its subclass's layout into itself
 * and lets the subclass bind views, data and clicks. init runs getLayoutRes and findViewByIds from
 * inside this constructor, before subclass field initializers have run, so subclasses allocate
 * their view arrays in findViewByIds. Callers then use setData to attach the card to a parent and
 * fill it; the shelf view passed in is kept for reporting detail-page opens. Any view given the
 * shared listener routes its clicks to onShelfAdItemClick, and the helpers build tag text and
 * launch the novel detail page.
 */
package com.baidu.searchbox.discovery.novel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.baidu.searchbox.discovery.novel.tab.NovelTabConfig;
import com.baidu.searchbox.discovery.novel.utils.ClickThrottle;
import com.baidu.searchbox.discovery.novel.view.WangPanNovelBookShelfView;
import com.baidu.searchbox.story.data.NovelRecord;
import com.baidu.searchbox.story.net.ShelfAdRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class ShelfAdItemBasePic extends LinearLayout {
	
	/**
	 * The layout is inflated with this as root, so the returned view is this card itself.
	 */
	protected View mContentView;
	private WangPanNovelBookShelfView mShelfView;

	public ShelfAdItemBasePic(Context context) {
		super(context);
		init();
	}

	public ShelfAdItemBasePic(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ShelfAdItemBasePic(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}
	
	protected abstract int getLayoutRes();
	
	private void init() {
		int layoutRes = getLayoutRes();
		mContentView = View.inflate(getContext(), layoutRes, this);
		findViewByIds();
	}
	
	protected abstract void findViewByIds();
	
	protected abstract void setViewData(ShelfAdRequest.ShelfAdItem shelfAd);
	
	protected abstract void onShelfAdItemClick(View view);
	
	/**
	 * The card is bound only when parent is non-null; with a null parent only the shelf view is
	 * stored and nothing is shown. Exceptions from reparenting or from setViewData are printed and
	 * swallowed, so a failed bind never reaches the caller.
	 */
	public final void setData(ShelfAdRequest.ShelfAdItem shelfAd, ViewGroup parent,
							  WangPanNovelBookShelfView shelfView) {
		mShelfView = shelfView;
		if (parent != null) {
			try {
				ViewGroup oldParent = (ViewGroup)getParent();
				// When already attached, this view is detached from its old parent first so
				// addView does not throw.
				if (oldParent != null) {
					oldParent.removeView(this);
				}
				parent.addView(this);
				setViewData(shelfAd);
			} catch(Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	protected String getTagStr(String[] tags) {
		return getTagStr(tags, null);
	}
	
	/**
	 * Gives the first tag, then " · " and the suffix when the suffix is non-empty. For example,
	 * tags {"A","B"} with suffix "Z" give "A · Z". Null tags with the same suffix give " · Z", and
	 * the result is empty when both are absent.
	 */
	protected String getTagStr(String[] tags, String tagSuffix) {
		StringBuffer sb = new StringBuffer();
		if (tags != null && tags.length > 0) {
			sb.append(tags[0]);
		}
		if (!TextUtils.isEmpty(tagSuffix)) {
			sb.append(" · ");
			sb.append(tagSuffix);
		}
		return sb.toString();
	}

	protected void openNovelDetailPage(NovelRecord nbr) {
		if(nbr == null) {
			return;
		}
		Context ctx = getContext();
		if(ctx == null) {
			return;
		}
		// ClickThrottle.isFastClick with a 1500 ms window decides whether this tap is dropped
		// before any page is started.
		if(ClickThrottle.isFastClick(1500L)){
			return;
		}
        Intent intent = new Intent(ctx, DiscoveryNovelDetailActivity.class);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("gid",nbr.getGId());
            jsonObject.put("fromaction",NovelHomeActivity.sFromAction);
            jsonObject.put("frombox", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The detail page gets a POST body of the form data={...} carrying gid, fromaction and
        // frombox. If a put throws, the keys after it are left out.
        String data = "data=" + jsonObject.toString();
        NovelRecord record = nbr;
        String bookName = record.getNovelName();
        intent.putExtra("key_request_url", NovelTabConfig.DETAIL_REQUEST_URL);
        intent.putExtra("key_request_method", "post");
        intent.putExtra("key_request_postdata", data);
        intent.putExtra("key_novel_title", bookName);
        intent.putExtra("key_need_params",true);
        JSONObject obj = new JSONObject();
        JSONArray array = new JSONArray();
        array.put("3");
        try {
            obj.put("toolids", array);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        intent.putExtra("toolbaricons", obj.toString());
        // Starting an activity from a context that is not an Activity requires NEW_TASK.
        if (!(ctx instanceof Activity)) {
        	intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        ctx.startActivity(intent);
		// Event 1005 with the gid is reported only after startActivity, and only when setData was
		// given a shelf view that has a listener.
		if (mShelfView != null && mShelfView.getOnlineShelfUBCEventListener() != null) {
			mShelfView.getOnlineShelfUBCEventListener().onUbcEvent(1005,
					String.valueOf(nbr.getGId()));
		}
	}
	
	/**
	 * This is assigned by a field initializer, which runs before the constructor body calls init,
	 * so subclasses can already use it inside findViewByIds.
	 */
	protected OnClickListener onSubItemLayoutClickListener = new OnClickListener() {
		
		@Override
		public void onClick(View view) {
			try {
				onShelfAdItemClick(view);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
}
