/*
 * Reads a directory attribute response with Gson and returns its first attribute as a
 * DirectoryAttribute of the kind that the attribute's type selects. parseDirectoryAttribute turns
 * decode failures, an empty body, a nonzero errno and a missing or empty attribute array into
 * exceptions. It then hands only the first array element to convertAttribute, which builds the
 * result.
 */
package com.baidu.netdisk.cloudfile.io.parser;

import com.baidu.netdisk.cloudfile.io.model.BabyDirectoryAttribute;
import com.baidu.netdisk.cloudfile.io.model.DirectoryAttribute;
import com.baidu.netdisk.cloudfile.io.model.GetDirectoryAttributeResponse;
import com.baidu.netdisk.cloudfile.io.model.TravelDirectoryAttribute;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.network.NetworkErrorHandler;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.response.ApiResponse;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import org.json.JSONException;

/**
 * 返回目录属性的Parser.
 */

public class GetDirectoryAttributeParser implements IApiResultParseable {

    private static final String TAG = "GetDirectoryAttributeParser";

    @Override
    public Object parse(ApiResponse response) throws JSONException, RemoteException, IOException {
        return parseDirectoryAttribute(response);
    }

    public DirectoryAttribute parseDirectoryAttribute(ApiResponse response)
        throws JSONException, RemoteException, IOException {
        GetDirectoryAttributeResponse parser;

        try {
            String responseContent = response.getContent();
            KernelLog.d(TAG, "response:" + responseContent);
            Gson gson = new Gson();
            parser = gson.fromJson(responseContent, GetDirectoryAttributeResponse.class);
        } catch (JsonSyntaxException e) {
            throw new JSONException(e.getMessage());
        } catch (JsonIOException e) {
            throw new IOException(e.getMessage());
        } catch (JsonParseException e) {
            throw new JSONException(e.getMessage());
        } catch (IllegalArgumentException e) {
            throw new JSONException(e.getMessage());
        }

        // Here an empty body is reported as IOException, while decode failures become
        // JSONException.
        if (parser == null) {
            throw new IOException("GetDirectoryAttributeParser JsonParser is null.");
        }

        if (parser.errno != 0) {
            throw NetworkErrorHandler.createException(parser.errno, null, parser);
        }

        // Only element 0 is used; any further attributes in the array are ignored.
        if (parser.attributes == null || parser.attributes.length <= 0) {
            throw new IOException("GetDirectoryAttributeParser list is null.");
        }

        // Can return null when the first attribute has a type that convertAttribute does not
        // handle.
        return convertAttribute(parser.attributes[0]);
    }

    /**
     * Chooses the result by type. Types 0 and 1 give a plain DirectoryAttribute with the id, type
     * and times copied. Type 2 gives a TravelDirectoryAttribute that also carries the cover image
     * fid. Type 3 returns the decoded object itself. For example, an entry of type 2 with fileId 7
     * gives a travel attribute with fileId 7 and the same times.
     */
    private DirectoryAttribute convertAttribute(BabyDirectoryAttribute babyDirectoryAttribute) {
        switch (babyDirectoryAttribute.type) {
            case 0:
            case 1:
                KernelLog.d(TAG, "other");
                DirectoryAttribute directoryAttribute = new DirectoryAttribute(babyDirectoryAttribute.fileId,
                    babyDirectoryAttribute.type);
                directoryAttribute.cTime = babyDirectoryAttribute.cTime;
                directoryAttribute.mTime = babyDirectoryAttribute.mTime;
                return directoryAttribute;

            case 2:
                KernelLog.d(TAG, "travel");
                TravelDirectoryAttribute travelAttribute = new TravelDirectoryAttribute(babyDirectoryAttribute.fileId);
                travelAttribute.coverImageFid = babyDirectoryAttribute.coverImageFid;
                travelAttribute.cTime = babyDirectoryAttribute.cTime;
                travelAttribute.mTime = babyDirectoryAttribute.mTime;
                return travelAttribute;

            case 3:
                KernelLog.d(TAG, "baby");
                // No copy is made here; the caller gets the instance that Gson created.
                return babyDirectoryAttribute;

            default:
                KernelLog.d(TAG, "un support operation");
                // Any other type, for example 4, ends with null instead of an exception.
                return null;
        }
    }
}
