/*
 * Trigger zone read from the level stream; on overlap with the player it fires every trap listed
 * in relations and then removes itself.
 */
package sprites.traps;

import android.graphics.Color;
import android.graphics.Paint;

import ixtebex.game.ninjanano.GameView;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class RegionTrap extends Trap {
	
	/**
	 * Not filled here; each listed trap's trapped() is called when this region fires.
	 */
	public List<Trap> relations = new ArrayList<Trap>();

	public RegionTrap(GameView gv, DataInputStream inputStream) throws IOException {
		super(gv, inputStream);
		// Opaque red; the next line lowers alpha to 0x55.
		pa.setColor(Color.RED);
		pa.setAlpha(0x55);
		pa.setStyle(Paint.Style.FILL);
		gv.getLayer(GameView.ENEMIES).add(this);
		path = "region_trap.png";
		gv.addToScene(this);
		texture();
	}
	
	public void update() {
		super.update();
		if (crash(gv.player)) {
			actionWhenCrashPlayer();
		}
	}
	
	public void trapped(){
		super.trapped();
		for (Trap trap : relations) {
			trap.trapped();
		}
		// Trap.destroy() takes the region off the enemy layer and the scene after the linked traps
		// have fired.
		destroy();
	}
	@Override
	protected void actionWhenCrashPlayer() {
		trapped();
	}
}
