/*
 * Holds game state for the whole app process and persists it in SharedPreferences named after the
 * package. load() must run before either save method, because it sets prefs, which starts out
 * null. save() writes progress and the help flag. save(Player) writes coins, owned weapons, the
 * chosen weapon, and the player's level and lives.
 */
package ixtebex.game.ninjanano;

import android.app.Application;
import android.content.SharedPreferences;

import com.activeandroid.ActiveAndroid;

import sounds.Sound;

import sprites.Player;

public class GameApp extends Application {
    public int unlock_level;
    public int rateIt;
    private SharedPreferences prefs = null;
    public int score;
    public int level;
    public boolean help;
    public int coin;
    public String weaponBuy;
    public char weapon;
    public int canJumpMax=1;


    @Override
    public void onCreate() {
        super.onCreate();
        ActiveAndroid.initialize(this);
        Sound.INIT(this);

    }

    public void save() {
        SharedPreferences.Editor prefsEditor = prefs.edit();
        prefsEditor.putInt("unlock_level", unlock_level);
        prefsEditor.putInt("score", score);
        prefsEditor.putInt("rateIt", rateIt);
        prefsEditor.putBoolean("help", help);
        prefsEditor.commit();
    }

    public void load() {
        this.prefs = getSharedPreferences(this.getPackageName(), MODE_PRIVATE);
        // Play resumes at the highest unlocked level.
        level = unlock_level = prefs.getInt("unlock_level", 0);
        score = prefs.getInt("score", 0);
        try {
            rateIt = prefs.getInt("rateIt", 3);
        } catch (Exception e) {
            if (prefs.getBoolean("rateIt", false)) rateIt = -1;
            else rateIt = 3;
        }
        help = prefs.getBoolean("help", false);
        coin = prefs.getInt("coin", 0);
        // Owned weapons are a string of one key character each, starting with 'W' when nothing is
        // stored.
        weaponBuy=prefs.getString("weapon_buy","W");
        // The weapon character is stored as its int code and cast back here.
        weapon=(char)prefs.getInt("weapon",'W');

    }

    public void load(Player p) {
        this.prefs = getSharedPreferences(this.getPackageName(), MODE_PRIVATE);
        p.level=prefs.getInt("player_level",0);
        p.live=prefs.getInt("live", Player.LIVEDEFAULT);
        p.liveMax=prefs.getInt("live_max", Player.LIVEDEFAULT);
        // A demo or replay sets the weapon of its recording, so the player's own is read back.
        weapon=(char)prefs.getInt("weapon",'W');

    }

    public void save(Player p) {
        SharedPreferences.Editor prefsEditor = prefs.edit();
        prefsEditor.putInt("player_level", p.level);
        prefsEditor.putInt("coin", coin);
        prefsEditor.putString("weapon_buy", weaponBuy);
        prefsEditor.putInt("weapon", weapon);
        prefsEditor.putInt("live", p.live);
        prefsEditor.putInt("live_max", p.liveMax);
        prefsEditor.commit();
    }
}
