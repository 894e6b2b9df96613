/*
 * Drives the four on-screen control buttons and the input flags lef, rig, shoot and jump. In
 * manual play, touch sets a flag by where the finger lands and notouch clears flags when it lifts.
 * In GameView.auto mode touch is ignored, and update instead replays recorded frames from the
 * GameView trace. draw copies the flags into each button's press state every frame and, in auto
 * mode, prints replay progress; play resets the flags before a run.
 */
package alvavik;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.MotionEvent;

import buttons.ButtonLeft;
import buttons.ButtonRect;
import buttons.ButtonRight;
import buttons.ButtonUp;

import frames.Frame;

import ixtebex.game.ninjanano.GameView;

import sprites.Sprite;

public class Joytic extends Sprite {
    public static final byte LEFT = 3, NOMOVE = -1, RIGHT = 1;
    public Frame frame;
    public int frameIndex;
    public boolean jump = false, shoot = false, rig, lef;
    public byte direction = NOMOVE;

    public Joytic(GameView gv) {
        super(gv);
        // Field initializers for buttons and paText run after super(gv) and before this body, so
        // both exist here even though they are declared further down.
        paText.setTextAlign(Paint.Align.LEFT);
        paText.setColor(Color.WHITE);
        w = (int) (GameView.width / GameView.RATEW);
        h = (int) (GameView.height / GameView.RATEH);
        x2 = (GameView.width / GameView.RATEW) / 2.0F;
        // With xmove 100, the left pad centres on x 100: touches below 84 steer left, above 116
        // steer right, and 84 to 116 is a dead zone that clears both.
        xmove = 100;
        xshoot = w - 80;

        buttons[0] = new ButtonLeft(xmove - xmove / 2, h - 48, 100, 48);
        buttons[1] = new ButtonRight(xmove + xmove / 2, h - 48, 100, 48);
        buttons[2] = new ButtonRect(xshoot - xmove / 2, h - 48, 100, 48);
        buttons[3] = new ButtonUp(xshoot + 40, h - 48, 80, 48);

        pa.setStyle(Paint.Style.FILL);
        pa.setColor(0xFFFF6363);
        paText.setTypeface(Typeface.createFromAsset(GameView.CTX.getAssets(), "fonts/FORCED SQUARE.ttf"));
    }

    public ButtonRect buttons[] = new ButtonRect[4];
    private int w, h, xmove, xshoot;
    private float x2;
    private Paint paText = new Paint();

    @Override
    public void draw(Canvas canvas) {
        buttons[0].press = lef;
        buttons[1].press = rig;
        buttons[2].press = shoot;
        buttons[3].press = jump;
        for (ButtonRect bt : buttons) {
            bt.draw(canvas);
        }
        if (GameView.auto) {
            canvas.drawText(this.frameIndex + "/" + gv.traceSize(), 0, gv.h, paText);

        }
    }


    @Override
    public void update() {
        // At most one recorded frame is applied per call, and only once gv.frameID has reached
        // that frame's frameID; until then the previous flags stay in effect.
        if (GameView.auto && frameIndex < gv.traceSize()) {
            frame = gv.traceGet(frameIndex);
            if (gv.frameID >= frame.frameID) {
                lef = frame.lef;
                rig = frame.rig;
                shoot = frame.shoot;
                jump = frame.jump;
                frameIndex++;
            }
        }
    }

    public void touch(MotionEvent event, float touchX, float touchY) {
        if (GameView.auto)
            return;
        // x2 is half the scaled width, so the left half steers and the right half acts; the right
        // pad uses the same 16-pixel dead zone around xshoot.
        if (touchX < x2) {
            if (touchX < xmove - 16) {
                lef = true;
            } else if (touchX > xmove + 16) {
                rig = true;
            } else {
                lef = rig = false;
            }
        } else {
            if (touchX < xshoot - 16) {
                shoot = true;
            } else if (touchX > xshoot + 16) {
                jump = true;
            } else {
                shoot = jump = false;
            }
        }
    }

    public void notouch(float touchX, float touchY) {

        // A release clears flags by which side of the pad centre it is on; on the right half, left
        // of xshoot clears both shoot and jump, right of it only jump.
        if (touchX < x2) {
            if (touchX < xmove) {
                lef = false;
            } else {
                rig = false;
            }
        } else {
            if (touchX < xshoot) {
                jump = shoot = false;
            } else {
                jump = false;
            }
        }

    }

    public void play() {
        shoot = jump = rig = lef = false;
        direction = Joytic.NOMOVE;
    }

    public boolean isFinish() {
        // True at once when the trace is empty.
        return frameIndex >= gv.traceSize();
    }
}
