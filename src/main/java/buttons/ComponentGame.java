/*
 * Base of the canvas widgets. A subclass sets its position and its w by h box, draws with the
 * shared paint, and passes its centre to isTouch to test a down event against that box.
 */
package buttons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;

import ixtebex.game.ninjanano.GameView;

import res.ResHandler;

/**
 * Base of the canvas components. x, y is the target and xp, yp the drawn position, both in logical
 * units; pa carries the game font.
 */
public class ComponentGame {
    /**
     * w and h stay 0 until a subclass sets them, and a 0 box never matches because the < test
     * cannot pass.
     */
    public float x, y, xp, yp, w, h;
    protected Paint pa = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ComponentGame(Context context) {
        pa.setTypeface(ResHandler.GetTypeface("fonts/FORCED SQUARE.ttf"));
        pa.setTextAlign(Paint.Align.CENTER);
        pa.setColor(Color.WHITE);
    }

    /**
     * Draws nothing; subclasses override it to paint themselves.
     */
    public void draw(Canvas c) {
    }

    /**
     * True for a touch going down inside the w by h box centred on (cx, cy). The touch is turned
     * from pixels into logical units first. Only ACTION_DOWN counts, so one tap acts once.
     */
    protected boolean isTouch(MotionEvent me, float cx, float cy) {
        // With RATEW 2, a touch at x 300 becomes 150; with cx 160 and w 40 the gap of 10 is under
        // 20, so x passes.
        return me.getAction() == MotionEvent.ACTION_DOWN
                && Math.abs(me.getX() / GameView.RATEW - cx) < w / 2
                && Math.abs(me.getY() / GameView.RATEH - cy) < h / 2;
    }
}
