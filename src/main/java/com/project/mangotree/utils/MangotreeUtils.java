/*
 * Fixed update URLs: VERSION and APK each append a file name to SERVER, so both follow its host
 * and port.
 */
package com.project.mangotree.utils;

public class MangotreeUtils {
    /** 更新服务器地址：指向本机的更新服务器替身（stubs/server） */
    public static final String SERVER = "http://localhost:8765/";
    /** 版本文件 */
    public static final String VERSION = SERVER + "Version.ini";
    /** 新版安装包 */
    public static final String APK = SERVER + "mangotree.apk";
}
