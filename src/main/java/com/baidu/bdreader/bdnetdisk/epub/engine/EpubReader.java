/*
 * Builds a book's table of contents and serves chapter text from an EPUB file. The constructor
 * parses the OPF through EpubHandler, which supplies the HTML file name list, an optional path
 * prefix and the NCX file name. generateNcx then parses the NCX and turns each top-level nav point
 * into a ContentChapter whose mFileIndex indexes that list. getContent maps the same index back to
 * a zip entry and reads it through EpubDataHelper. If the file is missing or the OPF fails,
 * mHandler stays null and the chapter list stays empty.
 */
package com.baidu.bdreader.bdnetdisk.epub.engine;

import com.baidu.bdreader.bdnetdisk.BookEntity;
import com.baidu.bdreader.bdnetdisk.epub.parser.EpubHandler;
import com.baidu.bdreader.bdnetdisk.epub.parser.EpubUtils;
import com.baidu.bdreader.bdnetdisk.epub.parser.NcxHandler;
import com.baidu.bdreader.bdnetdisk.epub.parser.NcxHandler.NavPoint;
import com.baidu.bdreader.bdnetdisk.epub.parser.XHTMLParser;
import com.baidu.bdreader.model.ContentChapter;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class EpubReader implements IEpubReader {
	private EpubDataHelper mHelper = null;
    /**
     * Null when the book file is absent or OPF parsing failed; haveMatchNcxFileName, getContent
     * and getEpubHtmlFiles dereference it unchecked, so callers should test haveValidateHandler
     * first.
     */
    private EpubHandler mHandler = null;

    /**
     * Copied into every chapter's mBookUri.
     */
    private String mWkBookUri = null;
    private File mFile = null;

    /**
     * Created once in the constructor; generateNcx refills it under its monitor, and getChapters
     * returns this same list.
     */
    private ArrayList<ContentChapter> mChapters;

    public EpubReader(BookEntity bookItem, String bookUri) throws FileNotFoundException {
        // A null entity fails fast, but a missing file returns early with no handler and an empty
        // chapter list rather than throwing.
        if (bookItem == null) {
            throw new NullPointerException("BookEntity is null!");
        }

        mChapters = new ArrayList<>();
        mHelper = EpubDataHelper.create();

        mWkBookUri = bookUri;
        mFile = new File(bookItem.pmBookPath);
        if (!mFile.exists()) {
            return;
        }

        mHandler = parseMetaInfo(bookItem);
        if (mHandler == null) {
            return;
        }

        generateNcx();
    }

    public boolean haveValidateHandler() {
        return mHandler != null;
    }

    /**
     * Literal "null" text, in any letter case, also counts as no NCX name.
     */
    public boolean haveMatchNcxFileName() {
        String ncxFile = mHandler.myNCXTOCFileName;
        if (ncxFile != null && !ncxFile.isEmpty() && !ncxFile.equalsIgnoreCase("null")) {
            return true;
        }
        return false;
    }

    @Override
    public ArrayList<ContentChapter> getChapters() {
        return mChapters;
    }

    /**
     * 通过name来获取章节内容
     */
    @Override
    public String getContent(int nameIndex) {
        // Only the upper bound is checked, so the index must be non-negative, as produced by
        // generateNcx.
        if (nameIndex < mHandler.myHtmlFileNames.size()) {
            String anmeName = mHandler.myHtmlFileNames.get(nameIndex);
            // 获取prefix
            if (mHandler.myFilePrefix != null) {
                anmeName = mHandler.myFilePrefix + anmeName;
            }
            String str;
            try {
                str = EpubDataHelper.getFileContent(mFile, anmeName);
                // Empty or missing content triggers one retry with backslash separators, for
                // archives whose entry names use Windows paths such as OEBPS\text\ch1.xhtml.
                if (str == null || str.length() == 0) {
                    anmeName = anmeName.replace("/", "\\");
                    str = EpubDataHelper.getFileContent(mFile, anmeName);
                }
                return str;
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public String getOpf() {
        return null;
    }

    @Override
    public String getNcx() {
        return null;
    }

    /**
     * 通过解析opf文件，获取相关的资源内容
     *
     * @param bookItem 书籍信息
     * @return 解析结果，失败时返回null
     */
    private EpubHandler parseMetaInfo(BookEntity bookItem) {
        EpubHandler epubHandler = null;
        // Any failure, including a missing OPF stream or a parse error, is printed and yields
        // null, which leaves the reader without a handler.
        try {
            InputStream inpustream = EpubUtils.getOpfFile(mFile);
            if (inpustream != null) {
                InputStreamReader r = EpubUtils.getReader(new BufferedInputStream(inpustream));
                InputSource source = new InputSource(r);
                EpubHandler handler = new EpubHandler(bookItem);
                XHTMLParser xmlReader = new XHTMLParser();
                xmlReader.setContentHandler(handler);
                xmlReader.parse(source);
                r.close();
                epubHandler = handler;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return epubHandler;
    }

    /**
     * 解析ncx文件，生成章节目录
     */
    private void generateNcx() {
        if (mHandler == null) {
            return;
        }

        NcxHandler ncxHandler = null;
        String currentNCXTOCFileName = mHandler.myNCXTOCFileName;

        if (null == mFile) {
            return;
        }
        // The prefix is prepended so the NCX name is looked up as a full entry path, the same way
        // getContent builds HTML paths.
        if (mHandler.myFilePrefix != null) {
            currentNCXTOCFileName = mHandler.myFilePrefix + currentNCXTOCFileName;
        }

        try {
            SAXParser parser = SAXParserFactory.newInstance().newSAXParser();
            XMLReader parserReader = parser.getXMLReader();
            // Must run before parse so external entities and DTDs are not loaded.
            disableExternalEntities(parserReader);

            InputStream is = EpubUtils.getChildFile(mFile, currentNCXTOCFileName, false);
            InputStreamReader r = EpubUtils.getReader(new BufferedInputStream(is));
            InputSource source = new InputSource(r);
            // The handler is assigned before parse, so if parsing throws midway the nav points
            // already collected still become chapters. A failure before this line leaves it null,
            // and the chapter list ends up empty.
            ncxHandler = new NcxHandler();
            parserReader.setContentHandler(ncxHandler);
            parserReader.parse(source);
            r.close();
        } catch (IOException localIOException) {
            localIOException.printStackTrace();
        } catch (SAXException localSAXException) {
            localSAXException.printStackTrace();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        }

        ArrayList<ContentChapter> chapters = new ArrayList<ContentChapter>();
        if (ncxHandler != null) {
            Map<Integer, NavPoint> navmap = ncxHandler.navigationMap();
            if (!navmap.isEmpty()) {
                Collection<NavPoint> points = navmap.values();
                Iterator<NavPoint> iterPoint = points.iterator();
                while (iterPoint.hasNext()) {
                    NavPoint point = iterPoint.next();
                    // Only top-level points (Level 0) become chapters; nested entries are dropped.
                    if (point.Level != 0) {
                        continue;
                    }
                    ContentChapter chapter = new ContentChapter();
                    if (point.Text != null) {
                        chapter.mChapterName = new String(point.Text);
                    } else {
                        chapter.mChapterName = "...";
                    }
                    String fileUri = null;
                    if (point.ContentHRef != null) {
                        fileUri = point.ContentHRef;
                        // The fragment is cut off, so text/ch2.xhtml#sec3 becomes text/ch2.xhtml;
                        // an href starting with # keeps the mark because indexOf returns 0.
                        int hrefanchor = fileUri.indexOf("#");
                        if (hrefanchor > 0) {
                            fileUri = fileUri.substring(0, hrefanchor);
                        }
                        int pos = findPosFromName(fileUri);
                        // Points whose file is not in the HTML list are skipped, while a point
                        // with no href is kept with the default mFileIndex.
                        if (pos == -1) {
                            continue;
                        }
                        chapter.mFileIndex = pos;
                    }
                    chapter.mBookUri = mWkBookUri;

                    // The page is the file index as text, so index 4 gives "4"; offset and
                    // paragraph both start at "1".
                    chapter.mPage = String.valueOf(chapter.mFileIndex);
                    chapter.mOffset = "1";
                    chapter.mParagraph = "1";

                    chapters.add(chapter);
                }
            }
        }

        // Contents are swapped while holding the list's monitor, which only orders this against
        // callers that also synchronize on the list.
        synchronized (mChapters) {
            mChapters.clear();
            mChapters.addAll(chapters);
        }
    }

    /**
     * 关闭外部实体和外部DTD的加载，DOCTYPE声明仍可正常解析
     *
     * @param reader xml解析器
     */
    private static void disableExternalEntities(XMLReader reader) {
        String[] features = {
                "http://xml.org/sax/features/external-general-entities",
                "http://xml.org/sax/features/external-parameter-entities",
                "http://apache.org/xml/features/nonvalidating/load-external-dtd"
        };
        for (String feature : features) {
            try {
                reader.setFeature(feature, false);
            } catch (SAXException e) {
                // 解析器不支持该特性时由下面的EntityResolver处理
            }
        }
        // Returns empty input for any publicId or systemId, so nothing outside the document is
        // read.
        reader.setEntityResolver(new EntityResolver() {
            @Override
            public InputSource resolveEntity(String publicId, String systemId) {
                return new InputSource(new StringReader(""));
            }
        });
    }

    /**
     * 通过htmlName获取应的index位置
     *
     * @param fileName html文件名
     * @return 索引位置，未找到时返回-1
     */
    private int findPosFromName(String fileName) {
        // Linear scan with exact, case-sensitive equals, where the first match wins. For list
        // [a.html, b.html], b.html gives 1; with no handler or no match the result stays -1.
        int size = -1;
        int pos = -1;
        if (mHandler != null) {
            List<String> list = mHandler.myHtmlFileNames;
            for (String temp : list) {
                pos++;
                if (temp.equals(fileName)) {
                    size = pos;
                    break;
                }
            }
        }
        return size;
    }

    /**
     * Returns the handler's own list, not a copy, so changing it shifts the indexes that chapters
     * and getContent rely on; it throws if there is no handler.
     */
    public ArrayList<String> getEpubHtmlFiles() {
        return mHandler.myHtmlFileNames;
    }

}
