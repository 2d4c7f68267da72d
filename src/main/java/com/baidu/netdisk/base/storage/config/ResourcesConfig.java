/*
 * Holds nine address strings, grouped by numbered suffix plus two no-space variants, read from a
 * JSON config string. The constructor parses only non-empty input; init lets Gson build an
 * instance and copies every field onto this one. Every field starts null, so empty input, a null
 * parse result or a JSON error all leave them null. Other exceptions are rethrown only when
 * Logger2.isDebug() returns true.
 */
package com.baidu.netdisk.base.storage.config;

import android.text.TextUtils;

import com.baidu.netdisk.kernel.log.Logger2;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

public class ResourcesConfig {
    private static final String TAG = "ConfigResources";

    @SerializedName("upgrade_svip_address_1")
    public String upgradeSvipAddress1;
    @SerializedName("buy_svip_address_1")
    public String buySvipAddress1;
    @SerializedName("buy_vip_address_1")
    public String buyVipAddress1;

    @SerializedName("upgrade_svip_address_2")
    public String upgradeSvipAddress2;
    @SerializedName("buy_svip_address_2")
    public String buySvipAddress2;

    @SerializedName("upgrade_svip_address_3")
    public String upgradeSvipAddress3;
    @SerializedName("buy_vip_and_svip_address_3")
    public String buyVipAndSvipAddress3;


    @SerializedName("no_space_buy_svip_address")
    public String noSpaceBuySvipAddress;
    @SerializedName("no_space_upgrade_svip_address")
    public String noSpaceUpgradeSvipAddress;

    public ResourcesConfig(String data) {
        if (!TextUtils.isEmpty(data)) {
            init(data);
        }
    }

    private void init(String data){
        try {
            Gson gson = new Gson();
            ResourcesConfig bean = gson.fromJson(data, this.getClass());
            // Gson returns null for whitespace-only input; the check keeps the fields null instead
            // of throwing.
            if (bean != null) {
                // Copied without presence checks: a key absent from the JSON yields null and an
                // explicit "" is kept as is, so a caller may see either.
                buyVipAddress1 = bean.buyVipAddress1;
                buySvipAddress1 = bean.buySvipAddress1;
                upgradeSvipAddress1 = bean.upgradeSvipAddress1;
                buySvipAddress2 = bean.buySvipAddress2;
                upgradeSvipAddress2 = bean.upgradeSvipAddress2;
                buyVipAndSvipAddress3 = bean.buyVipAndSvipAddress3;
                upgradeSvipAddress3 = bean.upgradeSvipAddress3;
                noSpaceBuySvipAddress = bean.noSpaceBuySvipAddress;
                noSpaceUpgradeSvipAddress = bean.noSpaceUpgradeSvipAddress;
            }
        } catch (JsonSyntaxException e) {
            Logger2.d(TAG, "init.JsonSyntaxException.e:" + e.getMessage());
        } catch (JsonIOException e) {
            Logger2.d(TAG, "init.IOException.e:" + e.getMessage());
        } catch (NullPointerException e) {
            Logger2.d(TAG, "init.NullPointerException.e:" + e.getMessage());
        } catch (JsonParseException e) {
            Logger2.d(TAG, "init.JsonParseException.e:" + e.getMessage());
        } catch (IllegalArgumentException e) {
            Logger2.d(TAG, "init.IllegalArgumentException.e:" + e.getMessage());
        } catch (Exception e) {
            Logger2.w(TAG, "配置项初始化错误", e);
            if (Logger2.isDebug()){
                throw e;
            }
        }
    }
}
