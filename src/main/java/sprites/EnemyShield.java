/*
 * Standard enemy that always carries a shield, so each hit goes to shield.destroy() instead of its
 * lives while the shield field is set. On level 13 the shield uses shield2.png with liveShield 9.
 */
package sprites;

import ixtebex.game.ninjanano.GameView;

import sprites.weapons.Shield;

public class EnemyShield extends Enemy {
    public EnemyShield(GameView gv, int x, int y, byte move) {
        super(gv, x, y, move);
    }

    @Override
    protected void initBitmap() {
        super.initBitmap();
        path = "enemy_shield.png";
        shield = new Shield(this);
        if (gv.app.level ==13) {
            shield.liveShield = 9;
            shield.updatePath("shield2.png");
        }

    }
}
