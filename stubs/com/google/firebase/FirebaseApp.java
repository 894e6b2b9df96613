// Stand-in for Firebase's FirebaseApp: the in-process document store needs no setup, so this only
// hands back the one app object.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    private static FirebaseApp instance;

    private FirebaseApp() {
    }

    public static synchronized FirebaseApp initializeApp(Context context) {
        // Never null here, whereas Firebase returns null when no default options are found.
        if (instance == null) {
            instance = new FirebaseApp();
        }
        return instance;
    }
}
