package sprites;

import android.graphics.Canvas;

import ixtebex.game.ninjanano.GameView;
import ixtebex.game.ninjanano.R;

import org.json.JSONException;
import org.json.JSONObject;

import res.ResHandler;

import sounds.Sound;

import tiles.MapGame;

public class Tnt extends Sprite{

	// -----------------------------------------------------------
	// Constructor của lớp Tnt
	// -----------------------------------------------------------
	public Tnt(GameView gv, JSONObject object){
		super(gv);
		
		bm = ResHandler.GetBitmap("tnt.png");
		
		//divX_megasprite		
		//determine the x,y,width,height from json
		try{
		// JSON gives the top-left corner. x and y become the centre only after the shift below the
		// try.
		x=object.getInt("x");
		y=object.getInt("y");
		w=object.getInt("width");
		h=object.getInt("height");
		// integer
		wT = (int) (w /MapGame.xgrid);
		hT= (int) (h /MapGame.ygrid);
		xT = (int) (x / MapGame.xgrid);
		yT = (int) (y / MapGame.ygrid);
		//
		path="tnt.png";
		texture();				
		gv.addToScene(this);	
		} catch(JSONException e){
			// On a bad field the rest of the try is skipped, including texture and scene
			// registration. The object is still shifted and added to layer 6.
			e.printStackTrace();
		}		
		//always place these lines
		x+=w/2;
		y+=h/2;
		gv.getLayer(GameView.ENEMIES).add(this);	
	}
	
	// ------------------------------------------------------
	public Tnt(GameView gv, int centerx, int centery){
		super(gv);
		//divX_huge
		path="tnt.png";
		
		x=centerx;
		y=centery;
		w=30;
		h=30;
		wT=(int) (w/MapGame.xgrid);
		hT=(int) (h/MapGame.ygrid);
		xT=centerx/MapGame.xgrid;
		yT=centery/MapGame.ygrid;
		
		gv.getLayer(GameView.ENEMIES).add(this);	
		gv.addToScene(this);
		texture();
		
	}
	
	// ---------------------------------------
	@Override
	public void update() {
		moveUpDown();
	}

	// ----------------------------------------------
			protected void moveUpDown() {
				// Gravity of 0.15 per update; positive vy means moving up.
				vy+=Player.GRAVITY;
				y+=vy;
				yT=(int) (y / MapGame.ygrid);
				if(vy>0){//dang di chuyen len tren va dong thoi co the da va vao toi mot goc tren
					int tilex;
					// Right edge minus one, so an edge lying exactly on a grid line does not test
					// the next column.
					tilex=(int) ((x+w/2-1)/(MapGame.xgrid));//diem phai
					if( crashMap(xT, yT) ||//top left
							crashMap(tilex, yT)){//top right
						// Hit a tile above: move to the row below it and centre y in that row.
						++yT;
						vy=0;
						y=yT*MapGame.ygrid + MapGame.ygrid/2;//chinh sua vi tri
					}
				}
				else if(vy<0){//xuong. va cham bang cach di chuyen xuong duoi
					int tilex;
					tilex=(int) ((x+w/2-1)/(MapGame.xgrid));//diem ben phai
					// Tests the row just under the bottom, hT/2 + 1 rows below the centre row.
					// Either call destroys the TNT when that row is below -32.
					if( crashMap(xT, yT-(hT/2)-1) ||//day trai
							crashMap(tilex, yT-(hT/2)-1)){//day phai
						if(vy>1)
							crashDown();
						vy=0;
						// Landing snaps y to the centre of the current row.
						y=yT*MapGame.ygrid + MapGame.ygrid/2;
					}
				}
			}

	// ----------------------------------------------
	@Override
	public void draw(Canvas canvas) {
		canvas.drawBitmap(bm, x-(w/2), y-(h/2), null);
	}
	

	// ----------------------------------------------
			protected void crashDown() {
			}

	// ----------------------------------------------
	@Override
	public void destroy() {
		Sound.PLAY(R.raw.bomb);
		
		gv.getLayer(GameView.ENEMIES).remove(this);
		
		//destroy item
		for(int i=0; i<9; ++i){
			// Nine debris pieces spawn at the TNT's centre, after the sound plays and the TNT
			// leaves layer 6.
			new TntDestroyItem(this, 0xFF613000);			
		}
		
		gv.removeFromScene(this);
	}
}
