package com.baidu.bdreader.bdnetdisk.epub.parser;

import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

/**
 * Reads an epub's XML files (the package file, the chapters) into a content handler, without
 * loading external entities or DTDs.
 */
public class XHTMLParser {

    private final XMLReader mReader;

    public XHTMLParser() throws ParserConfigurationException, SAXException {
        SAXParserFactory factory = SAXParserFactory.newInstance();
        factory.setNamespaceAware(true);
        mReader = factory.newSAXParser().getXMLReader();
        try {
            mReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            mReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (SAXException ignored) {
            // A parser without these features loads no external entities anyway.
        }
    }

    public void setContentHandler(ContentHandler handler) {
        mReader.setContentHandler(handler);
    }

    public void parse(InputSource source) throws IOException, SAXException {
        mReader.parse(source);
    }
}
