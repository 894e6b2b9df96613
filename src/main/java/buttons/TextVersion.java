/*
 * Small right-aligned label showing the version from GameActivity; its touch box is measured from
 * the text on each isTouch call.
 */
package buttons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import ixtebex.game.ninjanano.GameActivity;

/**
 * The version, drawn with its bottom right corner at (x, y).
 */
public class TextVersion extends ComponentGame {
    private final String text;

    public TextVersion(Context context) {
        super(context);
        // The context must be a GameActivity, or this cast throws.
        text = ((GameActivity) context).getVersion();
        pa.setTextSize(12);
        pa.setTextAlign(Paint.Align.RIGHT);
    }

    @Override
    public void draw(Canvas c) {
        c.drawText(text, x - 4, y - 4, pa);
    }

    public boolean isTouch(MotionEvent me) {
        // This adds 4 units of padding on each side. The centre passed on is shifted up and left
        // by half the box, so the box's bottom right corner stays at (x, y).
        w = pa.measureText(text) + 8;
        h = pa.getTextSize() + 8;
        return isTouch(me, x - w / 2, y - h / 2);
    }
}
