package sprites;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import ixtebex.game.ninjanano.GameView;
import ixtebex.game.ninjanano.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import res.ResHandler;

import sounds.Sound;

import sprites.bonus.SavePoint;
import sprites.weapons.Weapon;
import sprites.weapons.Weapon2;

import tiles.MapGame;

/*
 * Player that runs, jumps, climbs walls and shoots weapons.
 * */
public class Player extends Sprite {
    //game gravity
    public static final float GRAVITY = -0.15f;
    //lives restored when play starts
    public static int LIVEDEFAULT = 5;
    //first index is frame column, second is frame row.
    private Rect[][] frames = new Rect[2][2];
    //jum mean, player touch to screen to jump
    public boolean jum;
    //left mean, player touch to screen to left
    public boolean lef;
    //right mean, player touch to screen to right
    public boolean rig;
    //player shoot
    public boolean sho;

    //weapons of player.
    public List<Weapon> weapons = new ArrayList<>();
    //jumps left before landing or grabbing a wall
    public int canJump;
    //player is climbing a wall or not. -1 mean don't climb, 1 climb right, 3 climb left.
    private int climp = -1;
    //player is jumping or not.
    public boolean isJumping = false;
    //random for many effect.
    private Random random = new Random();
    //hide player or not.
    public boolean hide = false;
    //blink time after the player shows again
    public int tshow;
    //live of player now
    public int live = 3;
    //live maximum of player
    public int liveMax = 3;
    //camera position. follows the player forward
    public float xCam;
    //weapon level. every time we get bonus. level increase
    public int level;
    //player is shooting
    public boolean isShooting;
    //countdown after a shot
    public int tshoot;
    //save position
    private SavePoint savePoint;
    //last map block the player touched
    private byte mapCrash;
    //position X at the start of update
    private float previousX;

    public Player(GameView gv) {
        super(gv);
        this.pa.setStyle(Paint.Style.STROKE);
        this.pa.setColor(Color.rgb(64, 64, 64));
        this.bm = ResHandler.GetBitmap("player.png");
        this.path = "player.png";
        for (int i = 0; i < 2; i++)
            for (int j = 0; j < 2; j++) {
                // Frames form a 2x2 grid of 24x30 cells. For example frames[1][0] is (24, 0, 48,
                // 30).
                this.frames[i][j] = new Rect(i * 24, j * 30, (i + 1) * 24, (j + 1) * 30);
            }
        this.direction = 1;
        w = 24;
        h = 30;
        textureU = 4;
        textureV = 3;
        actions = ResHandler.LoadSetting("player.txt");
        this.setAction('N');
    }

    /*
     * draws the current frame. the player spins while jumping with no jumps left.
     * */
    @Override
    public void draw(Canvas canvas) {
        if (hide) {
            return;
        }
        // Switches between frame columns 0 and 1 every 21 draws.
        if (t < 0) {
            t = 20;
            u++;
            if (u >= 2) {
                u = 0;
            }
        }
        t--;
        canvas.save();
        canvas.translate(x, y);
        if (flipx) {
            canvas.scale(-1, 1);
        }
        //rect to draw bitmap
        Rect rect = new Rect(
                -(int) (w / 2),
                -(int) (h / 2),
                (int) (w / 2),
                (int) (h / 2));
        if (this.isJumping) {
            // Spins only when no jumps are left.
            if (canJump <= 0) {
                canvas.rotate(a);
            }
        }
        // Only the top frame row is ever drawn.
        v = 0;
        canvas.drawBitmap(bm, this.frames[u][v], rect, null);
        canvas.restore();
    }

    /*
     * true if any tile in row r between columns fromC and toC is a block.
     * */
    private boolean crashMapUpDown(int fromC, int toC, int r) {
        for (int c = fromC; c <= toC; c++) {
            if (this.crashMap(c, r))
                return true;
        }
        return false;
    }

    /*
     * true if any tile in column c between rows fromR and toR is a block.
     * */
    private boolean crashMapLeftRight(int c, int fromR, int toR) {
        for (int r = fromR; r <= toR; r++) {
            if (this.crashMap(c, r))
                return true;
        }
        return false;
    }

    /*
     * while the player shows again after dying, leave shadows behind.
     * */
    private void showShadow() {
        if (tshow >= 0) {
            tshow--;
            new Blood(this, x, y, 24, 30, "shadown.png");
        }
    }

    /*
     * moves the player vertically and pushes it out of blocks above or below.
     * landing hard breaks rock particles off the ground.
     * */
    private void moveUpDown() {
        this.y += this.vy;
        this.yT = (int) (this.y / MapGame.ygrid);
        if (this.vy < 0) {
            // Y grows upward, so a negative vy means falling. Each loop pass lifts the player one
            // tile until the row under the feet is clear. Only the inner columns are checked, so
            // edges can hang over a gap.
            while (this.crashMapUpDown((xT - wT / 2 + 1), (xT + wT / 2 - 1),
                    (yT - hT / 2 - 1))) {
                // A landing faster than 2 px per update counts as hard and throws rock particles.
                if (this.vy < -2) {
                    Sound.PLAYROCK();
                    for (int i = 0; i < 3; i++) {
                        new CircleItem(this, x,
                                y - h / 2, gv.map.titleColor0, random.nextInt(2) + 1);
                    }
                }
                this.vy = 0;
                this.y = this.yT * MapGame.ygrid + MapGame.ygrid / 2;
                // Landing restores all jumps.
                this.canJump = gv.app.canJumpMax;
                this.isJumping = false;
                this.yT++;
            }
        } else if (this.vy > 0) {
            // Moving up is stopped by the row above the head, and the player is pushed down one
            // tile per pass.
            while (this.crashMapUpDown((xT - wT / 2 + 1), (xT + wT / 2 - 1),
                    (yT + hT / 2))) {
                this.vy = 0;
                this.y = this.yT * MapGame.ygrid - MapGame.ygrid / 2;
                this.yT--;
            }
        }
    }

    /*
     * sets direction and speed from the left and right input.
     * */
    private void updateFlipxByLefRig() {
        if (lef) {
            this.direction = 3;
            // Speeds up by 0.5 per update to at most 2. The player does not speed up while
            // shooting.
            if (this.vx > -2 && !isShooting) {
                this.vx -= 0.5f;
            }
        } else if (rig) {
            this.direction = 1;
            if (this.vx < 2 && !isShooting) {
                this.vx += 0.5f;
            }
        } else {
            // With no input the direction is -1, but flipx keeps the last facing.
            this.direction = -1;
        }
        if (this.direction == 3) {
            this.flipx = true;
        } else if (this.direction == 1) {
            this.flipx = false;
        }
    }

    /*
     * moving away from the wall the player is climbing lets go of it.
     * */
    private void updateClimpByDirection() {
        switch (direction) {
            case 3:
                if (climp == 1) {
                    climp = -1;
                }
                break;
            case 1:
                if (climp == 3) {
                    climp = -1;
                }
                break;
        }
    }

    /*
     * if drop to under map. player die
     * */
    private void dowOutMap() {
        if (this.y < -32) {
            this.die(null);
        }
    }

    @Override
    public void update() {
        // Stored before the hide check, so crashMoveX can undo a blocked move.
        previousX = x;
        if (hide) {
            return;
        }
        this.showShadow();
        if (this.jum) {
            this.jump();
        }
        // No gravity while holding a wall.
        if (climp == -1) {
            vy += GRAVITY;
        }
        this.moveUpDown();
        if (this.isShooting) {
            this.status = 0;
        }
        this.updateFlipxByLefRig();
        this.updateClimpByDirection();
        if (sho) {
            this.shoot();
        }
        tshoot--;
        this.setStatus(isShooting, isJumping, direction);
        this.x += this.vx;
        // Vertical speed is cleared after the vertical move. crashMoveX sets vy to 1 when the
        // player pushes into a wall it is already holding, so that value lifts it 1 px on the next
        // update, letting the player climb.
        if (climp != -1) {
            this.vy = 0;
        }
        this.crashMoveX();
        //update camera
        if (xCam < x) {
            // The camera only moves forward.
            xCam = x;
        }
        this.nextFrame();
        this.dowOutMap();
    }

    /*
     * moves against walls horizontally. touching a wall starts climbing it.
     * the player can't go back left behind the camera.
     * */
    private void crashMoveX() {
        this.xT = (int) (this.x / MapGame.xgrid);
        if (vx < 0) {
            boolean invisableWall;
            //if we can't turn back when camera move
            if (x < (xCam - 320.0F < gv.map.w - 640.0F ? xCam - 320.0F
                    : gv.map.w - 640.0F)) {
                invisableWall = true;
            } else {
                invisableWall = false;
            }
            if (this.crashMapLeftRight((xT - wT / 2), yT, yT) || invisableWall) {
                if (climp == -1) {
                    Sound.PLAYROCK();
                }
                if (climp == 3) {
                    vy = 1;
                }
                this.climp = 3;
                canJump = gv.app.canJumpMax;
                this.isJumping = false;
                this.vx = 0;
                // Snaps the player to 0.2 tile into the current column.
                this.x = (xT + 0.2f) * MapGame.xgrid;
            } else {
                climp = -1;
            }
        } else if (this.vx > 0) {
            if (this.crashMapLeftRight((xT + wT / 2), yT, yT)) {
                if (climp == -1) {
                    Sound.PLAYROCK();
                }
                if (climp == 1) {
                    vy = 1;
                }

                canJump = gv.app.canJumpMax;
                this.climp = 1;
                this.isJumping = false;
                this.vx = 0;
                this.x = this.xT * MapGame.xgrid + MapGame.xgrid / 2;
            } else {
                this.climp = -1;
            }
        }
        // If the row above the head touches a block at either inner corner, the horizontal move is
        // undone.
        if (this.crashMap(xT - wT / 2 + 1, yT + hT / 2)
                || this.crashMap(xT + wT / 2 - 1, yT + hT / 2))
        {
            this.x = previousX;
        }
    }

    /*
     * picks the action and angle from shooting, jumping, direction and wall
     * climbing.
     * */
    private void setStatus(boolean isShooting, boolean isJumping, int direction) {
        if (isJumping) {
            this.setAction('J');
            if (isShooting) {
                // Horizontal speed is halved each update while shooting in the air.
                this.vx *= 0.5f;
            }
            if (flipx) {
                // Spins 30 degrees per update while jumping.
                this.a += 30;
            } else {
                this.a -= 30;
            }
        } else {
            if (isShooting) {
                this.setAction('a');
                if (climp == 3) {
                    this.vx = 0;
                } else if (climp == 1) {
                    this.vx = 0;
                } else {
                    this.a = 0;
                    skating();
                }
            } else {
                switch (direction) {
                    case 3:
                        this.a = 16;
                        if (climp == 3) {
                            this.a = -16;
                            this.setAction('C');
                        } else if (climp == 1) {
                            this.setAction('C');
                        } else {
                            this.setAction('M');
                        }
                        break;
                    case 1:
                        this.a = -16;
                        if (climp == 3) {
                            this.setAction('C');
                        } else if (climp == 1) {
                            this.a = 16;
                            this.setAction('C');
                        } else {
                            this.setAction('M');
                        }
                        break;
                    default:
                        if (climp == 3) {
                            this.a = -16;
                            this.vx = 0;
                            this.setAction('c');
                        } else if (climp == 1) {
                            this.a = 16;
                            this.vx = 0;
                            this.setAction('c');
                        } else {
                            this.a = 0;
                            skating();
                            this.setAction('N');
                        }
                        break;
                }
            }
        }
    }

    /*
     * slows the player down, except on block type 2 where it keeps sliding.
     * */
    private void skating() {
        // mapCrash is the last block type touched. A jump clears it to 0.
        if (this.mapCrash != 2) {
            vx *= 0.5f;
        }
    }

    /*
     * while climbing, the player stays in place, except on block type 2 where it
     * slides.
     * */
    private void climpOnIce() {
        if (mapCrash != 2) {
            this.vy = 0;
        } else {
            this.y += this.vy;
        }
    }

    /*
     * jumps if jumps are left. jumping off a wall pushes the player away from it
     * when moving away from the wall.
     * */
    private void jump() {
        // Each jump uses one of the jumps left. Landing or holding a wall refills them.
        if (canJump > 0) {
            this.isJumping = true;
            Sound.JUMP();
            canJump--;
            this.vy = 4f;
            mapCrash = 0;
            this.a = 0;
            if (this.climp == 3) {
                // Holding toward the left wall kicks off it to the right at speed 4. Otherwise the
                // player jumps straight up.
                if (lef) {
                    this.vx = 4;
                    this.direction = 1;
                } else {
                    this.vx = 0;
                }
            } else if (this.climp == 1) {
                if (rig) {
                    this.vx = -4;
                    this.direction = 3;
                } else {
                    this.vx = 0;
                }
            }
            this.climp = -1;
            // After the decrement, canJump 1 means this was the first jump of a double jump, which
            // throws dust in the tile color. Other jumps throw black dust.
            if (canJump == 1) {
                for (int i = 0; i < 3; i++) {
                    new CircleItem(this, x, y + h / 2, gv.map.titleColor0,
                            random.nextInt(2) + 1);
                }
            } else {
                for (int i = 0; i < 2; i++) {
                    new CircleItem(this, x, y + h / 2, Color.BLACK,
                            1f);
                }
            }
        }
    }

    private void shoot() {
        this.isShooting = true;
        // Only the first weapon whose shoot() returns true fires this update.
        for (int i = 0; i < this.weapons.size(); i++) {
            if (this.weapons.get(i).shoot()) {
                tshoot = 10;
                break;
            }
        }
        this.status = 2;
    }

    public void init(int x, int y, byte direction) {
        this.gv.addToScene(this);
        this.hide = false;
        this.isJumping = false;
        this.canJump = gv.app.canJumpMax;
        this.x = x;
        this.y = y;
        // Built after x and y are set, so the start position is the first respawn point for
        // show().
        this.savePoint = new SavePoint(this);
        savePoint.destroy();
        this.vy = 0f;
        this.vx = 0f;
        this.w = 24;
        this.h = 30;
        // Size in whole tiles, using integer division.
        this.wT = (int) (this.w / MapGame.xgrid);
        this.hT = (int) (this.h / MapGame.ygrid);
        this.xT = x / MapGame.xgrid;
        this.yT = y / MapGame.ygrid;
        // 0 faces left and 1 faces right. Any other value keeps the old direction with zero speed.
        switch (direction) {
            case 0:
                this.direction = 3;
                this.vx = -2;
                break;
            case 1:
                this.direction = 1;
                this.vx = 2;
                break;
        }
        gv.getLayer(GameView.PLAYER).add(this);
        this.initWeapon();
    }

    /*
     * new level. new weapon is used by player.
     * */
    public void initWeapon() {
        //remove last things
        for (int i = 0; i < this.weapons.size(); i++) {
            this.weapons.get(i).destroy();
        }
        this.weapons.clear();
        // Level 0 gives one weapon. Level 1 adds a Weapon2 tied to the first. Level 2 and above
        // make the first 16x16, and level 3 and above make both 16x16.
        switch (level) {
            case 0:
                this.weapons.add(new Weapon(this.gv));
                break;
            case 1:
                this.weapons.add(new Weapon(this.gv));
                this.weapons.add(new Weapon2(this.gv, this.weapons.get(0)));
                break;
            case 2:
                Weapon weapon = new Weapon(this.gv);
                weapon.h = 16F;
                weapon.w = 16F;
                this.weapons.add(weapon);
                this.weapons.add(new Weapon2(this.gv, weapon));
                break;
            default:
                weapon = new Weapon(gv);
                weapon.h = 16F;
                weapon.w = 16F;
                this.weapons.add(weapon);
                weapon = new Weapon2(gv, weapon);
                weapon.h = 16F;
                weapon.w = 16F;
                this.weapons.add(weapon);
                break;
        }
    }

    /*
     * player dies, hit by the given sprite.
     * */
    public void destroy(Sprite sc) {
        this.die(sc);
    }

    public void hide() {
        hide = true;
    }

    /*
     hide player. and create its PlayerDie. Mean player die.
     */
    @Override
    public void destroy() {
        this.die(null);
    }

    private void die(Sprite sc) {
        // Dying only counts during play or in auto mode. Once hidden, update returns early, so the
        // player cannot die again before show().
        if (this.gv.status == 0 || GameView.auto) {
            Sound.PLAYERDIE();
            this.climp = -1;
            this.isShooting = false;
            this.isJumping = true;
            // Shadows last for 11 updates after death.
            this.tshow = 10;
            this.hide = true;
            new PlayerDie(this, sc);
        }
    }

    /*
     * collision of player with the map. left of the map is a wall, passing the
     * right end wins.
     * */
    @Override
    protected boolean crashMap(int c, int r) {
        // Everything left of the map is solid. Reaching past the right end wins and is not solid.
        if (c < 0) {
            return true;
        }
        if (c >= MapGame.wT) {
            this.gv.win();
            return false;
        }
        // Rows outside the map are empty, so the player can fall below it and be caught by
        // dowOutMap.
        if (r >= MapGame.hT) {
            return false;
        }
        if (r < 0) {
            return false;
        }
        if (this.gv.map.maps[c][r] != 0) {
            // Remembers the block type for sliding in skating().
            this.mapCrash = gv.map.maps[c][r];
            return true;
        }
        return false;
    }


    /*
     * resets the player state when play starts.
     * */
    public void play() {
        this.vy = 0;
        vx = 0;
        this.canJump = gv.app.canJumpMax;
        this.isJumping = false;
        this.direction = -1;
        // Lives are raised to LIVEDEFAULT if below it and never lowered.
        if (this.live < LIVEDEFAULT) {
            this.live = LIVEDEFAULT;
        }
        this.iframe = 0;
        this.isShooting = false;
        this.tshoot = 0;
        this.xCam = this.x;
    }

    /*
       position player is savePoint X
     */
    public void show() {
        this.hide = false;
        tshow = 100;
        // The camera resets to the save point, which also moves the invisible wall.
        this.xCam = this.x = this.savePoint.x;
        this.y = this.savePoint.y;
    }

    /*
     * player weapon level goes up on a bonus.
     * */
    public void bonus() {
        Sound.PLAY(R.raw.bonus);
        level++;
        this.initWeapon();
    }

    /*
       renders the player, blinking after showing again, and the first weapon
     */
    @Override
    public void render() {
        if (!hide) {
            if (tshow < 0) {
                super.render();
            } else if (tshow % 5 == 0) {
                super.render();
            }
        }
        if (this.weapons.size() > 0) {
            //render just 1 weapon
            this.weapons.get(0).render();
        }
    }

    /*
     * position where the player shows again after dying.
     * */
    public void setSavePoint(SavePoint savePoint) {
        this.savePoint = savePoint;
    }
}
