package com.ralrefen.openlauncher.activity.tmp;

import android.app.Activity;
import android.os.Bundle;

/**
 * A HOME activity that is disabled in the manifest. StatusUtils enables it for a moment so that the system
 * asks which home app to use; it does nothing itself.
 */
public class HomeReset extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
