package sprites;

import ixtebex.game.ninjanano.GameView;

import sounds.Sound;

import sprites.weapons.WeaponEnemy;
import sprites.weapons.WeaponEnemyKnife;

/*
 * Enemy that throws weapons at the player. On some levels it walks or jumps.
 * */
public class EnemyYellow extends Enemy {
    /**
     * Countdown to the next jump in jump mode. A new jump can only start after 200 updates.
     */
    private int tjump;
    //countdown to next shot while the player is in range
    protected int tshoot;
    //time to stand still after shooting
    private int tstop;
    //for rember jumping or not
    private int jumpMode = 0;
    //for rember moving or not
    private int moving = 0;
    //remmber prevoius direction before shoot
    private int prevdiretion = -1;
    //enemy machine throw knife or not
    private boolean knife;

    public EnemyYellow(GameView gv, int x, int y, byte type) {
        super(gv, x, y, type);
        path = "enemy_yellow.png";
        this.texture();
        this.textureV = 2;
        switch (gv.app.level) {
            case 7:
                knife = true;
                break;
            case 9:
                moving = 1;
                break;
            case 12:
                jumpMode = 1;
                break;
        }
    }

    protected void initBitmap() {
        pathDie = "enemy_yellow_die.png";
        path = "enemy.png";
        gv.getLayer(GameView.ENEMIES).add(this);
    }

    public void update() {
        super.update();
        if (updateUp()) {
            return;
        }
        this.attackThinking();
        // The frame is chosen only while standing after a shot, or on levels where this enemy
        // never walks. Column 0 means ready to shoot and column 1 means it has already shot.
        if (tstop > 0 || moving == 0) {
            if (canShoot) {
                this.v = 1;
                this.u = 0;
            } else {
                this.u = 1;
                this.v = 1;
            }
        }
    }

    /*
     * if tstop is smaller than 0 enemy can move.
     * if moving attribute is 1 enemy can move.
     * after standing still it turns back to the direction it had before shooting.
     * */
    protected void move() {
        switch (this.direction) {
            case 1:
                this.flipx = false;
                break;
            case 3:
                this.flipx = true;
                break;
        }
        if (moving == 1) {
            // tstop has to count down past zero, so a shot with tstop 50 freezes the enemy for 51
            // move calls before it walks again.
            if (tstop < 0) {
                if (prevdiretion != -1) {
                    this.direction = prevdiretion;
                    prevdiretion = -1;
                    // Restores the direction held before the shot. The value is cleared so this
                    // happens only once per shot.
                    this.v = 0;
                }
                super.move();
            } else {
                tstop--;
            }
        }
    }

    /*
     * if the player is in horizontal range and the countdown is over, shoot.
     * in jump mode the enemy jumps shortly before the next shot.
     * */
    protected void attackThinking() {
        if (gv.player.hide) {
            return;
        }
        // The player must be less than 320 px away on either side. At exactly 320 the enemy does
        // not shoot.
        if (!(x - gv.player.x >= 320.0F)
                && !(x - gv.player.x <= -320.0F))
        {
            // The countdown restarts even when shoot() does nothing because canShoot is false.
            if (tshoot < 0) {
                tshoot = 100;
                this.shoot();
            }
        }
        tshoot--;
        if (jumpMode == 1) {
            // Jumps when fewer than 16 updates are left before the next shot.
            if (tshoot < 16) {
                if (tjump < 0) {
                    tjump = 200;
                    this.vy = 4;
                }
            }
        }
        tjump--;
    }

    /*
     * if can shoot, stop for a while, remember the direction, turn to the player
     * and throw a knife or a normal weapon.
     * */
    protected void shoot() {
        // canShoot is only set by attack(), and each shot uses it up.
        if (canShoot) {
            Sound.Makibishi();
            tstop = 50;
            this.a = 0;
            canShoot = false;
            this.prevdiretion = this.direction;
            if (this.x < gv.player.x) {
                this.direction = 1;
            } else {
                this.direction = 3;
            }
            if (this.knife) {
                new WeaponEnemyKnife(this);
            } else {
                new WeaponEnemy(this);
            }
        }
    }

    public void attack() {
        canShoot = true;
    }

    protected void actionWhenCrashPlayer() {

    }
}
