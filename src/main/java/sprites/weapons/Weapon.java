/*
 * Player's melee weapon, which follows the player and runs a two-step swing. shoot() starts step
 * 1, and each enemy hit during a swing toggles between steps 1 and 2 with a new offset and tilt.
 * While swinging it leaves trailing shadows and tests probe points against the enemy layer.
 * Destroying it mid-swing is deferred to the next update.
 */
package sprites.weapons;

import ixtebex.game.ninjanano.GameView;
import ixtebex.game.ninjanano.R;

import java.util.List;
import java.util.Random;

import sounds.Sound;

import sprites.Enemy;
import sprites.Player;
import sprites.Sprite;
import sprites.Target;
import sprites.destroies.WeaponDestroy;
import sprites.effects.Shadown;
import sprites.effects.SwordEffect;

public class Weapon extends Sprite {
	public float xatk;
	public float yatk;
	private float shadowX;
	private float shadowY;
	private float prevAngle;
	protected float dx = 0.0F;
	protected float dy = 0.0F;
	private Random random = new Random();
	private boolean endOfAction;
	private Player player;
	private boolean destroied;
	
	public Weapon(GameView gv) {
		super(gv);
		path = "weapons/weapon_sword.png";
		// canJumpMax is 1 by default and 2 with the 'S' weapon, which also swaps texture and size.
		gv.app.canJumpMax = 1;
		this.w = 40.0F;
		this.h = 8.0F;
		if (gv.app.weapon == 'S') {
			path = "weapons/weapon_sai.png";
			gv.app.canJumpMax = 2;
			w = 32.0F;
			h = 50.0F;
		}
		gv.getLayer(GameView.WEAPON).add(this);
		this.player = gv.player;
		this.status = 0;
		gv.addToScene(this);
		texture();
	}
	public void update(){
		if (flipx != gv.player.flipx) {
			flipx = gv.player.flipx;
		}
		// The return to status 0 needs the button released, endOfAction set by an earlier swing
		// frame, and tshoot below zero.
		if (!gv.joytic.shoot && endOfAction && player.tshoot < 0) {
			status = 0;
			gv.player.isShooting = false;
		}
		++iframe;
		switch (status) {
			case 1: {
				showShadown();
				if (!player.hide) Sound.PLAY(R.raw.jump);
				if (!gv.joytic.shoot) {
					endOfAction = true;
				}
			} break;
			case 2: {
				showShadown();
				if (!gv.joytic.shoot) {
					endOfAction = true;
				}
			} break;
			default: {
				dx = 0;
				dy = 0;
				a = 180;
				shadowX = x;
				shadowY = y;
				prevAngle = a;
			} break;
		}
		if (!player.hide) {
			this.x = player.x;
			this.y = player.y;
			this.x += (player.flipx ? -dx : dx);
			this.y += dy;
			if (status == 1 || status == 2) {
				crashEnemies();
			}
		}
		if (destroied) {
			gv.getLayer(GameView.WEAPON).remove(this);
			gv.removeFromScene(this);
		}
	}
	private void showShadown() {
		// Each shadow covers a quarter of the remaining gap; e.g. with shadowX 0 and x 40 it goes
		// to 10, then 17.5.
		shadowX += (x - shadowX)/4;
		shadowY += (y - shadowY)/4;
		prevAngle += (a - prevAngle)/4;
		new Shadown(this, shadowX, shadowY, 40.0F, 8.0F, prevAngle, path);
	}
	protected void crashEnemies() {
		if (player.live <= 0) return;
		List<Sprite> enemies = gv.getLayer(GameView.ENEMIES);
		for (int i = 0; i < enemies.size(); i++) {
			Sprite enemy = enemies.get(i);
			if ((enemy instanceof Enemy || enemy instanceof WeaponEnemy) && crash(enemy)) {
				enemy.destroy();
				new SwordEffect(gv, xatk, yatk);
				if (status == 1) {
					status = 2;
					// Alternating steps flip the sign of a random tilt of 0 to 44 degrees and swap
					// between offsets (20, 15) and (16, -8).
					a = (flipx ? -1 : 1) * random.nextInt(45);
					dx = 20;
					dy = 15;
				} else {
					status = 1;
					a = -(flipx ? -1 : 1) * random.nextInt(45);
					dx = 16;
					dy = -8;
				}
				// The player recoils away from the hit enemy at its vxAtk; an equal x leaves vx
				// unchanged.
				if (x < enemy.x) {
					player.vx = -enemy.vxAtk;
				} else if (x > enemy.x) {
					player.vx = enemy.vxAtk;
				}
			}
		}
	}
	protected boolean crash(Sprite enemy) {
		// Seven probes at forward distances 40, 20 and 0 and heights from -16 to 16, mirrored when
		// facing left; the first one inside the enemy's box counts as a hit and stays in xatk/yatk
		// for the effect.
		int[] dxs = {40, 20,  0, 40, 20,  40,  20};
		int[] dys = { 0,  0,  0, 16,  8, -16, -8};
		for (int j = 0; j < dxs.length; j++) {
			xatk = player.x + (flipx ? -dxs[j] : dxs[j]);
			yatk = player.y + dys[j];
			new Target(gv, xatk, yatk);
			if (
				xatk <= enemy.x - enemy.w/2 ||
				xatk >= enemy.x + enemy.w/2 ||
				yatk <= enemy.y - enemy.h/2 ||
				yatk >= enemy.y + enemy.h/2
			) {
				continue;
			} else {
				return true;
			}
		}
		return false;
	}
	@Override
	public void destroy() {
		if (status == 0) {
			gv.getLayer(GameView.WEAPON).remove(this);
			gv.removeFromScene(this);
			new WeaponDestroy(this);
		} else {
			destroied = true;
		}
	}
	public void render() {
		super.render();
	}
	public boolean shoot() {
		if (status != 0) return false;
		Sound.SWORDATTACK();
		endOfAction = false;
		status = 1;
		x = gv.player.x + (gv.player.flipx ? -12 : 12);
		y = gv.player.y;
		a = 0;
		dx = 20.0F; dy = 0;
		return true;
	}
}
