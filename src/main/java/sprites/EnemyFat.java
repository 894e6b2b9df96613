/*
 * Two-life enemy with slower knockback (vxHurt 2), fat sprites and a shield on level 10. thurt
 * counts down every update. destroy ignores hits until 32 updates have passed since the last
 * accepted one, and each accepted hit adds three more blood particles before the normal Enemy
 * handling.
 */
package sprites;

import ixtebex.game.ninjanano.GameView;

import sprites.weapons.Shield;

public class EnemyFat extends Enemy {
    public EnemyFat(GameView gv, int x, int y, byte move) {
        super(gv, x, y, move);
        live = 2;
        vxHurt = 2;
        if (gv.app.level == 10)
            shield = new Shield(this);
    }

    @Override
    protected void initBitmap() {
        super.initBitmap();
        path = "enemy_fat.png";
        pathDie = "enemy_fat_die.png";
    }

    @Override
    public void update() {
        thurt--;
        super.update();
    }
    private int thurt;
    @Override
    public void destroy() {
        // thurt starts at 0, so the first hit always counts.
        if (thurt <= 0) {
            for (int i = 0; i < 3; i++)
                new Blood(this, x, y, gv.map.titleColor0, rd.nextInt(2) + 1);
            super.destroy();
            thurt = 32;
        }
    }
}
