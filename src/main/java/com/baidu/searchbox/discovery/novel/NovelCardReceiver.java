/*
 * Broadcast receiver that, on a background task, adds a book to the shelf when an intent asks for
 * it. When it was created with the novel detail activity, it first passes each intent to that
 * page. Intents that carry a timestamp are dropped if the same stamp was seen recently. The check
 * uses a static list shared by all receivers, and stamps older than two minutes are pruned from
 * it.
 */
package com.baidu.searchbox.discovery.novel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.baidu.searchbox.discovery.novel.database.NovelSqlOperator;
import com.baidu.searchbox.elasticthread.ElasticTaskExecutor;
import com.baidu.searchbox.story.NovelBookInfo;
import com.baidu.searchbox.story.NovelUtility;
import com.baidu.searchbox.story.OnlineNovelRecord;
import com.baidu.searchbox.story.data.NovelRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NovelCardReceiver extends BroadcastReceiver {
    public static final boolean DEBUG = NovelAppContext.DEBUG & true;

    public static final String TAG = "NovelCardReceiver";

    public static final String ACTION_NOVEL_FOLLOW_UPDATE = "com.baidu.searchbox.discovery.novel.ACTION_NOVEL_FOLLOW_UPDATE";

    private Context mContext;

    public static final String KEY_NOVEL_ADD_BOOKSHELF = "key_novel_add_bookshelf";
    public static final String KEY_NOVEL_INFO = "key_novel_info";
    public static final String KEY_NOVEL_READ = "key_novel_read";
    public static final String KEY_TIMESTAMP = "key_timestamp";
    public static final String KEY_CREATE_NOVEL_SHORTCUT = "KEY_CREATE_NOVEL_SHORTCUT";

    // 存储被处理的Timestamp键,避免相同事件被重复处理
    private static List<Long> sTimeStampList = Collections.synchronizedList(new ArrayList<Long>());

    public NovelCardReceiver(Context context) {
        mContext = context;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        long timeStamp = intent.getLongExtra(KEY_TIMESTAMP, 0);

        // Runs before the duplicate check, so the page sees every broadcast, repeats included.
        if (mContext instanceof DiscoveryNovelDetailActivity) {
            ((DiscoveryNovelDetailActivity) mContext).updateInfoToWebPage(intent);
        }

        // 0, the default when the extra is absent, turns off duplicate filtering for that intent.
        if (timeStamp != 0 && sTimeStampList.contains(timeStamp))  {
            return;
        }

        if (timeStamp != 0) {
            sTimeStampList.add(timeStamp);
            // Pruning happens only when a stamp is added, so old stamps stay until the next
            // timestamped intent arrives.
            clearExpiredData();
        }

        final NovelBookInfo novelInfo =
                (NovelBookInfo) intent.getSerializableExtra(KEY_NOVEL_INFO);

        if (novelInfo == null) {
            return;
        }

        final boolean addToShelf = intent.getBooleanExtra(KEY_NOVEL_ADD_BOOKSHELF, false);
        // Type 4 maps to -1, which the check below turns into an early return. Other types parse
        // their id string.
        final long novelId = ((novelInfo.getType()
                == 4) ? -1 : NovelUtility
                .safeToLong(novelInfo.getId()));

        // Ids of 0 or below stop here, before any background work.
        if (novelId <= 0) {
            return;
        }

        // Shelf and database work runs off the calling thread on the elastic executor, under the
        // task name followbook.
        ElasticTaskExecutor.postTask(new Runnable() {
            @Override
            public void run() {
                if (addToShelf) {
                  if (novelInfo.getType() == 4) {
                      NovelRecord novelRecord = OnlineNovelRecord.getInstance().getCurrentRecord();
                      String gid;
                      if (novelRecord != null) {
                          gid = novelRecord.getGid();
                      } else {
                          gid = String.valueOf(novelId);
                      }

                      NovelRecord oldRecord = NovelSqlOperator.getInstance().queryRecordByGid(gid);
                      if (oldRecord == null) {
                          novelRecord = OnlineNovelRecord.getInstance().getCurrentRecord();
                          NovelSqlOperator.getInstance().insertRecord(novelRecord);
                      }
                  } else {
                      // New shelf record built from the book info, with the download id set to -1L
                      // before the shelf manager adds it.
                      NovelRecord newRecord = new NovelRecord();
                      newRecord.setGid(novelId);
                      newRecord.setNovelName(novelInfo.getDisplayName());
                      newRecord.setDirectoryUrl(novelInfo.getDirectoryUrl());
                      newRecord.setAuthor(novelInfo.getAuthor());
                      newRecord.setUrl(novelInfo.getCoverImageUrl());
                      newRecord.setDownloadId(-1L);
                      NovelBookShelfManager.getInstance(mContext).addBook(newRecord);
                  }
                }
            }
        }, "followbook", 3);

    }

    /**
     * 清理2分钟前添加到sTimeStampList中的时间戳
     */
    private void clearExpiredData() {
        long currentTime = System.currentTimeMillis();
        // remove(item) boxes the long and removes the first equal entry. The i-- then revisits the
        // index that the next entry shifted into.
        for (int i = 0; i < sTimeStampList.size(); i++) {
            long item = sTimeStampList.get(i);
            // The difference is absolute, so stamps two minutes or more in the future are pruned
            // too. For example, a stamp 150000 ms old reaches the 120000 ms limit and is removed,
            // while one 60000 ms old stays.
            long interval = Math.abs(currentTime - item);
            if (interval >= 2 * 60 * 1000) {
                sTimeStampList.remove(item);
                i--;
            }
        }
    }
}
