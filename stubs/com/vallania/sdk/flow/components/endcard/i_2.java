package com.vallania.sdk.flow.components.endcard;

import android.view.View;

/**
 * Stand-in for the Vallania SDK's end-card action component (endcard.i_2). It keeps the last
 * call's name and view.
 */
public class i_2 {
    public String lastCall;
    public View lastView;

    public void a(View view) {
        lastCall = "a";
        lastView = view;
    }

    public void b(View view) {
        lastCall = "b";
        lastView = view;
    }
}
