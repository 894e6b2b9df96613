/*
 * Debris rectangles that the caller gives a colour, size and centre, placed in the ENE_DIE layer
 * and the scene. Each update adds the spin rate to the angle, applies gravity to vy and moves the
 * piece. draw translates to the centre, rotates and fills a rect built once.
 */
package sprites.destroies;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import ixtebex.game.ninjanano.GameView;

import java.util.Random;

import sprites.Player;
import sprites.Sprite;

/**
 * Debris block that spins by va each update and gains -0.15 vy per update. It removes itself once
 * it falls below -GameView.height / GameView.RATEH.
 */
public class WallDestroyItem extends Sprite {

    private Rect rect;

    public WallDestroyItem(GameView gv, int color, float w, float h, float centerX, float centerY) {
        super(gv);

        gv.getLayer(GameView.ENE_DIE).add(this);

        Random rd = new Random();

        x = centerX;
        y = centerY;

        this.w = w;
        this.h = h;

        // The rect is centred on the origin because draw translates to (x, y) first. The cast
        // applies before the division, so w of 25 gives -12 to 12, which is 24 wide.
        rect = new Rect((int) -w / 2, (int) -h / 2, (int) w / 2, (int) h / 2);
        a = 0;

        // The spin is 0 to 3 degrees per update, and 0 means the piece does not rotate.
        va = rd.nextInt(4);

        pa.setStyle(Paint.Style.FILL_AND_STROKE);
        pa.setColor(color);

        path = "rect.png";
        texture();
        gv.addToScene(this);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        canvas.translate(x, y);
        canvas.rotate(a);

        canvas.drawRect(rect, pa);

        canvas.restore();
    }

    @Override
    public void update() {
        a += va;
        vy += Player.GRAVITY;
        x += vx;
        y += vy;

        if (y < -GameView.height / GameView.RATEH)
            destroy();
    }

    @Override
    public void destroy() {

        gv.getLayer(GameView.ENE_DIE).remove(this);
        gv.removeFromScene(this);
    }
}
