/*
 * Small debris piece spawned from a sprite, showing one randomly chosen cell of a 2x2 texture grid
 * as a 4x4 bitmap.
 */
package sprites.traps;

import android.graphics.Canvas;

import java.util.Random;

import sprites.CircleItem;
import sprites.Sprite;

public class MakibishiDestroyItem extends CircleItem {
	private Random random;
	public MakibishiDestroyItem(Sprite sprite, int color, float r) {
		super(sprite, color, r);
		random = new Random();
		path = "weapons/weapon.png";
		this.w = 4;
		this.h = 4;
		this.textureU = 2;
		this.textureV = 2;
		this.u = random.nextInt(textureU);
		this.v = random.nextInt(textureV);
		texture();
		
	}
	public void draw(Canvas canvas){
		canvas.save();
		canvas.translate(x, y);
		// The offset of -2 centres the 4x4 bitmap on (x, y).
		canvas.drawBitmap(bm, -2, -2, pa);
		canvas.restore();
	}
}
