/*
 * Start door drawn as one door_start.png bitmap in the trees layer. The JSON constructor reads x,
 * y, width and height and shifts y by half the height, without adding the door to the scene. The
 * other constructor uses a fixed 32 by 52 size and also calls addToScene.
 */
package sprites;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import ixtebex.game.ninjanano.GameView;

import org.json.JSONException;
import org.json.JSONObject;

public class DoorStart extends Sprite {
    public DoorStart(GameView gv,JSONObject obj){
        super(gv);
        try {
            x = obj.getInt("x");
            y  = obj.getInt("y");
            w = obj.getInt("width");
            h = obj.getInt("height");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        y +=h/2;
        path = "door_start.png";
        gv.getLayer(GameView.TREES).add(this);
        pa.setTextAlign(Paint.Align.CENTER);
        pa.setColor(Color.WHITE);
        texture();
    }
    public DoorStart(GameView gv,int x, int y){
        super(gv);
        this.x = x;
        this.y = y;
        w = 32;
        h = 52;
        path = "door_start.png";
        gv.getLayer(GameView.TREES).add(this);
        gv.addToScene(this);
        texture();
    }
    @Override
    public void update() {
        super.update();
    }

    @Override
    public void draw(Canvas canvas) {
        // x and y are the center here: a 32 by 52 door at (100, 200) has its top-left corner at
        // (84, 174).
        canvas.drawBitmap(bm, x-w/2,y-h/2,null);
    }
}
