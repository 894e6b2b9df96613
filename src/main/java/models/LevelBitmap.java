/*
 * Draws one level image centred at x, y, scaled by sw and sh, with stepped transparency. setLevel
 * must run first, since it loads the bitmap and its size and draw does nothing until then.
 */
package models;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import res.ResHandler;

public class LevelBitmap {

    private int alpha;
    private Bitmap bm;
    public float w, h, x, y;
    public float sw = 1, sh = 1;

    private Paint pa = new Paint();

    public void setLevel(int level) {
        // Levels 0 to 8 have their own image; any other number gets level_unknown.png.
        if (level >= 0  && level <= 8)
            bm = ResHandler.GetBitmap("levels/level" + level + ".png");
        else
            bm = ResHandler.GetBitmap("levels/level_unknown.png");
        w = bm.getWidth();
        h = bm.getHeight();
    }

    public void setAlpha(int alpha) {
        if (alpha < 0) {
            pa.setAlpha(255);
            return;
        }
        // Each step roughly halves opacity: 0 is opaque, 1 gives 127, 2 gives 63, 3 gives 31, and
        // 4 or more stays at 15.
        switch (alpha) {
            case 0:
                pa.setAlpha(255);
                break;
            case 1:
                pa.setAlpha(127);
                break;
            case 2:
                pa.setAlpha(63);
                break;
            case 3:
                pa.setAlpha(31);
                break;
            default:
                pa.setAlpha(15);
        }
    }

    public void draw(Canvas canvas) {
        if (bm == null)
            return;
        // save and restore keep the translate and scale from reaching later drawing.
        canvas.save();
        canvas.translate(x, y);
        canvas.scale(sw, sh);
        canvas.drawBitmap(bm, -w / 2, -h / 2, pa);
        canvas.restore();
    }

}
