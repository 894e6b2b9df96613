/*
 * When triggered, plays the rock sound, removes itself, throws three debris circles and spawns an
 * EnemyRed 15 above its position, facing the player, with status 1. Unlike EnemyTrap, it does not
 * call the inherited trapped method.
 */
package sprites.traps;

import ixtebex.game.ninjanano.GameView;

import java.io.DataInputStream;
import java.io.IOException;

import sounds.Sound;

import sprites.CircleItem;
import sprites.EnemyRed;

public class EnemyRedTrap extends EnemyTrap {

    public EnemyRedTrap(GameView gv, DataInputStream dataInputStream) throws IOException {
        super(gv, dataInputStream);
    }

    @Override
    public void trapped() {

        Sound.PLAYROCK();

        destroy();

        for (int i = 0; i < 3; i++)
            new CircleItem(this, gv.map.titleColor0, rd.nextInt(4) + 1);

        EnemyRed enemy = new EnemyRed(gv, (int) x, (int) y-15, (byte) (x > gv.player.x?0:1));
        enemy.status = 1;
    }
}
