/*
 * Builds a level from a binary map asset and keeps its terrain as a one-pixel-per-tile bitmap that
 * is uploaded as a GL texture. Loading reads a size header, a tile grid and tagged records that
 * create sprites, place the player or build traps, then links each trap to its region trap. Tile
 * edits only mark the bitmap dirty, and the next update uploads it once. The static grid sizes
 * change with every load.
 */
package tiles;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.opengl.GLES11;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import dialogs.GameDevFurtherDialog;

import ixtebex.game.ninjanano.GameView;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import models.HowPlay;

import sprites.Door;
import sprites.Enemy;
import sprites.EnemyFat;
import sprites.EnemyPurple;
import sprites.EnemyRed;
import sprites.EnemyShield;
import sprites.EnemyYellow;
import sprites.Sprite;
import sprites.Tnt;
import sprites.Win;
import sprites.bonus.Bonus;
import sprites.bonus.SavePoint;
import sprites.traps.ClearTrap;
import sprites.traps.EnemyJumpTrap;
import sprites.traps.EnemyPurpleTrap;
import sprites.traps.EnemyRedTrap;
import sprites.traps.EnemyTrap;
import sprites.traps.EnemyYellowTrap;
import sprites.traps.FillTrap;
import sprites.traps.HelpTrap;
import sprites.traps.Mask;
import sprites.traps.RegionTrap;
import sprites.traps.TntTrap;
import sprites.traps.Trap;

public class MapGame extends Sprite {

	/**
	 * Map size in tiles; these defaults are replaced by each loaded map's header, so readers see
	 * the last loaded level.
	 */
	public static int hT = 40;
	public static int wT = 600;

	/**
	 * World units per tile on each axis, so world size is tile count times ten.
	 */
	public static int xgrid = 10;
	public static int ygrid = 10;

	private Paint paint = new Paint();
	private int level;
	private Canvas canvas;

	private Random random;
	private Paint mPaint;
	
	public byte[][] maps;
	public int coinnum;
	public Door door;
	public int player_start_level;
	public int enemyGrayIndex;
	public int titleColor0, titleColor1;
	int[] titleColors;
	public int xf, xs;

	/**
	 * Set whenever the bitmap changes; update clears it, so many edits in one frame cost a single
	 * texture upload.
	 */
	private boolean textureUpdate;
	
	public MapGame(GameView gv) {
		super(gv);
		paint.setColor(Color.RED);
		paint.setStyle(Paint.Style.STROKE);
		random = new Random();
		mPaint = new Paint();
		mPaint.setStyle(Paint.Style.FILL);
		mPaint.setAlpha(255);
		mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		
		titleColors = new int[]{-6898820, -2691129, -338554, -1462049, 
				-5378353, -1511445, -487679, -1935358};
		textureUpdate = false;
		
		paint.setStyle(Paint.Style.FILL);
		w = wT * xgrid;
		h = hT * ygrid;
		x = w / 2;
		y = h / 2;
		path = "";
	}
	
	public void loadV1(int level) {
		Enemy.ENEMY_DESTROY = 0;
		try {
			DataInputStream dis = new DataInputStream(GameView.CTX.getAssets().open("maps/map" + level + ".map"));
			load(dis);
			dis.close();
		} catch (IOException e) {
			// Any read failure, including a missing asset for this level, shows a dialog instead
			// of throwing.
			message();
			e.printStackTrace();
		}
	}
	
	private void load(DataInputStream inputStream) {
		Map<Integer, RegionTrap>hashTable = new HashMap<Integer, RegionTrap>();
		List<Trap> tempTrap = new ArrayList<Trap>();
		try {
			wT = inputStream.readInt();
			hT = inputStream.readInt();
			w = wT * xgrid;
			h = hT * ygrid;
			x = w / 2;
			y = h / 2;
			// Rows are stored from the top: the first row read fills y = hT - 1, so y = 0 is the
			// bottom row.
			maps = new byte[wT][hT];
			for (int y = hT - 1; y >= 0; y--)
				for (int x = 0; x < wT; x++)
					maps[x][y] = inputStream.readByte();
			// Each record is a one-byte tag plus that type's payload, ending at tag -1; a tag with
			// no case reads no payload.
			byte tag = inputStream.readByte();
			while (tag != -1) {
				switch (tag) {
				case 'S': {
					// Stored y is measured from the top; h minus it flips it upward, e.g. with h =
					// 400 a stored 100 becomes 300.
					new SavePoint(gv, inputStream.readInt(), (int)(h - inputStream.readInt()));
					break;
				}
				case 'M': {
					new Mask(gv, inputStream);
					break;
				}
				case 'R': {
					new EnemyRed(gv, inputStream.readInt(), (int)(h - inputStream.readInt()), inputStream.readByte());
					break;
				}
				case 'Y': {
					new EnemyYellow(gv, inputStream.readInt(), (int)(h - inputStream.readInt()), inputStream.readByte());
					break;
				}
				case 'U': {
					new EnemyPurple(gv, inputStream.readInt(), (int)(h - inputStream.readInt()), inputStream.readByte());
					break;
				}
				case 'T': {
					new Tnt(gv, inputStream.readInt(), (int)(h - inputStream.readInt()));
					break;
				}
				case 'F': {
					door = new Door(gv, inputStream.readInt(), (int)(h - inputStream.readInt()));
					break;
				}
				case 'P': {
					gv.player.init(inputStream.readInt(), (int)(h - inputStream.readInt()), inputStream.readByte());
					gv.player.texture();
					break;
				}
				case 'E':
					new Enemy(gv, inputStream.readInt(), (int)(h - inputStream.readInt()), inputStream.readByte());
					break;
				case 'G': {
					new EnemyShield(gv, inputStream.readInt(), (int)(h - inputStream.readInt()), inputStream.readByte());
					break;
				}
				case 'b': {
					new Bonus(gv, inputStream.readInt(), (int)(h - inputStream.readInt()));
					break;
				}
				case 'y': {
					new EnemyFat(gv, inputStream.readInt(), (int)(h - inputStream.readInt()), inputStream.readByte());
					break;
				}
				case 'J':
					// Child traps are held back because their region trap may come later in the
					// stream.
					tempTrap.add(new EnemyJumpTrap(gv, inputStream));
					break;
				case 'e':
					tempTrap.add(new EnemyTrap(gv, inputStream));
					break;
				case 'p':
					tempTrap.add(new EnemyPurpleTrap(gv, inputStream));
					break;
				case '0':
					tempTrap.add(new EnemyYellowTrap(gv, inputStream));
					break;
				case 'r':
					tempTrap.add(new EnemyRedTrap(gv, inputStream));
					break;
				case 'c':
					tempTrap.add(new FillTrap(gv, inputStream));
					break;
				case 'C':
					new Win(gv, inputStream.readInt(), (int)(h - inputStream.readInt()));
					break;
				case 'A':
					RegionTrap regionTrap = new RegionTrap(gv, inputStream);
					hashTable.put(regionTrap.id, regionTrap);
					break;
				case 'H':
					new HelpTrap(gv, inputStream);
					break;
				case 'B':
					tempTrap.add(new ClearTrap(gv, inputStream));
					break;
				case 't':
					tempTrap.add(new TntTrap(gv, inputStream));
					break;
				}
				tag = inputStream.readByte();
			}
		} catch (EOFException e) {
			e.printStackTrace();
		} catch(IOException e) {
			message();
			e.printStackTrace();
		}
		// Attach every collected trap to its parent region trap
		for (Trap t : tempTrap) {
			// Each child trap names its region by parentID, matched against the ids of 'A'
			// records.
			RegionTrap regionTrap = hashTable.get(t.parentID);
			regionTrap.relations.add(t);
		}
	}
	
	private void message() {
		// Dialogs must be created and shown on the UI thread, so this one is posted there.
		gv.ga.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				GameDevFurtherDialog dialog = new GameDevFurtherDialog(gv.ga);
				dialog.show();
			}
		});
	}

	public void load(HowPlay play) {
		gv.addToScene(this);
		// With a HowPlay, the weapon comes from its start level; otherwise saved app state is
		// loaded into the player and its level becomes the start level.
		if (play != null) {
			gv.app.weapon = play.player_start_level;
		}  else {
			gv.app.load(gv.player);
			player_start_level = gv.player.level;
		}
		enemyGrayIndex = 0;
		titleColor0 = titleColors[random.nextInt(titleColors.length)];
		titleColor1 = titleColors[random.nextInt(titleColors.length)];
		loadV1(level = gv.app.level);
		if (bm != null) bm.recycle();
		// w / xgrid equals wT, so the bitmap has one pixel per tile, e.g. a 600 by 40 map gives a
		// 600 by 40 bitmap.
		bm = Bitmap.createBitmap((int)w / xgrid, (int)h / ygrid, Bitmap.Config.ARGB_4444);
		canvas = new Canvas(bm);
		draw(canvas);
		textureUpdate = true;
	}

	@Override
	public void draw(Canvas canvas) {
		xs = 0;
		xf = wT;
		for (int x = 0; x < xf; x++)
			for (int y = 0; y < hT; y++)
				switch (maps[x][y]) {
				case 1:
					paint.setColor(Color.BLACK);
					// Bitmap rows run downward, so tile y goes to row hT - y - 1; with hT = 40, y
					// = 0 fills row 39.
					canvas.drawRect(x, hT - y - 1, x + 1, hT - y, paint);
					break;
				case 2: {
					paint.setColor(Color.WHITE);
					canvas.drawRect(x, hT - y - 1, x + 1, hT - y, paint);
					break;
				}
				case 3:
					drawBamboo(x, y);
					break;
				case 4:
					drawBamboo(x, y);
					break;
				}
	}
	
	private void drawBamboo(int x, int y) {
		maps[x][y] = 0;
	}
	
	/**
	 * Edits one pixel of the bitmap made by load(HowPlay): 1 is black, 2 is brown, and 0 clears it
	 * to transparent through the CLEAR paint; other values draw nothing but still mark the bitmap
	 * for upload. The maps array is left unchanged.
	 */
	public void draw(int x, int y, int color) {
		switch (color) {
		case 1:
			paint.setColor(Color.BLACK);
			canvas.drawRect(x, hT - y - 1, x + 1, hT - y, paint);
			break;
		case 2:
			paint.setColor(0xFF3A2A13);
			canvas.drawRect(x, hT - y - 1, x + 1, hT - y, paint);
			break;
		case 0:
			paint.setColor(Color.RED);
			canvas.drawRect(x, hT - y - 1, x + 1, hT - y, mPaint);
			break;
		}
		textureUpdate = true; // Set texture update
	}
	
	@Override
	public void update() {
		if (textureUpdate) {
			textureUpdate = false;
			texture();
		}
	}
	
	public boolean crashMap(float x, float y) {
		// Converts world coordinates to tile indices by truncating division, e.g. (125, 38)
		// becomes tile (12, 3).
		return super.crashMap((int)(x / xgrid), (int)(y / ygrid));
	}

	@Override
	public void texture() {
		texture = 1;
		GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_NEAREST);
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES11.GL_GENERATE_MIPMAP, GLES20.GL_TRUE);
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_REPEAT);
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_REPEAT);
		// These wrap settings replace the REPEAT ones just above, so the texture clamps at its
		// edges.
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
		GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bm, 0);
	}

	/**
	 * Paints only tiles 1 and 2 over the current bitmap, so pixels cleared earlier stay
	 * transparent unless their tile is 1 or 2.
	 */
	public void draw() {
		draw(canvas); // Redraw the tile map
		textureUpdate = true; // Set texture update
	}

}
