package com.taldelor.api;

/**
 * SDK版本
 *
 *
 * @version 2.*
 */
public class Version {

    /**
     * SDK版本号
     */
    public static final String VERSION = "TaldelorAPI-v2.0-201411251734";
}
