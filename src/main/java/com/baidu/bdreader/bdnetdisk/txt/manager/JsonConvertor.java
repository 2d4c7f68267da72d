/*
 * Abstract base for converters that parse JSON text or a JSONObject into the PhysicEntity passed
 * at construction; each subclass defines what its int results mean.
 */
package com.baidu.bdreader.bdnetdisk.txt.manager;

import com.baidu.bdreader.bdnetdisk.txt.entity.PhysicEntity;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonConvertor {

    protected PhysicEntity physicEntity;

    public JsonConvertor(PhysicEntity physicEntity) {
        this.physicEntity = physicEntity;
    }
    public abstract int parseData(String rootJson);
    public abstract int parseContent(String data);
    public abstract int parseContent(JSONObject rootJson) throws JSONException;
}
