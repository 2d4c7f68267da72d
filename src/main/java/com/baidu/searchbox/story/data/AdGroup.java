/*
 * Turns one ad group into an extra-parameter string plus a list of AdMaterial objects, built
 * either from server JSON through fromJson or from an AdItem model through fromAdModel. The JSON
 * path keeps the raw material array beside the parsed list, while the model path fills only the
 * extra value and the materials. Each material is built by AdMaterial's matching factory, so both
 * sources end up in the same shape for callers of getMaterials.
 */
package com.baidu.searchbox.story.data;

import com.baidu.searchbox.story.advert.model.AdItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdGroup {
    private static final String ID = "id";
    private static final String EXTRA = "extra";
    public static final String KEY_EXTRA_PARAM = "extraParam";
    private static final String KEY_KEY = "k";
    private static final String KEY_VALUE = "v";
    private static final String KEY_MATERIAL = "material";
    private boolean mParseSuccess = false;
    private String mId;
    private String mExtra;
    private JSONArray materialArray;
    private List<AdMaterial> materials;

    public AdGroup() {

    }

    /**
     * Any JSONException stops parsing at that point, so fields assigned before it keep their
     * values and later ones stay null.
     */
    private AdGroup(JSONObject jsonObject) {
        if (jsonObject == null) {
            mParseSuccess = false;
            return;
        }
        try {
            mId = jsonObject.optString(ID);
            // getJSONArray throws when "extra" is absent or not an array, so a group without it is
            // rejected before its materials are read and getMaterials returns null.
            JSONArray extraArray = jsonObject.getJSONArray(EXTRA);
            if (extraArray != null) {
                for (int i = 0; i < extraArray.length(); i++) {
                    JSONObject item = extraArray.optJSONObject(i);
                    // The first object entry whose "k" is "extraParam" is taken.
                    // getString throws if that entry has no "v", which aborts the whole group.
                    if (item != null && KEY_EXTRA_PARAM.equals(item.optString(KEY_KEY))) {
                        mExtra = item.getString(KEY_VALUE);
                        break;
                    }
                }
            }
            materialArray = jsonObject.getJSONArray(KEY_MATERIAL);
            // The list is created before the loop, so a failure on a later entry leaves the
            // earlier materials in it.
            materials = new ArrayList<AdMaterial>();
            int length = materialArray.length();
            for (int i = 0; i < length; i++) {
                // getJSONObject throws on any entry that is not an object, which ends the parse of
                // the whole group.
                JSONObject item = materialArray.getJSONObject(i);
                AdMaterial material = AdMaterial.fromJson(item);
                materials.add(material);
            }
            mParseSuccess = true;
        } catch (JSONException e) {
            mParseSuccess = false;
        }
    }

    /**
     * Returns null for a null model or an empty material list. mId and materialArray are never set
     * here, so getMaterialArray returns null for groups built this way.
     */
    public static AdGroup fromAdModel(AdItem model){
        if(model == null || model.material == null || model.material.size() == 0) return null;
        AdGroup group = new AdGroup();
        group.mExtra = model.getExtraParam();
        group.materials = new ArrayList<>();
        for(com.baidu.searchbox.story.advert.model.AdMaterial adMaterial : model.material){
            // AdMaterial.fromAdModel can return null, and that null is added to the list as is.
            group.materials.add(AdMaterial.fromAdModel(adMaterial));
        }
        return group;
    }

    public String getExtra() {
        return mExtra;
    }

    public JSONArray getMaterialArray() {
        return materialArray;
    }

    public List<AdMaterial> getMaterials() {
        return materials;
    }

    public static AdGroup fromJson(JSONObject jsonObject) {
        return new AdGroup(jsonObject);
    }

}
