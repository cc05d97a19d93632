/*
 * On every system UI visibility change, passes the stored window, the fixed value 2822 and the new
 * visibility flags to AdReportDialogActivity.a.
 */
package valvabex;

import android.view.View;
import android.view.Window;

import com.five_corp.ad.AdReportDialogActivity;

public final class SystemUiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {
    public final Window window;

    public SystemUiVisibilityListener(Window window) {
        this.window = window;
    }

    @Override
    public final void onSystemUiVisibilityChange(int visibility) {
        AdReportDialogActivity.a(this.window, 2822, visibility);
    }
}
