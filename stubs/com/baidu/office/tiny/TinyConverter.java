package com.baidu.office.tiny;

import android.text.TextUtils;

import org.apache.poi.hslf.extractor.PowerPointExtractor;
import org.apache.poi.hwpf.extractor.WordExtractor;
import org.xmlpull.v1.XmlPullParser;

import android.util.Xml;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Stand-in for the tiny converter, the downloaded native plugin that turns Word and PowerPoint
 * documents into pages for the office reader (it is served by no registry). It is no renderer: it
 * writes one plain HTML page of the document's text, a paragraph a paragraph, and for a
 * presentation a section a slide. .docx and .pptx are read from their XML parts; .doc and .ppt
 * through Apache POI's extractors.
 */
public final class TinyConverter {

    private TinyConverter() {
    }

    /** Writes the page of the document at path into outputDir and gives the page's path. */
    public static String convert(String path, String outputDir) throws IOException {
        String name = path.toLowerCase();
        List<List<String>> sections;
        if (name.endsWith(".docx")) {
            sections = new ArrayList<>();
            sections.add(readParagraphs(path, "word/document.xml", "w"));
        } else if (name.endsWith(".pptx")) {
            sections = readSlides(path);
        } else if (name.endsWith(".doc")) {
            try (InputStream in = new FileInputStream(path)) {
                sections = new ArrayList<>();
                List<String> paragraphs = new ArrayList<>();
                for (String paragraph : new WordExtractor(in).getParagraphText()) {
                    paragraphs.add(paragraph.trim());
                }
                sections.add(paragraphs);
            }
        } else if (name.endsWith(".ppt")) {
            sections = new ArrayList<>();
            for (String slide : new PowerPointExtractor(path).getText().split("\n\n")) {
                List<String> lines = new ArrayList<>();
                for (String line : slide.split("\n")) {
                    lines.add(line.trim());
                }
                sections.add(lines);
            }
        } else {
            throw new IOException("not a Word or PowerPoint document: " + path);
        }
        new File(outputDir).mkdirs();
        File page = new File(outputDir, "document.html");
        try (OutputStreamWriter out = new OutputStreamWriter(new FileOutputStream(page), StandardCharsets.UTF_8)) {
            out.write("<html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                    + "<style>section{border-bottom:1px solid #ccc;padding:8px}</style></head><body>\n");
            for (List<String> section : sections) {
                out.write("<section>\n");
                for (String paragraph : section) {
                    if (!paragraph.isEmpty()) {
                        out.write("<p>" + TextUtils.htmlEncode(paragraph) + "</p>\n");
                    }
                }
                out.write("</section>\n");
            }
            out.write("</body></html>\n");
        }
        return page.getPath();
    }

    /** Each slide's paragraphs, slides in their number's order. */
    private static List<List<String>> readSlides(String path) throws IOException {
        TreeMap<Integer, String> slides = new TreeMap<>();
        try (ZipFile zip = new ZipFile(path)) {
            for (ZipEntry entry : java.util.Collections.list(zip.entries())) {
                String entryName = entry.getName();
                if (entryName.matches("ppt/slides/slide\\d+\\.xml")) {
                    slides.put(Integer.parseInt(entryName.replaceAll("\\D", "")), entryName);
                }
            }
        }
        List<List<String>> sections = new ArrayList<>();
        for (String entryName : slides.values()) {
            sections.add(readParagraphs(path, entryName, "a"));
        }
        return sections;
    }

    /** The text of each paragraph (prefix:p) of the part, its runs' texts (prefix:t) joined. */
    private static List<String> readParagraphs(String path, String part, String prefix) throws IOException {
        List<String> paragraphs = new ArrayList<>();
        try (ZipFile zip = new ZipFile(path)) {
            ZipEntry entry = zip.getEntry(part);
            if (entry == null) {
                throw new IOException("no " + part + " in " + path);
            }
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(zip.getInputStream(entry), "UTF-8");
            StringBuilder paragraph = null;
            boolean inText = false;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                String tag = parser.getName() == null || parser.getPrefix() == null ? parser.getName()
                        : parser.getPrefix() + ":" + parser.getName();
                if (event == XmlPullParser.START_TAG && (prefix + ":p").equals(tag)) {
                    paragraph = new StringBuilder();
                } else if (event == XmlPullParser.START_TAG && (prefix + ":t").equals(tag)) {
                    inText = true;
                } else if (event == XmlPullParser.END_TAG && (prefix + ":t").equals(tag)) {
                    inText = false;
                } else if (event == XmlPullParser.TEXT && inText && paragraph != null) {
                    paragraph.append(parser.getText());
                } else if (event == XmlPullParser.END_TAG && (prefix + ":p").equals(tag) && paragraph != null) {
                    paragraphs.add(paragraph.toString().trim());
                    paragraph = null;
                }
            }
        } catch (org.xmlpull.v1.XmlPullParserException e) {
            throw new IOException(e);
        }
        return paragraphs;
    }
}
