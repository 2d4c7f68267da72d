/*
 * Base worker thread for spreadsheet conversion: run calls extract, parse and startConvert in that
 * order on the background thread, and subclasses report progress through the shared
 * IConvertCallback. Any Throwable from those steps ends the run and becomes a single
 * onConvertFail, delivered on the main thread through a Handler bound to the main looper.
 */
package com.baidu.netdisk.office.converter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.office.callback.IConvertCallback;

public abstract class ExcelConverter extends Thread {
	
	private static final String TAG = "AbsConverter";
	
	public static final String XLS = "xls";
	public static final String XLSX = "xlsx";
	public static final String DOC = "doc";
	public static final String PPT = "ppt";
	
	protected String filePath;
	protected String type;
	protected IConvertCallback callback;
	protected Context context;
	/**
	 * Set by finish and reset by extract in the subclasses shown; XlsConverter reads it between
	 * steps to stop work.
	 */
	protected boolean cancelled;
	protected long lastTime;
	
	protected Handler mMainHandler;
	
	/**
	 * Binding to the main looper lets callbacks reach the UI thread whichever thread builds the
	 * converter.
	 */
	public ExcelConverter(Context context, IConvertCallback callback){
		this.context = context;
		this.callback = callback;
		lastTime = 0;
        mMainHandler = new Handler(Looper.getMainLooper());
	}

	public void run(){
		try{
			extract();
			parse();
			startConvert();
		}catch(Throwable e){
			KernelLog.e(TAG, e.getMessage());
			// notify the failure on the main thread
			if(callback != null){
				mMainHandler.post(new Runnable() {
					
					@Override
					public void run() {
						callback.onConvertFail("");
					}
				});
			}
		}
	}
	
	/**
	 * convert the parsed file
	 */
	abstract protected void startConvert() throws Throwable;
	
	/**
	 * parse file's info
	 * @throws Exception
	 */
	abstract protected void parse() throws Exception;
	
	/**
	 * extract file
	 * @throws Exception
	 */
	abstract protected void extract() throws Exception;
	
	/**
	 * finish this parse
	 */
	abstract public void finish();

}
