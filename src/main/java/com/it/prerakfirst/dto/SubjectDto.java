/*
 * Holds one suggestion row's name, link, logo and app id, all fixed at construction, plus an
 * install flag that starts false and is set afterwards.
 */
package com.it.prerakfirst.dto;

import android.graphics.drawable.Drawable;

/**
 * One row of the suggested apps list. The empty one is the closing "more apps" row.
 */
public class SubjectDto {

    private String className;
    private String classLink;
    private Drawable classLogo;
    private String appId;
    /**
     * Neither constructor sets it; it stays false until setAppInstall is called.
     */
    private boolean appInstall;

    /**
     * Every field stays null and appInstall stays false.
     */
    public SubjectDto() {
    }

    public SubjectDto(String className, String classLink, Drawable classLogo, String appId) {
        this.className = className;
        this.classLink = classLink;
        this.classLogo = classLogo;
        this.appId = appId;
    }

    public String getClassName() {
        return className;
    }

    public String getClassLink() {
        return classLink;
    }

    public Drawable getClassLogo() {
        return classLogo;
    }

    public String getAppId() {
        return appId;
    }

    public boolean isAppInstall() {
        return appInstall;
    }

    public void setAppInstall(boolean appInstall) {
        this.appInstall = appInstall;
    }
}
