/*
 * Draws a bitmap loaded from a resource link, centred on a point that glides toward the target
 * position x, y.
 */
package buttons;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import res.ResHandler;

public class ImageGame extends ComponentGame {
    public ImageGame(Context context,String link, float x, float y)
    {
        super(context);
        bm = ResHandler.GetBitmap(link);
        this.w = bm.getWidth();
        this.h = bm.getHeight();
        this.x = x;
        this.xp = x;
        this.y = y;
        this.yp = y;
    }

    private Bitmap bm;
    @Override
    public void draw(Canvas c) {
        super.draw(c);
        c.save();
        c.translate(xp,yp);
        c.drawBitmap(bm,-w/2f,-h/2f,null);
        c.restore();

        // Each draw closes a tenth of the remaining gap: with x at 100 and xp starting at 0, xp
        // becomes 10, then 19, then 27.1.
        xp = xp + ((x-xp)/10);
        yp = yp + ((y-yp)/10);
    }
}
