package com.baidu.searchbox.ad.exp;

import org.json.JSONObject;

/**
 * Implementations read their settings in load and persist them, if at all, in save.
 */
public interface IAdPolicy {

    /**load policy from json*/
    void load(JSONObject policyRoot);

    /**save current policy*/
    void save();

}
