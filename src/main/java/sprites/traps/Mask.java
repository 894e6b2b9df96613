/*
 * Reads a filled rectangle from the level stream as four ints (x, y, w, h), flips y against the
 * map height and adds the rectangle to the mask layer.
 */
package sprites.traps;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import ixtebex.game.ninjanano.GameView;

import java.io.DataInputStream;
import java.io.IOException;

import sprites.Sprite;

public class Mask extends Sprite {

	public Mask(GameView gv, DataInputStream inputStream) throws IOException{
		super(gv);	
		this.x = inputStream.readInt();
		// The stream's y counts up from the map bottom, so subtracting it from gv.map.h gives
		// Canvas's downward y.
		this.y = gv.map.h  - inputStream.readInt();
		this.w = inputStream.readInt();
		this.h = inputStream.readInt();
		gv.getLayer(GameView.MASK).add(this);
		pa.setColor(0xffe3be39);
		pa.setStyle(Paint.Style.FILL);
		pa.setStrokeWidth(4);
	}
	public void draw(Canvas canvas){
		canvas.save();
		canvas.translate(x, y);
		// (x, y) is the rectangle's centre.
		canvas.drawRect(new Rect((int) -(w/2), (int) -(h/2), (int) (w/2), (int) (h/2)), pa);
		canvas.restore();
	}
}
