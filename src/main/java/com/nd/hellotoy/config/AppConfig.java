/*
 * Holds a lazily created AppConfig whose construction calls AppDirectories.getInstance(), and
 * offers three static getters that each return a directory path taken straight from
 * AppDirectories.
 */
package com.nd.hellotoy.config;

import com.nd.hellotoy.utils.binding.AppDirectories;

/**
 * 配置变量封装
 */
public class AppConfig {
    /**
     * 单例
     */
    private static AppConfig instance = null;

    public static AppConfig getInstance(){
        // The instance is built on the first call; the static getters below never touch it.
        if (instance == null) {
            synchronized (AppConfig.class) {
                instance = new AppConfig();
            }
        }
        return instance;
    }

    //------------ {{{ Construct
    private AppConfig(){
        AppDirectories.getInstance();
    }


    public static String getDeviceName() {
        return AppDirectories.getRecordDir();
    }

    public static String getVersion() {
        return AppDirectories.getDownloadDir();
    }


    public static String getChannel() {
        return AppDirectories.getIconDir();
    }

    //------------ }}}
}
