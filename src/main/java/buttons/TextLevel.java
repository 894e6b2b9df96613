/*
 * Draws a level picker: a text line with the current level's picture above it and, when showButton
 * is set, PREV and NEXT labels with the neighbouring levels' pictures. setLevel() points the three
 * LevelBitmaps at a level. draw() then places them relative to the drawn x, which eases toward x
 * on each frame.
 */
package buttons;

import android.content.Context;
import android.graphics.Canvas;

import ixtebex.game.ninjanano.GameApp;

import models.LevelBitmap;

public class TextLevel extends ComponentGame {
    public TextLevel(Context context) {
        super(context);
        for(int i = 0;i<bms.length;i++)
            bms[i] = new LevelBitmap();
        pa.setTextSize(64f);
        app = (GameApp)context.getApplicationContext();
    }

    public boolean showButton;
    public String text = "";
    /**
     * Index 0 holds the previous level, index 1 the current one and index 2 the next one.
     */
    private LevelBitmap[] bms = new LevelBitmap[3];
    private GameApp app;
    public void draw(Canvas c) {
        super.draw(c);
        pa.setTextSize(32f);
        c.drawText(text,xp,y,pa);


        if(bms[1] != null)
        {
            bms[1].x = xp;
            bms[1].y = y-60;
            bms[1].sw = 2f;
            bms[1].sh = 2f;
            bms[1].draw(c);
        }

        if(showButton)
        {
            // Shows the lock label when the app's current level is past the highest unlocked one.
            if(app.level > app.unlock_level)
            {
                pa.setTextSize(16f);
                c.drawText("lock",xp,y+16,pa);
            }
            if(bms[2] != null)
            {
                bms[2].x = xp+w/3f;
                bms[2].y = y-60;
                bms[2].sw = 1f;
                bms[2].sh = 1f;
                bms[2].draw(c);
            }
            pa.setTextSize(64f);
            c.drawText("NEXT",xp+w/3f,y,pa);

            pa.setTextSize(64f);
            c.drawText("PREV",xp-w/3f,y,pa);

            if(bms[0] != null)
            {
                bms[0].x = xp-w/3f;
                bms[0].y = y-60;
                bms[0].sw = 1f;
                bms[0].sh = 1f;
                bms[0].draw(c);
            }
        }
        xp = xp + ((x-xp)/10);
    }

    public void setColor(int c)
    {
        pa.setColor(c);
    }

    public void setLevel(int level)
    {
        bms[0].setLevel(level-1);
        // Passes how far each level lies past the unlocked one: level 5 with unlock_level 3 gives
        // 1, 2 and 3.
        bms[0].setAlpha(level-1-app.unlock_level);
        bms[1].setLevel(level);
        bms[1].setAlpha(level-app.unlock_level);
        bms[2].setLevel(level+1);
        bms[2].setAlpha(level+1-app.unlock_level);
    }
}
