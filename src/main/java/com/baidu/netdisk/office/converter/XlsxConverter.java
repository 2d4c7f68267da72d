/*
 * Converts an .xlsx workbook by first unpacking it, then reading the theme, styles, shared strings
 * and workbook entries through static parsers and posting the sheet names. startConvert starts a
 * SheetConvertThread for the first sheet only; ThreadCallback queues the remaining sheets on a
 * single-thread executor once the first sheet reports its first row, relays each row and part to
 * the main thread, and posts onConvertSuccess when every sheet has completed. finish marks the run
 * cancelled and shuts the executor down.
 */
package com.baidu.netdisk.office.converter;

import android.content.Context;

import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.office.callback.IConvertCallback;
import com.baidu.netdisk.office.model.excelx.SheetNames;
import com.baidu.netdisk.office.model.excelx.SheetRelationships;
import com.baidu.netdisk.office.model.excelx.SharedStrings;
import com.baidu.netdisk.office.model.excelx.ExcelStyles;
import com.baidu.netdisk.office.model.excelx.ThemeColors;
import com.baidu.netdisk.office.util.OfficePaths;

import java.io.InputStream;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class XlsxConverter extends ExcelConverter {
	
	private static final String TAG = "ExcelxConverter";
	
	private List<String> sheetNames;
	private IConvertCallback threadCallback;
	/**
	 * Guarded by the converter's monitor, since completions may come from the first sheet's thread
	 * and from the executor's thread.
	 */
	private int completedSheets;
	private ExecutorService executor;

	public XlsxConverter(Context context, IConvertCallback callback,
			String filePath) {
		super(context, callback);
		this.filePath = filePath;
		this.type = XLSX;
		// One worker means the queued sheets convert one after another, in index order.
		executor = Executors.newSingleThreadExecutor();
		threadCallback = new ThreadCallback();
	}

	@Override
	protected void parse() throws Exception {
		//parse information from xlsx
		SheetRelationships.open(filePath);
		// Each entry is optional: a missing one skips its parser. is is nulled after each close so
		// the finally block closes only a stream left open by an exception.
		InputStream is = null;
		try {
		is = OfficePaths.openZipEntry(filePath,
				"xl/theme/theme1.xml");
		if (is != null) {
			ThemeColors.parse4(is);
			is.close();
			is = null;
		}

		is = OfficePaths.openZipEntry(filePath, "xl/styles.xml");
		if (is != null) {
			ExcelStyles.parse3(is);
			is.close();
			is = null;
		}

		is = OfficePaths.openZipEntry(filePath, "xl/sharedStrings.xml");
		if (is != null) {
			SharedStrings.load(is);
			is.close();
			is = null;
		}
		is = OfficePaths.openZipEntry(filePath, "xl/workbook.xml");
		if (is != null) {
			SheetNames.parse5(is);
			is.close();
			is = null;
		}
		} finally {
			if (is != null) {
				is.close();
			}
		}
		mMainHandler.post(new Runnable() {
			
			@Override
			public void run() {
				callback.onTabParsed(SheetNames.getSheetNames());
			}
		});
	}

	@Override
	protected void startConvert() throws Throwable {
		sheetNames = SheetNames.getSheetNames();
		// An empty sheet list makes get(0) throw, which ExcelConverter.run turns into
		// onConvertFail.
		SheetConvertThread sheetThread = new SheetConvertThread(context.getApplicationContext(), 0, threadCallback, sheetNames.get(0), filePath);
		sheetThread.start();
	}

	@Override
	protected void extract() throws Exception {
		cancelled = false;
		OfficePaths.prepareDir(type);
		OfficePaths.unzip(filePath, OfficePaths.getUnzipDir(type));
	}

	@Override
	public void finish() {
		cancelled = true;
		try{
			// shutdownNow attempts to interrupt the sheet in progress and drops sheets still
			// queued.
			executor.shutdownNow();
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	class ThreadCallback implements IConvertCallback{

		@Override
		public void onPartComplete(final int completePart, int totalPart) {
			KernelLog.d(TAG, "openOffice ThreadCallBack onPartComplete completePart:" + completePart + " totalPart:" + totalPart);
			mMainHandler.post(new Runnable() {
				
				@Override
				public void run() {
					// The reported total is replaced by the number of sheet names.
					callback.onPartComplete(completePart, sheetNames.size());
				}
			});
			final boolean allDone;
			synchronized (XlsxConverter.this) {
				completedSheets ++;
				// Example with three sheets: the third completion brings the count to 3, equal to
				// the size, and only that call posts success.
				allDone = completedSheets == sheetNames.size();
			}
			if(allDone){
				mMainHandler.post(new Runnable() {
					
					@Override
					public void run() {
						callback.onConvertSuccess(null);
					}
				});
			}
		}

		@Override
		public void onTabParsed(List<String> sheetNames) {
			
		}

		@Override
		public void onSheetRowComplete(final int sheetIndex, final String html, final int rowIndex) {
			KernelLog.d(TAG, "openOffice ThreadCallBack onSheetRowComplete sheetIndex:" + sheetIndex + " rowIndex:" + rowIndex);
			// the first row of the first sheet starts the remaining sheets
			if(sheetIndex == 1 && rowIndex == 0){
				for(int i = 1 ; i < sheetNames.size() ; i ++){
					// SheetConvertThread is used here as a Runnable, so its run executes on the
					// executor's worker and the Thread itself is never started.
					executor.submit(new SheetConvertThread(context.getApplicationContext(), i, threadCallback, sheetNames.get(i), filePath));
				}
			}
			mMainHandler.post(new Runnable() {
				
				@Override
				public void run() {
					callback.onSheetRowComplete(sheetIndex, html, rowIndex);
				}
			});
			
		}

		@Override
		public void onConvertFail(final String msg) {
			KernelLog.d(TAG, "openOffice ThreadCallBack onConvertFail");
			mMainHandler.post(new Runnable() {
				@Override
				public void run() {
					callback.onConvertFail(msg);
				}
			});
		}

		@Override
		public void onConvertSuccess(String path) {
			
		}
		
	}

}
