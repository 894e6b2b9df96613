/*
 * Short-lived celebration image on the mask layer, textured by level modulo 3, randomly sized,
 * rotated and placed around the player, and destroyed once its countdown runs out.
 */
package sprites.weapons;

import ixtebex.game.ninjanano.GameView;

import java.util.Random;

import sprites.Player;
import sprites.effects.Effect;

public class WinFeeling extends Effect {
	private int tupdate = 16;

	public WinFeeling(Player player) {
		super(player.gv);
		Random random = new Random();
		path = "win" + gv.app.level % 3 + ".png";
		// Size is 0, 16, 32, 48 or 64.
		w = 16 * random.nextInt(5);
		h = w;
		x = player.x - random.nextInt((int) gv.w);
		y = player.y + random.nextInt((int) gv.h);
		a = random.nextInt(360);
		gv.getLayer(GameView.MASK).add(this);
		gv.addToScene(this);
		texture();
	}
	
	public void update() {
		super.update();
		if (tupdate <= 0) destroy();
		tupdate--;
	}
	public void destroy() {
		super.destroy();
		gv.getLayer(GameView.MASK).remove(this);
	}
}
