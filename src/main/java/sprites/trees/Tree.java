/*
 * Decorative tree placed from the level stream and drawn from tree.png on the trees layer.
 */
package sprites.trees;

import ixtebex.game.ninjanano.GameView;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Random;

import sprites.Sprite;

public class Tree extends Sprite {
	private Random random;

	public Tree(GameView gv, DataInputStream inputStream) throws IOException {
		super(gv);
		random = new Random();
		gv.getLayer(GameView.TREES).add(this);
		this.x = inputStream.readInt();
		this.y = gv.map.h - inputStream.readInt();
		this.w = inputStream.readInt();
		this.h = inputStream.readInt();
		// The stream's width and height are still read to keep the stream in step, then replaced
		// by a fixed 200x400.
		this.w = 200;
		this.h = 400;
		path = "tree.png";
		texture();
		gv.addToScene(this);
	}
}
