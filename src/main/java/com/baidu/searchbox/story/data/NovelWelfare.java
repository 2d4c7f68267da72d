/*
 * Models a user welfare card: icon, two text lines, a button, welfare type and command, user type,
 * content, text and command, and a signed-in flag. It converts the card to and from JSON wrapped
 * under a "welfare" key. fromJson unwraps that key and reads each field. toJson builds the inner
 * object and wraps it again, so both directions share the same key constants. The signed-in flag
 * is a boolean in memory but travels in JSON as the string "1" or "0".
 */
package com.baidu.searchbox.story.data;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * 用户福利
 */
public class NovelWelfare {
    /**
     * icon图标
     */
    private String icon;
    /**
     * 第一行文字
     */
    private String firstInfo;
    /**
     * 第二行文字
     */
    private String secondInfo;
    /**
     * 福利按钮的文字
     */
    private String button;
    /**
     * 福利类型
     */
    private String welfareType;

    /**
     * 福利跳转
     */
    private String welfareCommand;

    /**
     * 用户类型
     */
    private String userType;

    /**
     * 用户具体信息
     */
    private String userContent;

    /**
     * 用户文字
     */
    private String userText;
    /**
     * 用户跳转
     */
    private String userCommand;
    /**
     * 已签到(1)或者未签到(0)
     */
    private boolean isSign;

    /**
     * These key names are shared by fromJson and toJson, so renaming one changes both the read
     * format and the written format.
     */
    public static final String WELFARE_KEY = "welfare";
    public static final String ICON_KEY = "icon";
    public static final String FIRST_INFO_KEY = "firstInfo";
    public static final String SECOND_INFO_KEY = "secondInfo";
    public static final String BUTTON_KEY = "button";
    public static final String WELFARE_TYPE_KEY = "welfareType";
    public static final String WELFARE_COMMAND_KEY = "welfare_command";
    public static final String USER_TYPE_KEY = "user_type";
    public static final String USER_CONTENT_KEY = "user_content";
    public static final String USER_TEXT_KEY = "user_text";
    public static final String USER_COMMAND_KEY = "user_command";
    public static final String IS_SIGN_KEY = "is_sign";

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getFirstInfo() {
        return firstInfo;
    }

    public void setFirstInfo(String firstInfo) {
        this.firstInfo = firstInfo;
    }

    public String getSecondInfo() {
        return secondInfo;
    }

    public void setSecondInfo(String secondInfo) {
        this.secondInfo = secondInfo;
    }

    public String getButton() {
        return button;
    }

    public void setButton(String button) {
        this.button = button;
    }

    public String getWelfareType() {
        return welfareType;
    }

    public void setWelfareType(String welfareType) {
        this.welfareType = welfareType;
    }

    public String getWelfareCommand() {
        return welfareCommand;
    }

    public void setWelfareCommand(String welfareCommand) {
        this.welfareCommand = welfareCommand;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getUserContent() {
        return userContent;
    }

    public void setUserContent(String userContent) {
        this.userContent = userContent;
    }

    public String getUserText() {
        return userText;
    }

    public void setUserText(String userText) {
        this.userText = userText;
    }

    public String getUserCommand() {
        return userCommand;
    }

    public void setUserCommand(String userCommand) {
        this.userCommand = userCommand;
    }

    public boolean isSign() {
        return isSign;
    }

    public void setSign(boolean isSign) {
        this.isSign = isSign;
    }

    /**
     * Returns null for null input and for input without a welfare key. It also returns null when
     * welfare is not an object, because getJSONObject then throws and the exception is caught.
     */
    public static NovelWelfare fromJson(JSONObject jsonObject) {
        if (jsonObject == null)
            return null;
        try {
            if (jsonObject.has(WELFARE_KEY)) {
                // Rebinds jsonObject to the inner object, so every read below uses the inner keys.
                jsonObject = jsonObject.getJSONObject(WELFARE_KEY);
                NovelWelfare welfare = new NovelWelfare();
                // optString returns "" for absent keys, so missing text fields become empty
                // strings rather than null.
                welfare.setIcon(jsonObject.optString(ICON_KEY));
                welfare.setFirstInfo(jsonObject.optString(FIRST_INFO_KEY));
                welfare.setSecondInfo(jsonObject.optString(SECOND_INFO_KEY));
                welfare.setButton(jsonObject.optString(BUTTON_KEY));
                welfare.setWelfareType(jsonObject.optString(WELFARE_TYPE_KEY));
                welfare.setWelfareCommand(jsonObject
                        .optString(WELFARE_COMMAND_KEY));
                welfare.setUserType(jsonObject.optString(USER_TYPE_KEY));
                welfare.setUserContent(jsonObject.optString(USER_CONTENT_KEY));
                welfare.setUserText(jsonObject.optString(USER_TEXT_KEY));
                welfare.setUserCommand(jsonObject.optString(USER_COMMAND_KEY));

                // Only an empty value or "0" counts as not signed in. Any other text, such as "1",
                // gives true. optString also turns a numeric 1 into "1" and a numeric 0 into "0".
                String isSignString = jsonObject.optString(IS_SIGN_KEY);
                if (TextUtils.isEmpty(isSignString)
                        || isSignString.equalsIgnoreCase("0")) {
                    welfare.setSign(false);
                } else {
                    welfare.setSign(true);
                }
                return welfare;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String toJson(NovelWelfare welfare) {
        // A null welfare gives an empty string.
        if (welfare == null)
            return "";
        try {
            JSONObject welfareJson = new JSONObject();
            // put with a null value leaves the key out, so null fields are omitted. fromJson then
            // reads them back as "".
            welfareJson.put(ICON_KEY, welfare.getIcon());
            welfareJson.put(FIRST_INFO_KEY, welfare.getFirstInfo());
            welfareJson.put(SECOND_INFO_KEY, welfare.getSecondInfo());
            welfareJson.put(BUTTON_KEY, welfare.getButton());
            welfareJson.put(WELFARE_TYPE_KEY, welfare.getWelfareType());
            welfareJson.put(WELFARE_COMMAND_KEY, welfare.getWelfareCommand());
            welfareJson.put(USER_TYPE_KEY, welfare.getUserType());
            welfareJson.put(USER_CONTENT_KEY, welfare.getUserContent());
            welfareJson.put(USER_TEXT_KEY, welfare.getUserText());
            welfareJson.put(USER_COMMAND_KEY, welfare.getUserCommand());
            // Written as the string "1" or "0" to match the string check in fromJson.
            welfareJson.put(IS_SIGN_KEY, welfare.isSign() ? "1" : "0");
            // Wrapping the inner object under the welfare key means the output, once parsed into a
            // JSONObject, can be passed straight to fromJson.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(WELFARE_KEY, welfareJson);
            return jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
