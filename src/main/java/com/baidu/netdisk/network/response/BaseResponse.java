package com.baidu.netdisk.network.response;

import com.baidu.netdisk.library.json.efficiency.JsonWriterHelper;
import com.baidu.netdisk.library.json.efficiency.ValueExtractor;
import com.baidu.netdisk.library.json.efficiency.reader.basic.BaseAdapter2;
import com.baidu.netdisk.library.json.efficiency.reader.basic.IntAdapter;
import com.baidu.netdisk.library.json.efficiency.reader.basic.StringAdapter;
import com.baidu.netdisk.library.json.efficiency.value.Value;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.HashMap;

/**
 * The fields every server answer carries; Gson fills them from "errno" and "errmsg".
 */
public class BaseResponse {

    /** The server's answer to a request that needs a verification code first. */
    private static final int ERRNO_NEED_VCODE = -19;

    public int errno;

    public String errmsg;

    public String alertmsg;

    /** How the app shows the error to the user; 2 asks for the share error dialog. */
    @SerializedName("prompt_type")
    public int promptType;

    public BaseResponse() {
    }

    /** The efficient reader's constructor: the shared fields from the values it parsed. */
    public BaseResponse(Gson gson, HashMap<String, Value> values) {
        errno = ValueExtractor.getInt2("errno", values, true);
        errmsg = ValueExtractor.getObject("errmsg", values, true);
        alertmsg = ValueExtractor.getObject("alertmsg", values, true);
        promptType = ValueExtractor.getInt2("prompt_type", values, true);
    }

    /**
     * The shared fields' readers, which each efficient response adds its own to (a HashMap, so
     * that a subclass's own table, a Map, does not clash with it).
     */
    public static HashMap<String, BaseAdapter2> getEfficiencyJsonFields() {
        HashMap<String, BaseAdapter2> fields = new HashMap<>();
        fields.put("errno", new IntAdapter(true));
        fields.put("errmsg", new StringAdapter(true));
        fields.put("alertmsg", new StringAdapter(true));
        fields.put("prompt_type", new IntAdapter(true));
        return fields;
    }

    /** Writes the shared fields into the object the caller has opened. */
    public void writeJson(Gson gson, JsonWriter writer) throws IOException {
        writer.name("errno").value(errno);
        JsonWriterHelper.writeValue(errmsg, "errmsg", gson, writer);
        JsonWriterHelper.writeValue(alertmsg, "alertmsg", gson, writer);
        writer.name("prompt_type").value(promptType);
    }

    public boolean needVcode() {
        return errno == ERRNO_NEED_VCODE;
    }
}
