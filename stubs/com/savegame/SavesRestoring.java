// Stand-in for an outside save-restoring hook called when the game activity starts: there are no
// saves to bring back, so it does nothing.
package com.savegame;

import android.app.Activity;

public class SavesRestoring {
    private SavesRestoring() {
    }

    public static void DoSmth(Activity activity) {
    }
}
