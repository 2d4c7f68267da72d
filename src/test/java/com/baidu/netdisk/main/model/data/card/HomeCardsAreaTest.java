package com.baidu.netdisk.main.model.data.card;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The home page's card area as the main config gives it: parsed from the server's JSON, then
 * passed on in a parcel and read back.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeCardsAreaTest {

    @Test
    public void aParcelledAreaKeepsItsCardsInfo() {
        HomeCardsArea area = new Gson().fromJson("{\"cfg_list\":[{\"card_id\":7,\"card_type\":3,\"node_key\":\"backup\","
                + "\"node_name\":\"Backup\",\"card_area_name\":\"tools\",\"is_new_card\":1,\"_id\":0}]}", HomeCardsArea.class);
        Parcel parcel = Parcel.obtain();
        area.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        CardNode node = HomeCardsArea.CREATOR.createFromParcel(parcel).getList().get(0);
        parcel.recycle();

        assertEquals(7, node.getCardId());
        assertEquals(3, node.getCardType());
        assertEquals("backup", node.getNodeKey());
        assertEquals("Backup", node.getNodeName());
        assertEquals("tools", node.getAreaName());
        assertEquals(1, node.getNewCard());
    }
}
