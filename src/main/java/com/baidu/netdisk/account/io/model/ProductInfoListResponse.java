/*
 * Gson target for a product info reply: the current and previous products, the product list, level
 * info and the server's current time, on top of the inherited errno.
 */
package com.baidu.netdisk.account.io.model;

import com.baidu.netdisk.network.response.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ProductInfoListResponse extends BaseResponse {

    @SerializedName("current_product_v2")
    public Product currentProduct;
    @SerializedName("previous_product_v2")
    public Product previousProduct;
    @SerializedName("product_infos")
    public ArrayList<Product> infoList;
    @SerializedName("level_info")
    public LevelInfo levelInfo;
    @SerializedName("currenttime")
    public long serverCurrentTime;

    /**
     * Leaves out the product and level fields and skips infoList when it is null, but always
     * appends serverCurrentTime. For example, an empty reply prints "ProductInfoListResponse
     * [serverCurrentTime=0]".
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("ProductInfoListResponse [");
        if (infoList != null) {
            builder.append("infoList=").append(infoList).append(", ");
        }
        builder.append("serverCurrentTime=").append(serverCurrentTime);
        builder.append("]");
        return builder.toString();
    }
}
