/*
 * Converts reader chapter catalogs and text model lists between the in-app types and their
 * protobuf messages, in both directions. Each public method first checks the required fields of
 * the whole object and returns null if any is missing, then builds the target entry by entry.
 * Catalog conversions are all-or-nothing: one bad chapter makes the whole result null. Model-list
 * conversions instead skip bad entries and keep the rest. Read types pass through the two private
 * mappers, which fall back to the plain local type for null or unmatched values.
 */
package com.baidu.searchbox.reader.cache;

import android.text.TextUtils;

import com.baidu.searchbox.reader.cache.ReaderCatalogProto.ReaderCatalog;
import com.baidu.searchbox.reader.cache.ReaderCatalogProto.ReaderCatalog.ReaderCatalogInfo;
import com.baidu.searchbox.reader.cache.ReaderModelListProto.ReaderModelList;
import com.baidu.searchbox.reader.cache.ReaderModelListProto.ReaderModelList.ReaderModel;
import com.baidu.searchbox.reader.cache.ReaderReadTypeProto.ReadType;
import com.baidu.searchbox.reader.utils.ReaderLog;

import org.geometerplus.zlibrary.text.model.ZLTextModelList;
import org.geometerplus.zlibrary.text.model.g;
import org.geometerplus.zlibrary.text.model.i;

/**
 * All programmers of ReaderProto package must use ReaderProtoManager to
 * convert local and pb variable.
 */
public class ReaderProtoManager {

    /**
     * local ReadType to pb ReadType
     *
     * @param localType local ReadType
     * @return pb ReadType
     */
    private static ReadType toProtoReadType(ZLTextModelList.ReadType localType) {
        // Online maps to remote and offline to local; null or any unlisted value yields
        // PLAIN_LOCAL, so a null type is stored as PLAIN_LOCAL.
        if (localType != null) {
            switch (localType) {
                case ORGANIZED_ONLINE:
                    return ReadType.ORGANIZED_REMOTE;
                case ORGANIZED_OFFLINE:
                    return ReadType.ORGANIZED_LOCAL;
                case ORGANIZED_MIXTURE:
                    return ReadType.ORGANIZED_MIXTURE;
                case PLAIN_OFFLINE:
                    return ReadType.PLAIN_LOCAL;
                case LOCAL_TXT:
                    return ReadType.LOCAL_TXT;
                default:
                    break;
            }
        }
        return ReadType.PLAIN_LOCAL;
    }

    /**
     * pb ReadType to local ReadType
     *
     * @param protoType pb ReadType
     * @return local ReadType
     */
    private static ZLTextModelList.ReadType toModelReadType(ReadType protoType) {
        // Null or an unlisted value becomes PLAIN_OFFLINE, so each of the five listed pairs
        // round-trips through both mappers.
        if (protoType != null) {
            switch (protoType) {
                case ORGANIZED_REMOTE:
                    return ZLTextModelList.ReadType.ORGANIZED_ONLINE;
                case ORGANIZED_LOCAL:
                    return ZLTextModelList.ReadType.ORGANIZED_OFFLINE;
                case ORGANIZED_MIXTURE:
                    return ZLTextModelList.ReadType.ORGANIZED_MIXTURE;
                case PLAIN_LOCAL:
                    return ZLTextModelList.ReadType.PLAIN_OFFLINE;
                case LOCAL_TXT:
                    return ZLTextModelList.ReadType.LOCAL_TXT;
                default:
                    break;
            }
        }
        return ZLTextModelList.ReadType.PLAIN_OFFLINE;
    }

    /**
     * Convert local chapter list to pb ReaderCatalog
     *
     * @param chapterList chapterList
     * @return pb ReaderCatalog
     */
    @SuppressWarnings("deprecation")
    public static ReaderCatalog parseObject(g chapterList) {
        // Logs at error level on every call, whether or not the conversion succeeds.
        ReaderLog.e("extraWarning", "extraInfo used in ReaderProtoManager.parseObject");
        // The value of d() becomes the catalog id and f() the read type, so both are required,
        // while e() is optional here.
        if (chapterList == null
                || TextUtils.isEmpty(chapterList.d())
                || chapterList.f() == null) {
            return null;
        }

        ReaderCatalog.Builder catalogBuilder = ReaderCatalog.newBuilder();
        catalogBuilder.setId(chapterList.d());

        // The novel name is optional when writing, but parsePb(ReaderCatalog) rejects a catalog
        // without one, so such a catalog does not convert back.
        String novelName = chapterList.e();
        if (!TextUtils.isEmpty(novelName)) {
            catalogBuilder.setNovelName(novelName);
        }

        catalogBuilder.setReadType(toProtoReadType(chapterList.f()));
        // The value of i() is written as the stable flag, which parsePb(ReaderCatalog) requires to
        // be present.
        catalogBuilder.setIsStable(chapterList.i());

        g.a_2 oneChapter;
        ZLTextModelList.ReadType oneChapterReadType;
        // c() bounds the loop and a(i) returns each chapter; any invalid chapter makes the whole
        // catalog null instead of being skipped.
        for (int i = 0; i < chapterList.c(); ++i) {
            oneChapter = chapterList.a(i);
            oneChapterReadType = oneChapter.i();
            if (oneChapter == null
                    || TextUtils.isEmpty(oneChapter.d())
                    || oneChapterReadType == null) {
                return null;
            }

            // Only PLAIN_OFFLINE chapters may lack a value from c(); every other read type needs
            // it, because it becomes the chapter id.
            if ((oneChapterReadType != ZLTextModelList.ReadType.PLAIN_OFFLINE
                    && TextUtils.isEmpty(oneChapter.c()))) {
                return null;
            }

            ReaderCatalogInfo.Builder oneBuilder = ReaderCatalogInfo.newBuilder();
            // A null c() is stored as an empty string, which parsePb accepts only for PLAIN_LOCAL
            // entries, matching the check above.
            oneBuilder.setChapterId(oneChapter.c() != null ? oneChapter.c() : "");
            oneBuilder.setChapterName(oneChapter.d());

            String chapterSite = oneChapter.b();
            if (!TextUtils.isEmpty(chapterSite)) {
                oneBuilder.setChapterSite(chapterSite);
            }
            oneBuilder.setReadType(toProtoReadType(oneChapter.i()));
            oneBuilder.setChapterType(oneChapter.e());
            oneBuilder.setFree(oneChapter.f());

            catalogBuilder.addCatalogInfoList(oneBuilder.build());
        }

        return catalogBuilder.build();
    }

    /**
     * Convert local ZLTextModelList to pb ReaderModelList
     *
     * @param zlTextModelList a local ZLTextModelList
     * @return pb ReaderModelList
     */
    public static ReaderModelList parseObject(ZLTextModelList zlTextModelList) {
        // Id, language and read type are all required here, while parsePb(ReaderModelList)
        // requires only the id and read type.
        if (zlTextModelList == null
                || TextUtils.isEmpty(zlTextModelList.getId())
                || TextUtils.isEmpty(zlTextModelList.getLanguage())
                || zlTextModelList.getReadType() == null) {
            return null;
        }

        ReaderModelListProto.ReaderModelList.Builder modelListBuilder =
                ReaderModelListProto.ReaderModelList.newBuilder();

        modelListBuilder.setId(zlTextModelList.getId());
        modelListBuilder.setLanguage(zlTextModelList.getLanguage());
        modelListBuilder.setReadType(toProtoReadType(zlTextModelList.getReadType()));

        ZLTextModelList.b oneModel;
        for (int i = 0; i < zlTextModelList.m(); ++i) {
            oneModel = zlTextModelList.f(i);
            // Unlike a catalog chapter, an invalid model is skipped and the rest kept. A model
            // needs a non-empty d(), b() of 0 or more, a() above 0 and a non-null e(), which
            // become the model site, chapter offset, chapter length and read type; for example,
            // offset 0 with length 0 is dropped.
            if (oneModel == null
                    || TextUtils.isEmpty(oneModel.d())
                    || oneModel.b() < 0
                    || oneModel.a() <= 0
                    || oneModel.e() == null) {
                continue;
            }

            ReaderModel.Builder oneBuilder = ReaderModel.newBuilder();
            oneBuilder.setChapterOffset(oneModel.b());
            oneBuilder.setChapterLength(oneModel.a());
            oneBuilder.setModelSite(oneModel.d());

            // The source site is left unset when empty, so parsePb reads it back as null.
            String sourceSite = oneModel.f();
            if (!TextUtils.isEmpty(sourceSite)) {
                oneBuilder.setSourceSite(sourceSite);
            }

            oneBuilder.setReadType(toProtoReadType(oneModel.e()));

            modelListBuilder.addModelList(oneBuilder.build());
        }
        return modelListBuilder.build();
    }

    /**
     * Convert pb ReaderModelList to local ZLTextModelList
     *
     * @param modelList pb ReaderModelList object
     * @return local ZLTextModelList
     */
    public static ZLTextModelList parsePb(ReaderModelList modelList) {
        // The id is checked for both presence and emptiness, because an unset proto string field
        // reads as empty.
        if (modelList == null
                || !modelList.hasId()
                || TextUtils.isEmpty(modelList.getId())
                || !modelList.hasReadType()
                || modelList.getReadType() == null) {
            return null;
        }

        // The new i() receives the id through b() and the language and read type through the two
        // a() overloads.
        ZLTextModelList zlTextModelList = new i();
        zlTextModelList.b(modelList.getId());

        // The language is optional here; when it is absent or empty, a() is not called for it.
        if (modelList.hasLanguage() && !TextUtils.isEmpty(modelList.getLanguage())) {
            zlTextModelList.a(modelList.getLanguage());
        }

        zlTextModelList.a(toModelReadType(modelList.getReadType()));

        ReaderModelList.ReaderModel oneModel;
        for (int i = 0; i < modelList.getModelListCount(); ++i) {
            oneModel = modelList.getModelList(i);
            if (oneModel == null) {
                continue;
            }

            // Entries follow the same rules as on write: an offset of 0 or more, a length above 0,
            // a read type and a non-empty model site; failures are skipped, not fatal.
            if (!(oneModel.hasChapterOffset()
                    && oneModel.getChapterOffset() >= 0)
                    || !(oneModel.hasChapterLength()
                    && oneModel.getChapterLength() > 0)
                    || !oneModel.hasReadType()
                    || !oneModel.hasModelSite()
                    || TextUtils.isEmpty(oneModel.getModelSite())) {
                continue;
            }

            String sourceSite = null;
            if (oneModel.hasSourceSite() && !TextUtils.isEmpty(oneModel.getSourceSite())) {
                sourceSite = oneModel.getSourceSite();
            }

            // The third argument is always null here, and the source site is null when the message
            // has none.
            zlTextModelList.a(oneModel.getChapterOffset(),
                    oneModel.getChapterLength(),
                    null,
                    toModelReadType(oneModel.getReadType()),
                    oneModel.getModelSite(),
                    sourceSite);
        }

        return zlTextModelList;
    }

    /**
     * Convert pb ReaderCatalog to local chapter list
     *
     * @param catalog pb ReaderCatalog object
     * @return local chapter list
     */
    @SuppressWarnings("deprecation")
    public static g parsePb(final ReaderCatalog catalog) {
        // Every catalog-level field is required, including the novel name and the stable flag, so
        // any missing one yields null.
        if (catalog == null
                || !catalog.hasId()
                || TextUtils.isEmpty(catalog.getId())
                || !catalog.hasNovelName()
                || TextUtils.isEmpty(catalog.getNovelName())
                || !catalog.hasReadType()
                || catalog.getReadType() == null
                || !catalog.hasIsStable()) {
            return null;
        }

        g chapterList = new g();
        chapterList.a(catalog.getId());
        chapterList.b(catalog.getNovelName());
        chapterList.a(toModelReadType(catalog.getReadType()));
        chapterList.c(catalog.getIsStable());

        ReaderCatalogInfo oneInfoEntry;
        ReadType oneInfoReadType;

        for (int i = 0; i < catalog.getCatalogInfoListCount(); ++i) {
            oneInfoEntry = catalog.getCatalogInfoList(i);
            oneInfoReadType = oneInfoEntry.getReadType();
            // As on write, one invalid entry discards the whole catalog; the chapter id must be
            // present even when it is empty.
            if (oneInfoEntry == null
                    || !oneInfoEntry.hasChapterId()
                    || !oneInfoEntry.hasChapterName()
                    || TextUtils.isEmpty(oneInfoEntry.getChapterName())
                    || !oneInfoEntry.hasReadType()
                    || oneInfoEntry.getReadType() == null) {
                return null;
            }

            // An empty chapter id is accepted only for PLAIN_LOCAL entries, mirroring the
            // PLAIN_OFFLINE rule in parseObject.
            if ((oneInfoReadType != ReadType.PLAIN_LOCAL
                    && TextUtils.isEmpty(oneInfoEntry.getChapterId()))) {
                return null;
            }

            String chapterSite = null;
            if (oneInfoEntry.hasChapterSite() && !TextUtils.isEmpty(oneInfoEntry.getChapterSite())) {
                chapterSite = oneInfoEntry.getChapterSite();
            }

            // This is logged once per chapter, so a 500-chapter catalog writes 500 error-level
            // lines.
            ReaderLog.e("extraWarning", "extraInfo used in ReaderProtoManager.parsePb()");
            // The arguments go in this order: chapter id, name, site or null, free flag, chapter
            // type, the fixed -1L, and the mapped read type.
            chapterList.a(oneInfoEntry.getChapterId(),
                    oneInfoEntry.getChapterName(),
                    chapterSite,
                    oneInfoEntry.getFree(),
                    oneInfoEntry.getChapterType(),
                    -1L,
                    toModelReadType(oneInfoEntry.getReadType()));
        }

        return chapterList;
    }

}
