/*
 * Sword enemy that walks under gravity and tile collision and attacks by probing three points in
 * front of it against the player. Pixel positions x, y are mirrored as grid cells xT, yT, with wT,
 * hT as its size in cells. A status below zero skips updates, and status 1 makes updateUp sink it.
 * destroy spends a shield first, then lives, and on death swaps in an EnemyDie. Subclasses
 * override initBitmap, update, crashDown and destroy to change the look and behavior.
 */
package sprites;

import ixtebex.game.ninjanano.GameView;

import java.util.Random;

import sounds.Sound;

import sprites.bonus.Coin;
import sprites.effects.SwordEffect;
import sprites.weapons.Shield;
import sprites.weapons.Sword;

import tiles.MapGame;

public class Enemy extends Sprite {
    /**
     * Kill count shared by all enemies; destroy checks it for the coin bonus and then increments
     * it.
     */
    public static int ENEMY_DESTROY = 0;
    /**
     * The check runs before the increment, so with 10 a coin drops on the kill made while the
     * counter reads 10, 20 and so on, which is the 11th, 21st kill.
     */
    public static int ENEMY_DESTROY_BONUS = 10;
    public boolean canShoot = true;
    public Shield shield;
    protected Random rd = new Random();
    public Sword sword;
    public int live = 1;
    public float vxMax = 2f;
    protected String pathDie ="enemy_die.png";
    public float vxHurt =4;
    protected float xatk,yatk;
    protected int jumpMode = 1;
    protected int tup = 15;
    public int move;
    public Enemy(GameView gv, int x, int y, byte move) {
        super(gv);
        this.x = x;
        this.y = y;
        w = 24;
        h = 30;
        this.move = move;
        wT = (int) (w/ MapGame.xgrid);
        hT = (int) (h/MapGame.ygrid);
        xT = (int) (x/MapGame.xgrid);
        yT = (int) (y/MapGame.ygrid);
        // move 0 starts walking left (direction 3, vx -2) and 1 walks right (direction 1, vx 2);
        // other values leave vx and direction unset.
        if (move == 0) {
            vx = -2;
            direction = 3;
        }
        else if (move ==1){
            vx = 2;
            direction  = 1;
        }
       // Runs before texture() so that subclass overrides can set path and pathDie before the
       // bitmap loads.
       initBitmap();
        textureU = 3;
        textureV = 1;
        gv.addToScene(this);
        texture();
        status = 0;
    }
    protected void initBitmap(){
        path = "enemy.png";
        gv.getLayer(GameView.ENEMIES).add(this);
        sword = new Sword(this);
    }
    /**
     * Wakes a dormant enemy (status below zero) once the player is within 320 pixels horizontally.
     */
    protected void checkWakeUp(){
       if (status <0  && Math.abs(x - gv.player.x) < 320)
           status = 0;
    }
    /**
     * While status is 1 it moves y by one pixel per tick until tup reaches zero, and returns true
     * so the caller skips everything else. tup is never refilled, so after the first 15 ticks a
     * later status 1 lasts a single tick.
     */
    protected boolean updateUp(){
        if (status == 1) {
            y += 1;
            tup--;
            if (tup <= 0)
                status = 0;
            return true;
        }else
            return false;
    }
    @Override
    protected void nextFrame() {
        // Walking animation: u alternates 1, 2, 1, 2 each time t runs below zero; frame 0 is not
        // part of the cycle.
        if (t < 0){
            t = dtupdate;
            u ++;
            if (u >= 3)
                u  = 1;
        }else
            t--;
    }

    @Override
    public void update() {
        if (status < 0) return;
        if (updateUp()) return;
        nextFrame();
        moveUpDown();
        move();
        if (crash(gv.player))
            actionWhenCrashPlayer();

    }

    /**
     * Checks only while the enemy has lives and player.tshow is not positive. Probes points 15
     * pixels ahead in the facing direction at y+15, y and y-15; an enemy at x 100 facing left
     * probes x 85. Each probe spawns a Target. xatk and yatk keep the last point tested, which
     * actionWhenCrashPlayer uses for its effects.
     */
    protected boolean crash(Player player) {
        if (live > 0 && player.tshow <=0){
            int[] offsetsX = new int[] {15,15,15};
            int[] offsetsY = new int[] {15,0,-15};
            for(int i=0;i<3;i++) {
                xatk = x + (flipx? -offsetsX[i] : offsetsX[i]);
                yatk = y + offsetsY[i];
                new Target(gv, xatk, yatk);
                // Strict comparisons: a probe exactly on the player's box edge does not count as a
                // hit.
                if (xatk < player.x + player.w / 2 && xatk > player.x - player.w / 2 && yatk < player.y + player.h / 2 && yatk > player.y - player.h / 2)
                    return true;
            }
        }
        return false;
    }
    /**
     * Gravity, then vertical collision in grid cells. With vy positive, a solid cell under either
     * half-width corner stops vy and snaps y to the center of the row before it. With vy negative,
     * solid cells beyond the head edge stop vy and step yT a row per loop until clear. In that
     * case crashDown is called only when vy was below -1.
     */
    protected void moveUpDown(){
        vy += Player.GRAVITY;
        y += vy;
        yT = (int) (y/MapGame.ygrid);
        xT = (int)(x/MapGame.xgrid);
        if (vy > 0){
            if (crashMap(xT- wT/2,yT)
                    || crashMap(xT+wT/2,yT)) {
                vy = 0;
                yT --;
                y = yT*MapGame.ygrid+MapGame.ygrid/2;
            }
        }else if(vy< 0) {
            while (crashMap(xT - wT / 2+1, yT - hT / 2 - 1)
                    || crashMap(xT + wT / 2-1, yT - hT / 2 - 1)) {
                if (vy < -1){
                    crashDown();
                }
                vy = 0;
                y = yT * MapGame.ygrid + MapGame.ygrid / 2;
                yT++;
            }
        }
    }

    /**
     * Direction 1 faces right and 3 faces left; vx gains 0.1 per tick toward plus or minus vxMax,
     * so from a standstill it takes 20 ticks to reach the default speed of 2.
     */
    protected void move(){
        switch (direction) {
            case 1:
                a = -16;
                flipx = false;
                if (vx < vxMax)
                    vx += 0.1f;
                x += vx;
                xT = (int) (x / MapGame.xgrid);
                break;
            case 3:
                a = 16;
                flipx = true;
                if (vx > -vxMax)
                    vx -= 0.1f;
                x += vx;
                xT = (int) (x / MapGame.xgrid);
                break;
        }
        // Turning is considered only when the cell hT rows from the current row at xT is solid.
        // Moving left, the enemy turns right when the left-edge cell at that height is open, a
        // wall is at foot level, or it is more than 320 pixels left of player.xCam. A wall or a
        // left-facing turn also snaps it into the next cell and stops vx.
        if (crashMap(xT,yT-hT)){
            if (vx < 0) {
                boolean wall =crashMap(xT-wT/2,yT);
                if (!crashMap(xT-wT/2,yT-hT) ||  wall || x < gv.player.xCam-320) {
                    if (wall || direction ==3) {
                        xT++;
                        x =xT*MapGame.xgrid+MapGame.xgrid/2;
                        vx = 0;
                    }
                    direction = 1;
                }
            } else {
                boolean wall =crashMap(xT+wT/2,yT);
                if (!crashMap(xT+wT/2,yT-hT) || wall) {
                    if (wall  || direction ==1) {
                        x =xT*MapGame.xgrid+MapGame.xgrid/2;
                        vx = 0;
                    }
                    direction =3;
                }
            }
        }

    }
    /**
     * A shield absorbs the whole hit through shield.destroy(). Without one, three blood particles
     * of radius 1 or 2 are spawned and a life is spent.
     */
    @Override
    public void destroy() {
        if (shield != null)
            shield.destroy();
        else {
            for (int i = 0; i < 3; i++)
                new Blood(this, x, y, gv.map.titleColor0,rd.nextInt(2)+1);
            if (--live <= 0) {
                Sound.KILLENEMY();
                gv.removeFromScene(this);
                gv.getLayer(GameView.ENEMIES).remove(this);
                new EnemyDie(this, pathDie);
                // Runs only on the killing hit; Coin is created from this enemy's state before the
                // counter is incremented.
                if (ENEMY_DESTROY % ENEMY_DESTROY_BONUS ==0 && ENEMY_DESTROY > 0)
                    new Coin(this);
                ENEMY_DESTROY++;
                // The sword is destroyed if there is one; the shield is destroyed only when there
                // is no sword.
                if (sword!=null)
                    sword.destroy();
                else if (shield != null)
                    shield.destroy();
            }else {
                // A surviving enemy is knocked away from the player at vxHurt and set to status 2.
                // If its x equals the player's exactly, neither happens.
                if (x < gv.player.x) {
                    vx = -vxHurt;
                    status = 2;
                    sword.crash();
                } else if (x>gv.player.x) {
                    vx =vxHurt;
                    status = 2;
                    sword.crash();
                }
            }
        }
    }

    /**
     * Sets status 2, triggers the sword and turns to face the player, mapping flipx to direction 3
     * and otherwise to 1.
     */
    public void attack() {
        status = 2;
        sword.crash();
        flipx = gv.player.x < x;
        if (flipx)
            direction =3;
        else
            direction =1;
    }

    /**
     * Attacks, damages the player with this enemy as the source, and places the sword effect and
     * three blood particles at the last probed point.
     */
    @Override
    protected void actionWhenCrashPlayer() {
        attack();
        sword.update();
        gv.player.destroy(this);
        SwordEffect swordEffect = new SwordEffect(gv.player);
        swordEffect.x = xatk;
        swordEffect.y = yatk;
        for (int i = 0; i < 3; i++)
            new Blood(this, xatk, yatk, gv.map.titleColor0,rd.nextInt(2)+1);

    }
    /**
     * Hook called from moveUpDown when the head hits a solid cell while vy is below -1; empty
     * here, and EnemyGray uses it.
     */
    protected void crashDown(){

    }

    /**
     * Sword and shield render after the enemy's own render call, each only if present.
     */
    @Override
    public void render() {
       super.render();
       if (sword != null)
           sword.render();
       if (shield != null)
           shield.render();
    }
}
