/*
 * Projectile fired by an enemy. It spins and moves by its velocity and is removed when it hits a
 * map tile or drifts 320 units horizontally from the player. When it touches the player, it
 * destroys the player and disappears. Each removal sets the owner's canShoot back to true.
 */
package sprites.weapons;

import ixtebex.game.ninjanano.GameView;
import ixtebex.game.ninjanano.R;

import sounds.Sound;

import sprites.Enemy;
import sprites.Player;
import sprites.Sprite;
import sprites.destroies.WeaponDestroy;
import sprites.effects.SwordEffect;

import tiles.MapGame;

public class WeaponEnemy extends Sprite {
	private float xatk;
	private float yatk;
	protected int[] dxarr = {0};
	protected Enemy ene;
	public WeaponEnemy(Enemy ene) {
		super(ene.gv);
		this.ene = ene;
		path = "weapons/weapon_e.png";
		w = 8;
		h = 8;
		x = ene.x;
		y = ene.y;
		// Direction 3 sends it left at speed 4; any other direction sends it right.
		vx = ene.direction == 3 ? -4 : 4;
		gv.getLayer(GameView.ENEMIES).add(this);
		gv.addToScene(this);
		texture();
		va = 30.0F;
	}
	
	@Override
	public void update() {
		flipx = vx < 0;
		a += va;
		x += vx;
		y += vy;
		crashMap();
		if (x - gv.player.x >= 320.0F || x - gv.player.x <= -320.0F) {
			destroyNoEffect();
		}
		if (this.crash(gv.player)) {
			this.actionWhenCrashPlayer();
		}
	}
	private void crashMap() {
		xT = (int) (x / MapGame.xgrid);
		yT = (int) (y / MapGame.ygrid);
		if (crashMap(xT, yT)) destroy();
	}
	public void destroy() {
		new WeaponDestroy(this);
		destroyNoEffect();
	}
	private void destroyNoEffect() {
		gv.getLayer(GameView.ENEMIES).remove(this);
		ene.canShoot = true;
	}
	public void directionTo(Sprite desination) {
		float dxIn = desination.x - x;
		float dyIn = desination.y - y;
		// Speed is always 2 along the line to the target; e.g. a target straight above gives vx 0
		// and vy -2.
		double angle = (float) Math.atan2(dyIn, dxIn);
		vx = 2 * (float) Math.cos(angle);
		vy = 2 * (float) Math.sin(angle);
	}
	protected boolean crash(Player player) {
		// No hit is possible while player.tshow is positive.
		if (player.tshow > 0) return false;
		for (int i = 0; i < dxarr.length; i++) {
			// Each dxarr entry is a probe offset along the flight direction; the base {0} tests
			// only the centre.
			xatk = x + (flipx ? -dxarr[i] : dxarr[i]);
			yatk = y;
			if (!(xatk >= player.x + player.w/2 || xatk <= player.x - player.w/2
					|| yatk >= player.y + player.h/2 || yatk <= player.y - player.h/2))
			{
				return true;
			}
		}
		return false;
	}
	@Override
	protected void actionWhenCrashPlayer() {
		super.actionWhenCrashPlayer();
		Sound.PLAY(R.raw.kill_enemy);
		gv.player.destroy(this);
		destroyNoEffect();
		new SwordEffect(this, false);
	}
}
