package com.five_corp.ad.internal.fullscreen;

/**
 * Stand-in for the FiveAd SDK's fullscreen controller (fullscreen.c_2). It keeps the last call's
 * name.
 */
public class c_2 {
    public String lastCall;

    public void a() {
        lastCall = "a";
    }

    public void b() {
        lastCall = "b";
    }
}
