/*
 * Static show, progress, close and ready hooks whose bodies are empty, so every call has no
 * effect.
 */
package app.listener;

import com.vallania.sdk.flow.components.endcard.v_2;

public abstract class EndCardEvents {

    public static void onShow(v_2 event) {}

    public static void onProgress(v_2 event, int progress) {}

    public static void onClose(v_2 event) {}

    public static void onReady(v_2 event) {}

}
