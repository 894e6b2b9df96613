/*
 * Draws the backdrop image at the map's size, loading it on the first update after load and
 * scrolling at one sixth of the camera offset for parallax.
 */
package tiles;

import ixtebex.game.ninjanano.GameView;

import sprites.Sprite;

public class Background extends Sprite {
	
	private boolean textureUpdate = false;
	
	public Background(GameView gv) {
		super(gv);
		path = "";
		y = gv.map.y;
	}
	
	public void load() {
		gv.addToScene(this);
		path = "maps/bkg.png";
		textureUpdate = true;
		w = gv.map.w;
		h = gv.map.h;
	}
	
	@Override
	public void update() {
		if (textureUpdate) {
			textureUpdate = false;
			texture();
		}
		x = gv.map.x + gv.xCamera / GameView.RATEW / 6.0F;
	}
	
}
