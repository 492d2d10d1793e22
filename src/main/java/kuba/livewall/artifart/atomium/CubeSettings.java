/*
 * Builds the wallpaper's settings screen from R.xml.cube2_settings. The file name is set before
 * the preferences are inflated, so they read and write Atomium.SHARED_PREFS_NAME.
 */
package kuba.livewall.artifart.atomium;

import android.os.Bundle;
import android.preference.PreferenceActivity;

public class CubeSettings extends PreferenceActivity {

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        // The engine reads the same file and follows every change.
        getPreferenceManager().setSharedPreferencesName(Atomium.SHARED_PREFS_NAME);
        addPreferencesFromResource(R.xml.cube2_settings);
    }
}
