/*
 * Probes contacts access on a worker thread by inserting an empty raw contact, counting rows in
 * the contacts table and deleting the probe again, then derives a read and a write verdict from
 * those two numbers. Both verdicts start as NO_CERTAIN and stay that way when one of the caught
 * exceptions stops the probe before they are computed. The listener is called from the outer
 * finally on the worker thread, not the caller's thread, so it runs even when the probe fails.
 */
package com.baidu.netdisk.permission;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.baidu.netdisk.kernel.log.Logger2;

public class ContactsPermissionCheck {

    private static final String TAG = "ContractPermissionCheck";
    private final IPermissionCheckListener listener;
    private final Context mContext;

    public ContactsPermissionCheck(Context context, IPermissionCheckListener listener) {
        mContext = context;
        this.listener = listener;
    }

    /**
     * Each call starts a new thread; nothing stops two probes from running at once.
     */
    public void checkContactsPermission() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                IPermissionCheckListener.ResultCheckPermission readResult =
                        IPermissionCheckListener.ResultCheckPermission.NO_CERTAIN;
                IPermissionCheckListener.ResultCheckPermission writeResult =
                        IPermissionCheckListener.ResultCheckPermission.NO_CERTAIN;
                ContentResolver resolver = mContext.getContentResolver();
                Cursor cursor = null;
                try {
                    // Probe write access by inserting an empty raw contact and deleting it again
                    ContentValues values = new ContentValues();
                    // If the insert throws SecurityException, the outer catch takes it and both
                    // verdicts stay NO_CERTAIN; a null Uri means there is nothing to delete later,
                    // so delCount stays 0.
                    Uri rawContactUri = resolver.insert(ContactsContract.RawContacts.CONTENT_URI, values);
                    Logger2.d(TAG, "rawContactUri: " + rawContactUri);
                    String[] projection = {ContactsContract.Contacts._ID};
                    int count = 0;
                    int delCount = 0;
                    try {
                        // A null selection counts every visible contact, so count is only a sign
                        // of read access, not an exact total.
                        cursor = resolver.query(ContactsContract.Contacts.CONTENT_URI, projection, null, null, null);
                        if (cursor != null) {
                            count = cursor.getCount();
                            Logger2.d(TAG, "count: " + count);
                        }
                    } catch (SecurityException e) {
                        // Read is refused: the probe is still deleted below and decides the results.
                        Logger2.e(TAG, e.getMessage(), e);
                    } finally {
                        // Deleting in this finally removes the probe row even when the query was
                        // refused.
                        if (rawContactUri != null) {
                            delCount = resolver.delete(rawContactUri, null, null);
                        }
                    }
                    Logger2.d(TAG, "delCount: " + delCount);
                    // Read is GRANTED when any row is visible, DECLINED when nothing is visible
                    // but the delete worked, and NO_CERTAIN when both are 0. Example: count 5 and
                    // delCount 1 give GRANTED/GRANTED, count 0 and delCount 1 give
                    // DECLINED/GRANTED, count 0 and delCount 0 give NO_CERTAIN/DECLINED.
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
                } catch (SecurityException e) {
                    Logger2.e(TAG, e.getMessage(), e);
                } catch (IllegalArgumentException e) {
                    Logger2.e(TAG, e.getMessage(), e);
                } catch (UnsupportedOperationException e) {
                    Logger2.e(TAG, e.getMessage(), e);
                } finally {
                    // Closing here covers the cursor on both the success path and the exception
                    // paths.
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
