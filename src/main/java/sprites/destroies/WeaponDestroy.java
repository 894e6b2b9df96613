/*
 * Makes a tumbling copy of sprite s, taking its position, texture coordinates, texture path, size
 * and direction. For 16 updates it spins, gains gravity and moves with random starting speeds,
 * then it leaves the scene and the ENE_DIE layer.
 */
package sprites.destroies;

import android.graphics.Canvas;

import ixtebex.game.ninjanano.GameView;

import java.util.Random;

import sprites.Player;
import sprites.Sprite;

public class WeaponDestroy extends Sprite {

    private int updateTicks;

    public WeaponDestroy(Sprite s) {
        super(s.gv);

        x = s.x;
        y = s.y;

        textureU = s.textureU;
        textureV = s.textureV;

        u = s.u;
        v = s.v;

        path = s.path;

        w = s.w;
        h = s.h;

        direction = s.direction;

        gv.getLayer(GameView.ENE_DIE).add(this);

        Random rd = new Random();

        // vx ranges from -4 to 3 and vy from 2 to 5, and the spin is fixed at either +30 or -30
        // degrees per update.
        vx = rd.nextInt(8) - 4;
        vy = rd.nextInt(4) + 2;
        va = rd.nextBoolean() ? 30 : -30;

        updateTicks = 16;

        gv.addToScene(this);

        texture();

    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        canvas.translate(x, y);
        canvas.rotate(a);

        canvas.drawBitmap(bm, -w / 2, -h / 2, pa);

        canvas.restore();

    }

    @Override
    public void update() {

        // With updateTicks starting at 16 it moves on 16 updates, and destroy is first called on
        // the 17th.
        if (updateTicks > 0) {
            a += va;
            vy += Player.GRAVITY;
            x += vx;
            y += vy;
        } else
            destroy();

        updateTicks--;

    }

    @Override
    public void destroy() {
        gv.removeFromScene(this);
        gv.getLayer(GameView.ENE_DIE).remove(this);
    }
}
