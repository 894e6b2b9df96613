/*
 * Gold rectangle left where a coin was taken, copying the coin's box into the enemies layer. Its
 * first update removes it. That removal lowers the map's coin count and calls gv.win() once the
 * count reaches zero or below.
 */
package sprites;

import android.graphics.Canvas;
import android.graphics.Paint;

import ixtebex.game.ninjanano.GameView;

import sprites.bonus.Coin;

public class CointDestroy extends Sprite {
    public CointDestroy(Coin coin) {
        super(coin.gv);
        x = coin.x;
        y =coin.y;
        w = coin.w;
        h =coin.h;
        pa.setStyle(Paint.Style.FILL);
        pa.setColor(0xFFF1E559);
        gv.getLayer(GameView.ENEMIES).add(this);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRect(x,y,x+w,y+h,pa);
    }

    @Override
    public void update() {
       destroy();
    }
    @Override
    public void destroy() {
        gv.getLayer(GameView.ENEMIES).remove(this);
        gv.map.coinnum--;
        if (gv.map.coinnum <=0)
            gv.win();
    }
}
