/*
 * Serializable record of one book's metadata and reading state, held in public mutable fields that
 * callers read and write directly. The constructors copy their arguments into these fields, and
 * the largest one delegates to the middle one. isCloudBook and getBookCoverUrl derive values from
 * the owner uid and the two cover fields.
 */
package com.baidu.bdreader.bdnetdisk;

import android.text.TextUtils;

import java.io.Serializable;

public class BookEntity implements Serializable {

    /**
     * Boxed, so it may be null, as in an entity built with the no-argument constructor.
     */
    public Long _id;
    public String pmBookId;
    /**
     * Defaults to "0"; the long constructors overwrite it with whatever bookParentID they receive,
     * including null.
     */
    public String pmBookParentID = "0";
    public String pmBookGoodsName;
    public String pmBookName;
    public String pmBookPath;
    public String pmBookCover;
    public String pmBookAuthor;
    public long pmBookGetTime;
    public long pmBookSortTime;
    public long pmBookReadTime;
    /**
     * isCloudBook treats null or "0" as a local book and any other value as a cloud book.
     */
    public String pmBookOwnUid;
    public int pmBookFrom;
    public int pmBookPage;
    public int pmBookType;
    /**
     * Held as a string, defaulting to "0".
     */
    public String pmBookReadPercentage = "0";
    public String pmBookReadPosition;
    public String pmBookReadPagePercentage = "";
    public String pmBookExtName;
    public String pmArticleId;
    public String pmCurrentVersion;
    public String pmNewestVersion = "";
    public int pmBookNeedUpdate;
    public String pmPubId;
    public int pmBookSize;
    /**
     * Defaults to 1 unless a constructor sets it.
     */
    public int pmBookReadPart = 1;
    public String pmBookResource = "";
    
    public int pmCoverImageId;

    public String pmBookBrief;
    public String pmOldAdCode = "";
    public String pmPublisher = "";
    public String pmISBN = "";
    public String pmCopyright = "";
    public String pmNewAdCode = "";
    public int pmTipInfo = 0;
    /**
     * Defaults to 2 unless a constructor sets it.
     */
    public int pmDecryptVersion = 2;

    public String pmGoodsId;  // 商品ID（专辑Id）
    
    public String pmFolderID = "0"; //父目录id 云书籍用
    public String pmHeader ; //头部小图图片
    public String pmBookSmallPic; //小图
    /**
     * getBookCoverUrl returns this ahead of pmBookCover whenever it is non-empty.
     */
    public String pmBookLargeCover; //封面大图
    public int isAdTopicBook = 1; //是否需要置换成看书赚钱的书
    public String pmAuthorTrans; //作者翻译
    public String hasGetTopicBook = "0"; 
    
    /** 书籍状态 未读、已读、读完 */
    public int finishRead;
    
    /** 书籍大类型，书籍、期刊、云书籍 */
    public int pmType = -1;
    
    /** 存储本地书籍扫描时间 */
    public long pmBookCreateTime = -1;
    
    /**
     * The long constructors set this to false explicitly.
     */
    public boolean selectState;
    /** 书籍发布时间 */
    public long pmBookPublishTime = -1;
    public long pmBookSubTime = -1;
    
    public String pmMD5 = "";

    /**
     * Leaves every field at its declared default, for example pmType -1 and pmBookReadPart 1.
     */
    public BookEntity() {
    }

    public BookEntity(Long id) {
        this._id = id;
    }

    /**
     * Unboxes bookGetTime, bookReadTime, bookFrom, bookPage, bookType, needUpdate, bookSize,
     * pmBookReadPart, tipInfo, decryptVersion, bookSortTime and finishRead into primitive fields,
     * so each must be non-null or the call throws NullPointerException. String arguments replace
     * the field defaults, so a null bookReadPercentage leaves null where "0" would have been.
     */
    public BookEntity(Long id, String bookId, String bookName, String bookPath, String bookCover, String bookAuthor,
                      Long bookGetTime, Long bookUpdateTime, Long bookReadTime, 
                      String bookOwnUid, Integer bookStatus, Integer bookFrom, Integer bookIsCatalog, Integer bookPage,
                      Integer bookType, String bookIsMagazine, String bookSubType,
                      String bookParentID,
                      String bookReadPercentage,
                      String bookReadPosition, String bookExtName, String articleId, String currentVersion,
                      String newstVersion, Integer isPreload, Integer needUpdate, 
                      String pubId, Integer bookSize,Integer pmBookReadPart, String bookResource , String oldAdCode,
                      String publisher , String ISBN , String copyright , String newAdCode , Integer tipInfo,
                      Integer decryptVersion , Long bookSortTime, String pmBookResource, String md5,
                      Integer finishRead,
                      Integer isRecommended,
                      Long sortRecommendedTime, String pmBookReadPagePercentage,
                      int needDecrypt, String bookBrief, int coverImageId, int adTopicFlag, String authorTrans,
                      Integer coverImageType, Long createTime, String smallPic, String largeCover,
                      float accumulative, int finishReadTime) {
        this._id = id;
        this.pmBookId = bookId;
        this.pmBookName = bookName;
        this.pmBookPath = bookPath;
        this.pmBookCover = bookCover;
        this.pmBookAuthor = bookAuthor;
        this.pmBookGetTime = bookGetTime;
        this.pmBookReadTime = bookReadTime;
        this.pmBookOwnUid = bookOwnUid;
        this.pmBookFrom = bookFrom;
        this.pmBookPage = bookPage;
        this.pmBookType = bookType;
        this.pmBookParentID = bookParentID;
        this.pmBookReadPercentage = bookReadPercentage;
        this.pmBookReadPosition = bookReadPosition;
        this.pmBookExtName = bookExtName;
        this.pmArticleId = articleId;
        this.pmCurrentVersion = currentVersion;
        this.pmNewestVersion = newstVersion;
        this.pmBookNeedUpdate = needUpdate;
        this.pmPubId = pubId;
        this.pmBookSize = bookSize;
        // The parameter has the same name as the field, so this. is what selects the field; the
        // same holds for pmBookResource and pmBookReadPagePercentage below.
        this.pmBookReadPart = pmBookReadPart;
        this.pmOldAdCode = oldAdCode;
        this.pmPublisher = publisher;
        this.pmISBN = ISBN;
        this.pmCopyright = copyright;
        this.pmNewAdCode = newAdCode;
        this.pmTipInfo = tipInfo;
        this.pmDecryptVersion = decryptVersion;
        this.pmBookSortTime = bookSortTime;
        this.pmBookResource = pmBookResource;
        this.finishRead = finishRead;
        this.pmBookReadPagePercentage = pmBookReadPagePercentage;
        selectState = false;
    }

    /**
     * Follows the same unboxing rule as the constructor above, and adTopicBook and createTime must
     * also be non-null. folderID and hasGetTopicBook replace the "0" defaults of their fields.
     */
    public BookEntity(Long id, String bookId, String bookName, String bookPath, String bookCover, String bookAuthor,
            Long bookGetTime, Long bookUpdateTime, Long bookReadTime, 
            String bookOwnUid, Integer bookStatus, Integer bookFrom, Integer bookIsCatalog, Integer bookPage,
            Integer bookType, String bookIsMagazine, String bookSubType,
            String bookParentID,
            String bookReadPercentage,
            String bookReadPosition, String bookExtName, String articleId, String currentVersion,
            String newstVersion, Integer isPreload, Integer needUpdate, 
            String pubId, Integer bookSize,Integer pmBookReadPart, String bookResource , String oldAdCode,
            String publisher , String ISBN , String copyright , String newAdCode , Integer tipInfo,
            Integer decryptVersion , Long bookSortTime, String pmBookResource, String md5, String folderID,
            Double bookPrice, String goodsId, Integer adTopicBook, String hasGetTopicBook, String authorTrans,
            String header, String largeCover, Integer coverImageId, Integer coverImageType, String bookBrief,
            Integer finishRead, String pmBookReadPagePercentage, int needDecrypt, int readMode, String bookTag,
            int adTopicFlag, int tipFlag, String authorName, Integer coverType, String smallPic,
            Long sortRecommendedTime, Long createTime, String newestVersionName, String coverUrl,
            float accumulative, int finishReadTime) {
        this._id = id;
        this.pmBookId = bookId;
        this.pmBookName = bookName;
        this.pmBookPath = bookPath;
        this.pmBookCover = bookCover;
        this.pmBookAuthor = bookAuthor;
        this.pmBookGetTime = bookGetTime;
        this.pmBookReadTime = bookReadTime;
        this.pmBookOwnUid = bookOwnUid;
        this.pmBookFrom = bookFrom;
        this.pmBookPage = bookPage;
        this.pmBookType = bookType;
        this.pmBookParentID = bookParentID;
        this.pmBookReadPercentage = bookReadPercentage;
        this.pmBookReadPosition = bookReadPosition;
        this.pmBookExtName = bookExtName;
        this.pmArticleId = articleId;
        this.pmCurrentVersion = currentVersion;
        this.pmNewestVersion = newstVersion;
        this.pmBookNeedUpdate = needUpdate;
        this.pmPubId = pubId;
        this.pmBookSize = bookSize;
        this.pmBookReadPart = pmBookReadPart;
        this.pmOldAdCode = oldAdCode;
        this.pmPublisher = publisher;
        this.pmISBN = ISBN;
        this.pmCopyright = copyright;
        this.pmNewAdCode = newAdCode;
        this.pmTipInfo = tipInfo;
        this.pmDecryptVersion = decryptVersion;
        this.pmBookSortTime = bookSortTime;
        this.pmBookResource = pmBookResource;
        this.pmFolderID = folderID;
        this.isAdTopicBook = adTopicBook;
        this.hasGetTopicBook = hasGetTopicBook;
        this.finishRead = finishRead;
        this.pmBookReadPagePercentage = pmBookReadPagePercentage;
        selectState = false;
        // A null createTime throws here rather than keeping the -1 default.
        this.pmBookCreateTime = createTime;
    }

    public BookEntity(Long id, String bookId, String bookName, String bookPath, String bookCover, String bookAuthor,
            Long bookGetTime, Long bookUpdateTime, Long bookReadTime, 
            String bookOwnUid, Integer bookStatus, Integer bookFrom, Integer bookIsCatalog, Integer bookPage,
            Integer bookType, String bookIsMagazine, String bookSubType,
            String bookParentID,
            String bookReadPercentage,
            String bookReadPosition, String bookExtName, String articleId, String currentVersion,
            String newstVersion, Integer isPreload, Integer needUpdate, 
            String pubId, Integer bookSize,Integer pmBookReadPart, String bookResource , String oldAdCode,
            String publisher , String ISBN , String copyright , String newAdCode , Integer tipInfo,
            Integer decryptVersion , Long bookSortTime, String pmBookResource, String md5, String folderID,
            Double bookPrice, String goodsId, Integer adTopicBook, String hasGetTopicBook, String authorTrans,
            String header, String largeCover, Integer coverImageId, Integer coverImageType, String bookBrief,
            Integer finishRead, Integer isRecommended, Long recommendedTime,
            String pmBookReadPagePercentage, int needDecrypt, int readMode, String bookTag,
            int adTopicFlag, int tipFlag, String authorName, Integer coverType, String smallPic,
            Long sortRecommendedTime, Long createTime, String newestVersionName, String coverUrl,
            float accumulative, int finishReadTime) {
        // Passes every argument through in order, except isRecommended and recommendedTime, which
        // are dropped.
        this(id, bookId, bookName, bookPath, bookCover, bookAuthor, bookGetTime, bookUpdateTime, bookReadTime, bookOwnUid,
                bookStatus, bookFrom, bookIsCatalog, bookPage, bookType, bookIsMagazine, bookSubType, bookParentID,
                bookReadPercentage, bookReadPosition, bookExtName, articleId, currentVersion,
                newstVersion, isPreload, needUpdate, pubId, bookSize,pmBookReadPart, bookResource , oldAdCode, publisher, ISBN, copyright, newAdCode,
                tipInfo, decryptVersion, bookSortTime, pmBookResource, md5, folderID, bookPrice, goodsId, adTopicBook,
                hasGetTopicBook, authorTrans, header, largeCover, coverImageId, coverImageType, bookBrief, finishRead,
                pmBookReadPagePercentage, needDecrypt, readMode, bookTag, adTopicFlag, tipFlag, authorName, coverType,
                smallPic, sortRecommendedTime, createTime, newestVersionName, coverUrl, accumulative, finishReadTime);
    }
    
    /**
     * Holds this object's monitor while reading pmBookOwnUid. Any non-null uid other than "0"
     * counts as cloud, even an empty string: "0" gives false, "123" gives true.
     */
    public synchronized boolean isCloudBook() {
        if(pmBookOwnUid == null) {
            return false;
        } else {
            return !("0".equals(pmBookOwnUid));
        }
    }

    public String getBookCoverUrl() {
        // A null or empty large cover falls back to pmBookCover, which may itself be null.
        if (!TextUtils.isEmpty(pmBookLargeCover)) {
            return pmBookLargeCover;
        }
        return pmBookCover;
    }

}
