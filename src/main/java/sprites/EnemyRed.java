/*
 * Faster enemy (vxMax 4) that moves and attacks only while status is 0 or 2. Status 1 sinks
 * through updateUp, and any other status holds it on frame 2. On level 6 it carries a shield; on
 * level 14 it gets a big knife, two lives and vxAtk 32.
 */
package sprites;

import ixtebex.game.ninjanano.GameView;

import sprites.weapons.Shield;

public class EnemyRed extends Enemy {
    public EnemyRed(GameView gv, int x, int y, byte move) {
        super(gv, x, y, move);
        textureU = 3;
        vxMax = 4;
        jumpMode = 1;
    }

    @Override
    protected void initBitmap() {
        super.initBitmap();
        path = "enemy_red.png";
        pathDie = "enemy_red_die.png";
        switch (gv.app.level) {
            case 6:
                shield = new Shield(this);
                break;
            case 14:
                sword.updatePath("big_knife.png");
                live = 2;
                vxAtk = 32;
                break;
        }
    }

    @Override
    public void update() {
        if (updateUp()) return;
        if (status == 0 || status == 2) {
            nextFrame();
            moveUpDown();
            move();
            if (crash(gv.player))
                actionWhenCrashPlayer();
        }else
            iframe = 2;
    }
}
