/*
 * Declares calls that set up the reader, open novels from a path and a from tag, and read back
 * where a novel came from and how far it was read. The @Caller value names the provider class.
 * Only the init calls and openPmallNovel take a Context.
 */
package com.baidu.netdisk.component.preview.caller;

import android.content.Context;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.bdreader.main.provider.NovelOpenHelperProvider")
public interface NovelOpenHelperProviderGen {

    void finishBDReader();

    String getNovelFromFriends();

    String getNovelFromFriendsShare();

    String getNovelFromLinkShare();

    String getNovelFromLocal();

    String getNovelFromNetDisk();

    String getNovelFromPmall();

    String getNovelFromShelf();

    boolean getNovelIsReading();

    String getPmallFromOffice();

    String getReadPercent(String novelId);

    void initBDReader(Context context);

    void initBDReaderEvn(Context context);

    boolean isBDReaderActivityFront();

    void openNovel(String path, String from);

    void openNovel(String path, String from, String title, String extra);

    /**
     * Of the three openNovel overloads, only this three-argument one returns a value, a boolean.
     */
    boolean openNovel(String path, String from, String title);

    void openPmallNovel(Context context, String bookId, String from);

    void openReader(String path, String from);

    void saveNovelReadPercentOnGoBackground();
}
