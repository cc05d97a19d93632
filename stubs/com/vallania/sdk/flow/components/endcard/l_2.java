package com.vallania.sdk.flow.components.endcard;

import android.view.View;

/**
 * Stand-in for the Vallania SDK's end-card layout (endcard.l_2). It keeps the last call's name
 * and arguments.
 */
public class l_2 {
    public String lastCall;
    public View lastView;
    public float lastX;
    public float lastY;

    public void a(View view) {
        lastCall = "a";
        lastView = view;
    }

    public void b(View view) {
        lastCall = "b";
        lastView = view;
    }

    public void a(View view, float x, float y) {
        a(view);
        lastX = x;
        lastY = y;
    }

    public void b(View view, float x, float y) {
        b(view);
        lastX = x;
        lastY = y;
    }

    public void d() {
        lastCall = "d";
    }

    public void h() {
        lastCall = "h";
    }

    public void f() {
        lastCall = "f";
    }
}
