/*
 * Enemy-held sword that copies its owner's position each frame. It lies flat at the enemy while
 * the enemy's status is 0, and it sits offset along a launch angle while status is 2, once crash()
 * has aimed it at the player.
 */
package sprites.weapons;

import ixtebex.game.ninjanano.GameView;

import java.util.Random;

import sprites.Enemy;
import sprites.Sprite;
import sprites.destroies.WeaponDestroy;

public class Sword extends Sprite {
	protected Enemy enemy;
	private float dx, dy;
	private float launchAngle;
	private Random random;
	protected int layer;
	public Sword(Enemy enemy) {
		super(enemy.gv);
		random = new Random();
		this.enemy = enemy;
		this.w = 30;
		this.h = 8;
		path = "weapon_sword.png";
		texture();
		gv.addToScene(this);
		addToLayer();
	}
	protected void addToLayer() {
		layer = GameView.WEAPON;
		gv.getLayer(layer).add(this);
	}
	public void update(){
		super.update();
		switch (enemy.status) {
			case 0:
				this.flipx = enemy.flipx;
				this.a = flipx ? -180 : 180;
				this.x = enemy.x;
				this.y = enemy.y;
				break;
			case 2:
				this.flipx = false;
				this.a = launchAngle;
				this.x = enemy.x;
				this.y = enemy.y;
				this.x += dx;
				this.y += dy;
				break;
			default:
				break;
		}
	}
	/**
	 * Removes the sword from whichever layer addToLayer chose, so a subclass that uses another
	 * layer is cleaned up too.
	 */
	public void destroy() {
		gv.getLayer(layer).remove(this);
		gv.removeFromScene(this);
		new WeaponDestroy(this);
	}
	public void updatePath(String path) {
		this.path = path;
		texture();
	}

	public void crash(){
		float dxIn = gv.player.x - x;
		float dyIn = gv.player.y - y;
		this.launchAngle = (float) Math.atan2(dyIn, dxIn);
		// The offset is 0.8 of the enemy's width along the line to the player; e.g. with enemy w
		// 40 and the player straight to the right, dx is 32 and dy is 0.
		this.dx = ((float) Math.cos(launchAngle)) * enemy.w * 0.8f;
		this.dy = ((float) Math.sin(launchAngle)) * enemy.w * 0.8f;
		// radians to degrees, with a random spread of +/-15
		this.launchAngle = (float) Math.toDegrees(launchAngle) + (random.nextInt(30) - 15);
	}
}
