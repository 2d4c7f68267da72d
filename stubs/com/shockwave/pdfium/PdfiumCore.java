package com.shockwave.pdfium;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.shockwave.pdfium.util.SizeF;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.Inflater;

/**
 * Stand-in for pdfium-android's core (pdfium, a native renderer, is not served here). It is no
 * renderer: it reads a PDF's page tree (plain objects and Flate-compressed object streams) for the
 * number of pages and each page's size (its MediaBox, inherited from its parents; US Letter when
 * none is given), and draws a page as a plain picture, a white sheet with a grey border and the
 * page's number. Encrypted documents can't be read: opening one fails as needing a password,
 * whatever password is given.
 */
public class PdfiumCore {

    private static final Pattern OBJECT = Pattern.compile("(\\d+)\\s+\\d+\\s+obj\\b(.*?)endobj", Pattern.DOTALL);

    private static final Pattern REF = Pattern.compile("(\\d+)\\s+\\d+\\s+R");

    private static final Pattern MEDIA_BOX = Pattern.compile(
            "/MediaBox\\s*\\[\\s*([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)\\s*\\]");

    public PdfiumCore(Context context) {
    }

    /** Reads the pages of the PDF file; a document with a password can't be read. */
    public PdfDocument newDocument(File file, String password) throws IOException {
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
        if (!text.startsWith("%PDF")) {
            throw new IOException("not a PDF file");
        }
        if (text.contains("/Encrypt")) {
            throw new PdfPasswordException();
        }
        Map<Integer, String> objects = readObjects(text);
        List<SizeF> pages = new ArrayList<>();
        for (String object : objects.values()) {
            if (object.matches("(?s).*/Type\\s*/Catalog\\b.*")) {
                Matcher pagesRef = Pattern.compile("/Pages\\s+(\\d+)\\s+\\d+\\s+R").matcher(object);
                if (pagesRef.find()) {
                    collectPages(objects, Integer.parseInt(pagesRef.group(1)), null, pages, new HashSet<Integer>());
                }
                break;
            }
        }
        if (pages.isEmpty()) {
            throw new IOException("no pages found");
        }
        return new PdfDocument(pages);
    }

    public int getPageCount(PdfDocument document) {
        return document.pageSizes.size();
    }

    /** The page's size in points. */
    public SizeF getPageSize(PdfDocument document, int pageIndex) {
        return document.pageSizes.get(pageIndex);
    }

    /** Draws page pageIndex as a plain picture over the whole bitmap. */
    public void renderPageBitmap(PdfDocument document, Bitmap bitmap, int pageIndex) {
        bitmap.eraseColor(Color.WHITE);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setColor(Color.GRAY);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(0, 0, bitmap.getWidth() - 1, bitmap.getHeight() - 1, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(Math.max(8, bitmap.getWidth() / 8f));
        canvas.drawText(String.valueOf(pageIndex + 1), bitmap.getWidth() / 2f, bitmap.getHeight() / 2f, paint);
    }

    public void closeDocument(PdfDocument document) {
        document.pageSizes.clear();
    }

    /** Each object's dictionary (stream data left out), from the file and its object streams. */
    private static Map<Integer, String> readObjects(String text) {
        Map<Integer, String> objects = new HashMap<>();
        Matcher matcher = OBJECT.matcher(text);
        while (matcher.find()) {
            String body = matcher.group(2);
            int stream = body.indexOf("stream");
            String dictionary = stream < 0 ? body : body.substring(0, stream);
            objects.put(Integer.parseInt(matcher.group(1)), dictionary);
            if (stream >= 0 && dictionary.matches("(?s).*/Type\\s*/ObjStm\\b.*")
                    && dictionary.contains("/FlateDecode")) {
                readObjectStream(dictionary, body.substring(stream + 6), objects);
            }
        }
        return objects;
    }

    private static void readObjectStream(String dictionary, String data, Map<Integer, String> objects) {
        Matcher first = Pattern.compile("/First\\s+(\\d+)").matcher(dictionary);
        Matcher count = Pattern.compile("/N\\s+(\\d+)").matcher(dictionary);
        if (!first.find() || !count.find()) {
            return;
        }
        int start = data.startsWith("\r\n") ? 2 : 1;
        String content = inflate(data.substring(start).getBytes(StandardCharsets.ISO_8859_1));
        if (content == null) {
            return;
        }
        int offset = Integer.parseInt(first.group(1));
        String[] header = content.substring(0, Math.min(offset, content.length())).trim().split("\\s+");
        int n = Math.min(Integer.parseInt(count.group(1)), header.length / 2);
        for (int i = 0; i < n; i++) {
            int from = offset + Integer.parseInt(header[2 * i + 1]);
            int to = i + 1 < n ? offset + Integer.parseInt(header[2 * i + 3]) : content.length();
            if (from <= to && to <= content.length()) {
                objects.put(Integer.parseInt(header[2 * i]), content.substring(from, to));
            }
        }
    }

    private static String inflate(byte[] compressed) {
        Inflater inflater = new Inflater();
        inflater.setInput(compressed);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        try {
            while (!inflater.finished()) {
                int read = inflater.inflate(buffer);
                if (read == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    break;
                }
                out.write(buffer, 0, read);
            }
        } catch (Exception e) {
            return null;
        } finally {
            inflater.end();
        }
        return new String(out.toByteArray(), StandardCharsets.ISO_8859_1);
    }

    /** Adds the pages under node, in order, each with its own or its nearest parent's MediaBox. */
    private static void collectPages(Map<Integer, String> objects, int node, SizeF inherited, List<SizeF> pages,
                                     Set<Integer> seen) {
        String object = objects.get(node);
        if (object == null || !seen.add(node)) {
            return;
        }
        SizeF size = inherited;
        Matcher box = MEDIA_BOX.matcher(object);
        if (box.find()) {
            size = new SizeF(Math.abs(Float.parseFloat(box.group(3)) - Float.parseFloat(box.group(1))),
                    Math.abs(Float.parseFloat(box.group(4)) - Float.parseFloat(box.group(2))));
        }
        Matcher kids = Pattern.compile("/Kids\\s*\\[([^\\]]*)\\]").matcher(object);
        if (kids.find()) {
            Matcher ref = REF.matcher(kids.group(1));
            while (ref.find()) {
                collectPages(objects, Integer.parseInt(ref.group(1)), size, pages, seen);
            }
        } else {
            pages.add(size != null ? size : new SizeF(612, 792));
        }
    }
}
