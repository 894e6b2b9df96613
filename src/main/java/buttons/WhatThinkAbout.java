/*
 * TouchToPlay with fixed rate text and a smaller size; showing, drawing and touch all come from
 * TouchToPlay.
 */
package buttons;

import android.content.Context;

/**
 * The rate button of the win and lose screens.
 */
public class WhatThinkAbout extends TouchToPlay {
    public WhatThinkAbout(Context context) {
        super(context);
        str = "RATE THIS GAME";
        pa.setTextSize(16);
    }
}
