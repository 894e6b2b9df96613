/*
 * A pickup that bobs up and down in place and, when it touches the player, takes itself out of the
 * enemies layer and the scene and then calls the player's bonus method. The constructor registers
 * it in both places. update moves it and checks for contact each tick, and destroy undoes both
 * registrations.
 */
package sprites.bonus;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import ixtebex.game.ninjanano.GameView;

import sprites.Sprite;

public class Bonus extends Sprite {

    private float bitmapWidth;
    private float bitmapHeight;

    public Bonus(GameView gv, int x, int y) {
        super(gv);

        this.x = x;
        this.y = y;

        w = 20;
        h = 20;

        pa.setColor(Color.WHITE);
        pa.setStyle(Paint.Style.STROKE);

        vy = 0.2f;
        gv.getLayer(GameView.ENEMIES).add(this);
        gv.addToScene(this);

        path = "bonus/bonus_weapon.png";
        texture();
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();

        canvas.translate(x, y);


        // The white outline is drawn centred on (x, y) because the canvas was translated there,
        // and the bitmap is then drawn on top of it.
        canvas.drawRect(-w / 2, -h / 2, w / 2, h / 2, pa);
        canvas.drawBitmap(bm, -bitmapWidth / 2, -bitmapHeight / 2, null);
        canvas.restore();
    }

    @Override
    public void update() {

        y += vy;

        counter++;

        // counter passes 16 every 17 updates, so at 0.2 per tick the sprite drifts about 3.4 units
        // before vy flips sign and it heads back.
        if (counter > 16) {
            counter = 0;
            vy = -vy;
        }

        if (crash(gv.player))
            actionWhenCrashPlayer();
    }

    private int counter = 0;

    @Override
    public void destroy() {
        super.destroy();
        gv.removeFromScene(this);
        gv.getLayer(GameView.ENEMIES).remove(this);
    }

    @Override
    protected void actionWhenCrashPlayer() {

        // Removal happens before the player's bonus call.
        destroy();

        gv.player.bonus();

    }
}
