package com.vallania.sdk.flow.components.helper;

import android.view.View;

/**
 * Stand-in for the Vallania SDK's touch callback (helper.p_2).
 */
public interface p_2 {
    void a(View view, float x, float y);
}
