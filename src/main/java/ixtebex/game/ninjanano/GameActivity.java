/*
 * Hosts the game. It stacks a canvas overlay on a GL surface that supplies the shared GameView,
 * routes the back key by that view's status, and creates ads once per activity. It also sends one
 * gameplay report per call of firestoreNewHowPlay to Firestore, tagged with a per-install user id
 * kept in SharedPreferences. When the unlocked level reaches the stored threshold, it shows a
 * rating dialog on the UI thread.
 */
package ixtebex.game.ninjanano;

import ads.AdmobAds;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.google.firebase.FirebaseApp;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.savegame.SavesRestoring;

import dialogs.RateItDialog;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class GameActivity extends Activity {
    private GLSurf glSurfaceView;
    public GameView gv;
    public GameViewCanvas gvc;
    public GameApp app;
    public AdmobAds admob;
    public int versionNumber;

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        SavesRestoring.DoSmth(this);
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Passing the same value as both flags and mask sets full screen and keep-screen-on
        // without changing any other window flags.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        app = (GameApp) getApplicationContext();
        glSurfaceView = new GLSurf(this);
        gv = glSurfaceView.getGameView();
        gvc = new GameViewCanvas(gv);
        setContentView(glSurfaceView);
        // addContentView places the canvas view on top of the GL surface, filling the parent, so
        // it draws over the GL output.
        addContentView(gvc, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        FirebaseApp.initializeApp(this);
    }

    @Override
    public void onBackPressed() {
        // In auto mode, any status except 100 returns to the top screen and reopens its dialog if
        // there is one. Otherwise the status picks the action: 100 uses the default back handling,
        // 101 resets status to 0, 0 and 99 show the top screen, and any other value shows the
        // level screen.
        if (GameView.auto && gv.status!= 100) {
            gv.showTopScreen();
            if(gv.topScreen.dlg!=null)gv.topScreen.dlg.show();
        } else {
            switch (gv.status) {
                case 0:
                    gv.showTopScreen();
                    break;
                case 99:
                    gv.showTopScreen();
                    break;
                case 100:
                    super.onBackPressed();
                    break;
                case 101:
                    gv.status = 0;
                    break;
                default:
                    gv.showLevelScreen();

            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The null check keeps a single AdmobAds across stop and start cycles.
        if (admob == null) admob = new AdmobAds(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        gv.stop();
    }

    /**
     * Besides returning "versionName versionCode", this stores the code in versionNumber, which
     * firestoreNewHowPlay sends. Until this runs, that field holds 0. Returns an empty string if
     * the package lookup fails.
     */
    public String getVersion() {
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionNumber = packageInfo.versionCode;
            return packageInfo.versionName + " " + versionNumber;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Adds one document per call to the HOWPLAY collection, with the level, win flag, time, game
     * data, current weapon, version code and device details. Nothing is sent in auto mode.
     */
    public void firestoreNewHowPlay(int level, boolean win, int time) {
        if(GameView.auto)return;
        CollectionReference reference = FirebaseFirestore.getInstance().collection("HOWPLAY");
        Map<String, Object> map = new HashMap<>();
        map.put("versioncode", versionNumber);
        map.put("at_time", new Date().getTime());
        map.put("level", level);
        map.put("data", gv.getData());
        map.put("player_start_level", app.weapon + "");
        map.put("time", time);
        map.put("win", win);
        SharedPreferences p = getSharedPreferences(this.getPackageName(), MODE_PRIVATE);
        String s = p.getString("userid", "");
        // The user id is created once as a random UUID and committed, so later reports from the
        // same install carry the same id.
        if (s.equals("")) {
            SharedPreferences.Editor edit = p.edit();
            s = UUID.randomUUID().toString();
            edit.putString("userid", s);
            edit.commit();
        }
        map.put("userid", s);
        String os = android.os.Build.MANUFACTURER + " " + Build.MODEL + " " + Build.VERSION.SDK_INT + " " + Build.VERSION.RELEASE + " " + getApplicationContext().getResources().getConfiguration().locale.getDisplayCountry();
        map.put("os", os);
        reference.add(map);
    }

    public void rateIt(){
        // Shows the rating dialog only when unlock_level equals rateIt. runOnUiThread lets a
        // non-UI thread call this, since a dialog must be shown on the UI thread.
        if(app.unlock_level==app.rateIt) {
            runOnUiThread(new Runnable() {
                              @Override
                              public void run() {
                                  new RateItDialog(GameActivity.this).show();
                              }
                          });
        }
    }
}
