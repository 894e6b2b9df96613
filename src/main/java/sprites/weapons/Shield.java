/*
 * Shield that follows an enemy dx ahead of its facing side on the mask layer; each destroy() call
 * spends one of three charges, and the third removes it and clears enemy.shield.
 */
package sprites.weapons;

import ixtebex.game.ninjanano.GameView;

import sprites.Enemy;

public class Shield extends Sword {
	private float dx;
	public int liveShield;
	public Shield(Enemy enemy) {
		super(enemy);
		this.dx = 8f;
		this.liveShield = 3;
		this.w = 16;
		this.h = 16;
		path = "shield.png";
		texture();
	}
	public void updatePath(String path) {
		this.path = path;
		texture();
	}
	@Override
	protected void addToLayer() {
		layer = GameView.MASK;
		gv.getLayer(layer).add(this);
	}
	public void update(){
		this.flipx = enemy.flipx;
		this.x = enemy.x + (flipx ? -dx : dx);
		this.y = enemy.y;
	}
	@Override
	public void destroy() {
		--liveShield;
		if (liveShield > 0) {
			// Blocked case: the enemy is pushed away from the player, set to status 2 and its
			// sword is aimed at the player; otherwise the hit passes through to the enemy.
			if (x < gv.player.x && enemy.direction == 1
				|| 
				x > gv.player.x && enemy.direction == 3
			) {
				enemy.vx = x > gv.player.x ? enemy.vxHurt : -enemy.vxHurt;
				enemy.status = 2;
				enemy.sword.crash();
			} else {
				enemy.destroy();
				if (enemy.live <= 0) {
					super.destroy();
				}
			}
		} else {
			super.destroy();
			enemy.shield = null;
			enemy.texture();
		}
	}
}
