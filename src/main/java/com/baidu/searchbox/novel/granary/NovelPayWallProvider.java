/*
 * Provides the novel bookshelf to the pay-wall module as BusinessPayWallItem entries, newest read
 * first. Each entry carries a cover, a status and a scheme command chosen by read type and sync
 * state. getData also starts a background preset-book fetch. Its responses add any missing preset
 * books to the shelf and groups, store sync and preset versions, and notify shelf listeners.
 * removeFromShelf moves the given gids out of their groups, deletes their local txt records and
 * downloaded files, and updates their stored records. All of these run through the shared
 * NovelSqlOperator and NovelShelfDataManager singletons.
 */
package com.baidu.searchbox.novel.granary;

import android.content.res.Resources;
import android.net.Uri;
import android.text.TextUtils;

import com.baidu.searchbox.discovery.novel.BookShelfNotifier;
import com.baidu.searchbox.discovery.novel.NovelAppContext;
import com.baidu.searchbox.discovery.novel.NovelBookShelfManager;
import com.baidu.searchbox.discovery.novel.NovelShelfItem;
import com.baidu.searchbox.discovery.novel.database.NovelSqlOperator;
import com.baidu.searchbox.discovery.novel.guide.NovelNewUserBonusView;
import com.baidu.searchbox.discovery.novel.shelf.NovelShelfDataManager;
import com.baidu.searchbox.discovery.novel.shelf.NovelShelfUtils;
import com.baidu.searchbox.discovery.novel.shelfgroup.ShelfGroupManager;
import com.baidu.searchbox.discovery.novel.utils.NovelThreadUtils;
import com.baidu.searchbox.elasticthread.ElasticTaskExecutor;
import com.baidu.searchbox.novel.R;
import com.baidu.searchbox.novel.granary.data.scheme.NovelSchemeParams;
import com.baidu.searchbox.paywall.IPayWallContentProvider;
import com.baidu.searchbox.paywall.PayWallDataType;
import com.baidu.searchbox.paywall.openmodel.BusinessPayWallItem;
import com.baidu.searchbox.story.BookSyncState;
import com.baidu.searchbox.story.NovelUtility;
import com.baidu.searchbox.story.data.BookInfoExtro;
import com.baidu.searchbox.story.data.BookListResponse;
import com.baidu.searchbox.story.data.NovelBookBase;
import com.baidu.searchbox.story.data.NovelRecord;
import com.baidu.searchbox.story.net.BookShelfNetApi;
import com.baidu.searchbox.story.net.base.IResponseCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

public class NovelPayWallProvider implements IPayWallContentProvider {
    /**
     * Sorts by readTime in descending order. For example, items read at 300, 900 and 500 come out
     * as 900, 500, 300, and equal times keep their relative order because Collections.sort is
     * stable.
     */
    private Comparator<BusinessPayWallItem> mComparator = new Comparator<BusinessPayWallItem>() {
        @Override
        public int compare(BusinessPayWallItem item1, BusinessPayWallItem item2) {
            if (item1.readTime > item2.readTime) {
                return -1;
            }
            
            if (item1.readTime < item2.readTime) {
                return 1;
            }
            
            return 0;
        }
    };

    @Override
    public ArrayList<BusinessPayWallItem> getData() {
        // Must run off the main thread. On the main thread a debug build throws, and a release
        // build returns null instead of data.
        if (NovelThreadUtils.isMainThread()) {
            if (NovelAppContext.DEBUG) {
                throw new RuntimeException("NovelPayWallProvider getData() should run in child thread");
            }
            return null;
        }
        List<NovelShelfItem> items =
                NovelShelfDataManager.getInstance().getShelfItems(NovelAppContext.getAppContext());
        // sync preset books in the background
        ElasticTaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                fetchPresetBooks();
            }
        }, "USERCENTER_BOOKSHELFT_SYNC", 3);
        ArrayList<BusinessPayWallItem> ret = new ArrayList<BusinessPayWallItem>();
        // A null or empty shelf gives an empty list, never null, once past the thread check.
        if (items != null && !items.isEmpty()) {
            for(NovelShelfItem item : items) {
                BusinessPayWallItem priceItem = toPayWallItem(item);
                ret.add(priceItem);
            }
        }
        Collections.sort(ret, mComparator);
        return ret;
    }

    @Override
    public PayWallDataType getDataType() {
        return PayWallDataType.NOVEL;
    }

    @Override
    public void removeFromShelf(List<String> gids) {
        // gids are shelf ids as decimal strings. Entries that fail Long.parseLong are logged and
        // skipped, so ["12", "x", "34"] yields ids 12 and 34. The list keeps duplicates for the
        // per-book loop, and the set removes them for the group lookup.
        if (gids == null || gids.size() == 0) {
            return;
        }
        List<Long> longIds = new ArrayList<Long>();
        Set<Long> idSet = new HashSet<>();
        long id = -1;
        for (String gid : gids) {
            try {
                id = Long.parseLong(gid);
                longIds.add(id);
                idSet.add(id);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        
        List<NovelShelfItem> items = NovelShelfDataManager.getInstance().getShelfItems(NovelAppContext.getAppContext());
        // With an empty shelf the method stops here, before any group, file or record change.
        if (items == null || items.size() == 0) {
            return;
        }
        List<String> recordGroups = NovelShelfUtils.getNamesFromIds(idSet);
        // The group names for the removed ids are passed with a null target group.
        ShelfGroupManager.getInstance().moveBooksToGroup(null, recordGroups);
        for (NovelShelfItem item : items) {
            if (longIds.contains(item.getGid())) {
                if (!TextUtils.isEmpty(item.getTxtId())) {
                    NovelBookBase bookBase = NovelSqlOperator.getInstance().queryBookByTxtId(item.getTxtId());
                    if (bookBase != null) {
                        NovelSqlOperator.getInstance().deleteBookByTxtId(bookBase.getTxtId());
                    }
                }
                // Only downloaded books (downloadId above zero) have a file and a cache directory
                // to delete. The directory is emptied one level deep, and File.delete on it
                // returns false if any subdirectory remains.
                if (item.getDownloadId() > 0) {
                    String filePath = NovelSqlOperator.getInstance().queryFilePathByDownloadId("" + item.getDownloadId());
                    if (!TextUtils.isEmpty(filePath)) {
                        File file = new File(filePath);
                        if (file.exists()) {
                            file.delete();
                        }
                    }
                    File dir = new File(NovelUtility.getNovelCacheDirPath("" + item.getGid()));
                    if (dir.exists()) {
                        File[] files = dir.listFiles();
                        if (files != null) {
                            for(File f : files) {
                                f.delete();
                            }
                        }
                        dir.delete();
                    }
                }
            }
        }
        // The first parsed id is taken from the list and removed. The remaining ids go to
        // saveRecordList, and the first id alone goes to updateRecordState. If no gid parsed, id
        // stays -1 and that value is passed on with an empty list.
        id = -1;
        for (Long itemId : longIds) {
            id = itemId;
            break;
        }
        longIds.remove(id);
        NovelSqlOperator.getInstance().saveRecordList(longIds, false, false);
        NovelSqlOperator.getInstance().updateRecordState(id, true, false);
    }

    /**
     * A null shelf item gives a BusinessPayWallItem with only default field values.
     */
    private BusinessPayWallItem toPayWallItem(NovelShelfItem shelfItem) {
        BusinessPayWallItem ret = new BusinessPayWallItem();
        if (shelfItem != null) {
            ret.type = "novel";
            ret.tplid = "book";
            ret.thirdId = Long.toString(shelfItem.getGid());
            ret.chapterNum = "";
            // Status is "1" when updated, otherwise "0". It becomes "2" when bookInfoExtro has a
            // public_status other than "1". For example, an updated book with public_status "0"
            // reports "2", and one with no public_status keeps "1".
            String status = shelfItem.isUpdated() ? "1" : "0";
            if (!TextUtils.isEmpty(shelfItem.bookInfoExtro)) {
                String public_status = BookInfoExtro.getParamValues(shelfItem.bookInfoExtro, "public_status");
                if (!TextUtils.isEmpty(public_status) && !"1".equals(public_status)) {
                    status = "2";
                }
            }
            ret.status = status;
            ret.ownType = "";
            ret.cover = shelfItem.getUrl();
            // Read types 4 and 5 are local txt books. They get the bundled cover resource URI
            // instead of the shelf URL, and buildOpenCommand handles them the same way.
            if (shelfItem.getReadType() == 4
                    || shelfItem.getReadType() == 5) {
                ret.cover = getResourceUri(R.drawable.novel_bookshelf_txt_cover);
            }
            ret.title = shelfItem.getTitle();
            // The later of the server and local read times is used for sorting. For example, 1000
            // and 1500 give 1500.
            ret.readTime = Math.max(shelfItem.getLastReadTime(), shelfItem.getLocalReadTime());
            ret.cmd = buildOpenCommand(shelfItem);
        }
        return ret;
    }
    
    /**
     * Branches: txt read types use the txt command. "legal" with content type 1 opens the reader,
     * and with content type 2 opens the detail page. "pirated" with content type 3 opens the trans
     * reader, otherwise the wise reader. "hijack" opens the trans reader. Any other combination,
     * such as "legal" with content type 3, returns an empty command.
     */
    private String buildOpenCommand(NovelShelfItem shelfItem) {
        String command = "";
        if (shelfItem != null) {
            if (shelfItem.getReadType() == 4
                    || shelfItem.getReadType() == 5) {
                command = buildOpenTxtCommand(shelfItem);
            } else {
                String syncState = BookSyncState.getSyncState("" + shelfItem.getGid());
                if ("legal".equals(syncState) && 1 == shelfItem.getContentType()) {
                    command = buildOpenReaderCommand(shelfItem);
                }else if ("legal".equals(syncState) && 2 == shelfItem.getContentType()) {
                    command = buildOpenDetailCommand(shelfItem);
                }else if ("pirated".equals(syncState)) {
                    if (shelfItem.getContentType() == 3) {
                        command = buildOpenTransReaderCommand(shelfItem);
                    } else {
                        command = buildOpenWiseReaderCommand(shelfItem);
                    }
                }else if ("hijack".equals(syncState)) {
                    command = buildOpenTransReaderCommand(shelfItem);
                }
            }
        }
        
        return command;
    }
    
    /**
     * Every command builder adds the same slog JSON, which marks the source page and action as
     * personal_shelf.
     */
    private String buildOpenTxtCommand(NovelShelfItem shelfItem) {
        NovelSchemeParams.Builder builder = NovelSchemeParams.Builder.newBuilder();
        builder.put("gid", shelfItem.getGid());
        builder.put("txtid", shelfItem.getTxtId());
        builder.put("txtsrc", shelfItem.getTxtSrc());
        builder.put("readtype", shelfItem.getReadType());
        builder.put("slog", "{\"page\":\"personal_shelf\",\"fromaction\":\"personal_shelf\",\"region\":\"\"}");
        
        return NovelSchemeParams.buildCommand("novelOpenTxt", builder.build(), null);
    }

    private String buildOpenDetailCommand(NovelShelfItem shelfItem) {
        NovelSchemeParams.Builder builder = NovelSchemeParams.Builder.newBuilder();
        builder.put("gid", shelfItem.getGid());
        builder.put("slog", "{\"page\":\"personal_shelf\",\"fromaction\":\"personal_shelf\",\"region\":\"\"}");
        return NovelSchemeParams.buildCommand("novelOpenDetail", builder.build(), null);
    }

    /**
     * Legal readable books are opened in the reader with cid and free set to "0". The wise reader
     * below sends free "1" and passes txt source as cpsrc.
     */
    private String buildOpenReaderCommand(NovelShelfItem shelfItem) {
        NovelSchemeParams.Builder builder = NovelSchemeParams.Builder.newBuilder();
        builder.put("author", shelfItem.getAuthor());
        builder.put("image", shelfItem.getUrl());
        builder.put("slog", "{\"page\":\"personal_shelf\",\"fromaction\":\"personal_shelf\",\"region\":\"\"}");
        builder.put("bookname", shelfItem.getTitle());
        builder.put("cid", shelfItem.getCid());
        builder.put("free", "0");
        builder.put("gid", shelfItem.getGid());
        return NovelSchemeParams.buildCommand("openReader", builder.build(), null);
    }

    private String buildOpenWiseReaderCommand(NovelShelfItem shelfItem) {
        NovelSchemeParams.Builder builder = NovelSchemeParams.Builder.newBuilder();
        builder.put("author", shelfItem.getAuthor());
        builder.put("image", shelfItem.getUrl());
        builder.put("cpsrc", shelfItem.getTxtSrc());
        builder.put("slog", "{\"page\":\"personal_shelf\",\"fromaction\":\"personal_shelf\",\"region\":\"\"}");
        builder.put("bookname", shelfItem.getTitle());
        builder.put("free", "1");
        builder.put("gid", shelfItem.getGid());
        return NovelSchemeParams.buildCommand("openWiseToNAReader", builder.build(), null);
    }

    /**
     * The hijack parameters are parsed as JSON. Missing keys give empty strings through optString.
     * The JS parameter and website URL go in a nested web_params object, and the chapter title and
     * id go at the top level.
     */
    private String buildOpenTransReaderCommand(NovelShelfItem shelfItem) {
        NovelSchemeParams.Builder builder = NovelSchemeParams.Builder.newBuilder();
        builder.put("author", shelfItem.getAuthor());
        String jsonparams = shelfItem.getHijackParams();
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(jsonparams);
            String js_param = jsonObject.optString("hijack_jsparam");
            String website_url = jsonObject.optString("hijack_website_url");
            String chapter_title = jsonObject.optString("hijack_current_chapter_title");
            String chapter_id = jsonObject.optString("hijack_chapter_id");
            NovelSchemeParams.Builder builderChild  = NovelSchemeParams.Builder.newBuilder();
            builderChild.put("hijack_jsparam",js_param);
            builderChild.put("hijack_website_url",website_url);
            builder.put("web_params",builderChild.build());
            builder.put("last_read_chapter_name", chapter_title);
            builder.put("last_read_chapter_id", chapter_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        builder.put("slog", "{\"page\":\"personal_shelf\",\"fromaction\":\"personal_shelf\",\"region\":\"\"}");
        builder.put("bookname", shelfItem.getTitle());
        builder.put("logo", shelfItem.getUrl());
        builder.put("gid", shelfItem.getGid());
        return NovelSchemeParams.buildCommand("openTransToNAReader", builder.build(), null);
    }

    /**
     * Counts stored records with content type 1. The request is silent when there are none, or
     * when the only one is the new-user bonus book (gid above zero and equal). In both cases the
     * preset flag must not already be set. For example, a single record with gid 123 and a bonus
     * gid of 123, with the flag unset, gives a silent request.
     */
    private void fetchPresetBooks() {
        ArrayList<NovelRecord> payedBooks = NovelSqlOperator.getInstance().getAllRecords();
        ArrayList<NovelRecord> localBooks = new ArrayList<>();
        if (payedBooks != null) {
            for (NovelRecord record : payedBooks) {
                if (record.getContentType() == 1) {
                    localBooks.add(record);
                }
            }
        }
        boolean isSilentRequest = (localBooks.size() == 0) ;
        isSilentRequest = isSilentRequest || (localBooks.size() == 1 && NovelNewUserBonusView.sBonusAddNovelGid > 0
                && NovelNewUserBonusView.sBonusAddNovelGid == localBooks.get(0).getGId());
        isSilentRequest = isSilentRequest && !BookSyncState.queryNovelPresetFlag() ;
        // Both callbacks handle success the same way, and failures in either are ignored.
        BookShelfNetApi.requestPresetBooks(NovelAppContext.getAppContext(), new IResponseCallback<BookListResponse>() {
            @Override
            public void onSuccess(BookListResponse response) {
                handlePresetResponse(response);
            }

            @Override
            public void onFail() {

            }
        }, new IResponseCallback<BookListResponse>() {
            @Override
            public void onSuccess(BookListResponse response) {
                handlePresetResponse(response);
            }

            @Override
            public void onFail() {

            }
        }, isSilentRequest);
    }

    /**
     * The sync version is saved only when a user id is present. The shelf-change notification and
     * the preset version update run for every non-null response, even one without preset books.
     */
    private void handlePresetResponse(BookListResponse response) {
        if (response == null) {
            return;
        }
        if (!TextUtils.isEmpty(NovelUtility.getUid()) && response != null) {
            BookShelfNetApi.saveSyncVersion(response.version);
        }
        if (response != null && response.presetBooks != null && response.presetBooks.size() > 0) {
            // Local records are read once, so each preset is checked against this snapshot. Books
            // added in this loop are not appended to it.
            ArrayList<NovelRecord> novelReocrdList = NovelSqlOperator.getInstance().getAllRecords();
            for (NovelRecord newRec : response.presetBooks) {
                updatePresetBookInfo(newRec, novelReocrdList);
            }
        }
        BookShelfNotifier.getInstance(NovelAppContext.getAppContext()).notifyShelfChanged();
        NovelSqlOperator.getInstance().updatePresetVersion(response.version, -1, null);
    }

    /**
     * Matching is by gid with a linear scan. A preset with no local record triggers a group sync,
     * gets its shelf flag set, is forced to content type 1, is added to the shelf and marks
     * presets as queried. The group refresh always runs, with an empty name list when the book
     * already existed.
     */
    private void updatePresetBookInfo(NovelRecord newRec, ArrayList<NovelRecord> novelReocrdList) {
        boolean hasRecord = false;

        if (novelReocrdList != null && novelReocrdList.size() > 0) {
            for (NovelRecord localItem : novelReocrdList) {
                if (localItem.getGId() == newRec.getGId()) {
                    hasRecord = true;
                    break;
                }
            }
        }

        List<String> groupNamesForTheBookIsRelatedWithTheBook = new ArrayList<>();

        //加入书架
        if (!hasRecord) {
            ShelfGroupManager.getInstance().syncGroups();

            NovelShelfDataManager.getInstance().updateShelfFlag(newRec.getGId(), true);
            groupNamesForTheBookIsRelatedWithTheBook.add(String.valueOf(newRec.getGId()));

            newRec.setContentType(1);
            NovelBookShelfManager.getInstance(NovelAppContext.getAppContext()).addBook(newRec);

            BookSyncState.markPresetQueried();
        }
        ShelfGroupManager.getInstance().refreshGroupItems(groupNamesForTheBookIsRelatedWithTheBook);
    }

    private String getResourceUri(int resId) {
        Resources res = NovelAppContext.getAppContext().getResources();
        String ret = Uri.parse(
                "android.resource"
                        + "://" + res.getResourcePackageName(resId)
                        + '/' + res.getResourceTypeName(resId)
                        + '/' + res.getResourceEntryName(resId)).toString();
        return ret;
    }
}
