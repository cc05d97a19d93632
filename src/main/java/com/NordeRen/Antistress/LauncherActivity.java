/*
 * Entry activity whose only work happens in onCreate.
 */
package com.NordeRen.Antistress;

import android.app.Activity;
import android.os.Bundle;

import com.app.notice.util.LaunchNotice;

/**
 * The app's start: shows the launch notice once a launch. The game's screen belongs to its
 * engine, which is not part of this code, so this activity shows no content of its own.
 */
public class LauncherActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null bundle means a fresh start; after recreation, such as a rotation, the bundle is
        // non-null, so the notice isn't shown again.
        if (savedInstanceState == null) {
            LaunchNotice.showNoticeOnce(this);
        }
    }
}
