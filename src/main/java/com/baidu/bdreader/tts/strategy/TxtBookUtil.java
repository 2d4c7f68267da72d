/*
 * Reads a plain-text book in fixed-size byte sections, whose start offsets come from a separate
 * comma-separated section file, and turns the text into Chapter paragraphs and sentence Lines.
 * loadContent drives the flow: loadFileSectionInfos supplies the offsets, getBookEncoding picks a
 * charset from the file's first bytes, readContent decodes each byte range, and parseParagraph
 * keeps only the paragraphs lying between the chapter's href and the next chapter's. Chapter hrefs
 * and paragraph positions share the form "file-paragraph", and line positions add a character
 * offset. positionChapter binary-searches a chapter list by those hrefs. The static decoder is
 * replaced on every readContent call, and decoding runs under the class lock.
 */
package com.baidu.bdreader.tts.strategy;

import android.text.TextUtils;

import com.baidu.bdreader.bdnetdisk.util.ConfigureCenter;
import com.baidu.bdreader.bdnetdisk.util.FileUtils;
import com.baidu.bdreader.tts.modle.Chapter;
import com.baidu.bdreader.tts.modle.Line;
import com.baidu.bdreader.tts.modle.Paragraph;
import com.baidu.bdreader.utils.StringUtils;
import com.baidu.netdisk.novel.basecomponent.utils.LogUtil;

import info.monitorenter.cpdetector.io.ASCIIDetector;
import info.monitorenter.cpdetector.io.CodepageDetectorProxy;
import info.monitorenter.cpdetector.io.JChardetFacade;
import info.monitorenter.cpdetector.io.UnicodeDetector;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CoderResult;
import java.nio.charset.CodingErrorAction;
import java.util.ArrayList;
import java.util.List;

public class TxtBookUtil {
    /**
     * Fallback encoding, used whenever no byte order mark or detector result settles the charset.
     * Like the other encoding fields it is public and not final, so any caller can reassign it.
     */
    public static String ENCODING_GBK = "";
    // /< 大端序
    public static String ENCODING_UTF16 = "UTF-16BE";
    // /< 小端序
    public static String ENCODING_UTF16LE = "UTF-16LE";
    public static String ENCODING_UTF8 = "UTF-8";
    /**
     * Section size in bytes (51200). loadFileSectionInfos divides the file length by the same
     * figure to know how many offsets to expect.
     */
    public static final int STRING_BYTE_SIZE = 1024 * 50;
    private static final int TRY_MAX_DECODE_TIMES = 4;
    private static final String TAG = "NetdiskNovel/TxtBookUtil";
    private static final int CHAPTER_CONTENT_MAX_LENGTH = 30;
    /**
     * Shared by all callers: readContent replaces it with a fresh decoder on each call before
     * decoding, and convert decodes under the class lock.
     */
    private static CharsetDecoder decoder;

    /**
     * Fills chapter.paragraphs from the 1-based sections pageIndex through endIndex of the text at
     * bookPath, using the offsets cached for epubPath. Returns false without touching the chapter
     * when the indices are invalid, the book file is missing or the offsets cannot be loaded.
     */
    public static boolean loadContent(int pageIndex, int endIndex, Chapter chapter, Chapter nextChapter, String epubPath, String bookPath) {
        LogUtil.i(TAG, " >>>>>> loadContent 1 ");
        if (pageIndex < 1 || endIndex < 1 || chapter == null || pageIndex > endIndex) {
            return false;
        }
        File file = new File(bookPath);
        if (!file.exists()) {
            return false;
        }
        int fileLength = (int)file.length();
        int[] sectionOffsets = loadFileSectionInfos(epubPath, fileLength);
        if (sectionOffsets == null || sectionOffsets.length <= 0) {
            return false;
        }
        int sectionCount = sectionOffsets.length;
        int startOffset = 0;
        // A pageIndex beyond the known sections starts from offset 0 instead of failing.
        if (pageIndex <= sectionOffsets.length) {
            startOffset = sectionOffsets[pageIndex - 1];
        }
        // Paragraphs from an earlier load are discarded, so the chapter holds only this range.
        if (chapter.paragraphs == null) {
            chapter.paragraphs = new ArrayList<Paragraph>();
        } else {
            chapter.paragraphs.clear();
        }
        int offset = startOffset;
        // The encoding is guessed once per call from the file's first 512 bytes and reused for
        // every section.
        String bookEncoding = getBookEncoding(bookPath);
        int count = endIndex - pageIndex;
        LogUtil.i(TAG, " >>>>>> loadContent 2 ");
        // Example: offsets [0, 51200, 102400], file length 120000, pageIndex 2, endIndex 3. Pass 0
        // reads bytes 51200 to 102400 with fileIndex 2. Pass 1 finds no offset at index 3, so it
        // reads 102400 to 120000 (17600 bytes) with fileIndex 3.
        for (int i = 0; i <= count; ++i) {
            // pageIndex + i is both the 1-based number of the section being read and the 0-based
            // index of the next section's start offset.
            int curFileOffsetLast = pageIndex + i;
            int endOffset = curFileOffsetLast < sectionCount ? sectionOffsets[curFileOffsetLast] : fileLength;
            String content = readContent(offset, endOffset - offset, fileLength, bookEncoding, bookPath);
            // Each section is parsed with its own 1-based number as the file index, which is
            // compared with the first field of the chapter hrefs.
            parseParagraph(pageIndex, chapter, nextChapter, content, curFileOffsetLast);
            if (curFileOffsetLast < sectionCount) {
                offset = sectionOffsets[curFileOffsetLast];
            } else {
                offset = sectionCount;
            }
        }
        LogUtil.i(TAG, " >>>>>> loadContent 3 ");
        return true;
    }

    /**
     * Appends to chapter the paragraphs of one section that fall inside its bounds, taken from the
     * "file-paragraph" hrefs of chapter and nextChapter. Returns false only for empty content.
     */
    private static boolean parseParagraph(int startIndex, final Chapter chapter, final Chapter nextChapter, final String content, final int fileIndex) {
        if (TextUtils.isEmpty(content)) {
            return false;
        }
        final String[] lines = content.split("");
        final int length = lines.length;
        int chapterPIndex;
        // A missing or unparsable paragraph field in the chapter href starts the chapter at
        // paragraph 0, which admits every paragraph of its file.
        if ((chapterPIndex = getChapterPIndex(chapter)) < 0) {
            chapterPIndex = 0;
        }
        final int chapterFIndex = getChapterFIndex(chapter);
        LogUtil.i(TAG, " >>>>>> parseParagraph 2 ");
        int nextEndPIndex;
        int nextChapterFIndex;
        if (nextChapter != null) {
            // The next chapter's paragraph number minus one is the last paragraph this chapter may
            // take from the next chapter's file.
            nextEndPIndex = -1 + getChapterPIndex(nextChapter);
            nextChapterFIndex = getChapterFIndex(nextChapter);
        }
        else {
            nextEndPIndex = -1;
            nextChapterFIndex = -1;
        }
        // Paragraph numbers start at 1. An empty element is decremented here and incremented at
        // the loop end, so it does not advance the count: elements a, (empty), b get numbers 1, 1
        // and 2, and the empty one yields no paragraph.
        int validLineIndex = 1;
        for (int i = 0; i < length; ++i) {
            lines[i] = lines[i].replaceAll("", "");
            if (lines[i].length() == 0 && validLineIndex > 0) {
                --validLineIndex;
            }
            if (startIndex == 0 && i == 0) {
                // strip a byte order mark at the start of the text
                final char firstChar = lines[i].charAt(0);
                if (firstChar == 15711167 || firstChar == '\ufeff' || firstChar == '\ufffe') {
                    lines[i] = lines[i].replaceAll("", "");
                }
            }
            // When the next chapter is in a later file, this chapter takes the paragraphs after
            // its start paragraph in its own file, every paragraph of the files in between, and
            // paragraphs up to nextEndPIndex in the next chapter's file. A next chapter with a
            // lower file index adds nothing.
            if (nextChapter != null) {
                if (nextChapterFIndex > chapterFIndex) {
                    if (fileIndex == chapterFIndex) {
                        if (validLineIndex > chapterPIndex) {
                            parseAndAddCurrectLines(chapter, parseLines(lines[i], validLineIndex, fileIndex));
                        }
                    }
                    else if (fileIndex > chapterFIndex && fileIndex < nextChapterFIndex) {
                        parseAndAddCurrectLines(chapter, parseLines(lines[i], validLineIndex, fileIndex));
                    }
                    else if (fileIndex == nextChapterFIndex && validLineIndex <= nextEndPIndex) {
                        parseAndAddCurrectLines(chapter, parseLines(lines[i], validLineIndex, fileIndex));
                    }
                }
                else if (nextChapterFIndex == chapterFIndex) {
                    parseLastChapter(chapter, fileIndex, lines, validLineIndex, chapterPIndex, nextEndPIndex, i);
                }
            }
            else {
                // With no next chapter, nextEndPIndex is -1. Every paragraph from the start
                // paragraph onward is then taken, in whatever section is passed.
                parseLastChapter(chapter, fileIndex, lines, validLineIndex, chapterPIndex, nextEndPIndex, i);
            }
            ++validLineIndex;
        }
        return true;
    }

    /**
     * Adds one paragraph when validLineIndex lies within [startP, endP]. An endP of zero or less
     * removes the upper bound. Unlike the own-file branch of parseParagraph, the start paragraph
     * itself is included.
     */
    private static void parseLastChapter(final Chapter chapter, final int fileIndex, final String[] lines, final int validLineIndex, final int startP, final int endP, final int lineIndex) {
        if (endP > 0) {
            if (validLineIndex >= startP && validLineIndex <= endP) {
                LogUtil.i(TAG, "parseAndAddCurrectLines1111>>>>>>>> chapter.name" + chapter.name + "startP = " + startP + " endP = " + endP + " validLineIndex = " + validLineIndex + " lines[i] = " + lines[lineIndex]);
                parseAndAddCurrectLines(chapter, parseLines(lines[lineIndex], validLineIndex, fileIndex));
            }
        }
        else if (validLineIndex >= startP) {
            LogUtil.i(TAG, "parseAndAddCurrectLines2222>>>>>>>> chapter.name" + chapter.name + "startP = " + startP + " endP = " + endP + " validLineIndex = " + validLineIndex + " lines[i] = " + lines[lineIndex]);
            parseAndAddCurrectLines(chapter, parseLines(lines[lineIndex], validLineIndex, fileIndex));
        }
    }

    /**
     * Null paragraphs, which parseLines returns for empty text, are skipped, so the list holds
     * only content.
     */
    private static void parseAndAddCurrectLines(final Chapter chapter, Paragraph paragraph) {
        if (paragraph != null) {
            chapter.paragraphs.add(paragraph);
        }
    }

    /**
     * Builds a Paragraph from one paragraph string, split into sentence Lines by realSplit. Each
     * line's position is "file-paragraph-offset", where offset is the sum of the earlier lines'
     * positionCount. With fileIndex 2, paragraph 4 and sentences of positionCount 5 and 7, the
     * lines are 2-4-0 and 2-4-5 and the paragraph is 2-4. wordCount sums the line lengths.
     */
    private static Paragraph parseLines(final String text, final int paragraphIndex, final int fileIndex) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        final List<String> list = new ArrayList<String>();
        int positionOffset = 0;
        realSplit(text, 0, list);
        final Paragraph paragraph = new Paragraph();
        int wordCount = 0;
        for (final String sentence : list) {
            final Line line = Line.LineType.TEXT.createLine(sentence);
            line.position = fileIndex + "-" + paragraphIndex + "-" + positionOffset;
            paragraph.addLine(line);
            positionOffset += line.positionCount;
            wordCount += line.length;
        }
        paragraph.position = fileIndex + "-" + paragraphIndex;
        paragraph.wordCount = wordCount;
        return paragraph;
    }

    private static int getParaOffindex(final Chapter chapter) {
        try {
            return Integer.parseInt(chapter.href.split("-")[1]);
        }
        catch (Exception ex) {
            return 1;
        }
    }

    /**
     * Builds a new decoder for charsetName that replaces malformed or unmappable bytes instead of
     * failing. It stores the decoder in the shared field, then decodes length bytes starting at
     * offset.
     */
    private static String readContent(final int offset, int length, final int fileLength, final String charsetName, final String path) {
        decoder = Charset.forName(charsetName).newDecoder().onMalformedInput(CodingErrorAction.REPLACE).onUnmappableCharacter(CodingErrorAction.REPLACE);
        return readConvertContent(TxtBookUtil.decoder, offset, length, fileLength, path);
    }

    /**
     * Picks the charset for a book by reading its first 512 bytes and passing them to
     * detectEncoder. A null or empty path, a null or empty detection, or any Exception leaves the
     * ENCODING_GBK fallback. A NoSuchMethodError is also caught and printed.
     */
    public static String getBookEncoding(String path) {
        String encoding = TxtBookUtil.ENCODING_GBK;
        if (path == null || TextUtils.isEmpty(path)) {
            return encoding;
        }
        RandomAccessFile randomAccessFile = null;
        try {
            randomAccessFile = new RandomAccessFile(path, "r");
            // A file shorter than 512 bytes leaves the rest of the buffer as zero bytes, which are
            // passed to the detector too.
            byte[] header = new byte[512];
            randomAccessFile.read(header);
            String detected = detectEncoder(header);
            if (detected != null) {
                encoding = detected;
            }
            if (TextUtils.isEmpty(encoding)) {
                encoding = TxtBookUtil.ENCODING_GBK;
            }
        }
        catch (Exception ex) {
            // keep the default encoding
        }
        catch (NoSuchMethodError e) {
            e.printStackTrace();
        } finally {
            if (randomAccessFile != null) {
                try {
                    randomAccessFile.close();
                }
                catch (IOException ex) {}
            }
        }
        return encoding;
    }

    /**
     * Checks the first two or three bytes for a byte order mark, and otherwise asks the cpdetector
     * proxy. Returns an empty string for null input and ENCODING_GBK for fewer than two bytes.
     */
    public static final String detectEncoder(byte[] bytes) throws IOException {
        String encoding = "";
        if (bytes != null) {
            if (bytes.length < 2) {
                encoding = TxtBookUtil.ENCODING_GBK;
            }
            else {
                // Bytes are signed, so -1/-2 is 0xFF 0xFE, -2/-1 is 0xFE 0xFF, and -17/-69/-65 is
                // 0xEF 0xBB 0xBF. A first byte that matches a mark whose later bytes do not match
                // leaves the result empty without running the detectors. getBookEncoding then
                // falls back to ENCODING_GBK.
                int first = bytes[0];
                final int second = bytes[1];
                switch (first) {
                    case -1: {
                        if (-2 == second) {
                            encoding = TxtBookUtil.ENCODING_UTF16LE;
                            break;
                        }
                        break;
                    }
                    case -2: {
                        if (-1 == second) {
                            encoding = TxtBookUtil.ENCODING_UTF16;
                            break;
                        }
                        break;
                    }
                    case -17: {
                        if (bytes.length > 2 && -69 == second && -65 == bytes[2]) {
                            encoding = TxtBookUtil.ENCODING_UTF8;
                            break;
                        }
                        break;
                    }
                    default: {
                        // no byte order mark, let the detectors guess the codepage
                        final CodepageDetectorProxy detector = CodepageDetectorProxy.getInstance();
                        detector.add(JChardetFacade.getInstance());
                        detector.add(UnicodeDetector.getInstance());
                        detector.add(ASCIIDetector.getInstance());
                        ByteArrayInputStream stream = null;
                        Charset charset;
                        try {
                            stream = new ByteArrayInputStream(bytes);
                            // Only the bytes in hand are examined. A detection exception selects
                            // ENCODING_GBK, and the stream is closed either way.
                            charset = detector.detectCodepage(stream, bytes.length);
                        }
                        catch (Exception ex) {
                            encoding = TxtBookUtil.ENCODING_GBK;
                            break;
                        }
                        finally {
                            if (stream != null) {
                                try {
                                    stream.close();
                                }
                                catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        }
                        // Only a UTF-8 result is kept. Any other detected charset, including
                        // UTF-16 variants, maps to ENCODING_GBK, as does a null result.
                        if (charset != null) {
                            encoding = (charset.name().toUpperCase().contains(TxtBookUtil.ENCODING_UTF8) ? TxtBookUtil.ENCODING_UTF8 : TxtBookUtil.ENCODING_GBK);
                            break;
                        }
                        encoding = TxtBookUtil.ENCODING_GBK;
                        break;
                    }
                }
            }
        }
        return encoding;
    }

    /**
     * Decodes up to length bytes from offset into a char buffer of capacity length, retrying from
     * earlier start bytes when decoding fails. The read is capped at the file length. endOfInput
     * is true only when the range runs past the end of the file, which makes convert flush the
     * decoder.
     */
    private static String readConvertContent(final CharsetDecoder charsetDecoder, final int offset, final int length, final int fileLength, final String path) {
        int readLength = length;
        if (fileLength <= length) {
            readLength = fileLength;
        }
        final CharBuffer chars = CharBuffer.allocate(length);
        final boolean endOfInput = offset + readLength > fileLength;
        // step the start back a byte at a time in case it falls inside a multi-byte character
        for (int i = 0; i < 4; ++i) {
            int start;
            // Negative starts clamp to 0, so near the file start later attempts reread the same
            // bytes.
            if ((start = offset - i) < 0) {
                start = 0;
            }
            // A fresh byte buffer for each attempt. readFile leaves it flipped for reading, or
            // untouched if the start is at or past the file end.
            final ByteBuffer bytes = ByteBuffer.allocate(readLength);
            readFile(bytes, path, start, fileLength);
            if (convert(charsetDecoder, bytes, chars, endOfInput)) {
                ((Buffer) chars).position(0);
                break;
            }
            ((Buffer) chars).clear();
            charsetDecoder.reset();
        }
        return filterCode(chars, length);
    }

    /**
     * Copies only characters at or above the space, plus tab, CR and LF, into a new buffer of the
     * same capacity, dropping zero padding and other control characters. The result is rewound and
     * trimmed. Because trim removes characters up to the space, this also strips the unfilled
     * tail.
     */
    private static String filterCode(final CharBuffer charBuffer, final int capacity) {
        final CharBuffer result = CharBuffer.allocate(capacity);
        for (int i = 0; i < charBuffer.length(); ++i) {
            final char c = charBuffer.get(i);
            final String value = String.valueOf(c);
            if (value != null && !value.isEmpty() && !value.equals("") && (c >= ' ' || c == '\t' || c == '\r' || c == '\n')) {
                result.append(c);
            }
        }
        ((Buffer) result).position(0);
        return result.toString().trim();
    }

    /**
     * Reads from position into byteBuffer through the file's channel, which shares the file
     * pointer set by seek, then flips the buffer. Returns the byte count, or -1 when the buffer is
     * null, the position is at or past fileLength, or an IOException occurs. Opened handles are
     * closed in every case.
     */
    private static int readFile(final ByteBuffer byteBuffer, final String path, long position, final int fileLength) {
        if (byteBuffer == null) {
            return -1;
        }
        FileChannel channel = null;
        RandomAccessFile randomAccessFile = null;
        try {
            randomAccessFile = new RandomAccessFile(path, "r");
            channel = randomAccessFile.getChannel();
            int read;
            if (fileLength > position) {
                randomAccessFile.seek(position);
                read = channel.read(byteBuffer);
                ((Buffer) byteBuffer).flip();
            }
            else {
                read = -1;
            }
            return read;
        }
        catch (IOException ex) {
        }
        finally {
            if (channel != null) {
                try {
                    channel.close();
                }
                catch (IOException ex) {}
            }
            if (randomAccessFile != null) {
                try {
                    randomAccessFile.close();
                }
                catch (IOException ex) {}
            }
        }
        return -1;
    }

    /**
     * Runs one decode step under the class lock and reports success only if nothing was thrown and
     * the result is not an error, so overflow and underflow count as success. When endOfInput is
     * set, it also flushes and then resets the decoder.
     */
    private static boolean convert(final CharsetDecoder charsetDecoder, final ByteBuffer byteBuffer, final CharBuffer charBuffer, final boolean endOfInput) {
        boolean success = false;
        if (charsetDecoder == null || byteBuffer == null || charBuffer == null) {
            return false;
        }
        boolean decoded = true;
        CoderResult result = null;
        try {
            synchronized (TxtBookUtil.class) {
                result = charsetDecoder.decode(byteBuffer, charBuffer, endOfInput);
            }
        }
        catch (Exception ex) {
            decoded = false;
        }
        if (result != null && !result.isError()) {
            success = decoded;
        }
        if (endOfInput) {
            try {
                charsetDecoder.flush(charBuffer);
            }
            catch (Exception ex) {}
            finally {
                charsetDecoder.reset();
            }
        }
        return success;
    }

    /**
     * Loads the byte offset of each 51200-byte section from the dot-prefixed section file for
     * filePath. Returns null when the content is empty, when the comma-separated count differs
     * from ceil(fileLength / 51200), or when any offset is negative or smaller than the one
     * before; equal neighbours pass. Example: length 120000 expects 3 values, so "0,51200,102400"
     * yields that array.
     */
    public static int[] loadFileSectionInfos(String filePath, final float fileLength) {
        filePath = getSectionFilePath(filePath);
        final String content = FileUtils.readFile(filePath);
        final int sectionCount = (int)Math.ceil(fileLength / 51200.0f);
        final int[] offsets = new int[sectionCount];
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        final String[] split = content.split(",");
        if (split.length != sectionCount) {
            return null;
        }
        // offsets must be non-negative and ascending
        int previous = 0;
        for (int i = 0; i < sectionCount; ++i) {
            final int value = StringUtils.str2Int(split[i]);
            if (value < previous || value < 0) {
                return null;
            }
            previous = value;
        }
        // The values are parsed a second time only after all of them have passed the check, so a
        // rejected file never yields a partial array.
        for (int j = 0; j < sectionCount; ++j) {
            offsets[j] = StringUtils.str2Int(split[j]);
        }
        return offsets;
    }

    private static String getSectionFilePath(final String s) {
        // Section data lives under the configured pmLogDir in a file named a dot, the given
        // string, then .section.
        return ConfigureCenter.getInstance().pmLogDir + File.separator + "." + s + ".section";
    }

    // Splits the text into sentences at end punctuation, keeping quoted passages together.
    private static void realSplit(final String s, int start, final List<String> list) {
        // Each call emits one piece beginning at start and recurses from the character after it,
        // so recursion depth grows with the number of pieces. Any exception replaces everything
        // collected, including pieces from earlier calls on this list, with the whole string s.
        if (start >= s.length()) {
            return;
        }
        // inQuote is set at the first double quote, or other mark tested with it, and stays set
        // for the rest of this call; each recursive call starts outside a quote. lastBreak
        // remembers the last end mark seen inside a quote, as a fallback if the scan runs off the
        // end.
        int inQuote = 0;
        int end = start;
        int found = 0;
        int lastBreak = -1;
        try {
            while (true) {
                if (end >= s.length()) {
                    end = lastBreak;
                    break;
                }
                final String value = "" + s.charAt(end);
                if (!value.equals("\"") && !value.equals("") && !value.equals("")) {
                    // Any character that is not one of these end marks, such as ? ! or ;, only
                    // advances the scan.
                    if (!value.equals("") && !value.equals("?") && !value.equals("") && !value.equals("!")
                            && !value.equals("") && !value.equals(";") && !value.equals("")) {
                        end++;
                        continue;
                    }
                    // Outside a quote, an end mark ends the piece right there. Inside one, a mark
                    // among the last three characters extends the piece to the final character,
                    // and a quote mark that follows is included as a closing quote. Otherwise the
                    // mark is remembered in lastBreak and scanning continues.
                    if (inQuote != 0) {
                        int next = end + 1;
                        if (next != s.length() - 1) {
                            if (next == s.length() - 2) {
                                end = next + 1;
                            }
                            else if (next >= s.length()) {
                                end = s.length() - 1;
                            }
                            else {
                                final String nextValue = s.substring(next, next + 1);
                                if (!nextValue.equals("\"") && !nextValue.equals("")) {
                                    lastBreak = next - 1;
                                    found = 1;
                                    end++;
                                    continue;
                                }
                                end = next;
                            }
                        }
                        else {
                            end = next;
                        }
                    }
                }
                else {
                    // An opening quote mark starts quoted mode. A later quote mark ends the piece
                    // at itself, or at the final character when only one character follows it.
                    if (inQuote == 0) {
                        inQuote = 1;
                        found = 1;
                        end++;
                        continue;
                    }
                    int next = end + 1;
                    if (next == s.length() - 1) {
                        end = next;
                    }
                }
                found = 1;
                break;
            }
            // With no break point, the rest of the string is one piece. An end of -1, from running
            // off the end with no remembered break, likewise takes the rest.
            if (found == 0) {
                list.add(s.substring(start));
                return;
            }
            if (end == -1) {
                end = s.length() - 1;
            }
            if (end == s.length() - 1) {
                list.add(s.substring(start));
            }
            else {
                list.add(s.substring(start, end + 1));
            }
            realSplit(s, end + 1, list);
        } catch (Exception e) {
            list.clear();
            list.add(s);
            e.printStackTrace();
        }
    }

    /**
     * Binary-searches list, expected in reading order of href "file-paragraph", for the chapter
     * containing (fileIndex, paragraphIndex) within [start, end]. Returns null for a null list, a
     * negative end or a start past the list. A position before the first chapter maps to it, and
     * one after the last maps to the last. Example: hrefs 1-1, 1-20, 3-1, range 0..2, position (2,
     * 5): middle 1 is 1-20, and the position lies before 3-1, so 1-20 is returned.
     */
    public static Chapter positionChapter(final int fileIndex, final int paragraphIndex, final int start, int end, final List<Chapter> list) {
        if (list == null) {
            return null;
        }
        if (end < 0) {
            return null;
        }
        int size = list.size();
        if (start >= size) {
            return null;
        }
        final int middle = getMiddle(start, end);
        // The pre-decrement turns size into the last valid index for this bounds check.
        if (middle < 0 || middle > --size) {
            return null;
        }
        final Chapter chapter = list.get(middle);
        final int hrefOnFile = getHrefOnFile(chapter.href);
        // A position before this chapter's start belongs to an earlier chapter, unless this is the
        // first one.
        if (fileIndex < hrefOnFile) {
            if (middle == 0) {
                return chapter;
            }
            return positionChapter(fileIndex, paragraphIndex, start, middle - 1, list);
        }
        else {
            if (fileIndex == hrefOnFile && paragraphIndex < getGraphPositionOnFile(chapter.href)) {
                if (middle == 0) {
                    return chapter;
                }
                return positionChapter(fileIndex, paragraphIndex, start, middle - 1, list);
            }
            else {
                // At or after this chapter's start, it is the answer when it is the last chapter
                // or the next chapter starts later; otherwise the search moves right.
                if (middle == list.size() - 1) {
                    return chapter;
                }
                final Chapter nextChapter = list.get(middle + 1);
                final int nextHrefOnFile = getHrefOnFile(nextChapter.href);
                if (fileIndex < nextHrefOnFile) {
                    return chapter;
                }
                if (fileIndex == nextHrefOnFile) {
                    if (paragraphIndex < getGraphPositionOnFile(nextChapter.href)) {
                        return chapter;
                    }
                    return positionChapter(fileIndex, paragraphIndex, middle + 1, end, list);
                }
                else {
                    return positionChapter(fileIndex, paragraphIndex, middle + 1, end, list);
                }
            }
        }
    }

    private static int getMiddle(final int start, final int end) {
        // Midpoint written as an offset from start; for 0 and 5 it is 2.
        return (end - start) / 2 + start;
    }

    /**
     * First dash field of an href: 3-12 gives 3. Returns -1 for an empty href or a non-numeric
     * field, printing the stack trace on a parse failure.
     */
    private static int getHrefOnFile(final String href) {
        try {
            if (TextUtils.isEmpty(href)) {
                return -1;
            }
            return Integer.parseInt(href.split("-")[0]);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return -1;
        }
    }

    /**
     * Second dash field of an href: 3-12 gives 12. Returns -1 for an empty href, no dash or a
     * non-numeric field.
     */
    public static int getGraphPositionOnFile(final String href) {
        try {
            if (TextUtils.isEmpty(href)) {
                return -1;
            }
            return Integer.parseInt(href.split("-")[1]);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return -1;
        }
    }

    /**
     * Second field of the chapter's href, returning -1 quietly for a null chapter, an empty href
     * or a bad value. parseParagraph treats -1 as paragraph 0.
     */
    private static int getChapterPIndex(final Chapter chapter) {
        if (chapter == null || TextUtils.isEmpty(chapter.href)) {
            return -1;
        }
        try {
            return Integer.parseInt(chapter.href.split("-")[1]);
        }
        catch (Exception ex) {
            return -1;
        }
    }

    /**
     * First field of the chapter's href, or -1 quietly for a null chapter, an empty href or a bad
     * value.
     */
    private static int getChapterFIndex(final Chapter chapter) {
        if (chapter == null || TextUtils.isEmpty(chapter.href)) {
            return -1;
        }
        try {
            return Integer.parseInt(chapter.href.split("-")[0]);
        }
        catch (Exception ex) {
            return -1;
        }
    }
}
