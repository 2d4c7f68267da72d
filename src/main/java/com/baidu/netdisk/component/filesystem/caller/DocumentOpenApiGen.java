/*
 * Declares, with no method bodies, the document operations reached through the provider class
 * whose fully qualified name @Caller gives as a string. These cover format checks on file names,
 * opening and previewing documents, share lookups, verification and transfers, and PDF feature
 * switches. Callers hold a reference of this type and call methods directly. The interface keeps
 * no state and imposes no call order. The share operations return void and take an
 * android.os.ResultReceiver, so any outcome they report arrives through that receiver rather than
 * a return value.
 */
package com.baidu.netdisk.component.filesystem.caller;

import com.baidu.netdisk.component.annotation.communication.Caller;

/**
 * javac does not resolve this string as a type, so the provider's name and signatures have to be
 * kept in step with these declarations by hand.
 */
@Caller("com.baidu.netdisk.component.document.provider.DocumentOpenApi")
public interface DocumentOpenApiGen {

	public boolean isSupportOpen(java.lang.String fileName);
	/**
	 * fileSize is a primitive long, so a size is always supplied. The timeStamp in
	 * openDocumentPreViewByH5 is a boxed Long, which the type lets be null.
	 */
	public boolean isSupportOpenPreview(java.lang.String fileName, long fileSize);
	public java.lang.String getPreviewDownloadAction();
	/**
	 * This overload has the same arity as the one ending in int startFrom. Java picks between them
	 * by the fifth argument's type: String filePath here, int there.
	 */
	public void openDocument(android.content.Context fragmentOrActivity, java.lang.String shareId, com.baidu.netdisk.cloudfile.io.model.CloudFile cloudFile, java.lang.String uk, java.lang.String filePath);
	public boolean isWpDocument(java.lang.String fileName);
	public void startWpDocumentViewerActivity(android.content.Context fragmentOrActivity, com.baidu.netdisk.cloudfile.io.model.CloudFile cloudFile);
	public void getShareDocInfo(android.content.Context context, java.lang.String shareId, java.lang.String uk, android.os.ResultReceiver receiver);
	public void getShareInfo(android.content.Context context, java.lang.String shareId, java.lang.String uk, android.os.ResultReceiver receiver);
	public void updateShareInfo(android.content.Context context, java.util.ArrayList<java.lang.Integer> ids, int type, int status, java.lang.String shareId, java.lang.String uk, android.os.ResultReceiver receiver);
	public void verifyShare(android.content.Context context, java.lang.String shareId, java.lang.String password, android.os.ResultReceiver receiver);
	public void transferShareDoc(android.content.Context context, java.lang.String shareId, int type, java.lang.String uk, java.lang.String fsId, java.lang.String path, java.lang.String sign, java.lang.String extra, android.os.ResultReceiver receiver);
	/**
	 * timeStamp is java.lang.Long rather than long, so callers may pass null as far as the type
	 * goes. Passing a primitive long autoboxes it.
	 */
	public void openDocumentPreViewByH5(android.content.Context fragmentOrActivity, java.lang.String shareId, java.lang.String fsId, java.lang.String uk, java.lang.String sign, java.lang.Long timeStamp, java.lang.String deSign, java.lang.String transferUrl);
	public boolean isPictureToPdfOpen();
	public boolean isPDFMerge(int type);
	public boolean isPDFExtract(int type);
	public boolean isSupportPdfLongPic(android.content.Context fragmentOrActivity);
	public void startPdfLongPic(android.app.Activity fragmentOrActivity, com.baidu.netdisk.cloudfile.io.model.CloudFile cloudFile, java.lang.String shareId, java.lang.String shareUk);
	public boolean getWpDocumentConfigSwitch();
	public java.lang.String removeSpecialSuffix(java.lang.String fileName);
	public void startSaveLongPicture(android.app.Activity fragmentOrActivity, boolean enabled);
	/**
	 * This is the longest openDocument overload. The three shorter ones that begin with info1,
	 * cloudFilem and fileName each take a leading run of these same parameters in the same order.
	 */
	public void openDocument(android.content.Context fragmentOrActivity, java.lang.String info1, com.baidu.netdisk.cloudfile.io.model.CloudFile cloudFilem, java.lang.String fileName, int startFrom, long previewStatus, java.lang.String docServerSign, java.lang.String docSign, java.lang.String category, java.lang.String fsId, boolean openPaperReport, boolean reqFrom);
	public void openDocument(android.content.Context fragmentOrActivity, java.lang.String info1, com.baidu.netdisk.cloudfile.io.model.CloudFile cloudFilem, java.lang.String fileName);
	public void openDocument(android.content.Context fragmentOrActivity, java.lang.String info1, com.baidu.netdisk.cloudfile.io.model.CloudFile cloudFilem, java.lang.String fileName, int startFrom);
	public void openDocument(android.content.Context fragmentOrActivity, java.lang.String info1, com.baidu.netdisk.cloudfile.io.model.CloudFile cloudFilem, java.lang.String fileName, int startFrom, long previewStatus);
}
