/*
 * A translucent green box in the enemies layer. When the player touches it, it runs the base
 * trapped logic, shows the help screen and destroys itself. update only checks for contact, and
 * contact reaches trapped through actionWhenCrashPlayer.
 */
package sprites.traps;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import ixtebex.game.ninjanano.GameView;

import java.io.DataInputStream;
import java.io.IOException;

public class HelpTrap extends Trap {

    @Override
    public void draw(Canvas canvas) {
        canvas.save();

        canvas.translate(x, y);

        canvas.drawRect(new Rect((int) -(w / 2), (int) -(h / 2), (int) (w / 2), (int) (h / 2)), pa);

        canvas.restore();
    }

    public HelpTrap(GameView gv, DataInputStream dataInputStream) throws IOException {
        super(gv, dataInputStream);

        pa.setColor(Color.GREEN);
        // 256/3 is 85 out of 255, which is about one third opacity.
        pa.setAlpha(256 / 3);
        pa.setStyle(Paint.Style.FILL);
        gv.getLayer(GameView.ENEMIES).add(this);
    }

    @Override
    public void update() {
        if (crash(gv.player)) {
            actionWhenCrashPlayer();
        }
    }

    @Override
    public void trapped() {

        super.trapped();

        gv.helpScreen.show();

        destroy();
    }

    @Override
    protected void actionWhenCrashPlayer() {

        trapped();

    }
}
