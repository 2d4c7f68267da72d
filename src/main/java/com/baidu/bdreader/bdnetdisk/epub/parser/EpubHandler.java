/*
 * SAX handler that reads an EPUB package document into a BookEntity and several public lists.
 * startElement sets mReadState to the metadata field or section being read; characters collects
 * text only in field states; endElement stores title or author text and returns the state to
 * READ_NONE when a section closes. Manifest items fill an id-to-href map that the spine's toc
 * attribute and itemrefs look up, so the manifest must come before the spine to resolve.
 * startDocument must run before any text or end event because it creates the shared text buffer.
 */
package com.baidu.bdreader.bdnetdisk.epub.parser;

import com.baidu.bdreader.bdnetdisk.BookEntity;
import com.baidu.bdreader.bdnetdisk.util.MiscUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

@SuppressWarnings("ALL")
public class EpubHandler extends DefaultHandler {
    private String mDCMetadataTag = "dc-metadata"; // DefaultTag="dc-metadata";
    private String mMetadataTag = "metadata"; // DefaultTag="metadata";
    private String mOpfMetadataTag = "metadata";
    private String mMetadataTagRealName; // 通过上面3个字符串,判断出文件自己的metadata的Tag写的是什么,以后读取数据就使用这个Tag

    private String mTitleTag = "title"; // DefaultTitleTag="title";
    private String mAuthorTag = "creator"; // DefaultAuthorTag="creator";
    private String mSubjectTag = "subject"; // DefaultSubjectTag="subject";
    private String mLanguageTag = "language"; // DefaultLanguageTag="language";
    private String mMetaTag = "metadata";
    private boolean mReadMetaData;
    /**
     * Holds one READ_* value: inside metadata it names the field whose text is captured, outside
     * it names the section whose children are read.
     */
    private int mReadState;
    private static final int READ_NONE = 0, READ_AUTHOR = 1, READ_AUTHOR2 = READ_AUTHOR + 1,
            READ_TITLE = READ_AUTHOR2 + 1, READ_SUBJECT = READ_TITLE + 1, READ_LANGUAGE = READ_SUBJECT + 1;

    private static final int READ_MANIFEST = READ_LANGUAGE + 1, READ_SPINE = READ_MANIFEST + 1,
            READ_GUIDE = READ_SPINE + 1, READ_TOUR = READ_GUIDE + 1;
    private static final String MANIFEST = "manifest", SPINE = "spine", GUIDE = "guide", REFERENCE = "reference",
            ITEMREF = "itemref", ITEM = "item", COVER_IMAGE = "cover", DEFAULT_COVER_PATH = "images/cover.jpg",
            TOUR = "tour", SITE = "site";
    /**
     * Directory of the package document inside the archive including its trailing separator, such
     * as "OEBPS/" for "OEBPS/content.opf"; null when the document sits at the archive root or the
     * archive cannot be read.
     */
    public String myFilePrefix;
    BookEntity mBook;

    public EpubHandler(BookEntity book) {
        mBook = book;

        try {
            // Opens the archive at pmBookPath only to find that directory; an IOException is
            // printed and leaves myFilePrefix null instead of failing construction.
            myFilePrefix = EpubUtils.getChildFilePath(new File(mBook.pmBookPath));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        super.characters(ch, start, length);
        if (mReadState == READ_AUTHOR || mReadState == READ_AUTHOR2 || mReadState == READ_TITLE
                || mReadState == READ_SUBJECT || mReadState == READ_LANGUAGE) {
            // SAX may split one element's text over several calls, so the pieces are appended and
            // read back only in endElement.
            builder.append(ch, start, length);
        }
    }

    @Override
    public void endDocument() throws SAXException {
        super.endDocument();
    }

    StringBuilder builder;

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        super.endElement(uri, localName, qName);
        String localNameL = localName.toLowerCase();
        // Leaving the metadata element stops field detection, so title or creator elements
        // elsewhere are not taken as book data.
        if (localNameL.equals(mMetadataTagRealName)) {
            mReadMetaData = false;
        }

        // Trimming matters because the state is not reset when a field closes: whitespace before
        // the next tag is still captured while the old state lingers, and it must not count as a
        // value.
        String s = builder.toString().trim();
        if (s.length() != 0) {
            switch (mReadState) {
            case READ_AUTHOR:
            case READ_AUTHOR2:
                // A later matching creator overwrites an earlier one, so the last one read wins.
                mBook.pmBookAuthor = s;
                break;
            case READ_TITLE:
                mBook.pmBookName = s;
                break;
            case READ_SUBJECT:
                break;
            case READ_LANGUAGE:
                int index = s.indexOf('_');
                if (index >= 0) {
                    s = s.substring(0, index);
                }
                index = s.indexOf('-');
                break;
            }
        } else if (localNameL.equals(mMetaTag)) {
        }

        // The buffer is emptied at every closing tag, so a value holds only text seen since the
        // previous closing tag.
        builder.delete(0, builder.length());

        if (MANIFEST.equals(localNameL) || SPINE.equals(localNameL) || GUIDE.equals(localNameL)
                || TOUR.equals(localNameL) ||
                localNameL.equals(mMetadataTagRealName)) { // 每个读完了都会设置状态为READ_NONE，下面就都不读了
            mReadState = READ_NONE;
        }
    }

    @Override
    public void startDocument() throws SAXException {
        super.startDocument();
        builder = new StringBuilder();
    }

    /**
     * Manifest id to href, filled as items arrive; a repeated id keeps the later href.
     */
    private final HashMap<String, String> myIdToHref = new HashMap<String, String>();
    /**
     * Content hrefs in spine order; an itemref whose idref is missing or not in the map is
     * dropped, and a repeated idref is added again.
     */
    public final ArrayList<String> myHtmlFileNames = new ArrayList<String>();
    /**
     * 目录文件名称
     */
    public String myNCXTOCFileName;
    /**
     * 封面文件名称
     */
    public String mCoverName = DEFAULT_COVER_PATH;
    public final ArrayList<Reference> myTourTOC = new ArrayList<Reference>();
    final ArrayList<Reference> myGuideTOC = new ArrayList<Reference>();

    @SuppressWarnings("PointlessBooleanExpression")
    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        super.startElement(uri, localName, qName, attributes);
        // Interning lets the == tests below match the constants, which are string literals and so
        // already interned; without it those identity tests would not match.
        String localNameL = localName.toLowerCase().intern(); // 统一为小写

        // Any of the metadata spellings starts field reading; the matched name is kept so
        // endElement can recognise the same element closing.
        if (localNameL == mMetadataTag || localNameL == mDCMetadataTag || localNameL == mOpfMetadataTag) {
            mMetadataTagRealName = localNameL;
            mReadMetaData = true; // 记录文件实际使用的metadata标签,以后读取数据就使用这个Tag
        } else {
            // Inside metadata each start element resets the state, so an unrecognised element ends
            // capture for the previous field.
            if (mReadMetaData) {
                if (localNameL == mTitleTag) {
                    mReadState = READ_TITLE;
                } else if (localNameL == mAuthorTag) {
                    // A creator with no role counts as an author. A role other than "aut" turns
                    // off text capture, so such a creator is not recorded.
                    String role = attributes.getValue("role");
                    if (role == null) {
                        mReadState = READ_AUTHOR2;
                    } else if (role.equals("aut")) {
                        mReadState = READ_AUTHOR;
                    } else {
                        mReadState = READ_NONE;
                    }
                } else if (mSubjectTag.equals(localNameL)) {
                    mReadState = READ_SUBJECT;
                } else if (mLanguageTag.equals(localNameL)) {
                    mReadState = READ_LANGUAGE;
                } else {
                    mReadState = READ_NONE;
                }
            } else if (MANIFEST == localNameL) {
                mReadState = READ_MANIFEST;
            } else if (SPINE == localNameL) {
                // The toc attribute names a manifest id; the lookup gives null when the attribute
                // is absent or the id was not listed before the spine.
                myNCXTOCFileName = myIdToHref.get(attributes.getValue("toc"));
                mReadState = READ_SPINE;
            } else if (GUIDE == localNameL) {
                mReadState = READ_GUIDE;
            } else if (TOUR == localNameL) {
                mReadState = READ_TOUR;
            } else if (mReadState == READ_MANIFEST && ITEM == localNameL) {
                String id = attributes.getValue("id");
                String href = attributes.getValue("href"); // 可能为空
                if (id != null && href != null) {
                    href = MiscUtils.decodeHtmlReference(href);
                    myIdToHref.put(id, href);
                    // Only an item whose id is exactly "cover" replaces the default cover path.
                    if (COVER_IMAGE.equals(id)) {
                        mCoverName = new String(href);
                    }
                }
            } else if (mReadState == READ_SPINE && ITEMREF == localNameL) {
                String id = attributes.getValue("idref");
                if (id != null) {
                    String fileName = myIdToHref.get(id);
                    if (fileName != null) {
                        myHtmlFileNames.add(fileName);
                    }
                }
            } else if (mReadState == READ_GUIDE && REFERENCE == localNameL) {
                // The reference's title attribute is stored as its label; a reference lacking
                // title or href is skipped.
                String type = attributes.getValue("title");
                String href = attributes.getValue("href"); // 可能为空
                if (href != null) {
                    href = MiscUtils.decodeHtmlReference(href);
                    if (type != null)
                        myGuideTOC.add(new Reference(type, href));
                }
            } else if (mReadState == READ_TOUR && SITE == localNameL) {
                String site = attributes.getValue("title");
                String href = attributes.getValue("href"); // 可能为空
                if (site != null && href != null) {
                    href = MiscUtils.decodeHtmlReference(href);
                    myTourTOC.add(new Reference(site, href));
                }
            }
        }
    }

}
