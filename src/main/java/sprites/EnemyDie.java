/*
 * Death sprite that copies an enemy's position, facing and direction, then flies off with random
 * speed away from the player under gravity. Walls stop it sideways. Each tick that crashMapGame
 * finds the cell hT/2 rows above while vy is negative, it lays flat at 90 degrees and fades. Once
 * alpha falls under 10 it removes itself.
 */
package sprites;

import ixtebex.game.ninjanano.GameView;

import java.util.Random;

import tiles.MapGame;

public class EnemyDie extends Sprite {
    private float alpha = 255;
    private int tupdate;
    public EnemyDie(Enemy enemy,String path) {
        super(enemy.gv);
        flipx = enemy.flipx;
        x = enemy.x;
        y = enemy.y;
        this.path = path;
        w = 24;
        h = 30;
        direction = enemy.direction;
        gv.getLayer(GameView.ENE_DIE).add(this);
        Random random = new Random();
        // vx is 2 to 5 away from the player (negative when x equals the player's x); vy starts at
        // 2 to 5.
        vx = x > gv.player.x? random.nextInt(4) + 2 :  -random.nextInt(4) - 2;
        a = flipx? - 30 : 30;
        vy = random.nextInt(4) + 2;
        tupdate = 64;
        gv.addToScene(this);
        texture();
    }

    @Override
    public void update() {
        updateDie();
    }
    /**
     * Horizontal move and wall check come before gravity, so the grid column tested for walls uses
     * the old yT.
     */
    private void updateDie(){
        x += vx;
        crashMoveX();
        vy += Player.GRAVITY;
        y += vy;
        xT = (int) (x/MapGame.xgrid);
        yT = (int) (y/MapGame.ygrid);
        if (vy < 0) {
            if (crashMapGame(xT,yT- hT/2)) {
                vx = 0;
                vy = 0;
                yT++;
                y = yT*MapGame.ygrid;
                a = flipx? -90 : 90;
                // tupdate starts at 64 and alpha at 255; 255 × 0.95^63 ≈ 10.1 but 255 × 0.95^64 ≈
                // 9.6, so the sprite is destroyed on the 64th fading tick, the last one tupdate
                // allows.
                if (tupdate > 0) {
                    vy += Player.GRAVITY;
                    x += vx;
                    y += vy;
                    alpha *= 0.95f;
                    pa.setAlpha((int) alpha);
                    if (alpha < 10)
                        destroy();
                }
                tupdate--;
            }
        }else {
            if (crashMapGame(xT,yT+ hT/2)) {
                vy = 0;
                yT--;
                y = yT*MapGame.ygrid;
            }
        }
    }
    /**
     * A left wall snaps x to the left edge of the next column; a right wall snaps it to the center
     * of the current column. Both stop vx.
     */
    private void crashMoveX(){
        if (vx < 0) {
            xT = (int) (x / MapGame.xgrid);
            if (crashMapLeftRight(xT - wT / 2,yT-hT/2,yT+hT/2)) {
                xT++;
                x = xT * MapGame.xgrid;
                vx = 0;
            }
        } else if (vx > 0) {
            xT = (int) (x / MapGame.xgrid);
            if (crashMapLeftRight(xT + wT / 2+1,yT-hT/2,yT+hT/2)) {
                x = xT * MapGame.xgrid+MapGame.xgrid/2;
                vx = 0;
            }
        }
    }
    /**
     * Scans rows y1 to y2 inclusive and returns true at the first solid cell; an empty range, with
     * y1 above y2, returns false.
     */
    private boolean crashMapLeftRight(int x, int y1, int y2){
        for(int y=y1;y <= y2;y++){
            if (crashMap(x,y))
                return true;
        }
        return false;
    }


    @Override
    public void destroy() {
        gv.removeFromScene(this);
        gv.getLayer(GameView.ENE_DIE).remove(this);
    }
}
