package com.baidu.netdisk.tts.speechsynthesizer;

import android.os.Environment;

/**
 * Where the speech models are kept, and where they are fetched from. The addresses and file names
 * come from the server's configuration (Speaker.setOnlineUrl / setModleRealName,
 * TxtModle.setTxtModleLine / setTextModelName); until it has set them the addresses are empty and
 * a download fails.
 */
public class Config {

    public static final String SAVE_MODEL_SD_FOLDER_PATH =
            Environment.getExternalStorageDirectory().getPath() + "/netdisk/tts/";

    /** The folder of the sample files, made when the player starts. */
    public static final String SAMPLE_DIR_NAME = SAVE_MODEL_SD_FOLDER_PATH + "sample";

    /** Under the app's external files folder: where the book being read aloud is kept. */
    public static final String BOOK_DIR_PATH_NAME = "/tts";

    public static String TEXT_MODEL_NAME = "text_model.dat";
    public static String SAVE_TEXT_MODEL_NAME_FOLDER_PATH = SAVE_MODEL_SD_FOLDER_PATH + TEXT_MODEL_NAME;
    public static String TXT_DOWNLOAD_URL = "";

    public static String MAGNETIC_MAN_MODEL_NAME = "magnetic_man.dat";
    public static String MAGNETIC_MAN_DOWNLOAD_URL = "";
    public static String KONGFUBOY_MODEL_NAME = "kongfu_boy.dat";
    public static String KONGFUBOY_DOWNLOAD_URL = "";
    public static String MAGNETIC_WOMAN_MODEL_NAME = "magnetic_woman.dat";
    public static String MAGNETIC_WOMAN_DOWNLOAD_URL = "";
    public static String CITY_GIRL_MODEL_NAME = "city_girl.dat";
    public static String CITY_GIRL_DOWNLOAD_URL = "";
    public static String CHILD_MALE_MODEL_NAME = "child.dat";
    public static String CHILD_DOWNLOAD_URL = "";
}
