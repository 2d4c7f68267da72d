/*
 * Crius model for pop content: it parses like CriusModel but counts as valid only when the pop key
 * produced CriusData.
 */
package com.baidu.searchbox.ad.crius.model;

import org.json.JSONObject;

public class CriusPopModel extends CriusModel {


    public static CriusPopModel createPopModel(JSONObject data) {
        CriusPopModel model = new CriusPopModel();
        model.parse(data);
        return model;
    }

    /**
     * Runs only after the base checks pass, so criusMap is non-null here. It turns a pop entry
     * that is missing or was not built into ERROR_POP_EMPTY.
     */
    @Override
    public int getValidateResult() {
        int result = super.getValidateResult();
        if (result == CriusFilter.ERROR_NONE) {
            CriusResult data = criusMap.get(KEY_CRIUS_POP);
            if (data == null || data.criusData == null) {
                return CriusFilter.ERROR_POP_EMPTY;
            }
        }
        return result;
    }
}
