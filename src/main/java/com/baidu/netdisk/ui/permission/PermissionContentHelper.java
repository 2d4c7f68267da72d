/*
 * Turns arrays of Android permission strings into the texts and models that permission dialogs
 * show, chosen by an integer request code. Two static maps are filled once by the first
 * constructed instance: one maps permissions to display names, the other to template
 * PermissionModel objects, and later instances reuse both. buildPermissionNames joins distinct
 * display names, and buildPermissionDescription assembles description segments in a fixed order.
 * The public getters switch on the request code to return a fixed string, a formatted string or
 * the output of one of these builders. groupPermissionModels clones the templates and groups them
 * by permission group.
 */
package com.baidu.netdisk.ui.permission;

import android.Manifest;
import android.content.Context;
import android.text.TextUtils;

import com.baidu.netdisk.permission.IPermission;
import com.baidu.netdisk.permission.R;
import com.baidu.netdisk.ui.permission.model.PermissionModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

public class PermissionContentHelper {

    private static final String TAG = "PermissionNameHelper";

    /**
     * Request codes matched by the switch statements below. TYPE_UNKNOWN and TYPE_EXTRA appear in
     * no case, so each switch sends them to its default branch.
     */
    public static final int TYPE_UNKNOWN = 100;
    public static final int TYPE_BASE = 2;
    public static final int TYPE_SMS = 3;
    public static final int TYPE_CONTACTS = 4;
    public static final int TYPE_LOCATION = 5;
    public static final int TYPE_CAMERA = 6;
    public static final int TYPE_CALL_LOG = 7;
    public static final int TYPE_PHONE_FORGET = 8;
    public static final int TYPE_MOBILE_SEARCH = 9;
    public static final int TYPE_P2P_SHARE = 10;
    public static final int TYPE_QUICK_SETTING = 11;
    public static final int TYPE_EXTRA = 12;

    /**
     * Used for every string lookup outside the static maps, so those strings come from this
     * instance's context.
     */
    private Context mContext;

    /**
     * Maps a permission string to its display name. Read and write variants share one name, and
     * buildPermissionNames relies on that to list them once.
     */
    private static final HashMap<String, String> PERMISSION_NAMES = new HashMap<String, String>();
    /**
     * Maps a permission string to a template model. Only call log, SMS, contacts and location
     * permissions have entries; the two contacts permissions share one object, and so do the two
     * location permissions.
     */
    private static final HashMap<String, PermissionModel> PERMISSION_MODELS = new HashMap<String, PermissionModel>();

    public PermissionContentHelper(Context context) {
        mContext = context;
        initPermissionData(context);
    }

    private void initPermissionData(Context context) {
        // Each map is filled only while it is empty, so its strings come from the context of the
        // first constructed instance and are not reloaded for later contexts.
        if (PERMISSION_NAMES != null && PERMISSION_NAMES.size() == 0) {
            PERMISSION_NAMES.put(Manifest.permission.CAMERA, context.getString(R.string.permission_camera));
            PERMISSION_NAMES.put(Manifest.permission.ACCESS_FINE_LOCATION,
                    context.getString(R.string.permission_location));
            PERMISSION_NAMES.put(Manifest.permission.ACCESS_COARSE_LOCATION,
                    context.getString(R.string.permission_location));
            PERMISSION_NAMES.put(Manifest.permission.READ_SMS, context.getString(R.string.permission_sms));
            PERMISSION_NAMES.put(Manifest.permission.READ_EXTERNAL_STORAGE, context.getString(R.string.permission_storage));
            PERMISSION_NAMES.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, context.getString(R.string.permission_storage));
            PERMISSION_NAMES.put(Manifest.permission.READ_CONTACTS, context.getString(R.string.permission_contract));
            PERMISSION_NAMES.put(Manifest.permission.WRITE_CONTACTS, context.getString(R.string.permission_contract));
            PERMISSION_NAMES.put(Manifest.permission.READ_CALL_LOG, context.getString(R.string.permission_call_log));
        }

        if (PERMISSION_MODELS != null && PERMISSION_MODELS.size() == 0) {
            PermissionModel call_log = new PermissionModel();
            call_log.setPermissionGroup(Manifest.permission_group.PHONE);
            call_log.setPermissionIconRes(R.drawable.permission_icon_call_log);
            call_log.setPermissionLabel(context.getString(R.string.permission_name_call_log));
            call_log.setPermissionDes(context.getString(R.string.permission_call_log_des));
            PERMISSION_MODELS.put(Manifest.permission.READ_CALL_LOG, call_log);

            PermissionModel sms = new PermissionModel();
            sms.setPermissionGroup(Manifest.permission_group.SMS);
            sms.setPermissionIconRes(R.drawable.permission_icon_sms);
            sms.setPermissionLabel(context.getString(R.string.permission_name_sms));
            sms.setPermissionDes(context.getString(R.string.permission_sms_des));
            PERMISSION_MODELS.put(Manifest.permission.READ_SMS, sms);

            PermissionModel contact = new PermissionModel();
            contact.setPermissionGroup(Manifest.permission_group.CONTACTS);
            contact.setPermissionIconRes(R.drawable.permission_icon_contacts);
            contact.setPermissionLabel(context.getString(R.string.permission_name_contacts));
            contact.setPermissionDes(context.getString(R.string.permission_contacts_des));
            PERMISSION_MODELS.put(Manifest.permission.READ_CONTACTS, contact);
            PERMISSION_MODELS.put(Manifest.permission.WRITE_CONTACTS, contact);

            PermissionModel location = new PermissionModel();
            location.setPermissionGroup(Manifest.permission_group.LOCATION);
            location.setPermissionIconRes(R.drawable.permission_icon_location);
            location.setPermissionLabel(context.getString(R.string.permission_name_location));
            location.setPermissionDes(context.getString(R.string.permission_location_des));
            PERMISSION_MODELS.put(Manifest.permission.ACCESS_FINE_LOCATION, location);
            PERMISSION_MODELS.put(Manifest.permission.ACCESS_COARSE_LOCATION, location);
        }
    }

    private String buildPermissionNames(String[] permissions) {
        StringBuffer builder = new StringBuffer();
        String separator = mContext.getString(R.string.permission_name_separator);
        for(String permission : permissions) {
            // Skips permissions that have no name and names already in the text, so permissions
            // that map to the same name appear once. Example: CAMERA, READ_EXTERNAL_STORAGE,
            // WRITE_EXTERNAL_STORAGE gives camera name, separator, storage name, separator; WRITE
            // is skipped because the storage name is already present.
            if (!PERMISSION_NAMES.containsKey(permission) ||
                    builder.toString().contains(PERMISSION_NAMES.get(permission))) {
                continue;
            }

            builder.append(PERMISSION_NAMES.get(permission)).append(separator);
        }
        int len = builder.toString().length();

        // Cuts the last character after the final name. With no matching permissions the result is
        // an empty string.
        return len == 0 ? "" : builder.toString().substring(0, len - 1);
    }

    private String buildPermissionDescription(String[] permissions) {
        // Set lookups make the checks below ignore input order and duplicates.
        Set<String> permissionSet = new HashSet<String>(Arrays.asList(permissions));

        StringBuilder builder = new StringBuilder();
        String separator = mContext.getString(R.string.permission_desc_separator);
        // Check storage permissions.
        boolean hasStorage = permissionSet.containsAll(Arrays.asList(IPermission.STORAGE_PERMISSIONS));
        // Check location permissions.
        boolean hasLocation = permissionSet.containsAll(Arrays.asList(IPermission.LOCATION_PERMISSIONS));
        // Check contacts permission
        boolean hasReadContact = permissionSet.contains(Manifest.permission.READ_CONTACTS);
        boolean hasWriteContact = permissionSet.contains(Manifest.permission.WRITE_CONTACTS);
        // Check call log.
        boolean hasCallLog = permissionSet.contains(Manifest.permission.READ_CALL_LOG);
        // Check SMS
        boolean hasSms = permissionSet.contains(Manifest.permission.READ_SMS);
        // Check Camera
        boolean hasCamera = permissionSet.contains(Manifest.permission.CAMERA);

        // Segments are added in a fixed order whatever the input order: storage, location, call
        // log, one contacts/SMS segment, then camera.
        if (hasStorage) {
            appendSegment(builder, mContext.getString(R.string.permission_storage_desc), separator);
        }
        if (hasLocation) {
            appendSegment(builder, mContext.getString(R.string.permission_location_desc), separator);
        }

        if (hasCallLog) {
            appendSegment(builder, mContext.getString(R.string.permission_call_log_desc), separator);
        }

        // At most one of these three segments is added. SMS with write-contacts gives the combined
        // text; SMS with read-contacts but no write gives the SMS text; both contacts permissions
        // without SMS give the contacts text. SMS alone, or a single contacts permission alone,
        // adds nothing.
        if (hasSms && hasWriteContact) {
            appendSegment(builder, mContext.getString(R.string.permission_contract_sms_desc), separator);
        } else if (hasSms && hasReadContact) {
            appendSegment(builder, mContext.getString(R.string.permission_sms_desc), separator);
        } else if (hasReadContact && hasWriteContact) {
            appendSegment(builder, mContext.getString(R.string.permission_contract_desc), separator);
        }

        if (hasCamera) {
            appendSegment(builder, mContext.getString(R.string.permission_camera_desc), separator);
        }

        int length = builder.toString().length();
        // Drops the last character of the assembled text, which follows the final segment's
        // separator. If no segments were added, the result is an empty string.
        return length == 0 ? "" : builder.toString().substring(0, length - 1);
    }

    private void appendSegment(StringBuilder builder, String permission, String separator){
        builder.append(permission);
        // With an empty separator, segments are joined directly.
        if (!TextUtils.isEmpty(separator))
            builder.append(separator);
    }

    public LinkedHashMap<String, List<PermissionModel>> groupPermissionModels(String[] permissions) {
        LinkedHashMap<String, List<PermissionModel>> groupPermissionMap
                = new LinkedHashMap<String, List<PermissionModel>>();
        // Unknown permissions are skipped, so an empty or fully unknown array yields an empty map.
        for (String permission : permissions) {
            if (!PERMISSION_MODELS.containsKey(permission)) {
                continue;
            }

            // Each permission gets its own clone, so setting its name leaves the shared static
            // template unchanged. This matters because READ_CONTACTS and WRITE_CONTACTS point to
            // one template, and so do the two location permissions.
            PermissionModel permissionModel = (PermissionModel) PERMISSION_MODELS.get(permission).clone();
            permissionModel.setPermissionName(permission);

            String group = permissionModel.getPermissionGroup();
            // LinkedHashMap keeps groups in order of first appearance. Example: READ_CONTACTS,
            // ACCESS_FINE_LOCATION, WRITE_CONTACTS gives the contacts group with two models, then
            // the location group with one model.
            if (groupPermissionMap.containsKey(group)) {
                groupPermissionMap.get(group).add(permissionModel);
            } else {
                List<PermissionModel> groupedPermissionModels = new ArrayList<PermissionModel>();
                groupedPermissionModels.add(permissionModel);
                groupPermissionMap.put(group, groupedPermissionModels);
            }
        }

        return groupPermissionMap;
    }

    public String getDescription(String[] permissions, int requestCode) {
        // Only the base, quick-setting, location and camera codes build a description; every other
        // code returns null.
        switch(requestCode) {
            case TYPE_BASE:
            case TYPE_QUICK_SETTING:
            case TYPE_LOCATION:
            case TYPE_CAMERA:
                return buildPermissionDescription(permissions);
            default:
                return null;
        }
    }

    public String getDialogContent(String[] permissions, int requestCode) {
        // The four supported codes all return the same dialog text; any other code returns the
        // error string.
        switch (requestCode) {
            case TYPE_LOCATION:
                return mContext.getString(R.string.request_quick_setting_permission_dialog_content);
            case TYPE_CAMERA:
                return mContext.getString(R.string.request_quick_setting_permission_dialog_content);
            case TYPE_BASE:
            case TYPE_QUICK_SETTING:
                return mContext.getString(R.string.request_quick_setting_permission_dialog_content);

            default:
                return mContext.getString(R.string.permission_error);
        }
    }

    public String getResultMessage(String[] permissions, int requestCode) {
        // Phone-forget, SMS, P2P share and mobile search insert names built from the given
        // permissions. Location, call log and camera insert fixed names, base and quick setting
        // ignore the permissions, and contacts uses the format without a function text.
        switch (requestCode) {
            case TYPE_PHONE_FORGET:
                return mContext.getString(R.string.result_advanced_permission_dialog_content,
                        buildPermissionNames(permissions),
                        mContext.getString(R.string.permission_phone_forget));
            case TYPE_BASE:
                return mContext.getString(R.string.result_base_permission_dialog_content);
            case TYPE_SMS:
                return mContext.getString(R.string.result_advanced_permission_dialog_content,
                        buildPermissionNames(permissions),
                        mContext.getString(R.string.permission_sms_function));
            case TYPE_CONTACTS:
                return mContext.getString(R.string.result_advanced_permission_dialog_content_without_des,
                        mContext.getString(R.string.permission_contract));
            case TYPE_LOCATION:
                return mContext.getString(R.string.result_advanced_permission_dialog_content,
                        mContext.getString(R.string.permission_location),
                        mContext.getString(R.string.permission_location_function));
            case TYPE_P2P_SHARE:
                return mContext.getString(R.string.result_advanced_permission_dialog_content,
                        buildPermissionNames(permissions),
                        mContext.getString(R.string.permission_p2p_share));
            case TYPE_CALL_LOG:
                return mContext.getString(R.string.result_advanced_permission_dialog_content,
                        mContext.getString(R.string.permission_call_log),
                        mContext.getString(R.string.permission_call_log_function));
            case TYPE_CAMERA:
                return mContext.getString(R.string.result_advanced_permission_dialog_content,
                        mContext.getString(R.string.permission_camera),
                        mContext.getString(R.string.permission_camera_function));
            case TYPE_QUICK_SETTING:
                return mContext.getString(R.string.result_base_permission_dialog_content);
            case TYPE_MOBILE_SEARCH:
                return mContext.getString(R.string.result_advanced_permission_dialog_content,
                        buildPermissionNames(permissions),
                        mContext.getString(R.string.permission_mobile_search));
            default:
                return mContext.getString(R.string.permission_error);
        }
    }

    /**
     * 根据requestCode返回不同的briefDescription
     */
    public String getBriefDescription(String[] permissions, int requestCode) {
        // Accepts fewer codes than getDescription: location and camera return null here.
        switch (requestCode) {
            case TYPE_QUICK_SETTING:
            case TYPE_BASE:
                return buildPermissionDescription(permissions);
            default:
                return null;

        }
    }

}
