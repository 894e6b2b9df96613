/*
 * Draws a rectangular on-screen button whose fill opacity shows whether it is pressed. The
 * constructor builds the bounds around a center point and an inset path that subclasses can
 * extend. draw() fills that path and, when a bitmap is set, overlays a rotated part of it and the
 * word HOLD.
 */
package buttons;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;

import res.ResHandler;

public class ButtonRect {
    public float x,y;
    protected Rect rec;
    protected Path path = new Path();
    private Rect src;
    private Rect dst;
    private Bitmap bm;
    public boolean press;
    protected Paint pa,paText;
    protected int margin;


    public ButtonRect(int cx,int cy,int width,int height)
    {
        pa = new Paint();
        pa.setStyle(Paint.Style.FILL);
        pa.setColor(0xffff6363);

        paText = new Paint();
        paText.setTextAlign(Paint.Align.CENTER);
        paText.setColor(0xffffffff);
        paText.setTypeface(ResHandler.GetTypeface("fonts/FORCED SQUARE.ttf"));
        margin = 8;
        x = cx;
        y = cy;
        // The halves use integer division: a width of 101 centred at 200 gives left 150 and right
        // 250, so odd sizes lose a pixel.
        rec = new Rect(cx-width/2,cy-height/2,
                       cx+width/2,cy+height/2);

        path.moveTo(rec.left + margin,rec.top  + margin);
        path.lineTo(rec.right - margin,rec.top  + margin);
        path.lineTo(rec.right - margin,rec.bottom - margin);
        path.lineTo(rec.left + margin,rec.bottom - margin);
        path.close();

        // Takes a 40 by 50 region of the bitmap and draws it into a box of the same size centred
        // on the origin, which draw() moves to the button centre.
        src = new Rect(40,0,80,50);
        dst = new Rect(-20,-25,20,25);

    }


    public void setBitmap(Bitmap bm)
    {
        this.bm = bm;
    }

    public void draw(Canvas c)
    {
        // The fill is at full alpha when pressed and 0x50 alpha otherwise; press is public and set
        // from outside.
        if(press) pa.setColor(0xffff6363);
        else pa.setColor(0x50ff6363);
        c.drawPath(path,pa);
        if(bm != null) {
            c.save();
            c.translate(x, y);
            c.save();
            c.rotate(-45);
            c.drawBitmap(bm, src, dst, null);
            c.restore();
            c.drawText("HOLD",0,paText.getTextSize()/3, paText);
            c.restore();
        }
    }

}
