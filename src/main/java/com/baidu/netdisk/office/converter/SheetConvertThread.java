/*
 * Renders one worksheet of an xlsx file: it opens the sheet's XML entry from the workbook file,
 * parses it into a DOM and hands the root element to ExcelSheet. Rows come back through
 * SheetCallback, which appends each HTML chunk to the sheet's HTML file and forwards it to the
 * outer callback; completion releases the sheet and closes the writer.
 */
package com.baidu.netdisk.office.converter;

import android.content.Context;

import com.baidu.netdisk.office.callback.IConvertCallback;
import com.baidu.netdisk.office.model.excelx.ExcelSheet;
import com.baidu.netdisk.office.util.OfficePaths;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;

public class SheetConvertThread extends Thread{
	
	private Context mContext;
	private int index;
	private IConvertCallback callback;
	private String sheetName;
	private String path;
	private ExcelSheet sheet;
	private OutputStreamWriter writer;
	
	/**
	 * index is zero-based, while ids and entry names are one-based: index 0 gives id "sheet1" and
	 * entry "xl/worksheets/sheet1.xml".
	 */
	SheetConvertThread(Context context, int index, IConvertCallback callback, String sheetName, String path){
		this.mContext = context;
		this.index = index;
		this.callback = callback;
		this.sheetName = sheetName;
		this.path = path;
	}
	
	public void run(){
		try {
			sheet = new ExcelSheet(mContext, new SheetCallback());
			// The stream opens in append mode, so running the same sheet again adds to any
			// existing file instead of replacing it.
			writer = new OutputStreamWriter(new FileOutputStream(OfficePaths.getSheetHtmlPath(path, index, ExcelConverter.XLSX), true));
			sheet.setId("sheet" + (index+1));
			sheet.setSheetIndex(index + 1);
			sheet.setSheetName(sheetName);
			sheet.setBasePath(path);
			String sheetPath = "xl/worksheets/sheet" + (index+1) + ".xml";
			sheet.setPaths(path, sheetPath);
			InputStream is = OfficePaths.openZipEntry(path, sheetPath);
			if(is != null){
				DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
				try {
					// Rejecting DOCTYPE declarations makes the parser refuse DTD and entity
					// definitions; a parser without this feature continues without it.
					factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
				} catch (ParserConfigurationException ignored) {
					// the platform parser does not support this feature
				}
				DocumentBuilder builder = factory.newDocumentBuilder();
				Document document;
				try {
					document = builder.parse(is);
				} finally {
					is.close();
				}
				sheet.parse2(document
						.getDocumentElement());
			}
		} catch (Throwable e) {
			e.printStackTrace();
			// writer is still null when the failure happened before the file was opened.
			if (writer != null) {
				try {
					writer.close();
				} catch (IOException ioe) {
					ioe.printStackTrace();
				}
			}
			// Reported on this worker thread; moving it to the main thread is left to the
			// receiver.
			callback.onConvertFail(e.toString());
		}
	}

	class SheetCallback implements IConvertCallback{

		@Override
		public void onTabParsed(List<String> sheetNames) {
			
		}

		@Override
		public void onPartComplete(int partIndex, int total) {
			sheet.release();
			sheet = null;
			// Forwards this thread's own sheet index in place of the part index the sheet
			// reported.
			callback.onPartComplete(index, total);
			try {
				writer.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onSheetRowComplete(int pageIndex, String html, int rowIndex) {
			try{
				writer.write(html);
				writer.flush();
				callback.onSheetRowComplete(pageIndex, html, rowIndex);
			}catch(Exception e){
				onConvertFail(e.toString());
			}
					
		}

		@Override
		public void onConvertFail(String msg) {
			callback.onConvertFail(msg);
		}

		@Override
		public void onConvertSuccess(String path) {
			
		}
		
	}
	
}
