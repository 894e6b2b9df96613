/*
 * Exit door animated from a six-frame strip in door.png. win() sets u to 1 and hides the player.
 * From then on, update advances u one frame each time t runs below zero, and at the sixth frame it
 * resets u and ends the level through gv.win().
 */
package sprites;

import android.graphics.Canvas;
import android.graphics.Rect;

import ixtebex.game.ninjanano.GameView;

public class Door extends Sprite {
    public Door(GameView gv,int x,int y){
        super(gv);
        this.x =x;
        this.y = y;
        w = 32;
        h = 52;
        path = "door.png";
        gv.getLayer(GameView.TREES).add(this);
        // Each frame is a 32 by 52 slice taken side by side; frame 2 covers source x 64 to 96.
        frames = new Rect[6];
        for (int i = 0; i < frames.length; i++) {
            frames[i] = new Rect((int) (i * w),0, (int) ((i + 1) *w), (int) h);
        }
        textureU = 6;
        gv.addToScene(this);
        texture();
    }

    @Override
    public void update() {
        super.update();
        // t is reset to 50 here and counted down below, so frames advance only every few dozen
        // updates; u of 0 means the door is idle and no frame change happens.
        if (t < 0){
            t = 50;
            if (u >0){
                u++;
                if (u >= 6) {
                    u = 0;
                    gv.win();
                }
            }
        }
        t--;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        canvas.translate(x, y);
        // After translate the destination rect is centered on the origin, so the frame is drawn
        // centered on (x, y).
        Rect mDstRect = new Rect((int) -(w / 2) , (int) -(h / 2),(int) (w / 2) , (int) (h / 2) );
        canvas.drawBitmap(bm,frames[iframe],mDstRect,null);
        canvas.restore();
    }

    public void win() {
        u = 1;
        gv.player.hide();
    }

}
