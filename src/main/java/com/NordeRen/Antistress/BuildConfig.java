package com.NordeRen.Antistress;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public final static boolean DEBUG = false;
    public final static String APPLICATION_ID = "com.NordeRen.Antistress";
    public final static String BUILD_TYPE = "release";
    public final static String VERSION_NAME = "10.1.3";
    public final static int VERSION_CODE = 914;
}
