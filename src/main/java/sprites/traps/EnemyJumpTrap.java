/*
 * An enemy-looking trap whose texture comes from a colour cycle kept on the map, and which turns
 * to face the player each update. When triggered it plays a bomb sound, leaves the scene, sprays
 * three debris circles and spawns an EnemyJump at its spot, facing the player and with a vy of
 * 7.5. The inherited constructor reads the parent ID and registers the trap in the scene and the
 * MASK layer.
 */
package sprites.traps;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import ixtebex.game.ninjanano.GameView;
import ixtebex.game.ninjanano.R;

import java.io.DataInputStream;
import java.io.IOException;

import sounds.Sound;

import sprites.CircleItem;
import sprites.EnemyJump;

public class EnemyJumpTrap extends EnemyTrap {

    public EnemyJumpTrap(GameView gv, DataInputStream dataInputStream) throws IOException {

        super(gv, dataInputStream);

        initBitmap();

        w = 24;
        h = 30;
    }

    /**
     * Splits the sheet into 24x30 frames laid out left to right, with frame i covering x from 24*i
     * to 24*(i+1).
     */
    protected void initFrames() {
        for (int i = 0; i < frames.length; i++)
            frames[i] = new Rect(i * 24, 0, (i + 1) * 24, 30);
    }

    protected void initBitmap() {

        textureU = 2;

        pa.setStyle(Paint.Style.FILL);
        pa.setColor(0xFFFF6363);

        // Uses the map's enemyGrayIndex to pick the texture, then advances it and wraps 3 back to
        // 0. Successive traps therefore cycle through default, red, yellow and purple.
        index = gv.map.enemyGrayIndex;
        switch (index) {
            case 1:
                path = "enemy_red.png";
                break;
            case 2:
                path = "enemy_yellow.png";
                break;
            case 3:
                path = "enemy_purple.png";
                break;
            default:
                path = "enemy.png";
                break;
        }

        textureU = 3;
        texture();

        gv.map.enemyGrayIndex++;

        if (gv.map.enemyGrayIndex > 3)
            gv.map.enemyGrayIndex = 0;

        gv.addToScene(this);
    }

    @Override
    public void update() {
        super.update();

        // When the player is to the left it faces left with direction 3 and is mirrored. Otherwise
        // it faces right with direction 1.
        flipx = (x > gv.player.x);
        direction = flipx?3:1;
    }

    @Override
    public void draw(Canvas canvas) {

        if (bm == null) return;

        canvas.save();

        canvas.translate(x, y);

        // The mirror comes after the translate, so the flip happens around the sprite's own
        // centre.
        if(direction ==3)canvas.scale(-1,1);
        Rect dsRect = new Rect((int) -(w / 2), (int) -(h / 2), (int) (w / 2), (int) (h / 2));
        canvas.drawBitmap(bm, frames[iframe],dsRect , null);
        // Status 1 rotates only the overlay bitmap drawn next, by 90 degrees around (10, 0).
        if (this.status==1) canvas.rotate(90,10,0);
        canvas.drawBitmap(bms[0],9,-27, null);

        canvas.restore();
    }

    protected Bitmap[] bms = new Bitmap[1];

    @Override
    public void trapped() {

        Sound.PLAY(R.raw.bomb);

        gv.removeFromScene(this);
        destroy();

        for (int i = 0; i < 3; i++)
            new CircleItem(this, gv.map.titleColor0, rd.nextInt(4) + 1);

        // The direction byte is 0 when the player is to the left and 1 otherwise, which matches
        // the facing chosen in update.
        EnemyJump enemy = new EnemyJump(gv, (int) x, (int) y, (byte) (x > gv.player.x?0:1));
        enemy.status = 0;
        enemy.vy = 7.5f;
    }
}
