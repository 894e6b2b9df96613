/*
 * Jumping enemy that patrols at a fixed 2 pixels per tick. It calls thinkJump when its probes find
 * an obstacle or opening, using a few jumps before turning round. It runs its own vertical
 * collision instead of moveUpDown. The vy-negative collision loop is the only place that restores
 * canJump and clears jumping, and it scatters circle debris when vy was below -2. Level 11 allows
 * two jumps per turn; level 8 adds a shield.
 */
package sprites;

import ixtebex.game.ninjanano.GameView;

import sprites.weapons.Shield;

import tiles.MapGame;

public class EnemyPurple extends Enemy {
    private boolean canJump = true;
    private boolean jumping = false;
    private int jumpWillMax = 1;
    private int jumpWill =1;
    private float x0,y0;
    public EnemyPurple(GameView gv, int x, int y, byte move) {
        super(gv, x, y, move);
        path = "enemy_purple.png";
        texture();
        x0 = x;
        y0 = y;
        switch (gv.app.level){
            case 11:
                jumpWillMax = 2;
                jumpWill =2;
                break;
            case 8:
                shield = new Shield(this);
                break;
        }

    }

    @Override
    protected void initBitmap() {
        super.initBitmap();
        path = "enemy_purple.png";
        pathDie = "enemy_purple_die.png";
    }

    @Override
    protected void checkWakeUp() {
        if (status <0  && Math.abs(x - gv.player.x) < 320)
            status = 0;
    }

    /**
     * Unlike Enemy, wake-up and updateUp run before the dormant check.
     */
    @Override
    public void update() {
        checkWakeUp();
        if (updateUp()) return;
        if (status <0) return;
        nextFrame();
        vy += Player.GRAVITY;
        y +=vy;
        yT = (int) (y / MapGame.ygrid);
        if (vy > 0){
            xT = (int) (x / MapGame.xgrid);
            if (crashMap(xT - wT / 2, yT)
                    || crashMap(xT + wT / 2, yT)) {
                yT--;
                vy = 0;
                y =yT*MapGame.ygrid+MapGame.ygrid/2;
            }

        }else if (vy < 0){
            xT = (int) (x / MapGame.xgrid);
            // canJump stays false from here until the collision loop below finds solid cells at
            // the head edge.
            canJump = false;
            while (crashMap(xT - wT / 2+1, yT - hT / 2 - 1) || crashMap(xT + wT / 2 - 1, yT - hT / 2 - 1)) {
                if (vy < -2)
                    for(int i=0;i<3;i++)
                        new CircleItem(this, x, y- h/2,gv.map.titleColor0,rd.nextInt(2)+1);
                vy = 0;
                y =yT*MapGame.ygrid+MapGame.ygrid/2;
                canJump = true;
                yT ++;
                jumping = false;
            }
        }
        move();
        if (crash(gv.player))
            actionWhenCrashPlayer();
    }
    /**
     * Only acts when not already jumping. With jumpWillMax 1, the first call jumps and the next
     * one refills jumpWill and reverses direction.
     */
    private void thinkJump(){
        if (!jumping) {
            if (jumpWill > 0) {
                jumpWill--;
                jump();
            } else {
                jumpWill = jumpWillMax;
                direction = direction == 3? 1 : 3;
            }
        }
    }
    /**
     * Speed is fixed at plus or minus 2, with no acceleration toward vxMax.
     */
    @Override
    protected void move(){
        switch (direction){
            case 1:
                a = -16;
                flipx = false;
                vx = 2;
                x +=vx;
                xT = (int) (x /MapGame.xgrid);
                // Moving right, the forward probe is three widths ahead and two rows off, and an
                // open cell hT rows off the edge also prompts a jump. A foot-level wall snaps x to
                // the cell center and turns it left.
                if (crashMap(xT + wT*3, yT+2))
                    thinkJump();
                if (!crashMap(xT+wT/2,yT-hT))
                    thinkJump();
                if (crashMap(xT+wT/2,yT)) {
                    x =xT*MapGame.xgrid+MapGame.xgrid/2;
                    direction = 3;
                }
                break;
            case 3:
                a = 16;
                flipx = true;
                vx = -2;
                // Moving left, xT is taken before x moves, and the forward probe is two widths
                // ahead rather than three.
                xT = (int) (x /MapGame.xgrid);
                if (crashMap(xT - wT*2, yT+2))
                    thinkJump();
                if (!crashMap(xT-wT/2,yT-hT))
                    thinkJump();
                x +=vx;
                if (crashMap(xT-wT/2,yT)) {
                    xT++;
                    x =xT*MapGame.xgrid+MapGame.xgrid/2;
                    direction = 1;
                }
                break;
        }
    }
    /**
     * Sets vy to 4 only when canJump is true; thinkJump has already spent jumpWill even if this
     * does nothing.
     */
    private void jump(){
        if (canJump) {
            canJump = false;
            vy = 4;
            jumping = true;
        }
    }
    /**
     * A shield takes the hit and reverses the patrol direction; without one, normal Enemy damage
     * applies.
     */
    @Override
    public void destroy() {
        if (shield != null) {
            shield.destroy();
            if (direction == 3)
                direction = 1;
            else
                direction = 3;
        } else
        super.destroy();
    }
}
