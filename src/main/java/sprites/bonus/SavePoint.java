/*
 * A save point that bobs in place and, when it touches the player, plays a sound, leaves the
 * enemies layer and the scene, and passes itself to the player's setSavePoint. One constructor
 * spawns it at a parent sprite with that sprite's direction and a vy of 4. The other places it at
 * given coordinates with a 0.1 bob.
 */
package sprites.bonus;

import ixtebex.game.ninjanano.GameView;

import sounds.Sound;

import sprites.Sprite;

public class SavePoint extends Sprite {

    public SavePoint(Sprite parent) {
        super(parent.gv);

        x = parent.x;
        y = parent.y;

        w = 16;
        h = 16;

        path = "savepoint.png";

        vy = 4;

        direction = parent.direction;

        gv.getLayer(GameView.ENEMIES).add(this);

        gv.addToScene(this);

        wT = 2;
        hT = 2;

        texture();

    }

    public SavePoint(GameView gv, int x, int y) {
        super(gv);

        this.x = x;
        this.y = y;

        w = 16;
        h = 16;

        path = "savepoint.png";

        gv.getLayer(GameView.ENEMIES).add(this);
        gv.addToScene(this);

        texture();

        vy = 0.1f;
    }

    @Override
    public void update() {

        y += vy;

        t++;

        // vy flips each time t passes 16, so it drifts one way and then back.
        if (t > 16) {
            t = 0;
            vy = -vy;
        }

        if (crash(gv.player))
            actionWhenCrashPlayer();
    }


    @Override
    public void destroy() {

        gv.getLayer(GameView.ENEMIES).remove(this);
        gv.removeFromScene(this);
    }

    @Override
    protected void actionWhenCrashPlayer() {

        super.actionWhenCrashPlayer();

        Sound.COIN();

        // The save point is removed before the player records it.
        destroy();

        gv.player.setSavePoint(this);
    }
}
