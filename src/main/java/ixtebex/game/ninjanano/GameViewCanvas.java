/*
 * Thin View that forwards all drawing and touches to the GameView and links itself to it when
 * built.
 */
package ixtebex.game.ninjanano;

import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

/**
 * Canvas view laid over the GL surface: it draws the screens and passes its touches to the
 * GameView.
 */
public class GameViewCanvas extends View {
    private final GameView gv;

    public GameViewCanvas(GameView gv) {
        super(gv.ga);
        this.gv = gv;
        // Registers this view with the GameView during construction.
        gv.setGameViewCanvas(this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        gv.doDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // GameView's return value decides whether this view keeps receiving the gesture after
        // ACTION_DOWN.
        return gv.onTouchEvent(event);
    }
}
