/*
 * Reads an XML list of type elements into a MimeTypeRegistry, mapping each extension attribute to
 * its mimetype attribute. Both parse methods store a parser in a field and then run parseDocument,
 * which creates a fresh registry and walks events to the end of the document. Because both fields
 * are shared, one instance must not parse two documents at once.
 */
package com.baidu.netdisk.localfile.utility;

import android.content.res.XmlResourceParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class MimeTypeParser {
    public static final String TAG_MIME_TYPES = "MimeTypes";

    public static final String TAG_TYPE = "type";

    public static final String ATTR_EXTENSION = "extension";

    public static final String ATTR_MIMETYPE = "mimetype";

    private XmlPullParser parser;

    private MimeTypeRegistry mMimeTypes;

    public MimeTypeRegistry parse(InputStream inputStream)
        throws XmlPullParserException, IOException {
        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        parser = factory.newPullParser();

        parser.setInput(new InputStreamReader(inputStream));

        return parseDocument();
    }

    public MimeTypeRegistry parse(XmlResourceParser parser)
        throws XmlPullParserException, IOException {
        this.parser = parser;
        return parseDocument();
    }

    /**
     * Public, but needs parser set by a parse method first. tag is null for text events; the
     * START_TAG test runs first, so equals is never called on null.
     */
    public MimeTypeRegistry parseDocument() throws XmlPullParserException, IOException {
        mMimeTypes = new MimeTypeRegistry();

        for (int eventType = parser.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = parser.next()) {
            String tag = parser.getName();

            if (eventType == XmlPullParser.START_TAG && tag.equals(TAG_TYPE)) {
                parseMimeTypeElement();
            }
        }

        return mMimeTypes;
    }

    private void parseMimeTypeElement() {
        String extension = parser.getAttributeValue(null, ATTR_EXTENSION);
        String mimeType = parser.getAttributeValue(null, ATTR_MIMETYPE);

        mMimeTypes.put(extension, mimeType);
    }

}
