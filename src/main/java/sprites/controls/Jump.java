/*
 * A red 10x10 control square that is added only to the enemies layer. Each destroy call uses up
 * one move charge and pushes the square 20 down, and draw counts t down and restores the original
 * y once t goes negative. The square leaves the layer only after move drops below zero.
 */
package sprites.controls;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import ixtebex.game.ninjanano.GameView;

import sprites.Sprite;

public class Jump extends Sprite {


    private float originalY;
    public int type = 0;

    public Jump(GameView gv, int x, int y, byte move) {
        super(gv);

        pa.setColor(Color.RED);
        this.x = x;
        this.y = originalY = y;

        this.move = move;

        w = 10;
        h = 10;

        gv.getLayer(GameView.ENEMIES).add(this);
    }

    public int move;

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        canvas.translate(x, y);

        canvas.drawRect(new Rect((int) -(w / 2), (int) -(h / 2), (int) (w / 2), (int) (h / 2)), pa);

        canvas.restore();

        // t drops once per draw, so the pushed-down look lasts about 20 draws after destroy sets t
        // to 20.
        if (t < 0 && y != originalY) {
            y = originalY;
        } else
            t--;
    }

    @Override
    public void destroy() {
        move--;
        if (move < 0)
            gv.getLayer(GameView.ENEMIES).remove(this);

        y += 20;
        t = 20;
    }
}
