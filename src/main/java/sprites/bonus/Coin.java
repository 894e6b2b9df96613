/*
 * A pickup that spawns at a parent sprite and is thrown sideways, falls under gravity and stops
 * when it hits map tiles. Each update moves it in x and checks walls, then moves it in y and
 * checks the tile above or below, then tests contact with the player. On contact, destroy plays
 * the sound and leaves the layer and scene, and the player's live count rises, with liveMax lifted
 * to match.
 */
package sprites.bonus;

import ixtebex.game.ninjanano.GameView;

import sounds.Sound;

import sprites.Player;
import sprites.Sprite;

import tiles.MapGame;

public class Coin extends Sprite {

    public Coin(Sprite parent) {
        super(parent.gv);

        x = parent.x;
        y = parent.y;

        w = 13;
        h = 12;

        path = "heart.png";

        vy = 4;

        direction = parent.direction;

        // Direction 3 throws it right at 2 per tick. Any other direction throws it left.
        if (direction == 3)
            vx = 2;
        else
            vx = -2;

        gv.getLayer(GameView.ENEMIES).add(this);

        gv.addToScene(this);



        // These are tile extents for the collision probes. With 2, wT/2 and hT/2 are 1, so checks
        // look one tile beyond the centre tile.
        wT = 2;
        hT = 2;

        texture();

    }

    @Override
    public void update() {
        x += vx;

        // The tile column is recomputed after moving so that crashMoveX probes from the new
        // position.
        xT = (int) (x / MapGame.xgrid);
        crashMoveX();


        vy += Player.GRAVITY;
        y += vy;

        yT = (int) (y / MapGame.ygrid);
        // When rising it checks the tile one row above the centre, and when falling one row below.
        // On a hit both speeds become 0 and y snaps to a tile edge: one row down when rising, one
        // row up when falling.
        if (vy < 0) {
            if (crashMapGame(xT, yT - hT / 2)) {
                vx = 0;
                vy = 0;

                yT++;
                y = yT * MapGame.ygrid;
            }
        } else {
            if (crashMapGame(xT, yT + hT / 2)) {
                vx = 0;
                vy = 0;

                yT--;
                y = yT * MapGame.ygrid;
            }
        }

        if (crash(gv.player))
            actionWhenCrashPlayer();
    }

    /**
     * When moving left it probes column xT-1 and, on a hit, snaps x to the start of the next
     * column. When moving right it probes column xT+2 and snaps x to the middle of the current
     * column. vx of 0 skips both checks.
     */
    private void crashMoveX() {
        if (vx < 0) {

            if (crashMapLeftRight(xT - wT / 2, yT - hT / 2, yT + hT / 2)) {
                xT++;
                x = xT * MapGame.xgrid;
            }
        } else if (vx > 0) {
            if (crashMapLeftRight(xT + wT / 2 + 1, yT - hT / 2, yT + hT / 2)) {
                x = xT * MapGame.xgrid + MapGame.xgrid / 2;
            }
        }
    }

    /**
     * Returns true at the first solid tile in column tx from row ty to ty1 inclusive. Returns
     * false if none is solid or if ty is greater than ty1.
     */
    private boolean crashMapLeftRight(int tx, int ty, int ty1) {
        boolean result = false;
        for (; ty <= ty1; ty++) {
            result = crashMap(tx, ty);
            if (result)
                break;
        }

        return result;
    }

    @Override
    public void destroy() {

        Sound.COIN();

        gv.getLayer(GameView.ENEMIES).remove(this);
        gv.removeFromScene(this);
    }

    @Override
    protected void actionWhenCrashPlayer() {

        super.actionWhenCrashPlayer();

        destroy();

        // liveMax never falls here; it only rises to the new live value.
        gv.player.live++;
        if (gv.player.liveMax < gv.player.live)
            gv.player.liveMax = gv.player.live;
    }
}
