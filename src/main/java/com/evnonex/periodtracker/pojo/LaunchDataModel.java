package com.evnonex.periodtracker.pojo;

/**
 * One cross-promotion app: its name and the address of its icon.
 */
public class LaunchDataModel {
    private String app_name;
    private String icon_url;

    public LaunchDataModel(String app_name, String icon_url) {
        this.app_name = app_name;
        this.icon_url = icon_url;
    }

    public String getApp_name() {
        return app_name;
    }

    public String getIcon_url() {
        return icon_url;
    }
}
