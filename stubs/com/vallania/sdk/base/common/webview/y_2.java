package com.vallania.sdk.base.common.webview;

import com.vallania.sdk.base.network.bean.e_2;

/**
 * Stand-in for the Vallania SDK's web-view click-target callback (webview.y_2).
 */
public interface y_2 {
    void a(e_2 targets);
}
