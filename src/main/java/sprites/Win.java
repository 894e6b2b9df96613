/*
 * Places a marker in the ENEMIES layer, either from given coordinates or from map JSON, and draws
 * nothing on the canvas. Each update bobs it vertically. When the player touches it, it plays a
 * coin sound and leaves that layer.
 */
package sprites;

import android.graphics.Canvas;
import android.graphics.Paint;

import ixtebex.game.ninjanano.GameView;

import org.json.JSONException;
import org.json.JSONObject;

import sounds.Sound;

// ----------------------------------------------
public class Win extends Sprite{
		
	// ----------------------------------------------------------------------------------------------
	// Constructor
	public Win(GameView gv, int startX, int startY){
		super(gv);
		x = startX;
		y = startY;
		w = 10;
		h = 20;
		pa.setStyle(Paint.Style.FILL);
		pa.setColor(0xFFF1E559);
		
		// A speed of 0.2 per update, combined with the 17-step reversal in update, gives 3.4 units
		// of travel each way.
		vy = .2f;		
		gv.getLayer(GameView.ENEMIES).add(this);	
	}
	
	//khởi tạo từ dữ liệu json của bản đồ
	private int tick=0;
	public Win(GameView gv, JSONObject object){
		super(gv);
		
		//determine the x,y,width,height from json
		try{
		// If any key is missing, the remaining fields stay 0, and the sprite is still added to the
		// layer.
		x=object.getInt("x");
		y=object.getInt("y");
		w=object.getInt("width");
		h=object.getInt("height");
		} catch(JSONException e){
			e.printStackTrace();
		}	
		pa.setStyle(Paint.Style.FILL);
		pa.setColor(0xFFF1E559);
		
		vy = .2f;		
		gv.getLayer(GameView.ENEMIES).add(this);	
	}
	
	// ---------------
	@Override
	public void draw(Canvas canvas) { 
	}

	// ----------------------------------------------
	@Override
	public void update() {
		y += vy;
		++tick;
		// tick reaches 17 before it resets, so y moves 17 steps before each reversal, and the
		// reversal takes effect on the next update.
		if(tick>16){ tick=0;
			vy=-vy;
		}
	}

	@Override
	public void destroy() {
		//sound
		Sound.COIN();
		//canvas
		gv.getLayer(GameView.ENEMIES).remove(this);
	}
	// ---------------------------------------------------
	public void indication(short[] indices){
		// A call here removes the sprite and plays the coin sound instead of writing index
		// entries.
		destroy();
	}
	
	// ----------------------------------------------------------------
	protected void actionWhenCrashPlayer() {
		super.actionWhenCrashPlayer();
		destroy();
	}
}
