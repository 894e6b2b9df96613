/*
 * Help overlay. show switches the game to status 101 when allowed; draw darkens the screen and
 * writes the fixed lines; a down touch sets status back to 0 and saves app.help.
 */
package screens;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;

import ixtebex.game.ninjanano.GameView;

import res.ResHandler;

/**
 * How to play, drawn over the running game. A touch goes back to play and keeps app.help.
 */
public class HelpScreen extends Screen {

	/**
	 * The first entry is drawn as a title at size 32, the rest at 16.
	 */
	private static final String[] LINES = {
			"HOW TO PLAY",
			"LEFT / RIGHT: run",
			"SWORD: slash the enemies in front",
			"JUMP: jump, twice in the air with the sai",
			"Run into a wall to cling to it, hold on to climb",
			"Pass the right edge to clear the stage",
			"TOUCH TO GO ON"};

	public HelpScreen(GameView gv)
	{
		super(gv);
		pa.setTypeface(ResHandler.GetTypeface("fonts/FORCED SQUARE.ttf"));
		pa.setColor(Color.WHITE);
		pa.setTextAlign(Paint.Align.CENTER);
		w = gv.w;
		h = gv.h;
	}

	/**
	 * Only a live game of the player's own opens it; a demo or a replay goes on.
	 */
	public void show()
	{
		// Status 0 is live play and auto marks a demo or replay; in any other case nothing
		// changes.
		if (gv.status == 0 && !GameView.auto)
		{
			gv.joytic.play();
			// 101 is the help status; in GameFlowTest, back from it returns to 0.
			gv.status = 101;
		}
	}

	@Override
	public void draw(Canvas c)
	{
		// An alpha of 0xC0 is 192 of 255, a dark veil that the game still shows through.
		c.drawColor(0xC0000000);
		for (int i = 0; i < LINES.length; i++)
		{
			pa.setTextSize(i == 0 ? 32 : 16);
			// Rows are 32 units apart, starting at h / 5: with h 480 the title is at 96 and the
			// last line at 288.
			c.drawText(LINES[i], w / 2, h / 5 + i * 32, pa);
		}
	}

	public void onTouch(MotionEvent me)
	{
		if (me.getAction() == MotionEvent.ACTION_DOWN)
		{
			// Play resumes, and app.help is set and saved at once.
			gv.status = 0;
			gv.app.help = true;
			gv.app.save();
		}
	}
}
