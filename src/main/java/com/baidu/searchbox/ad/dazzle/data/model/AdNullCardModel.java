/*
 * Placeholder card that ignores its JSON. parseToCardModel marks it null with card type -1, and
 * setCurrentNullType returns the card so calls can be chained.
 */
package com.baidu.searchbox.ad.dazzle.data.model;

import org.json.JSONObject;

public class AdNullCardModel extends AdBaseCardModel<AdNullCardModel>{

    public boolean mIsNull = false;
    private NullType mNullType = NullType.CARD_TYPE_NULL;


    @Override
    public AdNullCardModel parseToCardModel(JSONObject jsonObject) {
        mCardType = -1;
        mIsNull = true;
        return this;
    }

    public enum NullType{
        DATA_NULL,

        CARD_TYPE_NULL
    }


    public AdNullCardModel setCurrentNullType(NullType type){
        mNullType = type;
        return this;
    }
}
