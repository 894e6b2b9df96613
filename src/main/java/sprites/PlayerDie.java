/*
 * Shows the death animation after Player.die creates it. The body is launched upward, falls, lies
 * flat on the ground, then hands control back to the player.
 */
package sprites;

import ixtebex.game.ninjanano.GameView;

import tiles.MapGame;

public class PlayerDie extends Sprite {
    /**
     * Frames left to lie on the ground. Starting at 80, the body stays for 82 landed updates
     * before the player shows again.
     */
    private int tdie = 80;

    public PlayerDie(Player player, Sprite sc) {
        super(player.gv);
        this.flipx = player.flipx;
        this.x = player.x;
        this.y = player.y;
        this.w = 24;
        this.h = 30;
        this.a = player.a;

        this.path = "player_die.png";
        this.direction = player.direction;
        gv.getLayer(GameView.PLAYER).add(this);
        gv.addToScene(this);
        this.texture();
        this.vy = 4;
        // The body is knocked horizontally away from the sprite that hit the player. A null hitter
        // gives no push to either side.
        if (sc != null) {
            if (sc.x < player.x) {
                vx = 2;
            } else {
                vx = -2;
            }
        }
        a = this.flipx ? -45 : 45;
        wT = 3;
        hT = 2;
        // Lives drop as soon as the body is created, and reaching zero ends the game.
        gv.player.live--;
        if (gv.player.live <= 0) {
            gv.lose();
        }
    }

    public void update() {
        this.x += vx;
        this.crashMoveX();
        vy += Player.GRAVITY;
        this.y += vy;
        this.xT = (int) (this.x / MapGame.xgrid);
        this.yT = (int) (this.y / MapGame.ygrid);
        // Gravity is negative, so y grows upward. A negative vy means falling, and the check is on
        // the row below.
        if (vy < 0) {
            if (crashMapGame(xT, yT - hT / 2)) {
                a = (flipx ? -90 : 90);
                vx = 0;
                vy = 0;
                yT++;
                y = yT * MapGame.ygrid;
                if (tdie < 0) {
                    gv.player.show();
                    this.destroy();
                } else {
                    tdie--;
                }
            }
        } else {
            if (crashMapGame(xT, yT + hT / 2)) {
                vy = 0;
                yT--;
                y = yT * MapGame.ygrid;
            }
        }
        // Falling below the map bottom respawns the player right away.
        if (this.y < 0) {
            gv.player.show();
            this.destroy();
        }
    }

    private void crashMoveX() {
        if (vx < 0) {
            this.xT = (int) (this.x / MapGame.xgrid);
            // With wT 3 and hT 2, this checks three rows, from yT-1 to yT+1, in the column beside
            // the body.
            if (this.crashMapLeftRight((xT - wT / 2), (yT - hT / 2),
                    (yT + hT / 2))) {
                this.xT++;
                x = xT * MapGame.xgrid;
                vx = 0;
            }
        } else if (vx > 0) {
            this.xT = (int) (this.x / MapGame.xgrid);
            if (this.crashMapLeftRight((this.xT + wT / 2 + 1),
                    (this.yT - this.hT / 2), (this.yT + this.hT / 2))) {
                this.x = this.xT * MapGame.xgrid + MapGame.xgrid / 2;
                this.vx = 0;
            }
        }
    }

    private boolean crashMapLeftRight(int c, int fromR, int toR) {

        for (int r = fromR; r <= toR; r++) {
            if (this.crashMap(c, r)) {
                return true;
            }
        }
        return false;
    }

    public void destroy() {
        super.destroy();
        gv.getLayer(GameView.PLAYER).remove(this);
    }
}
