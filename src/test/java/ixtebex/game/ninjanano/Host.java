/*
 * Drives GameActivity under Robolectric as a device would. The constructor builds the activity and
 * makes the GL surface callbacks itself. tick runs the renderer's frame and then draws the game
 * canvas. Touches, Back and typed text go to whichever window is on top, which dialog finds. Every
 * action ends by draining the main looper with idle, so posted work has run before the caller
 * reads state. The other helpers read the game back: one state line, the drawn texts, an enemy
 * count, a PNG screenshot, and the documents of a Firestore collection.
 */
package ixtebex.game.ninjanano;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import models.HowPlay;

import sprites.Enemy;
import sprites.Sprite;

/**
 * Plays the host's part around GameActivity: Robolectric creates it, this plays the GL thread
 * (the GameView's Renderer calls) and sends touches and Back to the window on top.
 */
class Host {
    /**
     * Set once from the built activity; gv below is taken from it at the same time.
     */
    final GameActivity ga;
    final GameView gv;
    /**
     * The window that got the last ACTION_DOWN; later move and up events keep going to it even if
     * another window has come on top since.
     */
    private View target;
    /**
     * Off-screen canvas at full screen size, reused by every tick as the draw target; its pixels
     * are never read.
     */
    private final Canvas frame;

    Host() {
        ga = Robolectric.buildActivity(GameActivity.class).setup().get();
        gv = ga.gv;
        // Renderer callbacks are called directly with null GL arguments, in the order the GL
        // thread gives them and with the full screen size.
        frame = new Canvas(Bitmap.createBitmap(GameView.width, GameView.height, Bitmap.Config.ARGB_8888));
        gv.onSurfaceCreated(null, null);
        gv.onSurfaceChanged(null, GameView.width, GameView.height);
        // Drains what setup posted before any tick runs.
        idle();
    }

    static void idle() {
        // Runs the tasks now queued on Robolectric's paused main looper; without it, posted work
        // would wait until some later call.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tick of the GL thread, then the canvas drawn as the invalidate it asks for would. */
    void tick(int n) {
        for (int i = 0; i < n; i++) {
            gv.onDrawFrame(null);
            // idle sits between the two steps so anything onDrawFrame posted to the main thread
            // has run before the canvas is drawn.
            idle();
            ga.gvc.draw(frame);
        }
    }

    /** The showing dialog shown last, or null when the activity's window is on top. */
    static Dialog dialog() {
        Dialog top = null;
        // getShownDialogs also returns dismissed dialogs, so only those still showing count; a
        // dismissed top leaves the one under it, or null.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) top = d;
        }
        return top;
    }

    View window() {
        Dialog d = dialog();
        return d != null ? d.getWindow().getDecorView() : ga.getWindow().getDecorView();
    }

    /** A touch goes to the window on top when it goes down, and its later events follow it. */
    void touch(int action, float x, float y) {
        // A move or up with no earlier down also picks the top window, so target is never null at
        // dispatch.
        if (action == MotionEvent.ACTION_DOWN || target == null) target = window();
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now, with meta state 0.
        MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
        target.dispatchTouchEvent(e);
        e.recycle();
        idle();
    }

    void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    /** A touch at a point of the game's logical space (300 units tall). */
    void tapLogical(float x, float y) {
        // Scaled by GameView.RATEW and RATEH into screen pixels before dispatch.
        tap(x * GameView.RATEW, y * GameView.RATEH);
    }

    /** Top screen to play through the game's own touches: TOUCH TO PLAY, the stage, TOUCH TO PLAY. */
    void startStage() {
        tapLogical(gv.w / 2, gv.h - 64);
        // The middle tap is in screen pixels, at the screen's centre.
        tap(GameView.width / 2f, GameView.height / 2f);
        tapLogical(gv.w / 2, gv.h - 64);
    }

    /** Runs right from near the end of the stage until it is won. */
    void winStage() {
        // Places the player 40 units short of gv.map.w, the map's right edge.
        gv.player.x = gv.map.w - 40;
        // 240,403 is the screen point the tests press to run right.
        touch(MotionEvent.ACTION_DOWN, 240, 403);
        // Ticks at most 60 times, stopping once status leaves 0, so the press is released even if
        // the stage is not won in time.
        for (int i = 0; i < 60 && gv.status == 0; i++) tick(1);
        touch(MotionEvent.ACTION_UP, 240, 403);
    }

    /** Loses the stage being played with its last life. */
    void loseStage() {
        // Setting live to 1 first makes this destroy the last life, whatever the count was.
        gv.player.live = 1;
        gv.player.destroy();
        idle();
    }

    static HowPlay play(String userid, int level, boolean win, long at) {
        HowPlay p = new HowPlay();
        p.userid = userid;
        // os is fixed; versioncode and the data keep HowPlay's defaults.
        p.os = "os";
        p.level = level;
        p.win = win;
        p.at_time = at;
        return p;
    }

    void back() {
        Dialog d = dialog();
        // Back goes to the top dialog if there is one, else to the activity.
        if (d != null) d.onBackPressed();
        else ga.onBackPressed();
        idle();
    }

    void type(String text) {
        View focus = window().findFocus();
        // Text goes only to a focused TextView (EditText included); otherwise it is dropped
        // silently.
        if (focus instanceof TextView) ((TextView) focus).append(text);
        idle();
    }

    int enemies() {
        int n = 0;
        for (Sprite s : gv.getLayer(GameView.ENEMIES)) {
            // The ENEMIES layer also holds other sprites, such as the traps and bonuses StageTest
            // finds there.
            if (s instanceof Enemy) n++;
        }
        return n;
    }

    String state() {
        Dialog d = dialog();
        // Stage and unlocked level print one-based (level 0 shows as stage=1); positions print
        // rounded to whole units.
        return String.format("status=%d stage=%d unlocked=%d player=(%.0f,%.0f) lives=%d enemies=%d dialog=%s",
                gv.status, gv.app.level + 1, gv.app.unlock_level + 1, gv.player.x, gv.player.y,
                gv.player.live, enemies(), d == null ? "none" : d.getClass().getSimpleName());
    }

    /** The texts the game's canvas draws now. */
    List<String> texts() {
        List<String> texts = new ArrayList<>();
        // This drawText only records the string and draws nothing; the other drawText overloads
        // are not captured.
        Canvas c = new Canvas(Bitmap.createBitmap(GameView.width, GameView.height, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.add(text);
            }
        };
        // doDraw is called directly, so no tick or invalidate is needed.
        gv.doDraw(c);
        return texts;
    }

    /** The documents of a Firestore stand-in collection. */
    static List<QueryDocumentSnapshot> documents(String collection) {
        List<QueryDocumentSnapshot> docs = new ArrayList<>();
        Task<QuerySnapshot> task = FirebaseFirestore.getInstance().collection(collection).get();
        // get() completes through the main looper, so idle must run before getResult, which throws
        // on a task that failed or is unfinished.
        idle();
        for (QueryDocumentSnapshot d : task.getResult()) docs.add(d);
        return docs;
    }

    static void clear(String collection) {
        for (QueryDocumentSnapshot d : documents(collection)) {
            // Each delete only starts here; the idle after the loop completes them all.
            FirebaseFirestore.getInstance().collection(collection).document(d.getId()).delete();
        }
        idle();
    }

    /** The window on top; for the game's own, the canvas over the colour GL clears to. */
    void screenshot(String file) throws IOException {
        // Drains pending work first so the picture shows the latest state.
        idle();
        Dialog d = dialog();
        // For the game's own window only gvc is drawn, not the activity's decor view.
        View v = d != null ? d.getWindow().getDecorView() : ga.gvc;
        // A window with no size yet (a dialog wrapping an empty list) still gives a picture.
        Bitmap bm = Bitmap.createBitmap(Math.max(1, v.getWidth()), Math.max(1, v.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bm);
        c.drawColor(Color.rgb(64, 75, 107));
        v.draw(c);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the encoder ignores the quality of 100.
            bm.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
