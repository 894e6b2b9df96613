/*
 * Base for traps that release an enemy. It reads a trailing parent ID, joins the scene and the
 * MASK layer with the enemy_trap texture, and draws only pathVector. When triggered it runs Trap's
 * trapped logic, plays the rock sound, leaves the layer and scene, scatters three debris circles
 * and spawns an Enemy 15 above its position, facing the player, with status 1.
 */
package sprites.traps;

import android.graphics.Canvas;
import android.graphics.Path;

import ixtebex.game.ninjanano.GameView;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Random;

import sounds.Sound;

import sprites.CircleItem;
import sprites.Enemy;

public class EnemyTrap extends Trap {

    public EnemyTrap(GameView gv, DataInputStream dataInputStream) throws IOException {
        super(gv,dataInputStream);

        parentID = dataInputStream.readInt();

        gv.addToScene(this);
        gv.getLayer(GameView.MASK).add(this);

        path = "enemy_trap.png";

        texture();
        y--;
    }


    @Override
    public void draw(Canvas canvas) {
        canvas.save();

        canvas.translate(x, y);

        // draw skips the path when pathVector is null and outputs nothing else.
        if (pathVector != null)
            canvas.drawPath(pathVector, pa);

        canvas.restore();
    }

    protected Path pathVector = new Path();


    protected Random rd = new Random();

    @Override
    public void trapped() {

        super.trapped();
        Sound.PLAYROCK();

        destroy();

        // Each circle takes the trap, the map colour and a random value from 1 to 4.
        for (int i = 0; i < 3; i++)
            new CircleItem(this, gv.map.titleColor0, rd.nextInt(4) + 1);

        // The direction byte is 0 when the trap is right of the player and 1 otherwise.
        Enemy enemy = new Enemy(gv, (int) x, (int) y-15, (byte) (x > gv.player.x?0:1));
        enemy.status = 1;
    }


    @Override
    public void destroy() {
        gv.getLayer(GameView.MASK).remove(this);
        gv.removeFromScene(this);
    }
}
