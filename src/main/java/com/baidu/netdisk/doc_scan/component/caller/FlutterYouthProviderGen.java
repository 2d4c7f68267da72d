/*
 * Declares the calls that open the OCR rectify, scan record and file migration screens, each
 * taking the calling Activity. YouthProviderLauncher obtains an implementation of this interface
 * through the CommunicationManager proxy.
 */
package com.baidu.netdisk.doc_scan.component.caller;

import android.app.Activity;

import com.baidu.netdisk.component.annotation.communication.Caller;

import java.util.ArrayList;

@Caller("com.baidu.netdisk.flutter.component.provider.FlutterYouthProvider")
public interface FlutterYouthProviderGen {

    void openOCRRectifyActivity(Activity activity, ArrayList<String> imagePaths, int pageType, int position, ArrayList<String> imagesRectifyStatusList);

    void openScanRecordActivity(Activity activity,String entry);


    void openFileMigrationHome(Activity activity,int requestCode);
}
