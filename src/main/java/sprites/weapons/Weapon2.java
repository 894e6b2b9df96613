/*
 * Second weapon tied to the first: its shoot only goes ahead while the first weapon is busy.
 */
package sprites.weapons;

import ixtebex.game.ninjanano.GameView;

/**
 * Second weapon, from weapon level 1 up. It swings only while the first one is busy.
 */
public class Weapon2 extends Weapon {
	private final Weapon first;

	public Weapon2(GameView gv, Weapon first) {
		super(gv);
		this.first = first;
	}

	@Override
	public boolean shoot() {
		// A first weapon at status 0 refuses this swing outright.
		if (first.status == 0) return false;
		return super.shoot();
	}
}
