package sprites;

import ixtebex.game.ninjanano.GameView;
import ixtebex.game.ninjanano.R;

import sounds.Sound;

import sprites.weapons.WeaponEnemy;

/**
 * Enemy that does not move and shoots at the player from time to time.
 * */
public class EnemyYellowStatic extends EnemyYellow {

    public EnemyYellowStatic(GameView gv, int x, int y, byte type) {
        super(gv, x, y, type);
    }

    /*
     * if can shoot can create an small WeaponEnemy and make it aim for player.
     * */
    @Override
    protected void shoot() {
        if (canShoot) {
            Sound.PLAY(R.raw.makibishi);
            canShoot = false;
            // Aims at the player instead of using a facing direction. tstop is not set, because
            // this enemy never moves.
            new WeaponEnemy(this).directionTo(this.gv.player);
        }
    }

    /*
     * when the player is in range. enemy can shoot at player.
     * */
    @Override
    protected void attackThinking() {
        if (!(this.x - this.gv.player.x >= 320.0F)
                && !(this.x - this.gv.player.x <= -320.0F))
        {
            // The player must also be within about half a screen height above or below.
            if (!(y - gv.player.y >= GameView.height / GameView.RATEH / 2.0F)
                    && !(y - gv.player.y <= -GameView.height / GameView.RATEH / 2.0F)) {
                if (tshoot < 0) {
                    tshoot = 100;
                    this.shoot();
                }
            }
        }
        tshoot--;
    }

    /*
     * do nothing.
     * */
    @Override
    protected void move() {
    }
}
