/*
 * Chooses a converter for a file path by its suffix: ".xls" gets an XlsConverter and ".xlsx" an
 * XlsxConverter, while "doc" and "ppt" paths only log and, like any other ending, yield null.
 */
package com.baidu.netdisk.office.converter;

import android.content.Context;

import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.office.callback.IConvertCallback;

public class ConverterFactory {

	public static ExcelConverter create(Context context, IConvertCallback callback, String filePath){
		// The match is case-sensitive, so "A.XLS" falls through to null, and a null path throws
		// NullPointerException.
		if(filePath.endsWith(ExcelConverter.DOC)){
			KernelLog.d("ConverterFactory", "openOffice return DocConverter");
		}else if(filePath.endsWith(ExcelConverter.XLS)){
			KernelLog.d("ConverterFactory", "openOffice return ExcelConverter");
			return new XlsConverter(context, callback, filePath);
		}else if(filePath.endsWith(ExcelConverter.PPT)){
			KernelLog.d("ConverterFactory", "openOffice return PPTConverter");
		}else if(filePath.endsWith(ExcelConverter.XLSX)){
			KernelLog.d("ConverterFactory", "openOffice return ExcelxConverter");
			return new XlsxConverter(context, callback, filePath);
		}
		return null;
		
	}
}
