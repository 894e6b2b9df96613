/*
 * Stores one recorded play in the ActiveAndroid table howplay, keeping its trace as a JSON list of
 * longs in the data column. getData parses that string once and caches the list in arrData, which,
 * like playbackExactly and checked, is not a column and is not saved. The static queries read rows
 * back, and compareTo sorts them newest first.
 */
package models;

import android.util.Log;
import android.widget.Toast;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import ixtebex.game.ninjanano.GameView;

import java.util.List;

@Table(name = "howplay")
public class HowPlay extends Model implements Comparable<HowPlay> {

    @Column(name = "_id")
    public String _id;
    @Column(name = "userid")
    public String userid;

    @Column(name = "data")
    public String data;

    private List<Long> arrData;

    @Column(name = "at_time")
    public long at_time;
    @Column(name = "os")
    public String os;
    @Column(name = "versioncode")
    public int versioncode;

    @Column(name = "level")
    public int level;
    @Column(name = "player_start_level")
    public char player_start_level;
    @Column(name = "win")
    public boolean win;
    @Column(name = "time")
    public long time;
    public boolean playbackExactly = true;
    public boolean checked;
    @Column(name="read")
    public boolean read;

    public List<Long> getData() {
        if (arrData == null) {
            // Parsed only on the first call; a later setData(Object) changes the string but not an
            // already cached list.
            arrData = new Gson().fromJson(data, new TypeToken<List<Long>>() {
            }.getType());
        }
        return arrData;
    }

    public String getDataTime() {
        List<Long> list = getData();
        int size = list.size();
        if (size >= 2) {
            // The second-to-last value is cut to int, integer-divided by 60, then divided by 60f:
            // 7260 gives 121, then 2.02, shown as "2.02 min" with the default locale's decimal
            // sign.
            return String.format("%.2f", (list.get(size - 2).intValue() / 60 / 60f)) + " min";
        }
        return "";
    }

    public void setData(Object data) {
        this.data = new Gson().toJson(data);
    }

    /**
     * A List argument picks this overload. It replaces the cached list and the stored data string.
     */
    public void setData(List<Long> arr) {
        arrData = arr;
        this.data = new Gson().toJson(arr);
    }

    public static HowPlay GetByID(int id) {
        return new Select().from(HowPlay.class).where("_id=?", id).executeSingle();
    }

    public static List<HowPlay> GetAll() {
        return new Select().from(HowPlay.class).orderBy("at_time desc").execute();
    }

    public static List<HowPlay> GetAllGroupByUser() {
        // SQLite returns one row per userid here, and the row standing for each group is not
        // chosen by at_time.
        return new Select().from(HowPlay.class).groupBy("userid").orderBy("at_time desc").execute();
    }

    @Override
    public int compareTo(HowPlay another) {

        // Newer at_time first. Equal at_time orders by versioncode, higher first.
        if (another.at_time != at_time) {
            return Long.compare(another.at_time, at_time);
        } else {
            return another.versioncode - versioncode;
        }
    }

    public void saveToSdcard() {
        List<Long> listData = getData();
        String result = "";
        for (Long key : listData) {
            // Each value is cut to int and followed by a comma, trailing one included: [5, 7]
            // becomes "5,7,".
            result += key.intValue() + ",";
        }
        Log.v("MyDebug", result);
        Toast.makeText(GameView.CTX, "The Object  was succesfully written to a file", Toast.LENGTH_LONG).show();
    }
    public String getDeviceInfor(){
        // userid must be non-null and at least four characters long, or substring throws.
        return os +" "+userid.substring(0,4);
    }
}
