/*
 * Text button that can be shown or hidden; show and hide flip one flag that both draw and isTouch
 * check.
 */
package buttons;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;

/**
 * Text button centred on (x, y), drawn and touchable only while it shows.
 */
public class TouchToPlay extends ComponentGame {
    /**
     * Empty until a subclass or caller sets it.
     */
    public String str = "";
    private boolean showing;

    public TouchToPlay(Context context) {
        super(context);
        pa.setTextSize(24);
    }

    public void setColor(int color) {
        pa.setColor(color);
    }

    public void show() {
        showing = true;
    }

    public void hide() {
        showing = false;
    }

    @Override
    public void draw(Canvas c) {
        // The baseline goes a third of the text size below y so the text looks centred on y; a
        // size of 24 puts it 8 lower.
        if (showing) c.drawText(str, x, y + pa.getTextSize() / 3, pa);
    }

    public boolean isTouch(MotionEvent me) {
        // The box is measured on every call, so a new str or text size takes effect at once; the
        // 16 and 8 add padding around the text.
        w = pa.measureText(str) + 16;
        h = pa.getTextSize() + 8;
        // While hidden this is false, even for a touch inside the box.
        return showing && isTouch(me, x, y);
    }
}
