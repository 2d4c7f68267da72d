/*
 * Gives native callers one entry point for opening Flutter pages and native feature screens. Most
 * methods pack their parameters into a Bundle under fixed keys and hand it, with a route string,
 * to FlutterBusinessLauncher, either as a full-screen activity or as a dialog activity. The others
 * pass their arguments straight to feature launchers such as the cloud P2P, speed test, OCR
 * rectify, device manager, document scan and home page manager launchers. The class holds no
 * state, so calls can come in any order.
 */
package com.baidu.flutter.netdisk.recyclebin.provider;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.baidu.flutter.netdisk.cloudp2p.CloudP2pLauncher;
import com.baidu.flutter.netdisk.devicemanager.DeviceManagerLauncher;
import com.baidu.flutter.netdisk.documentscan.DocumentScanLauncher;
import com.baidu.flutter.netdisk.documentscan.OCRRectifyActivity;
import com.baidu.flutter.netdisk.documentscan.rectify.OcrRectifyRequest;
import com.baidu.flutter.netdisk.homepagemanage.HomePageManageLauncher;
import com.baidu.flutter.netdisk.transfer.speedtest.SpeedTestActivity;
import com.baidu.netdisk.device.AntiCheckInfo;
import com.baidu.netdisk.device.AntiSharedCheckInfo;
import com.baidu.netdisk.flutter.ui.FlutterBusinessFragment;
import com.baidu.netdisk.flutter.ui.FlutterBusinessLauncher;
import com.idlefish.flutterboost.containers.FlutterBoostFragment;

import io.flutter.embedding.android.TransparencyMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FlutterNetdiskApi {

    /**
     * Base routine that the search, preview and gift card helpers below call through this, so they
     * all launch the same way.
     */
    public void openFlutterBusinessActivity(Context context, String route, Bundle arguments) {
        FlutterBusinessLauncher.openFlutterBusinessActivity(context, route, arguments);
    }

    /**
     * Optional strings and the list are added only when non-null, so the page finds those keys
     * absent rather than null; category and from are always written.
     */
    public void openSearchActivity(Activity activity, String staticKeyword, boolean isGlobal, String folder, int searchPath, boolean isCommonPath, ArrayList<String> bdstoken, int localExtra) {
        Bundle arguments = new Bundle();
        if (staticKeyword != null) {
            arguments.putString("staticKeyword", staticKeyword);
        }

        arguments.putInt("category", searchPath);
        if (folder != null) {
            arguments.putString("directory", folder);
        }

        arguments.putInt("from", localExtra);
        if (bdstoken != null) {
            // The bdstoken list goes in under the suffixes key; ArrayList is Serializable, so
            // putSerializable accepts it.
            arguments.putSerializable("suffixes", bdstoken);
        }

        FlutterBusinessLauncher.openFlutterBusinessActivity(activity, "/netdisk/search", arguments);
    }

    /**
     * Opens the search route with an empty Bundle, so no keys are present at all.
     */
    public void openSearchActivity(Activity activity) {
        FlutterBusinessLauncher.openFlutterBusinessActivity(activity, "/netdisk/search", new Bundle());
    }

    /**
     * currentPath is left out when null, and the launch uses request code 5 instead of the plain
     * launch used elsewhere.
     */
    public void openWorkspacePathSelect(Activity activity, String currentPath) {
        Bundle arguments = new Bundle();
        if (currentPath != null) {
            arguments.putString("currentPath", currentPath);
        }

        FlutterBusinessLauncher.openFlutterBusinessActivityWithRequestCode(activity, 5, "/netdisk/workspace_path_select", arguments);
    }

    public Fragment enterprisePersonalCenter() {
        // Returns a fragment instead of starting an activity, built on a cached engine at the
        // enterprise space route with an opaque surface; uc(false) and ud(true) are passed as
        // given.
        return (new FlutterBoostFragment.CachedEngineFragmentBuilder(FlutterBusinessFragment.class)).url("/netdisk/enterprise_space").uc(false).ud(true).transparencyMode(TransparencyMode.opaque).build();
    }

    /**
     * Unlike the search helpers, newPath is put without a null check, so a null path is stored
     * under currentPath as null.
     */
    public void openWorkspace(Activity activity, String newPath) {
        Bundle arguments = new Bundle();
        arguments.putString("currentPath", newPath);
        FlutterBusinessLauncher.openFlutterBusinessActivity(activity, "/netdisk/workspace", arguments);
    }

    /**
     * isShowWorkSpaceIntroduce is stored under the queryStatus key, and from is stored even when
     * null.
     */
    public void openWorkspace(Activity activity, String newPath, boolean isShowWorkSpaceIntroduce, String from) {
        Bundle arguments = new Bundle();
        arguments.putString("currentPath", newPath);
        arguments.putBoolean("queryStatus", isShowWorkSpaceIntroduce);
        arguments.putString("from", from);
        FlutterBusinessLauncher.openFlutterBusinessActivity(activity, "/netdisk/workspace", arguments);
    }

    /**
     * Same as the four-argument overload but also writes autoRefresh; each overload adds keys and
     * never removes any.
     */
    public void openWorkspace(Activity activity, String newPath, boolean isShowWorkSpaceIntroduce, String from, boolean autoRefresh) {
        Bundle arguments = new Bundle();
        arguments.putString("currentPath", newPath);
        arguments.putBoolean("queryStatus", isShowWorkSpaceIntroduce);
        arguments.putBoolean("autoRefresh", autoRefresh);
        arguments.putString("from", from);
        FlutterBusinessLauncher.openFlutterBusinessActivity(activity, "/netdisk/workspace", arguments);
    }

    /**
     * Builds the launch intent without starting it, so the caller can add flags or start it
     * itself.
     */
    public Intent flutterBussinessIntent(Activity activity, String route, Bundle arguments) {
        return FlutterBusinessLauncher.createFlutterBusinessIntent(activity, route, arguments);
    }

    /**
     * Wraps the single image as a one-element list of maps holding fsid and path, stored under
     * images; for example fsid "42" and path "/a.jpg" give [{fsid=42, path=/a.jpg}].
     */
    public void previewWorkspaceImage(Activity activity, String newPath, String fsid) {
        ArrayList<Map<String, String>> files = new ArrayList();
        HashMap<String, String> file = new HashMap();
        file.put("fsid", fsid);
        file.put("path", newPath);
        files.add(file);
        Bundle arguments = new Bundle();
        arguments.putSerializable("images", files);
        this.openFlutterBusinessActivity(activity, "/netdisk/peview_workspace_image", arguments);
    }

    /**
     * Numeric ids are turned into strings with String.valueOf, so role 2 and gid 1001 arrive as
     * "2" and "1001"; type group tells the search page which id keys to read.
     */
    public void startCloudP2pGroupSearchActivity(Activity activity, int role, long gid, long msgId, long parentTag) {
        Bundle arguments = new Bundle();
        arguments.putBoolean("shareFileSearch", true);
        arguments.putString("type", "group");
        arguments.putString("role", String.valueOf(role));
        arguments.putString("groupId", String.valueOf(gid));
        arguments.putString("msgId", String.valueOf(msgId));
        arguments.putString("parentTag", String.valueOf(parentTag));
        this.openFlutterBusinessActivity(activity, "/netdisk/search", arguments);
    }

    /**
     * People search sends conversationUk in place of groupId and parentTag, with type set to
     * people.
     */
    public void startCloudP2pPeopleSearchActivity(Activity activity, int role, long conversationUk, long msgId) {
        Bundle arguments = new Bundle();
        arguments.putBoolean("shareFileSearch", true);
        arguments.putString("type", "people");
        arguments.putString("role", String.valueOf(role));
        arguments.putString("conversationUk", String.valueOf(conversationUk));
        arguments.putString("msgId", String.valueOf(msgId));
        this.openFlutterBusinessActivity(activity, "/netdisk/search", arguments);
    }

    /**
     * Parameter names differ from the keys: cover is stored as imageUrl and theme as content.
     */
    public void startGiftCardReceivePage(Activity activity, String title, String cover, String theme, String donorName, String donorAvatar, String userName) {
        Bundle arguments = new Bundle();
        arguments.putString("donorAvatar", donorAvatar);
        arguments.putString("title", title);
        arguments.putString("imageUrl", cover);
        arguments.putString("content", theme);
        arguments.putString("donorName", donorName);
        arguments.putString("userName", userName);
        this.openFlutterBusinessActivity(activity, "/netdisk/commerce/card_receive", arguments);
    }

    public void startBuyGiftCardPage(Activity activity, int themeId) {
        Bundle arguments = new Bundle();
        // themeId is sent as a string, so 7 arrives as "7".
        arguments.putString("themeId", String.valueOf(themeId));
        this.openFlutterBusinessActivity(activity, "/netdisk/commerce/card_purchase", arguments);
    }

    /**
     * Dialog routes go through the launcher's dialog activity instead of the full-screen business
     * activity.
     */
    public void openFlutterDialogActivity(Activity activity, String route, Bundle arguments) {
        FlutterBusinessLauncher.openFlutterDialogActivity(activity, route, arguments);
    }

    public void openVipOperationalActivityDialog(Activity activity, String imageUrl, String skipUrl) {
        Bundle arguments = new Bundle();
        arguments.putString("imageUrl", imageUrl);
        arguments.putString("skipUrl", skipUrl);
        this.openFlutterDialogActivity(activity, "/netdisk/commerce/operational_activity", arguments);
    }

    /**
     * text is stored as skipTitle, and type is stored as an int under duration.
     */
    public void openVipGiftReceiveDialog(Activity activity, String title, String text, int type, String imageUrl, String skipUrl) {
        Bundle arguments = new Bundle();
        arguments.putString("title", title);
        arguments.putString("skipTitle", text);
        arguments.putInt("duration", type);
        arguments.putString("imageUrl", imageUrl);
        arguments.putString("skipUrl", skipUrl);
        this.openFlutterDialogActivity(activity, "/netdisk/commerce/gift_receive", arguments);
    }

    public void openConversationSwitchActivity(Activity activity, long conversationUk, String reactBridge, String framework, String uid) {
        CloudP2pLauncher.start(activity, conversationUk, reactBridge, framework, uid);
    }

    public void openSpeedTestActivity(Activity activity, long fileSize, int entrance) {
        SpeedTestActivity.Companion.startActivity(activity, fileSize, entrance);
    }

    public void openOCRRectifyActivity(Activity activity, ArrayList<String> selectedFilePaths, int selectedFileType, int filterPos, ArrayList<String> cropPoints, int filterType, int rotateQuadrantCount) {
        // A new ArrayList is built from selectedFilePaths, so adding or removing items in the
        // caller's list later does not change the request; a null list throws here, while
        // cropPoints is passed as is.
        OCRRectifyActivity.startActivity(activity, new OcrRectifyRequest(new ArrayList(selectedFilePaths), selectedFileType, filterPos, cropPoints, filterType, rotateQuadrantCount));
    }

    public void openAntiCheckActivity(Context context, AntiCheckInfo info) {
        DeviceManagerLauncher.launch(context, info);
    }

    public void openAntiSharedCheckActivity(Context context, AntiSharedCheckInfo info) {
        DeviceManagerLauncher.launchShared(context, info);
    }

    public void openScanRecordActivity(Activity context, String uk) {
        DocumentScanLauncher.openScanRecord(context, uk);
    }

    /**
     * The remaining methods hand their arguments unchanged to native launchers and build no
     * Bundle.
     */
    public void openHomePageManageActivity(Activity activity, int currentTab) {
        HomePageManageLauncher.launch(activity, currentTab);
    }
}
