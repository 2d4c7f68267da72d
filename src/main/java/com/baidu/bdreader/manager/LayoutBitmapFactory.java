/*
 * Keeps static, process-wide bitmaps for page layout: a three-slot ring picked by index modulo
 * MAX_CACHE_COUNT, a screen-sized magnifier bitmap, and three single slots filled from outside.
 * Ring and magnifier slots are created lazily and recreated once recycled. The setters recycle the
 * previous bitmap before storing the new one. releaseBitmap recycles and clears every slot, after
 * which each getter returns null, and the ring and magnifier getters create fresh bitmaps.
 */
package com.baidu.bdreader.manager;

import android.content.Context;
import android.graphics.Bitmap;

import com.baidu.bdreader.utils.DeviceUtils;

/**
 * 创建bitmap，加入缓存机制，如果之前布局过程已经创建过的bitamp，就直接用缓存的bitmap，防止多余的创建
 * 开销
 */
public class LayoutBitmapFactory {
	
	public static final int MAX_CACHE_COUNT = 3;
	private final static Bitmap[] BITMAPS = new Bitmap[MAX_CACHE_COUNT];
	/**
	 * Shared by every bitmap this class creates, fixed once in the static block.
	 */
	private static Bitmap.Config BITMAP_CONFIG;

	private static final String LOG_TAG = "LayoutBitmapFactory";
	

	/**
	 * Counts OutOfMemoryError retries in getCacheBitmap; a successful lookup resets it to 0.
	 */
	private static int mErrorTry = 0;
	private static final int ERROR_MAX = 2;

	static {
		if (DeviceUtils.API_11) // 3.0以上用ARGB_8888的格式，
			BITMAP_CONFIG = Bitmap.Config.ARGB_8888;
		else
			// 3.0以下用ARGB_4444格式
			BITMAP_CONFIG = Bitmap.Config.ARGB_4444;
	}

	public static Bitmap getCacheBitmap(final int index, final Context ctx, final int width,final int height) {
		// With 3 slots, indexes 0, 3 and 6 all map to slot 0 and get the same Bitmap object; index
		// must be non-negative, since a negative index gives a negative slot.
		final int id = index % MAX_CACHE_COUNT;
		Bitmap ret;
		try {
			// An existing slot is reused as-is even if its size differs from width and height;
			// only a missing or recycled bitmap is replaced.
			if (BITMAPS[id] == null || BITMAPS[id].isRecycled()) {
				BITMAPS[id] = Bitmap.createBitmap(width, height, BITMAP_CONFIG);
			}

			mErrorTry = 0;
			ret = BITMAPS[id];

		} catch (OutOfMemoryError e) {
			// 内存不足时回收后重试，最多ERROR_MAX次
			if (mErrorTry < ERROR_MAX) {
				// Collects, then retries the whole call; with ERROR_MAX 2 the counter goes 0, 1,
				// 2, giving at most three attempts before null is returned.
				System.gc();
				mErrorTry++;
				ret = getCacheBitmap(index, ctx, width, height);
			} else {
				ret = null;
			}
		}
		return ret;
	}
	
	private static Bitmap HEADPOINTVIEW_CHACH_BITMAP;
	
	public static Bitmap getHeadPointViewCacheBitmap() {
		return HEADPOINTVIEW_CHACH_BITMAP;
	}
	
	public static void setHeadPointViewCacheBitmap(Bitmap bitmap) {
		// The old bitmap is recycled so only one is held; passing null just empties the slot.
		if (HEADPOINTVIEW_CHACH_BITMAP != null && !HEADPOINTVIEW_CHACH_BITMAP.isRecycled()) {
			HEADPOINTVIEW_CHACH_BITMAP.recycle();
			HEADPOINTVIEW_CHACH_BITMAP = null;
		}
		HEADPOINTVIEW_CHACH_BITMAP = bitmap;
	}
	private static Bitmap TAILPOINTVIEW_CHACH_BITMAP;
	public static Bitmap getTailPointViewCacheBitmap() {
		return TAILPOINTVIEW_CHACH_BITMAP;
	}
	
	public static void setTailPointViewCacheBitmap(Bitmap bitmap) {
		// Same replace-and-recycle rule as the head slot.
		if (TAILPOINTVIEW_CHACH_BITMAP != null && !TAILPOINTVIEW_CHACH_BITMAP.isRecycled()) {
			TAILPOINTVIEW_CHACH_BITMAP.recycle();
			TAILPOINTVIEW_CHACH_BITMAP = null;
		}
		TAILPOINTVIEW_CHACH_BITMAP = bitmap;
	}
	
	private static Bitmap EDIT_NOTE_CACHE_BITMAP;
	public static void setEditNoteCacheBitmap(Bitmap bitmap) {
		if (EDIT_NOTE_CACHE_BITMAP != null && !EDIT_NOTE_CACHE_BITMAP.isRecycled()) {
			EDIT_NOTE_CACHE_BITMAP.recycle();
			EDIT_NOTE_CACHE_BITMAP = null;
		}
		EDIT_NOTE_CACHE_BITMAP = bitmap;
	}
	public static Bitmap getEditNoteViewCacheBitmap() {
		return EDIT_NOTE_CACHE_BITMAP;
	}
	private static Bitmap MAGNIFIER_CACHE_BITMAP;
	public static Bitmap getMagnifierCacheBitmap(Context context) {
		
		try {
			if (MAGNIFIER_CACHE_BITMAP == null || MAGNIFIER_CACHE_BITMAP.isRecycled()) {
				// Sized to the full screen in pixels on first use; on OutOfMemoryError it returns
				// null at once, without the retries getCacheBitmap makes.
				MAGNIFIER_CACHE_BITMAP = Bitmap.createBitmap(DeviceUtils.getScreenWidthPx(context), DeviceUtils.getScreenHeightPx(context), BITMAP_CONFIG);
			}
		} catch (OutOfMemoryError e) {
			return null;
		}
		
		return MAGNIFIER_CACHE_BITMAP;
	}
	
	/**
	 * Recycled bitmaps can no longer be drawn, so any references callers still hold become
	 * unusable after this.
	 */
	public static void releaseBitmap() {

		for (int i = 0; i < MAX_CACHE_COUNT; i++) {
			if (BITMAPS[i] != null && !BITMAPS[i].isRecycled()) {
				BITMAPS[i].recycle();
				BITMAPS[i] = null;
			}
		}

		if (MAGNIFIER_CACHE_BITMAP != null && !MAGNIFIER_CACHE_BITMAP.isRecycled()) {
			MAGNIFIER_CACHE_BITMAP.recycle();
			MAGNIFIER_CACHE_BITMAP = null;
		}
		
		if (HEADPOINTVIEW_CHACH_BITMAP != null&&!HEADPOINTVIEW_CHACH_BITMAP.isRecycled()) {
			HEADPOINTVIEW_CHACH_BITMAP.recycle();
			HEADPOINTVIEW_CHACH_BITMAP = null;
		}
		
		if (TAILPOINTVIEW_CHACH_BITMAP != null&&!TAILPOINTVIEW_CHACH_BITMAP.isRecycled()) {
			TAILPOINTVIEW_CHACH_BITMAP.recycle();
			TAILPOINTVIEW_CHACH_BITMAP = null;
		}
		
		if (EDIT_NOTE_CACHE_BITMAP != null&&!EDIT_NOTE_CACHE_BITMAP.isRecycled()) {
			EDIT_NOTE_CACHE_BITMAP.recycle();
			EDIT_NOTE_CACHE_BITMAP = null;
		}

	}




}
