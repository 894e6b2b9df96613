/*
 * Base of the full-screen canvas layers, holding the GameView, a paint and a size; draw and update
 * do nothing unless overridden.
 */
package screens;

import android.graphics.Canvas;
import android.graphics.Paint;

import ixtebex.game.ninjanano.GameView;

/**
 * Base of the canvas screens. w and h are in logical units.
 */
public class Screen {
	protected GameView gv;
	protected Paint pa = new Paint(Paint.ANTI_ALIAS_FLAG);
	protected float w, h;
	protected boolean lock;

	public Screen(GameView gv)
	{
		this.gv = gv;
	}

	public void draw(Canvas c)
	{
	}

	public void update()
	{
	}
}
