package com.vungle.ads.internal.presenter;

/**
 * Stand-in for the Vungle SDK's ad presenter (presenter.r_2). Each static action records its
 * name on the presenter it was given.
 */
public class r_2 {
    public String lastCall;

    public static void d(r_2 presenter) {
        presenter.lastCall = "d";
    }

    public static void c(r_2 presenter) {
        presenter.lastCall = "c";
    }

    public static void e(r_2 presenter) {
        presenter.lastCall = "e";
    }
}
