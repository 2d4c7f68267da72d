package com.baidu.bdreader.bdnetdisk.epub.parser;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reads an epub's table of contents (the NCX file): each navPoint with its depth, its label and
 * the file it points to, in the order they stand.
 */
public class NcxHandler extends DefaultHandler {

    public static class NavPoint {
        public int Level;
        public String Text;
        public String ContentHRef;
    }

    private final Map<Integer, NavPoint> mNavigationMap = new LinkedHashMap<>();
    private final Deque<NavPoint> mOpen = new ArrayDeque<>();
    private StringBuilder mText;

    public Map<Integer, NavPoint> navigationMap() {
        return mNavigationMap;
    }

    private static String name(String localName, String qName) {
        return localName == null || localName.isEmpty() ? qName : localName;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        String name = name(localName, qName);
        if ("navPoint".equalsIgnoreCase(name)) {
            NavPoint point = new NavPoint();
            point.Level = mOpen.size();
            mOpen.push(point);
            mNavigationMap.put(mNavigationMap.size(), point);
        } else if ("text".equalsIgnoreCase(name) && !mOpen.isEmpty() && mOpen.peek().Text == null) {
            mText = new StringBuilder();
        } else if ("content".equalsIgnoreCase(name) && !mOpen.isEmpty()) {
            mOpen.peek().ContentHRef = attributes.getValue("src");
        }
    }

    @Override
    public void characters(char[] ch, int start, int length) {
        if (mText != null) {
            mText.append(ch, start, length);
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        String name = name(localName, qName);
        if ("text".equalsIgnoreCase(name) && mText != null) {
            mOpen.peek().Text = mText.toString().trim();
            mText = null;
        } else if ("navPoint".equalsIgnoreCase(name) && !mOpen.isEmpty()) {
            mOpen.pop();
        }
    }
}
