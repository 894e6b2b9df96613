/*
 * Keeps per-level play counts and the best level reached in the app's private SharedPreferences,
 * named after the package. GetLast loads the best level into the static BESTLEVEL that save
 * compares against, so it should run before save; until then BESTLEVEL is 0.
 */
package models;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

public class Achievements {
    public int count;
    public int countwin;
    public int _id;
    public int player_start_level;
    public String version;
    public String name;
    public String at_time;
    public int isNew;
    public List<Long> data;
    private static int BESTLEVEL;

    public static Achievements GetByID(Context context, int level) {
        Achievements data = new Achievements();
        SharedPreferences prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        // Only count is filled, from key "countlevel" plus level; _id and the other fields stay at
        // their defaults.
        data.count = prefs.getInt("countlevel" + level, 0);
        return data;
    }

    public static List<Achievements> GetAll() {
        return new ArrayList<>();
    }
    public static Achievements GetLast(Context context) {
        Achievements data = new Achievements();
        SharedPreferences prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        BESTLEVEL = data._id = prefs.getInt("best", 0);
        return data;
    }

    public void save(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit();
        editor.putInt("countlevel" + this._id, this.count);
        // The stored best only rises: saving a lower or equal _id leaves "best" untouched.
        if (this._id > BESTLEVEL) {
            BESTLEVEL = this._id;
            editor.putInt("best", this._id);
        }
        editor.commit();
    }
}
