/*
 * Holds request placement settings parsed from JSON in public fields, starting from named defaults
 * of 4, 10, 2 and off that load() also uses for missing keys; save() is empty, so nothing is
 * persisted.
 */
package com.baidu.searchbox.ad.exp;

import org.json.JSONObject;

public class RequestPolicy implements IAdPolicy {

    private static final boolean adInteractionSwitchDefault = false;
    private static final int firstRequestPosDefault = 4;
    private static final int tailIntervalDefault = 10;
    private static final int intervalRequestDefault = 2;

    public int firstRequestPos = firstRequestPosDefault;

    public int tailInterval = tailIntervalDefault;

    public int intervalRequest = intervalRequestDefault;

    public boolean adInteractionSwitch = adInteractionSwitchDefault;

    RequestPolicy(JSONObject policyObj){
        // load() has no null check of its own, so this check is what lets a null object keep the
        // defaults.
        if (policyObj == null){
            return;
        }

        load(policyObj);
    }

    @Override
    public void load(JSONObject policyRoot) {
        firstRequestPos = policyRoot.optInt("first_request_pos", firstRequestPosDefault);
        tailInterval = policyRoot.optInt("tail_interval", tailIntervalDefault);
        intervalRequest = policyRoot.optInt("interval_request", intervalRequestDefault);
        // Only exactly 1 turns interaction on; any other number or a missing key gives false.
        adInteractionSwitch = policyRoot.optInt("ad_interaction_switch",0) == 1;
    }

    @Override
    public void save() {

    }

}
