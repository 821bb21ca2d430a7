/*
 * Process-wide picker settings held in static fields: the selection limit, which is 4 unless
 * setLimit changes it, a save path that defaults to "/temp", and a config key name.
 */
package com.zenvinor.beauty.fragment.chat.imagelib;

public class PicSelectConstants {

    static int limit = 4;
    static String savePath = "/temp";

    public static String CONFIG_KEY = "chat_image_config_num";

    public static void setLimit(int limit) {
        PicSelectConstants.limit = limit;
    }

    public static int getLimit() {
        return PicSelectConstants.limit;
    }

    public static void setSavePath(String path) {
        PicSelectConstants.savePath = path;
    }

    public static String getSavePath() {
        return savePath;
    }

}
