/*
 * Reads four immersive float settings from JSON into public fields that callers read directly;
 * save() does nothing, so these values never reach storage.
 */
package com.baidu.searchbox.ad.exp;

import org.json.JSONObject;

public class ImmersiveFloatPolicy implements IAdPolicy{

    public int topInterval = 0;

    public int tailInterval = 0;

    public boolean immersiveFloatState = false;

    public int immersiveFloatOpen = 0;

    @Override
    public void load(JSONObject policyRoot) {
        if (policyRoot == null) {
            return;
        }

        topInterval = policyRoot.optInt("top_interval", 0);
        tailInterval = policyRoot.optInt("tail_interval", 0);
        immersiveFloatState = policyRoot.optInt("ad_immersive_float_state", 0) == 1;
        // Falls back to 10 when the key is missing, while the field itself starts at 0, which
        // remains only when load gets null.
        immersiveFloatOpen = policyRoot.optInt("ad_immersive_float_open", 10);
    }

    @Override
    public void save() {

    }

    public ImmersiveFloatPolicy(JSONObject policyRoot) {
        load(policyRoot);
    }
}
