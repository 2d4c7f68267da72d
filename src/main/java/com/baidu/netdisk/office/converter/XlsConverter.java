/*
 * Converts a legacy .xls workbook to HTML with Apache POI HSSF. extract only clears the cancel
 * flag and parse only prepares the output directory; startConvert reads the workbook, gathers
 * picture placements from each sheet, posts the sheet names, then runs ExcelToHtmlConverter and
 * posts success or failure on the main thread. finish sets cancelled, which is checked between
 * these steps; once it is seen, no result callback is posted.
 */
package com.baidu.netdisk.office.converter;

import android.content.Context;

import com.baidu.netdisk.office.callback.IConvertCallback;
import com.baidu.netdisk.office.model.excel.ExcelToHtmlConverter;
import com.baidu.netdisk.office.model.excel.PictureInfo;
import com.baidu.netdisk.office.util.OfficePaths;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFClientAnchor;
import org.apache.poi.hssf.usermodel.HSSFPatriarch;
import org.apache.poi.hssf.usermodel.HSSFPicture;
import org.apache.poi.hssf.usermodel.HSSFPictureData;
import org.apache.poi.hssf.usermodel.HSSFShape;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;

public class XlsConverter extends ExcelConverter {

	private List<PictureInfo> pictures;
	
	public XlsConverter(Context context, IConvertCallback callback,
			String filePath) {
		super(context, callback);
		this.filePath = filePath;
		this.type = XLS;
	}

	@Override
	protected void parse() throws Exception {
		OfficePaths.prepareDir(type);
	}

	@Override
	protected void startConvert() throws Throwable {
		if(pictures != null){
			pictures.clear();
		}else{
			pictures = new ArrayList<PictureInfo>();
		}
		String htmlDir = OfficePaths.getHtmlDir(type);
		new File(htmlDir + File.separator + "pic").mkdirs();
		// POIFSFileSystem reads the whole stream while it is built, so the file can be closed
		// before the workbook is created.
		FileInputStream fis = new FileInputStream(filePath);
		POIFSFileSystem fs;
		try {
			fs = new POIFSFileSystem(fis);
		} finally {
			fis.close();
		}
		// false tells POI not to keep the file system's other nodes once the workbook is read.
		HSSFWorkbook book =  new HSSFWorkbook(fs, false);
		collectPictures(book);
		final List<String> tabNames = new ArrayList<String>();
		if(!cancelled){
			ExcelToHtmlConverter convert = new ExcelToHtmlConverter(filePath, callback);
			for(int i = 0 ; i < book.getNumberOfSheets() ; i ++){
				tabNames.add(book.getSheetName(i));
			}
			// Tab names reach the main thread by a post, while the conversion below carries on
			// without waiting for it.
			mMainHandler.post(new Runnable() {
				
				@Override
				public void run() {
					callback.onTabParsed(tabNames);
				}
			});
			convert.setSheetImages(pictures);
			if(!cancelled){
				boolean result = convert.convertWorkbook(book);
				if(!cancelled){
					if(result){
						mMainHandler.post(new Runnable() {
							
							@Override
							public void run() {
								callback.onConvertSuccess("");
							}
						});
					}
					else{
						mMainHandler.post(new Runnable() {
							
							@Override
							public void run() {
								callback.onConvertFail("");
							}
						});
					}
				}
			}
			
		}
	}
	
	/**
	 * 收集excel图片信息
	 * @param hssfWorkbook
	 */
	private void collectPictures(HSSFWorkbook hssfWorkbook)
	{
		if ( hssfWorkbook == null )
			return;
		HSSFSheet hssfSheet = null;
		List<HSSFShape> shapes = null;
		HSSFShape hssfShape = null;
		// Pictures come from one workbook-wide list, so a workbook with no pictures skips every
		// sheet; sheets without a drawing are skipped too.
		for ( int index = 0, size = hssfWorkbook.getNumberOfSheets(); index < size; index++ )
		{
			if(cancelled){
				break;
			}
			hssfSheet = hssfWorkbook.getSheetAt( index );
			List<HSSFPictureData> pictrues = hssfWorkbook.getAllPictures();
			if ( pictrues.size() <= 0 )
			{
				continue;
			}
			HSSFPatriarch patriarch = hssfSheet.getDrawingPatriarch();
			if ( patriarch == null )
			{
				continue;
			}
			shapes = patriarch.getChildren();
			if ( shapes == null )
			{
				continue;
			}
			for ( Object elem : shapes  )
			{
				hssfShape = (HSSFShape) elem;
				if ( hssfShape instanceof HSSFPicture )
				{
					if(cancelled){
						// This break leaves only the shape loop; the cancelled check at the top of
						// the sheet loop then ends the outer loop.
						break;
					}
					HSSFPicture pict = (HSSFPicture) hssfShape;
					// getPictureIndex counts from one while the list counts from zero: a picture
					// index of 1 reads entry 0.
					int pictIndex = pict.getPictureIndex() - 1;
					HSSFPictureData picData = pictrues.get(pictIndex);
					PictureInfo pictInfo = new PictureInfo(picData, (HSSFClientAnchor)pict.getAnchor(), hssfSheet);
					pictures.add(pictInfo);
				}
			}
		}
	}

	@Override
	protected void extract() {
		cancelled = false;
	}

	@Override
	public void finish() {
		cancelled = true;
	}

}
