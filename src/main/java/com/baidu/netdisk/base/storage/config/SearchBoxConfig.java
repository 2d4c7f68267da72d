/*
 * Holds the settings for a search-box entry button, read from a JSON config string: visibility,
 * title, icon, an invoke command, a fallback URL and a PDF-reader flag. The constructor parses
 * only non-empty input. init builds an instance with Gson and also parses the same text into a
 * JsonObject to see which keys are present. Booleans are copied only when their key exists, and
 * strings that have defaults only when non-empty, so the initial values survive partial JSON.
 */
package com.baidu.netdisk.base.storage.config;

import android.text.TextUtils;

import com.baidu.netdisk.kernel.log.Logger2;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

/**
 * 后台配置项，搜索框
 */
public class SearchBoxConfig {

    private static final String TAG = "ConfigSearchBox";

    public static final String searchboxPackage = "com.baidu.searchbox";

    //按钮是否显示
    @SerializedName("is_show")
    public boolean isShow = true;

    //配置互动按钮显示文案
    @SerializedName("title")
    public String title;
    //配置互动按钮显示icon
    @SerializedName("icon")
    public String icon;

    /**
     * A non-empty value in the JSON replaces this default; "" or an absent key keeps it.
     */
    @SerializedName("invoke_command")
    public String invokeCommand = "baiduboxapp://utils?action=invokeCommand&minver=7.4&command=%7b%22mode%22%3a%220%22%2c%22intent%22%3a%22intent%3a%23Intent%3baction%3dcom.baidu.searchbox.action.HOME%3bcategory%3dandroid.intent.category.DEFAULT%3bend%22%2c%22min_v%22%3a%220%22%7d&needlog=1&logargs=%7b%22source%22%3a%221020418j%22%2c%22from%22%3a%22openbox%22%2c%22page%22%3a%22other%22%2c%22type%22%3a%22%22%2c%22value%22%3a%22%22%2c%22channel%22%3a%22%22%7d";

    @SerializedName("url")
    public String url = "https://searchbox.example/boxandroid?source=1020418j&from=1020418k";

    //配置默认PDF阅读器
    @SerializedName("default_pdf_reader")
    public boolean defaultPdfReader = true;//默认展示

    public SearchBoxConfig(String data) {
        if (!TextUtils.isEmpty(data)) {
            init(data);
        }
    }

    private void init(String data) {
        try {
            Gson gson = new Gson();
            // There is no no-arg constructor, so Gson skips field initializers. A missing is_show
            // or default_pdf_reader arrives false in bean, so each is copied only when present.
            SearchBoxConfig bean = gson.fromJson(data, this.getClass());
            if (bean == null) {
                return;
            }
            // Reached only when bean is not null, so the same text also parses to a non-null
            // object here.
            JsonObject json = gson.fromJson(data, JsonObject.class);

            // Key presence alone decides: {"is_show":null} still copies bean.isShow, which is
            // false because Gson left it unset.
            if (json.has("is_show")) {
                isShow = bean.isShow;
            }
            // title and icon have no defaults and are copied as given, null when absent.
            title = bean.title;
            icon = bean.icon;

            if (!TextUtils.isEmpty(bean.invokeCommand)) {
                invokeCommand = bean.invokeCommand;
            }

            if (!TextUtils.isEmpty(bean.url)) {
                url = bean.url;
            }

            if (json.has("default_pdf_reader")) {
                defaultPdfReader = bean.defaultPdfReader;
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
            // JSON errors above are only logged and keep prior values; other exceptions escape the
            // constructor when Logger2.isDebug() returns true.
            Logger2.w(TAG, "配置项初始化错误", e);

            if (Logger2.isDebug()){
                throw e;
            }
        }
    }
}
