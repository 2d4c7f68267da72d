package com.baidu.netdisk.document;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

/** Small documents the reader tests open: a PDF with pages of given sizes, a one-cell xlsx, a one-column xls, a one-paragraph docx. */
public final class TestDocuments {

    private TestDocuments() {
    }

    /** A PDF whose pages have the sizes given as {width, height} pairs in points. */
    public static File pdf(File file, int[]... pages) throws Exception {
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n1 0 obj << /Type /Catalog /Pages 2 0 R >> endobj\n2 0 obj << /Type /Pages /Kids [");
        for (int i = 0; i < pages.length; i++) {
            pdf.append(i + 3).append(" 0 R ");
        }
        pdf.append("] /Count ").append(pages.length).append(" >> endobj\n");
        for (int i = 0; i < pages.length; i++) {
            pdf.append(i + 3).append(" 0 obj << /Type /Page /Parent 2 0 R /MediaBox [0 0 ")
                    .append(pages[i][0]).append(' ').append(pages[i][1]).append("] >> endobj\n");
        }
        pdf.append("trailer << /Root 1 0 R >>\n%%EOF\n");
        Files.write(file.toPath(), pdf.toString().getBytes(StandardCharsets.ISO_8859_1));
        return file;
    }

    /** An xlsx whose one sheet, "Plan", holds text in A1. */
    public static File xlsx(File file, String text) throws Exception {
        return xlsxOfString(file, "<t>" + text + "</t>");
    }

    /** An xlsx whose one sheet, "Plan", holds in A1 the shared string of the given si content (a t, or rich-text r runs). */
    public static File xlsxOfString(File file, String si) throws Exception {
        return zip(file,
                "xl/workbook.xml", "<workbook xmlns=\"http://schemas.openxmlformats.org/spreadsheetml/2006/main\"><sheets>"
                        + "<sheet name=\"Plan\" sheetId=\"1\"/></sheets></workbook>",
                "xl/sharedStrings.xml", "<sst xmlns=\"http://schemas.openxmlformats.org/spreadsheetml/2006/main\"><si>"
                        + si + "</si></sst>",
                "xl/worksheets/sheet1.xml", "<worksheet xmlns=\"http://schemas.openxmlformats.org/spreadsheetml/2006/main\">"
                        + "<dimension ref=\"A1:A1\"/><sheetFormatPr defaultRowHeight=\"15\"/><sheetData><row r=\"1\" spans=\"1:1\"><c r=\"A1\" t=\"s\"><v>0</v></c>"
                        + "</row></sheetData></worksheet>");
    }

    /** An xls whose one sheet, "Plan", holds the given texts in A1, A2, ... */
    public static File xls(File file, String... rows) throws Exception {
        HSSFWorkbook book = new HSSFWorkbook();
        HSSFSheet sheet = book.createSheet("Plan");
        for (int i = 0; i < rows.length; i++) {
            sheet.createRow(i).createCell(0).setCellValue(rows[i]);
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            book.write(out);
        }
        return file;
    }

    /** A docx of one paragraph of text, in two runs. */
    public static File docx(File file, String first, String second) throws Exception {
        return zip(file, "word/document.xml", "<w:document xmlns:w=\"http://schemas.openxmlformats.org/wordprocessingml/2006/main\">"
                + "<w:body><w:p><w:r><w:t>" + first + "</w:t></w:r><w:r><w:t>" + second + "</w:t></w:r></w:p></w:body></w:document>");
    }

    private static File zip(File file, String... entries) throws Exception {
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
            for (int i = 0; i < entries.length; i += 2) {
                zip.putNextEntry(new ZipEntry(entries[i]));
                zip.write(entries[i + 1].getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
        }
        return file;
    }
}
