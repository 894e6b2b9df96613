/*
 * Drives the game as an OpenGL ES 2.0 renderer. Each onDrawFrame runs one logic tick chosen by the
 * status byte, eases a camera after the player and renders the layered sprites through one
 * textured shader. It then rebuilds the vertex, index and UV buffers from the scene sprite list
 * and sleeps to hold about 60 ticks per second. A GameViewCanvas, invalidated on the UI thread
 * after each tick, draws the Canvas overlay through doDraw. Touches feed the Joytic, whose flags
 * are copied onto the player each tick; manual play records flag changes as Frames, and auto mode
 * replays a recorded HowPlay from the same frames list.
 */
package ixtebex.game.ninjanano;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;
import android.view.MotionEvent;

import fps.FPSCounter;

import frames.Frame;

import java.io.DataInputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import alvavik.Joytic;

import models.HowPlay;

import res.ResHandler;

import screens.HelpScreen;
import screens.TopScreen;

import sounds.Sound;

import sprites.Enemy;
import sprites.GameInfor;
import sprites.Player;
import sprites.Sprite;
import sprites.weapons.WinFeeling;

import tiles.Background;
import tiles.MapGame;

public class GameView implements GLSurfaceView.Renderer {
    /**
     * True while a recording replays. It stops traceAction from recording and makes
     * updateManualOrAuto take inputs from joytic.update(). Touches in play state return false, and
     * win or lose restart the demo instead of ending a round. autoPlay sets it; play,
     * showTopScreen and level clear it.
     */
    public static boolean auto = false;
    public static int Orien;
    public GameApp app;
    public GameViewCanvas gvc;
    /**
     * Inputs of the last recorded Frame, so traceAction adds a new Frame only when at least one of
     * the four flags changes.
     */
    private boolean lastLef, lastRig, lastShoot, lastJump;

    public void setGameViewCanvas(GameViewCanvas gvc) {
        this.gvc = gvc;
    }

    /**
     * Records changes rather than ticks: holding right for 100 ticks adds one Frame at the press
     * and one at the release, each stamped with frameID and the player position. Nothing is
     * recorded during auto play.
     */
    public void traceAction(boolean lef, boolean rig, boolean sho, boolean jum) {
        if (auto) {
            return;
        }
        if (lastLef != lef || lastRig != rig || lastShoot != sho || lastJump != jum) {
            lastLef = lef;
            lastRig = rig;
            lastShoot = sho;
            lastJump = jum;
            frames.add(new Frame(frameID, lef, rig, sho, jum, player.x, player.y));
        }
    }

    public int traceSize() {
        return frames.size();
    }

    /**
     * index must lie in 0 to traceSize() - 1; ArrayList throws IndexOutOfBoundsException
     * otherwise.
     */
    public Frame traceGet(int index) {
        return frames.get(index);
    }

    /**
     * Keys into the layers map. Their numeric values only pick a list; the order in which layers
     * update and draw comes from the arrays in gameUpdate and gameRender.
     */
    public static final int TREES = 0;
    public static final int WIN = 1;
    public static final int WALL = 2;
    public static final int ENE_DIE = 3;
    public static final int PLAYER = 4;
    public static final int WEAPON = 5;
    public static final int ENEMIES = 6;
    public static final int MASK = 7;
    static final long FPS = 60;
    /**
     * Pixels per virtual unit. Both are height / 300, so a 1080-pixel-high screen gives 3.6, and
     * virtual units are square on any device.
     */
    public static float RATEH, RATEW;
    public static int width;
    public static int height;
    /**
     * Camera position in pixels, eased toward the player in onDrawFrame.
     */
    public float xCamera;
    public float yCamera;
    public GameActivity ga;
    public Player player;
    public MapGame map;
    public Background bkg;
    public Joytic joytic;
    Paint pa = new Paint();
    public GameInfor gInfor;
    public TopScreen topScreen;
    public HelpScreen helpScreen;
    private Random rd = new Random();
    /**
     * Input record: filled by traceAction during manual play, replaced wholesale by autoPlay, and
     * read by getFrames, getData and the trace methods.
     */
    private ArrayList<Frame> frames = new ArrayList<>();
    /**
     * Filled with eight empty lists in the constructor; getLayer hands out the live lists, so
     * sprites that other code adds are updated and rendered here.
     */
    private Map<Integer, List<Sprite>> layers = new HashMap<>();
    /**
     * Tick counter, raised once per gameUpdate and reset to 0 by play and autoPlay, so recorded
     * and replayed Frames line up by tick number.
     */
    public int frameID;
    // -1 lost, 0 playing, 1 won, 2 ready, 99 level screen, 100 top screen, 101 help screen
    public byte status = 100;


    public GameView(Context context) {
        pa.setStyle(Paint.Style.STROKE);
        paFPS.setTextSize(100.0f);
        // The context must be a GameActivity, or the cast throws ClassCastException.
        ga = (GameActivity) context;
        // Sets the static sizes before any sprite or screen below is constructed, so they are in
        // place when those constructors run.
        setFullScreen();
        CTX = ga;
        width = ga.getWindowManager().getDefaultDisplay().getWidth();
        Orien = ga.getWindowManager().getDefaultDisplay().getOrientation();
        app = (GameApp) context.getApplicationContext();
        app.load();
        // The layer lists exist before Player, MapGame and the screens are built, so getLayer
        // returns a list rather than null from then on.
        layers.put(TREES, new ArrayList<Sprite>());
        layers.put(WIN, new ArrayList<Sprite>());
        layers.put(WALL, new ArrayList<Sprite>());
        layers.put(ENE_DIE, new ArrayList<Sprite>());
        layers.put(PLAYER, new ArrayList<Sprite>());
        layers.put(WEAPON, new ArrayList<Sprite>());
        layers.put(ENEMIES, new ArrayList<Sprite>());
        layers.put(MASK, new ArrayList<Sprite>());

        player = new Player(this);
        map = new MapGame(this);
        bkg = new Background(this);
        gInfor = new GameInfor(this);
        joytic = new Joytic(this);
        topScreen = new TopScreen(this);
        helpScreen = new HelpScreen(this);
    }

    /**
     * Works out the virtual screen: on 1920 x 1080, RATEW is 3.6, w is 533.3 and h is 300. xCen is
     * w / 2, about 266.7, and yCen is two thirds of h, 200. h comes out as 300 on every device,
     * since height is divided by height / 300.
     */
    private void setFullScreen() {
        width = ga.getWindowManager().getDefaultDisplay().getWidth();
        height = ga.getWindowManager().getDefaultDisplay().getHeight();
        RATEW = RATEH = (height / 300f);
        w = width / RATEW;
        h = height / RATEW;
        xCen = w / 2;
        yCen = h / 3 * 2;
    }

    /**
     * One play tick. In auto mode joytic.update() sets the flags from the replay; otherwise they
     * come from touches. The flags are copied to the player, recorded when manual, then the world
     * advances once.
     */
    private void updateManualOrAuto() {
        if (auto) {
            joytic.update();
        }
        player.lef = joytic.lef;
        player.rig = joytic.rig;
        player.sho = joytic.shoot;
        player.jum = joytic.jump;
        if (!auto) {
            traceAction(player.lef, player.rig, player.sho, player.jum);
        }
        gameUpdate();
    }

    /**
     * Sound.TROCK drops on every tick whatever the status. Statuses 2 and 99 only repaint, so the
     * world stays frozen there.
     */
    public void update() {
        Sound.TROCK--;
        switch (status) {
            case -1:
                topScreen.update();
                gvcDraw();
                break;
            case 0:
                updateManualOrAuto();
                gvcDraw();
                fpsCounter.logFrame();
                break;
            // After a win, the world keeps running, every enemy in the ENEMIES layer is destroyed
            // and a new WinFeeling is built for the player on each tick while status stays 1.
            case 1:
                topScreen.update();
                gameUpdate();
                List<Sprite> sl = layers.get(ENEMIES);
                for (int i = 0; i < sl.size(); i++) {
                    Sprite s = sl.get(i);
                    if (s != null) {
                        s.destroy();
                    }
                }

                new WinFeeling(player);
                gvcDraw();
                break;
            case 2:
            case 99:
                gvcDraw();
                break;
            // On the top screen the world runs the replay demo behind the menu.
            case 100:
                updateManualOrAuto();
                topScreen.update();
                gvcDraw();
                break;
            case 101:
                updateManualOrAuto();
                gvcDraw();
                break;
        }
    }

    /**
     * update runs on the GL thread from onDrawFrame, and a View can only be invalidated on the UI
     * thread, so the call is posted with runOnUiThread. setGameViewCanvas must have been called
     * before the first tick.
     */
    public void gvcDraw() {
        ga.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                gvc.invalidate();
            }
        });
    }

    /**
     * Updates run in the order TREES, WEAPON, PLAYER, ENEMIES, ENE_DIE, MASK; WIN and WALL are
     * only rendered, never updated here. Because size() is read on every pass, sprites added to a
     * list during this loop are updated in the same tick. Null entries are skipped.
     */
    private void gameUpdate() {
        bkg.update();
        int[] layer = {TREES, WEAPON, PLAYER, ENEMIES, ENE_DIE, MASK};
        for (int k = 0; k < layer.length; k++) {
            List<Sprite> sl = layers.get(layer[k]);
            for (int i = 0; i < sl.size(); i++) {
                Sprite s = sl.get(i);
                if (s != null) {
                    s.update();
                }
            }
        }
        map.update();
        frameID++;
    }

    public float h, w;
    private float xCen, yCen;
    Paint paFPS = new Paint();

    /**
     * Scales the Canvas so overlay code draws in virtual units: a point at (100, 50) lands on
     * pixel (360, 180) when RATEW is 3.6.
     */
    public void doDraw(Canvas canvas) {
        canvas.scale(RATEW, RATEH);
        switch (status) {
            case -1:
                gameDraw(canvas);
                topScreen.draw(canvas);
                break;
            case 0:
                gameDraw(canvas);
                topScreen.draw(canvas);
                break;
            case 1:
                topScreen.draw(canvas);
                break;
            case 2:
                topScreen.draw(canvas);
                break;
            case 99:
                topScreen.draw(canvas);
                break;
            case 100:
                topScreen.draw(canvas);
                break;
            case 101:
                gameDraw(canvas);
                helpScreen.draw(canvas);
                break;
        }
    }

    /**
     * While playing, a black overlay starts opaque at alpha 255 and loses one step per Canvas draw
     * until alpha reaches 1, so the fade-in lasts about 254 draws. play() resets it to 255.
     */
    private void gameDraw(Canvas canvas) {
        if (status == 0) {
            if (alpha > 1) {
                canvas.drawColor(Color.argb((int) (--alpha), 0, 0, 0));
            }
            joytic.draw(canvas);
        }
        gInfor.draw(canvas);
    }

    private float alpha = 255;

    /**
     * Touch positions are divided by RATEW and RATEH to match the virtual units used in doDraw.
     * The method returns true to keep receiving the gesture, except during auto play.
     */
    public boolean onTouchEvent(MotionEvent e) {
        switch (status) {
            case -1:
                topScreen.onTouch(e);
                break;
            case 0:
                if (auto) {
                    return false;
                }
                int count = e.getPointerCount();
                float[] x = new float[count];
                float[] y = new float[count];
                for (int i = 0; i < count; i++) {
                    x[i] = e.getX(i) / RATEW;
                    y[i] = e.getY(i) / RATEH;
                }
                // getAction() keeps the pointer index in its upper bits, so ACTION_POINTER_UP only
                // matches a release of pointer 0, and a release of pointer 1 arrives as
                // ACTION_POINTER_2_UP. Every other action, downs included, passes every pointer to
                // joytic.touch.
                switch (e.getAction()) {
                    case MotionEvent.ACTION_POINTER_UP:
                    case MotionEvent.ACTION_UP:
                        joytic.notouch(x[0], y[0]);
                        break;
                    case MotionEvent.ACTION_POINTER_2_UP:
                        joytic.notouch(x[1], y[1]);
                        break;
                    case MotionEvent.ACTION_MOVE:
                    default:
                        for (int i = 0; i < count; i++) {
                            joytic.touch(e, x[i], y[i]);
                        }
                        break;
                }
                break;
            case 1:
                topScreen.onTouch(e);
                break;
            case 2:
                topScreen.onTouch(e);
                break;
            case 99:
                topScreen.onTouch(e);
                break;
            case 100:
                topScreen.onTouch(e);
                break;
            case 101:
                helpScreen.onTouch(e);
                break;
        }
        return true;
    }

    /**
     * In auto mode a finished demo starts another recording while the top screen shows, and
     * nothing else happens. Otherwise the win counts only from status 0, so it takes effect once
     * per round. unlock_level rises only when the new level passes it, and ENEMY_DESTROY_BONUS
     * goes back to 10.
     */
    public void win() {
        Sound.STOP();
        if (auto) {
            if (status == 100) {
                topScreenAutoPlay();
            }
            return;
        }
        if (status != 0) {
            return;
        }
        status = 1;
        topScreen.showWin();
        app.level++;
        if (app.unlock_level < app.level) {
            app.unlock_level = app.level;
            app.save();
        }
        ga.firestoreNewHowPlay(app.level, true, map.player_start_level);
        app.save(player);
        ga.rateIt();
        Enemy.ENEMY_DESTROY_BONUS = 10;
    }

    /**
     * A loss counts only from status 0 when not replaying. player.level is reset to 0 before
     * saving. ENEMY_DESTROY_BONUS falls by one per loss with a floor of 5: from 10 it reaches 5
     * after five losses and stays there.
     */
    public void lose() {
        Sound.STOP();
        if (auto) {
            if (status == 100) {
                topScreenAutoPlay();
            } else {
                Sound.PLAY(R.raw.fail);
                status = -1;
            }
            return;
        }
        if (status != 0) {
            return;
        }
        Sound.PLAY(R.raw.fail);
        status = -1;
        topScreen.showLose();
        ga.admob.bannershow();
        ga.admob.interstitialshow();
        ga.rateIt();
        ga.firestoreNewHowPlay(app.level, false, map.player_start_level);
        player.level = 0;
        app.save(player);
        Enemy.ENEMY_DESTROY_BONUS--;
        if (Enemy.ENEMY_DESTROY_BONUS < 5) {
            Enemy.ENEMY_DESTROY_BONUS = 5;
        }
    }

    public void showLevelScreen() {
        topScreen.showLevel();
        status = 99;
    }

    /**
     * rd.nextInt(4) picks one of the assets auto0.data to auto3.data. Each holds an int level, an
     * int count, then count ints, widened to long and later read in pairs by autoPlay. On
     * IOException the trace is printed and no demo starts.
     */
    public void topScreenAutoPlay() {
        HowPlay hp = new HowPlay();
        try {
            DataInputStream dis = new DataInputStream(CTX.getAssets().open("auto" + rd.nextInt(4) + ".data"));
            hp.level = dis.readInt();
            int size = dis.readInt();
            List<Long> data = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                data.add((long) dis.readInt());
            }
            dis.close();
            hp.setData(data);
            autoPlay(hp);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Starts a manual round: clears the recording and sets frameID to 0, so the first recorded
     * Frame counts from tick 0.
     */
    public void play() {
        joytic.play();
        ga.admob.bannerhide();
        player.play();
        status = 0;
        frameID = 0;
        joytic.play();
        frames.clear();
        auto = false;
        alpha = 255;
    }

    /**
     * Every layer and the scene list are emptied before map.load(null), so the new level starts
     * from empty lists. Status 2 only repaints, which leaves the world frozen until play() is
     * called.
     */
    public void ready() {
        status = 2;
        topScreen.showReady();
        for (Integer key : layers.keySet()) {
            layers.get(key).clear();
        }
        sceneSprites.clear();
        map.load(null);
        bkg.load();
        status = 2;
    }

    /**
     * The demo starts at once, behind the top screen.
     */
    public void showTopScreen() {
        topScreen.showTop();
        status = 100;
        auto = false;
        topScreenAutoPlay();
    }

    public int getStatus() {
        return status;
    }

    /**
     * Returns the live list; keys other than 0 to 7 give null.
     */
    public List<Sprite> getLayer(Integer layer) {
        return layers.get(layer);
    }

    public void level() {
        topScreen.showLevel();
        status = 99;
        // The demo behind the top screen stops here.
        auto = false;
    }

    public List<Frame> getFrames() {
        return frames;
    }

    /**
     * Flattens the record into pairs [frameID, action], the layout autoPlay reads back: two Frames
     * give four ints.
     */
    public List<Integer> getData() {
        List<Integer> data = new ArrayList<>();
        for (Frame f : frames) {
            data.add(f.frameID);
            data.add(f.getAction());
        }
        return data;
    }

    /**
     * Rebuilds the frames list from pairs; the list must hold an even number of values, since each
     * step reads data.get(i + 1). A null or empty list changes nothing. app.level is set to
     * hp.level only while map.load runs, then restored, so a demo never changes the player's own
     * level.
     */
    public void autoPlay(HowPlay hp) {
        int ilevel = app.level;
        List<Long> data = hp.getData();
        if (data != null && data.size() > 0) {
            frames.clear();
            for (int i = 0; i < data.size(); i += 2) {
                frames.add(new Frame(data.get(i).intValue(), data.get(i + 1).intValue()));
            }
            for (Integer key : layers.keySet()) {
                layers.get(key).clear();
            }
            app.level = hp.level;
            sceneSprites.clear();
            map.load(hp);
            bkg.load();
            joytic.play();
            ga.admob.bannerhide();
            player.play();
            frameID = 0;
            joytic.frameIndex = 0;
            auto = true;
        }
        app.level = ilevel;
    }

    private float testArr[] = {
            72, 65536.0f, 12, 125.0f, 133, 65537.0f, 132, 125.0f, 138, 65536.0f, 142, 142.75f, 189, 65792.0f, 244, 125.0f,
            207, 65536.0f, 246, 125.0f, 214, 65792.0f, 258, 125.0f, 218, 256.0f, 260, 125.0f, 229, 1.6777472E7f, 260, 125.0f,
            235, 1.6777216E7f, 260, 125.0f, 250, 1.6777472E7f, 235, 141.55f, 253, 256.0f, 235, 151.75f, 273, 0.0f, 235, 185.25f,
            291, 65536.0f, 251, 164.1f, 301, 65792.0f, 261, 131.34998f, 308, 256.0f, 260, 125.0f, 348, 0.0f, 260, 125.0f,
            349, 65536.0f, 260, 125.0f, 370, 65537.0f, 302, 125.0f, 380, 65536.0f, 322, 156.75f, 403, 0.0f, 368, 172.85f,
            419, 1.6777216E7f, 370, 137.25f, 430, 0.0f, 350, 125.0f, 431, 65536.0f, 348, 125.0f, 437, 0.0f, 358, 125.0f,
            438, 1.6777216E7f, 360, 125.0f, 443, 0.0f, 352, 125.0f, 444, 65536.0f, 350, 125.0f, 449, 0.0f, 358, 125.0f,
            460, 1.6777216E7f, 360, 125.0f, 464, 65536.0f, 354, 125.0f, 468, 0.0f, 358, 125.0f, 470, 1.6777216E7f, 360, 125.0f,
            474, 0.0f, 354, 125.0f, 476, 65536.0f, 352, 125.0f, 477, 65537.0f, 352, 125.0f, 479, 1.0f, 356, 132.55f,
            480, 1.6777216E7f, 358, 136.1f, 481, 1.6777216E7f, 358, 139.5f, 486, 65536.0f, 348, 154.25f, 487, 65537.0f, 346, 156.75f,
            490, 1.0f, 352, 163.35f, 492, 1.6777216E7f, 354, 167.0f, 493, 1.6777216E7f, 354, 168.6f, 497, 1.0f, 346, 173.5f,
            498, 65537.0f, 344, 174.35f, 500, 1.0f, 346, 175.6f, 502, 1.6777216E7f, 348, 176.25f, 504, 1.6777216E7f, 346, 176.3f,
            508, 1.6842752E7f, 338, 174.6f, 509, 65537.0f, 336, 173.8f, 514, 1.0f, 342, 191.55f, 515, 1.6777216E7f, 344, 194.65001f,
            520, 1.0f, 336, 207.90001f, 527, 1.6777216E7f, 334, 220.15001f, 529, 1.6777216E7f, 332, 222.3f, 530, 1.6777216E7f, 330, 223.15001f,
            532, 1.0f, 326, 224.40001f, 533, 65537.0f, 324, 224.8f, 541, 1.6842752E7f, 338, 222.6f, 542, 1.6777216E7f, 340, 221.65001f,
            547, 1.6842752E7f, 330, 214.65001f, 548, 65536.0f, 328, 212.8f, 551, 65537.0f, 330, 206.35f, 555, 1.0f, 338, 195.65f,
            556, 1.6777216E7f, 340, 192.59999f, 557, 1.6777216E7f, 340, 189.4f, 561, 1.6842752E7f, 332, 175.09998f, 563, 65536.0f, 328, 167.04997f,
            564, 65537.0f, 326, 162.79997f, 566, 1.0f, 330, 153.84996f, 568, 1.6777216E7f, 332, 144.29996f, 569, 1.6777216E7f, 332, 139.29996f,
            573, 1.6842752E7f, 324, 125.0f, 575, 65536.0f, 320, 125.0f, 580, 0.0f, 326, 125.0f, 582, 1.6777216E7f, 328, 125.0f,
            585, 1.6842752E7f, 324, 125.0f, 586, 65536.0f, 322, 125.0f, 591, 0.0f, 328, 125.0f, 593, 1.0f, 330, 125.0f,
            595, 1.6777216E7f, 330, 132.55f, 597, 1.6777216E7f, 328, 139.5f, 601, 1.6842752E7f, 320, 151.6f, 602, 65536.0f, 318, 154.25f,
            607, 65537.0f, 324, 165.25f, 612, 65536.0f, 334, 172.5f, 727, 65792.0f, 564, 125.0f, 731, 256.0f, 566, 125.0f,
            743, 1.6777472E7f, 566, 125.0f, 797, 256.0f, 566, 125.0f, 805, 0.0f, 566, 125.0f, 811, 1.6777216E7f, 566, 125.0f,
            812, 1.6842752E7f, 566, 128.85f, 817, 1.6842752E7f, 556, 145.85f, 818, 65536.0f, 554, 148.8f, 856, 65792.0f, 626, 149.75f,
            877, 65536.0f, 628, 125.0f, 907, 65537.0f, 686, 125.0f, 913, 1.6842752E7f, 698, 145.85f, 918, 1.6842752E7f, 692, 159.1f,
            919, 1.6843008E7f, 690, 161.3f, 927, 1.6842752E7f, 688, 173.5f, 931, 1.6777216E7f, 682, 176.0f, 962, 1.6842752E7f, 620, 125.0f,
            964, 1.6843008E7f, 616, 125.0f, 973, 1.6842752E7f, 614, 125.0f, 983, 1.6843008E7f, 596, 125.0f, 988, 1.6842752E7f, 594, 125.0f,
            993, 1.6843008E7f, 586, 125.0f, 998, 1.6842752E7f, 584, 125.0f, 1002, 1.6843008E7f, 578, 125.0f, 1008, 1.6842752E7f, 576, 125.0f,
            1010, 1.6842752E7f, 574, 125.0f, 1019, 1.6842752E7f, 556, 154.25f, 1064, 1.6843008E7f, 466, 125.0f, 1071, 1.6842752E7f, 466, 125.0f,
            1072, 1.6777216E7f, 466, 125.0f, 1081, 0.0f, 448, 125.0f, 1092, 65536.0f, 446, 125.0f, 1265, 65537.0f, 790, 125.0f,
            1270, 65536.0f, 800, 142.75f, 1309, 65537.0f, 878, 152.5f, 1319, 65536.0f, 898, 184.25f, 1350, 0.0f, 960, 187.35f,
            1351, 1.6777216E7f, 962, 185.05f, 1364, 0.0f, 938, 141.49998f, 1373, 256.0f, 936, 125.0f, 1431, 257.0f, 936, 125.0f,
            1432, 1.0f, 936, 128.85f, 1435, 1.6777216E7f, 936, 139.5f, 1437, 1.6777216E7f, 934, 145.85f, 1442, 0.0f, 924, 159.1f,
            1476, 256.0f, 922, 149.75f, 1489, 0.0f, 922, 125.0f, 1499, 65536.0f, 922, 125.0f, 1556, 65537.0f, 1034, 125.0f,
            1562, 65536.0f, 1046, 145.85f, 1584, 65537.0f, 1090, 176.1f, 1591, 65536.0f, 1104, 199.90001f, 1606, 65792.0f, 1134, 226.15001f,
            1614, 65536.0f, 1136, 226.35f, 1624, 0.0f, 1154, 213.1f, 1640, 256.0f, 1156, 160.69998f, 1650, 0.0f, 1156, 125.0f,
            1659, 1.6777216E7f, 1156, 125.0f, 1670, 1.6777472E7f, 1136, 125.0f, 1674, 256.0f, 1135, 148.5f, 1686, 0.0f, 1135, 177.6f,
            1709, 65536.0f, 1147, 173.0f, 1719, 65792.0f, 1157, 146.25f, 1725, 256.0f, 1162, 125.0f, 1727, 0.0f, 1162, 125.0f,
            1733, 256.0f, 1162, 125.0f, 1743, 0.0f, 1162, 125.0f, 1749, 256.0f, 1162, 125.0f, 1755, 0.0f, 1162, 125.0f,
            1770, 65536.0f, 1162, 125.0f, 1775, 65537.0f, 1170, 125.0f, 1798, 65536.0f, 1216, 175.6f, 1833, 65537.0f, 1286, 125.0f,
            1840, 65536.0f, 1300};

    /**
     * Inserts at the front: forCount numbers sprites by position, so the newest sprite gets index
     * 0 and every earlier one moves up by one.
     */
    public void addToScene(Sprite sprite) {
        sceneSprites.add(0, sprite);
    }

    private List<Sprite> sceneSprites = new ArrayList<>();

    /**
     * Sizes the shared arrays at 12 vertex floats, 6 indices and 8 UV floats per sprite: 10
     * sprites give 120, 60 and 80. Null entries take no index but still count toward the size.
     * Each sprite's forRender then fills its own slots.
     */
    private void forCount() {
        int size = sceneSprites.size();

        vertices = new float[4 * 3 * size];
        indices = new short[6 * size];
        uvs = new float[4 * 2 * size];
        int index = 0;
        for (int i = 0; i < size; i++) {
            Sprite s = sceneSprites.get(i);
            if (s != null) {
                s.index = index;
                index++;
            }
        }
        for (int i = 0; i < size; i++) {
            // Guards against the list having shrunk since size was read.
            if (i < sceneSprites.size()) {
                Sprite s = sceneSprites.get(i);
                if (s != null) {
                    s.forRender();
                }
            }
        }
    }

    /**
     * GL reads these buffers outside the Java heap, so they are direct and in native byte order,
     * at 4 bytes per float and 2 per short. Each position is reset to 0 so glVertexAttribPointer
     * reads from the start.
     */
    private void forDrawGLbuff() {
        ByteBuffer bb = ByteBuffer.allocateDirect(vertices.length * 4);
        bb.order(ByteOrder.nativeOrder());
        vertexBuffer = bb.asFloatBuffer();
        vertexBuffer.put(vertices);
        ((Buffer) vertexBuffer).position(0);

        ByteBuffer dlb = ByteBuffer.allocateDirect(indices.length * 2);
        dlb.order(ByteOrder.nativeOrder());
        drawListBuffer = dlb.asShortBuffer();
        drawListBuffer.put(indices);
        ((Buffer) drawListBuffer).position(0);

        ByteBuffer ddb = ByteBuffer.allocateDirect(uvs.length * 4);
        ddb.order(ByteOrder.nativeOrder());
        uvBuffer = ddb.asFloatBuffer();
        uvBuffer.put(uvs);
        ((Buffer) uvBuffer).position(0);
    }

    private void forDraw() {
        forCount();
        forDrawGLbuff();
    }

    /**
     * Static arrays shared with the sprites, whose forRender writes into them; forDrawGLbuff
     * copies them into the buffers below.
     */
    public static short[] indices;
    public FloatBuffer uvBuffer;
    public static float[] uvs;
    public FloatBuffer vertexBuffer;
    public static float[] vertices;
    public ShortBuffer drawListBuffer;

    public static Context CTX;

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        setFullScreen();
        // Texture names are generated before ResHandler.TextureAsset loads the textures. forDraw
        // builds a first set of buffers so render has something to read.
        GLES20.glGenTextures(texturenames.length, texturenames, 0);
        ResHandler.TextureAsset(CTX);

        forDraw();
        GLES20.glClearColor(0.0f, 1.0f, 0.0f, 1.0f);
        GLES20.glEnable(GL10.GL_BLEND);
        // GL_ONE with GL_ONE_MINUS_SRC_ALPHA is premultiplied-alpha blending.
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        String fragmentShader = "precision mediump float;" +
                "varying vec2 v_texCoord;" +
                "uniform sampler2D s_texture;" +
                "void main() {" +
                "  gl_FragColor = texture2D( s_texture, v_texCoord );" +
                "}";
        String vertexShader = "uniform mat4 uMVPMatrix;" +
                "attribute vec4 vPosition;" +
                "attribute vec2 a_texCoord;" +
                "varying vec2 v_texCoord;" +
                "void main() {" +
                "  gl_Position = uMVPMatrix * vPosition;" +
                "  v_texCoord = a_texCoord;" +
                "}";
        int vShader = riGraphicTools.loadShader(GLES20.GL_VERTEX_SHADER, vertexShader);
        int fShader = riGraphicTools.loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentShader);
        riGraphicTools.sp_Image = GLES20.glCreateProgram();
        GLES20.glAttachShader(riGraphicTools.sp_Image, vShader);
        GLES20.glAttachShader(riGraphicTools.sp_Image, fShader);
        GLES20.glLinkProgram(riGraphicTools.sp_Image);
        // The single program is made current here and serves every draw after it.
        GLES20.glUseProgram(riGraphicTools.sp_Image);

        // Starts the demo as soon as GL is ready.
        topScreenAutoPlay();
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
        for (int i = 0; i < 16; i++) {
            mtrxProjection[i] = 0.0f;
            mtrxView[i] = 0.0f;
            mtrxProjectionAndView[i] = 0.0f;
        }

        Matrix.orthoM(mtrxProjection, 0, 0, width, 0, height, 0, 50);
        Matrix.setLookAtM(mtrxView, 0, 0, 0, 1f, 0f, 0f, 0f, 0f, 1.0f, 0.0f);
        Matrix.multiplyMM(mtrxProjectionAndView, 0, mtrxProjection, 0, mtrxView, 0);

    }

    private final float[] mtrxView = new float[16];
    private final float[] mtrxProjection = new float[16];
    private final float[] mtrxProjectionAndView = new float[16];

    @Override
    public void onDrawFrame(GL10 gl) {
        // startTime marks the tick start for the pacing below.
        startTime = System.currentTimeMillis();
        update();
        // Moves the camera a tenth of the remaining distance each frame toward a view centred on
        // the player: from 0 toward a target of 500 it goes 50, 95, 135.5 and so on. width / 2 is
        // integer division.
        xCamera += ((player.xCam * RATEW - width / 2) - xCamera) / 10;
        yCamera += ((player.y * RATEW - height / 2) - yCamera) / 10;

        // Clamps x at the map edges in virtual units. Within half a screen of the left edge the
        // camera sits at 0; near the right edge it is pinned at (map.w - w) * RATEW, 5280 pixels
        // for map.w 2000, w 533.3 and RATEW 3.6. y is not clamped.
        if (player.xCam < w / 2) {
            xCamera = 0;
        } else if (player.xCam > map.w - w / 2) {
            xCamera = (map.w - w) * RATEW;
        }
        Matrix.setLookAtM(mtrxView, 0, xCamera, yCamera, 1f, xCamera, yCamera, 0f, 0f, 1.0f, 0.0f);
        Matrix.multiplyMM(mtrxProjectionAndView, 0, mtrxProjection, 0, mtrxView, 0);

        // render draws the buffers built at the end of the previous frame; forDraw then rebuilds
        // them for the next one.
        render(mtrxProjectionAndView);
        forDraw();
        // Frame pacing: ticksPS is 1000 / FPS = 16 ms in integer math, so a tick that took 10 ms
        // sleeps 6 ms. A tick longer than 16 ms does not sleep, so the game slows rather than
        // skipping updates.
        sleepTime = ticksPS - (System.currentTimeMillis() - startTime);
        if (sleepTime > 0) {
            try {
                Thread.sleep(sleepTime);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void render(float[] mvpMatrix) { // pass in the calculated  transformation matrix

        // clear Screen and Depth Buffer, then set the clear color for the next frame

        GLES20.glClear(GLES20.GL_DEPTH_BUFFER_BIT | GLES20.GL_COLOR_BUFFER_BIT);
        // The first frame after onSurfaceCreated clears to the green set there; later frames use
        // this color.
        GLES20.glClearColor(64.0f / 255.0f, 75.0f / 255.0f, 107.0f / 255.0f, 1.0f);

        int mPositionHandle = GLES20.glGetAttribLocation(riGraphicTools.sp_Image, "vPosition");

        // Prepare the triangle coordinate data
        GLES20.glVertexAttribPointer(mPositionHandle, 3, GLES20.GL_FLOAT, false, 0, vertexBuffer);
        // Enable a handle to the triangle vertices
        GLES20.glEnableVertexAttribArray(mPositionHandle);
        // Prepare the texturecoordinates
        int mTextureCoordLoc = GLES20.glGetAttribLocation(riGraphicTools.sp_Image, "a_texCoord");
        GLES20.glVertexAttribPointer(mTextureCoordLoc, 2, GLES20.GL_FLOAT, false, 0, uvBuffer);
        GLES20.glEnableVertexAttribArray(mTextureCoordLoc);
        // Get handle to shape's transformation matrix
        int mtrxhandle = GLES20.glGetUniformLocation(riGraphicTools.sp_Image, "uMVPMatrix");
        // Apply the projection and view transformation
        GLES20.glUniformMatrix4fv(mtrxhandle, 1, false, mvpMatrix, 0);
        // Get handle to texture_s
        int mSamplerLoc = GLES20.glGetUniformLocation(riGraphicTools.sp_Image, "s_texture");
        // Use texture unit 0 for the sampler.
        GLES20.glUniform1i(mSamplerLoc, 0);
        // Sprites, background and map issue the actual draw calls through the state set above.
        render();
        GLES20.glDisableVertexAttribArray(mPositionHandle);
    }

    /**
     * Only statuses -1, 0, 1, 100 and 101 draw the world; with 2 or 99 the frame holds only the
     * clear color.
     */
    private void render() {
        switch (status) {
            case -1:
                gameRender();
                break;
            case 0:
                gameRender();
                break;
            case 1:
                gameRender();
                break;
            case 100:
                gameRender();
                break;
            case 101:
                gameRender();
                break;
        }
    }

    /**
     * Draws back to front: TREES first, MASK last. This order differs from the update order, and
     * sprites whose path is null are skipped.
     */
    private void gameRender() {
        bkg.render();
        int[] layer = {TREES, WIN, WALL, ENE_DIE, PLAYER, WEAPON, ENEMIES, MASK};
        for (int k = 0; k < layer.length; k++) {
            List<Sprite> sl = layers.get(layer[k]);
            for (int i = 0; i < sl.size(); i++) {
                Sprite s = sl.get(i);
                if (s != null && s.path != null) {
                    s.render();
                }
            }
        }
        map.render();
    }

    /**
     * Removes the first matching entry; sprites after it take lower indices at the next forCount.
     */
    public void removeFromScene(Sprite sprite) {
        sceneSprites.remove(sprite);
    }

    long startTime;
    public int[] texturenames = new int[2];
    long sleepTime;
    long ticksPS = (1000 / FPS);

    /**
     * Only stops sound; world state and status are left as they are.
     */
    public void stop() {
        Sound.STOP();
    }

    /**
     * Logs frames only while status is 0.
     */
    public FPSCounter fpsCounter = new FPSCounter();
}
