/*
 * Draws the tree layer at the map's size, loading the level's tree image on the first update after
 * load and scrolling at one third of the camera offset for parallax.
 */
package tiles;

import android.graphics.Canvas;

import ixtebex.game.ninjanano.GameView;

import java.util.Random;

import res.ResHandler;

import sprites.Sprite;

public class TreesMap extends Sprite {

	private boolean textureUpdate;
	private Random random;
	
	public TreesMap(GameView gv) {
		super(gv);
		random = new Random();
	}
	
	public void load(int level) {
		gv.addToScene(this);
		w = gv.map.w;
		h = gv.map.h;
		wT = MapGame.wT;
		hT = MapGame.hT;
		y = h / 2;
		// Tree images repeat every nine levels, so level 10 loads map1tree.png.
		path = "maps/map" + level % 9 + "tree.png";
		textureUpdate = true;
	}
	
	@Override
	public void update() {
		if (textureUpdate) {
			textureUpdate = false;
			texture();
		}
		x = gv.map.x + gv.xCamera / GameView.RATEW / 3.0F;
	}
	
	@Override
	public void texture() {
		super.texture();
	}
	
	/**
	 * Empties every tile 3 cell of the shared map grid.
	 */
	@Override
	public void draw(Canvas canvas) {
		for (int x = 0; x < wT; x++)
			for (int y = 0; y < hT; y++)
				switch (gv.map.maps[x][y]) {
				case 3:
					drawBamboo(x, y);
					break;
				}
	}
	
	private void drawBamboo(int x, int y) {
		gv.map.maps[x][y] = 0;
		ResHandler.GetBitmap("bamboo.png");
	}
	
}
