/*
 * Holds a version string, its description and an update-mode flag, all kept as strings, with
 * getters and no setters.
 */
package com.telvino.onlinemeeting.module_version.bean;

/**
 * 版本信息
 */
public class VersionInfo {

    private String version;
    private String versionDesc;
    /**
     * 1 强制升级   2 非强制升级   3 忽略升级
     */
    private String forceUpdateFlag;

    public String getVersion() {
        return version;
    }

    public String getVersionDesc() {
        return versionDesc;
    }

    public String getForceUpdateFlag() {
        return forceUpdateFlag;
    }
}
