package com.baidu.netdisk.permission;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.Telephony;

import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.log.Logger2;

public class SmsPermissionCheck {

    private static final String TAG = "SmsPermissionCheck";
    private static final String SMS_URI_STRING = "content://sms/";
    private final IPermissionCheckListener listener;
    private final Context mContext;

    public SmsPermissionCheck(Context context, IPermissionCheckListener listener) {
        mContext = context;
        this.listener = listener;
    }

    /**
     * Below Lollipop it returns true without asking. From Lollipop on, it compares the app's
     * package name with the default SMS package, so a null default package gives false.
     */
    public static boolean isDefaultSmsApp() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            String defaultPackage = Telephony.Sms.getDefaultSmsPackage(BaseApplication.getInstance());
            return BaseApplication.getInstance().getPackageName().equals(defaultPackage);
        } else {
            return true;
        }
    }

    public void checkSmsPermission() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                IPermissionCheckListener.ResultCheckPermission readResult =
                        IPermissionCheckListener.ResultCheckPermission.NO_CERTAIN;
                IPermissionCheckListener.ResultCheckPermission writeResult =
                        IPermissionCheckListener.ResultCheckPermission.NO_CERTAIN;
                Uri uri = Uri.parse(SMS_URI_STRING);
                ContentResolver resolver = mContext.getContentResolver();
                Cursor cursor = null;
                try {
                    if (isDefaultSmsApp()) {
                        // Only the default SMS app can write, so probe write access with an empty message
                        ContentValues values = new ContentValues();
                        values.put("address", "");
                        values.put("date", System.currentTimeMillis());
                        values.put("body", "");
                        Uri insertUri = resolver.insert(uri, values);
                        Logger2.d(TAG, "insertUri: " + insertUri);
                        // The sort order does not change the count.
                        String sortOrder = "date desc";
                        int count = 0;
                        int delCount = 0;
                        try {
                            cursor = resolver.query(uri, new String[]{"_id"}, null, null, sortOrder);
                            if (cursor != null) {
                                count = cursor.getCount();
                                Logger2.d(TAG, "count: " + count);
                            }
                        } catch (SecurityException e) {
                            // Read is refused: the probe is still deleted below and decides the results.
                            Logger2.e(TAG, e.getMessage(), e);
                        } finally {
                            // Deleting in this finally removes the probe message even when the
                            // query was refused.
                            if (insertUri != null) {
                                delCount = resolver.delete(insertUri, null, null);
                            }
                        }
                        Logger2.d(TAG, "delCount: " + delCount);
                        // Same rules as the contacts probe. Example: count 3 and delCount 1 give
                        // GRANTED/GRANTED, count 0 and delCount 1 give DECLINED/GRANTED, count 0
                        // and delCount 0 give NO_CERTAIN/DECLINED.
                        if (count > 0) {
                            readResult = IPermissionCheckListener.ResultCheckPermission.GRANTED;
                        } else if (delCount > 0) {
                            readResult = IPermissionCheckListener.ResultCheckPermission.DECLINED;
                        }

                        if (delCount > 0) {
                            writeResult = IPermissionCheckListener.ResultCheckPermission.GRANTED;
                        } else {
                            writeResult = IPermissionCheckListener.ResultCheckPermission.DECLINED;
                        }
                    } else {
                        // With no probe row, a count of 0 cannot tell an empty store from a
                        // refused read, so read stays NO_CERTAIN rather than DECLINED.
                        cursor = resolver.query(uri, new String[]{"_id"}, null, null, null);
                        int count = 0;
                        if (cursor != null) {
                            count = cursor.getCount();
                            Logger2.d(TAG, "count: " + count);
                        }
                        if (count > 0) {
                            readResult = IPermissionCheckListener.ResultCheckPermission.GRANTED;
                        }
                    }
                } catch (SecurityException e) {
                    Logger2.e(TAG, e.getMessage(), e);
                } catch (IllegalArgumentException e) {
                    Logger2.e(TAG, e.getMessage(), e);
                } catch (UnsupportedOperationException e) {
                    Logger2.e(TAG, e.getMessage(), e);
                } catch (Exception e) {
                    Logger2.e(TAG, e.getMessage(), e);
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                    if (listener != null) {
                        listener.onCheckResult(readResult, writeResult);
                    }
                }
            }
        }).start();
    }
}
