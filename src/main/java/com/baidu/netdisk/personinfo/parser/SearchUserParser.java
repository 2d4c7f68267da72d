/*
 * Parses a user-search reply, which may arrive as encrypted text, into a SearchUserResponse plus
 * ContentProviderOperations for the users it lists. The encrypted flag from the constructor
 * chooses between reading the content directly and first decoding it with Base64Util and then
 * decrypting it with Rc4Decryptor. Gson failures are mapped to JSONException or IOException. A
 * non-zero errno is thrown unless needVcode() holds, in which case the response is still returned.
 * Operations are built with the bduss given to the constructor.
 */
package com.baidu.netdisk.personinfo.parser;

import android.content.ContentProviderOperation;
import android.util.Pair;

import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.network.NetworkErrorHandler;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.response.ApiResponse;
import com.baidu.netdisk.personinfo.UserInfoOperationBuilder;
import com.baidu.netdisk.personinfo.response.SearchUserResponse;
import com.baidu.netdisk.utils.CollectionUtils;
import com.baidu.netdisk.utils.crypto.Base64Util;
import com.baidu.netdisk.utils.crypto.Rc4Decryptor;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;

public class SearchUserParser implements IApiResultParseable {

    private static final String TAG = "SearchUserParser";

    /**
     * Fixed per instance, this decides in parseSearchUser whether the content goes through
     * Base64Util and Rc4Decryptor before Gson.
     */
    private final boolean encrypted;

    private final String mBduss;

    public SearchUserParser(String bduss, boolean encrypted) {
        mBduss = bduss;
        this.encrypted = encrypted;
    }

    @Override
    public Object parse(ApiResponse response) throws JSONException, RemoteException, IOException {
        return parseSearchUser(response);
    }

    public Pair<SearchUserResponse, ArrayList<ContentProviderOperation>> parseSearchUser(ApiResponse response)
            throws JSONException, RemoteException, IOException {
        SearchUserResponse userResponse;
        try {
            String result;
            if (encrypted) {
                // 加密的响应先解码再解密
                String rc4String = response.getContent();
                Logger2.d(TAG,"matchingContacts" + " SearchContactsParser rc4String:" + rc4String);
                byte[] rc4Byte = Base64Util.decode(rc4String);
                // A null decode result skips decryption and leaves userResponse null, which the
                // check below turns into a JSONException.
                if (rc4Byte != null) {
                    byte[] decrypted = Rc4Decryptor.decrypt(rc4Byte);
                    // Builds the JSON text from the decrypted bytes using the platform default
                    // charset.
                    result = new String(decrypted);
                    Logger2.d(TAG, "matchingContacts" + " SearchContactsParser content:" + result);
                    userResponse = new Gson().fromJson(result, SearchUserResponse.class);
                } else {
                    userResponse = null;
                }
            } else {
                result = response.getContent();
                Logger2.d(TAG, "search user result = " + result);
                userResponse = new Gson().fromJson(result, SearchUserResponse.class);
            }
        } catch (JsonSyntaxException e) {
            throw new JSONException(e.getMessage());
        } catch (JsonIOException e) {
            throw new IOException(e.getMessage());
        } catch (JsonParseException e) {
            throw new JSONException(e.getMessage());
        } catch (IllegalArgumentException e) {
            throw new JSONException(e.getMessage());
        }
        if (userResponse == null) {
            throw new JSONException("SearchUserParser JsonParser is null.");
        } else if (userResponse.errno != 0) {
            // When needVcode() is true the error is not thrown: the response, with its non-zero
            // errno, is returned so the caller can act on it.
            if (!userResponse.needVcode()) {
                throw NetworkErrorHandler.createException(userResponse.errno, null, userResponse);
            }
        }
        // Starts as an empty list so the Pair never holds null operations, even when mUserInfo is
        // null or empty or the reply carried an error.
        ArrayList<ContentProviderOperation> operations = new ArrayList<>(0);
        if (!CollectionUtils.isEmpty(userResponse.mUserInfo)) {
            UserInfoOperationBuilder builder = new UserInfoOperationBuilder(mBduss);
            operations = builder.buildUserInfoOperations(userResponse.mUserInfo);
        }
        return new Pair<>(userResponse, operations);
    }
}
