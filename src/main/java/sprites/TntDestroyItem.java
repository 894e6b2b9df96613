/*
 * Spawns a short-lived debris fragment at a parent sprite's centre with random size, velocity and
 * spin. Each update applies gravity and spin and counts down a lifetime, after which the fragment
 * removes itself from the scene and the ENE_DIE layer.
 */
package sprites;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import ixtebex.game.ninjanano.GameView;

import java.util.Random;

// ----------------------------------------------
public class TntDestroyItem extends Sprite{
	
	private Rect rect;

	// Xây dựng
	public TntDestroyItem(Sprite parent, int color){
		super(parent.gv);
		gv.getLayer(GameView.ENE_DIE).add(this);
		Random r=new Random();
		x=parent.x;
		y=parent.y;
		
		// nextFloat is in [0,1), so each side lies in [4,24); for example, 0.3 gives (0.3+0.2)*20
		// = 10.
		w=(r.nextFloat()+.2f)*20;
		h=(r.nextFloat()+.2f)*20;
		
		rect=new Rect((int)-w/2,(int) -h/2, (int)w/2, (int)h/2);			
		// vx ranges from -4 to 3 and vy from 2 to 5.
		vx=r.nextInt(8)-4;
		vy=r.nextInt(4)+2;
		
		a=r.nextInt(360);
		va=r.nextInt(16);
		
		//paint
		pa.setStyle(Paint.Style.FILL_AND_STROKE);
		pa.setColor(color);
		
		//opengl
		gv.addToScene(this);
		path="tnt.png";
		textureU=2;
		textureV=2;
		texture();
		
		//lifetime
		t=32;
	}
	
	// ------------------------------------------------------
	@Override
	public void draw(Canvas canvas) {	
			canvas.save();
			// Translating before rotating makes the spin pivot on the fragment's centre, because
			// rect is centred on the origin.
			canvas.translate(x, y);
			canvas.rotate(a);
			canvas.drawRect(rect, pa);
			canvas.restore();
	}

	// ----------------------------------------------
	
	@Override
	public void update() {
		a+=va;
		
		vy+=Player.GRAVITY;
		x+=vx;
		y+=vy;
		
		// With t starting at 32, destroy runs on the 33rd update, when t reaches -1.
		--t;
		if(t<0)
			destroy();
	}

	// ----------------------------------------------
	public void destroy(){
		//opengl		
		gv.removeFromScene(this);
		gv.getLayer(GameView.ENE_DIE).remove(this);
	}
}
