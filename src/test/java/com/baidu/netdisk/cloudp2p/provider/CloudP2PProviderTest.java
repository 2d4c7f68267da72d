package com.baidu.netdisk.cloudp2p.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.model.AuthBean;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A chat's message list through the provider the manifest registers: the messages written to a
 * conversation come back in time order under the sender's remark, and only to the signed-in
 * account; a sorted list is filtered by the selection with its arguments.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudP2PProviderTest {

    private ContentResolver resolver;

    @Before
    public void signIn() {
        AuthBean account = new AuthBean();
        account.bduss = "bduss-p2p";
        account.bduid = "uid-p2p";
        AccountUtils.getInstance().saveAuthBean(account);
        resolver = RuntimeEnvironment.getApplication().getContentResolver();
    }

    @Test
    public void conversationMessagesComeBackUnderTheSendersRemarkOnlyForTheSignedInAccount() {
        ContentValues person = new ContentValues();
        person.put("uk", 7L);
        person.put("uname", "user7");
        person.put("remark", "Boss");
        resolver.insert(CloudP2PContract.UserContract.buildUri("bduss-p2p"), person);
        Uri messages = CloudP2PContract.PeopleFilesUris.buildMessagesUri(7, "bduss-p2p");
        for (long id = 2; id >= 1; id--) {
            ContentValues message = new ContentValues();
            message.put("msg_id", id);
            message.put("uk", 7L);
            message.put("msg_content", "hello " + id);
            message.put("ctime", 1000L + id);
            resolver.insert(messages, message);
        }

        List<String> rows = new ArrayList<>();
        try (Cursor cursor = resolver.query(messages, new String[] {"name", "msg_content"}, null, null, "ctime")) {
            while (cursor.moveToNext()) {
                rows.add(cursor.getString(0) + ": " + cursor.getString(1));
            }
        }
        assertEquals("[Boss: hello 1, Boss: hello 2]", rows.toString());
        assertNull(resolver.query(CloudP2PContract.PeopleFilesUris.buildMessagesUri(7, "other"), null, null, null, null));
    }

    @Test
    public void sortedConversationMessagesAreFilteredByTheSelectionArguments() {
        Uri messages = CloudP2PContract.PeopleFilesUris.buildMessagesUri(7, "bduss-p2p");
        for (long id = 1; id <= 2; id++) {
            ContentValues message = new ContentValues();
            message.put("msg_id", id);
            message.put("uk", 7L);
            message.put("msg_content", "hello " + id);
            message.put("ctime", 1000L + id);
            resolver.insert(messages, message);
        }

        Uri sorted = messages.buildUpon().appendQueryParameter(CloudP2PContract.SORT_MESSAGES, "1").build();
        List<String> rows = new ArrayList<>();
        try (Cursor cursor = resolver.query(sorted, new String[] {"msg_content"}, "msg_id=?", new String[] {"2"}, null)) {
            while (cursor.moveToNext()) {
                rows.add(cursor.getString(0));
            }
        }
        assertEquals("[hello 2]", rows.toString());
    }
}
