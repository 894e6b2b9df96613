/*
 * TNT trap placed from the stream that draws nothing itself; when triggered it plays a blast
 * sound, removes itself, scatters nine debris items and leaves a Tnt sprite at its position.
 */
package sprites.traps;

import android.graphics.Canvas;

import ixtebex.game.ninjanano.GameView;
import ixtebex.game.ninjanano.R;

import java.io.DataInputStream;
import java.io.IOException;

import sounds.Sound;

import sprites.Tnt;
import sprites.TntDestroyItem;

public class TntTrap extends EnemyTrap {
	public TntTrap(GameView gv, DataInputStream inputStream) throws IOException {
		super(gv, inputStream);
		path = "tnt.png";
		texture();
		gv.addToScene(this);
	}

	@Override
	public void trapped() {
		Sound.PLAY(R.raw.bomb, 0.1F);
		this.destroy();
		for (int i = 0; i < 9; i++) {
			new TntDestroyItem(this, gv.map.titleColor0);
		}
		new Tnt(gv, (int) x, (int) y).status = 0;
	}
	@Override
	public void draw(Canvas canvas) {
	}
}
