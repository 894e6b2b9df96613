/*
 * Enemy knife: sets its image, a 24 by 6 size, va 0 and three probe offsets, then loads the
 * texture.
 */
package sprites.weapons;

import sprites.Enemy;

/**
 * Knife thrown flat by yellow enemies on stage 7. It is longer than the star, so it probes three
 * points along its facing.
 */
public class WeaponEnemyKnife extends WeaponEnemy {
	public WeaponEnemyKnife(Enemy ene) {
		super(ene);
		path = "weapons/weapon_knife.png";
		w = 24;
		h = 6;
		va = 0;
		// Offsets of -8, 0 and 8 stay inside the 24-unit length, which reaches 12 each side of the
		// centre.
		dxarr = new int[] {-8, 0, 8};
		// Called last so it uses the path set above.
		texture();
	}
}
