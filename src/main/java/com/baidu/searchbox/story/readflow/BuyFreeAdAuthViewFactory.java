/*
 * Builds the banner shown in the reader that offers ad-free time in exchange for authorization. It
 * returns null when ad-free is already active, or when there is neither remaining time nor tip
 * text. Remaining time takes priority and produces a countdown layout. Otherwise a tips layout is
 * used, with text chosen for the current night-mode skin. Either view reports a show event when it
 * is built. On a tap it reports a click, hides the reader menu if it is showing, and starts the
 * authorization request.
 */
package com.baidu.searchbox.story.readflow;

import android.content.Context;
import android.view.View;

import com.baidu.searchbox.discovery.novel.view.BuyFreeAdAuthRemindTimeLayout;
import com.baidu.searchbox.discovery.novel.view.BuyFreeAdAuthTipsLayout;
import com.baidu.searchbox.reader.ReaderManager;
import com.baidu.searchbox.skin.SkinManager;
import com.baidu.searchbox.story.advert.NovelAdUbcReporter;
import com.baidu.searchbox.story.chapteradvert.ChapterAdvertHelper2;

public class BuyFreeAdAuthViewFactory {

	public static View createBuyFreeAdAuthView(Context context) {
		// Stays null when neither branch applies, so callers must handle a null view.
		View authView = null;
		if(ChapterAdvertHelper2.isAdFreeEnabled())
			return null;
		boolean isDarkMode = SkinManager.isNightModeEnabled();
		if (ChapterAdvertHelper2.hasRemainTime()) {
			NovelAdUbcReporter.reportKjShow();
			authView = new BuyFreeAdAuthRemindTimeLayout(context, ChapterAdvertHelper2.splitRemainTime(),
					new BuyFreeAdAuthRemindTimeLayout.Listener() {
						@Override
						public void onRemindClick() {
							NovelAdUbcReporter.reportKjClick();
							// 隐藏菜单
							if (ReaderManager.getInstance(context).isMenuShow()) {
								ReaderManager.getInstance(context).hideMenu();
							}
							ChapterAdvertHelper2.requestBuyFreeAdAuth();
						}
					});
		} else if (ChapterAdvertHelper2.hasAuthText()) {
			NovelAdUbcReporter.reportKjShow();
			authView = new BuyFreeAdAuthTipsLayout(context, ChapterAdvertHelper2
					.getAuthText(isDarkMode), false,
					new BuyFreeAdAuthTipsLayout.Listener() {
						@Override
						public void onTipsClick() {
							NovelAdUbcReporter.reportKjClick();
							// 跳转去授权前隐藏菜单
							if (ReaderManager.getInstance(context).isMenuShow()) {
								ReaderManager.getInstance(context).hideMenu();
							}
							ChapterAdvertHelper2.requestBuyFreeAdAuth();
						}

						// A secondary tap does nothing; only the primary tap starts authorization.
						@Override
						public void onTipsSecondaryClick() {
						}
					});
		}
		return authView;
	}
}
