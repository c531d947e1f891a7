/*
 * Holds the name of the preferences file that stores app data.
 */
package com.melsavio.credits;

public class AppConfig {
    /**
     * 应用数据保存文件名
     */
    public static String SHARED_PATH = "app_share";
}
