/*
 * Base for level traps: reads x, y, w, h and id from the stream in that order; destroy leaves the
 * enemy layer and scene, and trapped() does nothing by default.
 */
package sprites.traps;

import ixtebex.game.ninjanano.GameView;

import java.io.DataInputStream;
import java.io.IOException;

import sprites.Sprite;

public class Trap extends Sprite {

	public int id;

	public int parentID;

	public Trap(GameView gv, DataInputStream inputStream) throws IOException {
		super(gv);
		this.x = inputStream.readInt();
		// y is flipped against the map height, then moved down by one unit.
		this.y = gv.map.h - inputStream.readInt() + 1.0F;
		this.w = inputStream.readInt();
		this.h = inputStream.readInt();
		this.id = inputStream.readInt();
		
	}
	
	@Override
	public void destroy() {
		super.destroy();
		gv.getLayer(GameView.ENEMIES).remove(this);
		gv.removeFromScene(this);
	}

	public void trapped() {}
}
