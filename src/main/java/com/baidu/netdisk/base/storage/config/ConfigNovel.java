/*
 * Holds the novel-reading settings: a txt size limit, a book-store switch, a text-to-speech
 * switch, and a file name plus download URL for each of six speech resources. Values come from
 * JSON through Gson in one of two ways. The String constructor copies a parsed instance into this
 * one and may force speech off; jsonToObject returns Gson's instance directly. writeToParcel and
 * the Parcel constructor move the same fields in one fixed order, and CREATOR lets Android rebuild
 * the object from a Parcel. Any key missing from the JSON keeps the field's declared default,
 * because Gson builds instances through the no-argument constructor.
 */
package com.baidu.netdisk.base.storage.config;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.lib.app.LibHelper;
import com.baidu.netdisk.utils.NoProguard;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

/**
 * 小说相关配置项
 */
public class ConfigNovel implements Parcelable,NoProguard {

    /**
     * Being static, this is skipped by Gson in both directions; it only labels log lines.
     */
    private static final String TAG = "ConfigNovel";

    /**
     * txt文件大小限制(单位为KB、默认50M)
     */
    @SerializedName("txt_size_limit")
    private long txtSizeLimit = 51200;

    /**
     * 是否显示书城入口
     */
    @SerializedName("show_book_store")
    private boolean showBookStore = true;

    /**
     * 是否开启有声阅读
     */
    @SerializedName("enable_novel_tts")
    public boolean enableNovelTTS = true;

    /**
     * Each speech resource below is a pair: a file name and the URL it is fetched from. The
     * defaults hold until JSON or a parcel overwrites them.
     */
    @SerializedName("txt_download_name")
    public String txt_download_name = "bd_etts_common_text_txt_all_mand_eng_middle_big_v4.0.0_20191014.dat";
    @SerializedName("txt_download_url")
    public String txt_download_url = "http://tts-cdn.example/issue/netdisk/android_tts_resource/wenben/bd_etts_common_text_txt_all_mand_eng_middle_big_v4.0.0_20191014.dat";

    @SerializedName("magnetic_man_download_name")
    public String magnetic_man_download_name = "bd_etts_common_speech_wyg_mand_eng_high_am-emph16k-convert_v4.0.0_20191101.dat";
    @SerializedName("magnetic_man_download_url")
    public String magnetic_man_download_url = "http://tts-cdn.example/issue/netdisk/android_tts_resource/dubowen_cixingnansheng/bd_etts_common_speech_wyg_mand_eng_high_am-emph16k-convert_v4.0.0_20191101.dat";

    @SerializedName("kongfuboy_download_name")
    public String kongfuboy_download_name = "bd_etts_common_speech_yyjw_mand_eng_high_am-emph16k-convert_v4.0.0_20191101.dat";
    @SerializedName("kongfuboy_download_url")
    public String kongfuboy_download_url = "http://tts-cdn.example/issue/netdisk/android_tts_resource/duxiaoyao_wuxianansheng/bd_etts_common_speech_yyjw_mand_eng_high_am-emph16k-convert_v4.0.0_20191101.dat";

    @SerializedName("magnetic_woman_download_name")
    public String magnetic_woman_download_name = "bd_etts_common_speech_f12_mand_eng_high_am-emph24k-convert_v4.0.0_20191101.dat";
    @SerializedName("magnetic_woman_download_url")
    public String magnetic_woman_download_url = "http://tts-cdn.example/issue/netdisk/android_tts_resource/duxiaoqiao_cixingnvsheng/bd_etts_common_speech_f12_mand_eng_high_am-emph24k-convert_v4.0.0_20191101.dat";

    @SerializedName("city_girl_download_name")
    public String city_girl_download_name = "bd_etts_common_speech_gezi_mand_eng_high_am-emph16k-convert_v4.0.0_20191101.dat";
    @SerializedName("city_girl_download_url")
    public String city_girl_download_url = "http://tts-cdn.example/issue/netdisk/android_tts_resource/duxiaowen_dushinvsheng/bd_etts_common_speech_gezi_mand_eng_high_am-emph16k-convert_v4.0.0_20191101.dat";

    @SerializedName("child_download_name")
    public String child_download_name = "bd_etts_common_speech_miduo_mand_eng_high_am-sp-convert_v4.0.0_20191101.dat";
    @SerializedName("child_download_url")
    public String child_download_url = "http://tts-cdn.example/issue/netdisk/android_tts_resource/miduo_luoli/bd_etts_common_speech_miduo_mand_eng_high_am-sp-convert_v4.0.0_20191101.dat";

    /**
     * Reads fields in exactly the order writeToParcel writes them: one long, two bytes, then
     * twelve strings. Changing the order in one method without the other shifts every later read.
     * A byte counts as true only when it equals 1.
     */
    public ConfigNovel(Parcel in) {

        txtSizeLimit = in.readLong();
        showBookStore = in.readByte() == 1;
        enableNovelTTS = in.readByte() == 1;

        txt_download_name = in.readString();
        txt_download_url = in.readString();
        magnetic_man_download_name = in.readString();
        magnetic_man_download_url = in.readString();
        kongfuboy_download_name = in.readString();
        kongfuboy_download_url = in.readString();
        magnetic_woman_download_name = in.readString();
        magnetic_woman_download_url = in.readString();
        city_girl_download_name = in.readString();
        city_girl_download_url = in.readString();
        child_download_name = in.readString();
        child_download_url = in.readString();
    }

    /**
     * Gives an object with every declared default, the same result the String constructor gives
     * for null or empty input.
     */
    public ConfigNovel() {
    }
    /**
     * Creates a new config by json
     *
     */
    public ConfigNovel(String json) {
        // TextUtils.isEmpty is true for both null and "", so such input skips parsing entirely.
        if(!TextUtils.isEmpty(json)) {
            init(json);
        }
    }
    
    /**
     * Android rebuilds instances through this; it delegates to the Parcel constructor and so
     * depends on that constructor's field order.
     */
    public static final Creator<ConfigNovel> CREATOR = new Creator<ConfigNovel>() {

        @Override
        public ConfigNovel createFromParcel(Parcel in) {
            return new ConfigNovel(in);
        }

        @Override
        public ConfigNovel[] newArray(int size) {
            return new ConfigNovel[size];
        }
        
    };

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // This write order is the read contract for the Parcel constructor; the booleans go out as
        // bytes because the constructor reads bytes and tests for 1.
        dest.writeLong(txtSizeLimit);
        dest.writeByte((byte) (showBookStore ? 1 : 0)); // if showBookStore == true, byte == 1
        dest.writeByte((byte) (enableNovelTTS ? 1 : 0)); // if enableNovelTTS == true, byte == 1

        // The twelve strings follow, name before URL for each resource; a null string is written
        // and read back as null.
        dest.writeString(txt_download_name);
        dest.writeString(txt_download_url);
        dest.writeString(magnetic_man_download_name);
        dest.writeString(magnetic_man_download_url);
        dest.writeString(kongfuboy_download_name);
        dest.writeString(kongfuboy_download_url);
        dest.writeString(magnetic_woman_download_name);
        dest.writeString(magnetic_woman_download_url);
        dest.writeString(city_girl_download_name);
        dest.writeString(city_girl_download_url);
        dest.writeString(child_download_name);
        dest.writeString(child_download_url);
    }
    
    private void init(String json) {
        try {
            // Gson cannot fill an object that already exists, so it parses into a separate
            // instance that is then copied from. getClass() keeps the runtime type, so a subclass
            // is parsed as itself.
            ConfigNovel configNovel = new Gson().fromJson(json, getClass());
            // Gson returns null when the text holds no JSON value, such as the literal null; the
            // fields then keep their defaults.
            if(configNovel == null) {
                return ;
            }
            // Fields are copied one by one, so a field added to the class must also be copied here
            // or this path never sets it.
            txtSizeLimit = configNovel.txtSizeLimit;
            showBookStore = configNovel.showBookStore;

            // 满足条件时强制关闭有声阅读
            if (LibHelper.shouldDisableNovelTts(BaseApplication.getContext())) {
                // A true result from LibHelper.shouldDisableNovelTts overrides the JSON value.
                // Only this path applies it; jsonToObject and the Parcel constructor keep the
                // value as given.
                enableNovelTTS = false;
            } else {
                enableNovelTTS = configNovel.enableNovelTTS;
            }

            txt_download_name = configNovel.txt_download_name;
            txt_download_url = configNovel.txt_download_url;
            magnetic_man_download_name = configNovel.magnetic_man_download_name;
            magnetic_man_download_url = configNovel.magnetic_man_download_url;
            kongfuboy_download_name = configNovel.kongfuboy_download_name;
            kongfuboy_download_url = configNovel.kongfuboy_download_url;
            magnetic_woman_download_name = configNovel.magnetic_woman_download_name;
            magnetic_woman_download_url = configNovel.magnetic_woman_download_url;
            city_girl_download_name = configNovel.city_girl_download_name;
            city_girl_download_url = configNovel.city_girl_download_url;
            child_download_name = configNovel.child_download_name;
            child_download_url = configNovel.child_download_url;
        } catch (JsonSyntaxException e) {
            // JsonSyntaxException and JsonIOException extend JsonParseException, so they must be
            // caught before it. A failure inside fromJson happens before any copy, leaving the
            // defaults.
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
            // Any other exception is logged as a warning and rethrown only when Logger2.isDebug()
            // is true; otherwise fields copied before the failure stay set. The rethrow needs no
            // throws clause because only unchecked exceptions can reach this block.
            Logger2.w(TAG, "配置项初始化错误", e);
            if (Logger2.isDebug()) {
                throw e;
            }
        }
    }

    /**
     * The value is in KB as stored; the default 51200 KB is 51200 / 1024 = 50 MB.
     */
    public long getTxtSizeLimit() {
        return txtSizeLimit;
    }

    /**
     * No range check is made: any long, including zero or a negative value, is stored.
     */
    public void setTxtSizeLimit(long txtSizeLimit) {
        this.txtSizeLimit = txtSizeLimit;
    }

    public boolean isShowBookStore() {
        return showBookStore;
    }

    public void setShowBookStore(boolean showBookStore) {
        this.showBookStore = showBookStore;
    }

    /**
     * json格式转为java对象
     */
    public static ConfigNovel jsonToObject(String jsonStr) {

        // Unlike the String constructor, this has no try/catch and no speech override. Malformed
        // JSON throws JsonSyntaxException to the caller, and null or empty input returns null.
        Gson gson = new Gson();
        ConfigNovel config = gson.fromJson(jsonStr, ConfigNovel.class);
        // String.valueOf turns a null result into the text "null" instead of throwing.
        Logger2.d(TAG, String.valueOf(config));

        return config;
    }

    /**
     * java对象转为json
     */
    public static String objectToJson(ConfigNovel config) {

        Gson gson = new Gson();
        // Gson reads fields directly, so private fields are included; a null config becomes the
        // text "null".
        String json = gson.toJson(config);
        Logger2.d(TAG, json);

        return json;
    }
}
