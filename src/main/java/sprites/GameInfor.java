/*
 * Draws the heads-up display: the level number and one bar for each life. Nothing is drawn unless
 * the game view's status is 0.
 */
package sprites;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import ixtebex.game.ninjanano.GameView;

import res.ResHandler;

/*
 * game information on screen head. like live of player. level etc.
 * */
public class GameInfor {
    private Paint paint = new Paint();
    private Paint paLive, paLiveGray;

    private Rect rect;
    private GameView gv;
    private Bitmap bmCoin;

    public GameInfor(GameView gv) {
        paint.setTextSize(12);
        paint.setColor(Color.WHITE);
        paLive = new Paint();
        paLive.setColor(Color.RED);
        paLiveGray = new Paint();
        paLiveGray.setColor(Color.GRAY);
        // Each life bar is 8 by 16 pixels. The bars are drawn 10 pixels apart, leaving a 2 pixel
        // gap between them.
        rect = new Rect(0, 0, 8, 16);
        this.gv = gv;
        this.paint.setTypeface(Typeface.createFromAsset(GameView.CTX.getAssets(), "fonts/FORCED SQUARE.ttf"));
        this.bmCoin = ResHandler.GetBitmap("coin.png");
    }

    public void draw(Canvas canvas) {
        if (gv.status == 0) {
            paint.setTextAlign(Paint.Align.LEFT);
            // The level is stored zero-based, so the text shows one more than it, for example
            // Level 1 for level 0.
            canvas.drawText(" Level " + (gv.app.level + 1), 0, paint.getTextSize(), paint);
        }
        if (gv.status == 0) {
            canvas.save();
            canvas.translate(4, 16);
            canvas.save();
            int i;
            // The counter i carries over into the next loop, so there are always liveMax bars in
            // all. With live 2 and liveMax 3, the red bars start at x 4 and 14 and the gray bar at
            // 24.
            for (i = 0; i < gv.player.live; i++) {
                canvas.drawRect(rect, this.paLive);
                canvas.translate(10, 0);
            }
            for (; i < gv.player.liveMax; i++) {
                canvas.drawRect(rect, this.paLiveGray);
                canvas.translate(10, 0);
            }
            canvas.restore();
            canvas.restore();
        }
    }
}
