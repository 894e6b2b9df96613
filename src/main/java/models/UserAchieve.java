/*
 * Merges one user's HowPlay records into a summary: the constructor takes the first record and
 * update folds in each later one, keeping the highest level with its win flag, the highest
 * version, a record count and every play time. compareTo orders summaries by newest play, then
 * higher level, then os.
 */
package models;

import java.util.ArrayList;
import java.util.List;

public class UserAchieve implements Comparable<UserAchieve> {
    public UserAchieve(HowPlay howPlay) {
        userid = howPlay.userid;
        if (userid==null){
            userid = "0000";
        }
        os = howPlay.os;
        setLevel(howPlay.level, howPlay.win);
        ver = howPlay.versioncode;
        setAtTime(howPlay.at_time);
    }

    public void setAtTime(long at_time) {
        // The last element stays the largest, since an older time is inserted just before it: from
        // [5, 9], adding 7 gives [5, 7, 9], then 3 gives [5, 7, 3, 9], so min and max are found by
        // scanning.
        if (times.size() > 0) {
            if (times.get(times.size() - 1) < at_time) {
                times.add(at_time);
            } else {
                times.add(times.size() - 1, at_time);
            }
        } else {
            times.add(at_time);
        }
    }

    public long getTimeMax() {
        long max = Long.MIN_VALUE;
        for (long time : times) {
            if (time > max)
                max = time;
        }
        return max;
    }

    public long getTimeMin() {
        long min = Long.MAX_VALUE;
        for (long time : times) {
            if (time < min)
                min = time;
        }
        return min;
    }

    public long getDurationTime() {
        return getTimeMax() - getTimeMin();
    }

    public String userid;
    public String os;
    private int ver;
    private int level;
    private boolean win;
    private List<Long> times = new ArrayList<>();
    private int count = 1;

    public void setLevel(int _level, boolean _win) {
        // Only the highest level counts: rising to it resets win, and a lower-level win is
        // ignored. Level 3 won, then 5 lost, gives 5 without a win; a later win at 5 sets it, and
        // a loss there cannot clear it.
        if (level < _level) {
            level = _level;
            win = false;
        }
        if (_win) {
            if (level == _level)
                win = _win;
        }
    }

    public int getLevel() {
        return level;
    }


    @Override
    public int compareTo(UserAchieve another) {
        if (another.getTimeMax() == getTimeMax()) {
            if (another.level == level) {
                return os.compareTo(another.os);
            } else {
                return another.level - level;
            }
        } else {
            return Long.compare(another.getTimeMax(), getTimeMax());
        }
    }

    public void setVer(int ver) {
        if (this.ver < ver)
            this.ver = ver;
    }


    public int getVer() {
        return ver;
    }

    public boolean getWin() {
        return win;
    }


    public void update(HowPlay howPlay) {
        setLevel(howPlay.level, howPlay.win);
        setAtTime(howPlay.at_time);
        setVer(howPlay.versioncode);
        count++;
    }

    public int getCount() {
        return count;
    }

    public boolean isActive(long from, long to) {
        for (long time : times) {
            // The range excludes from and includes to, as in isNewbie.
            if (from < time && time <= to)
                return true;
        }
        return false;
    }

    public boolean isNewbie(long from, long to) {
        long min = getTimeMin();
        if (min > from && min <= to)
            return true;
        return false;
    }

    public String getDeviceInfor() {
        // The constructor turns a null userid into "0000", but a non-null id shorter than four
        // characters makes substring throw.
        return os +" "+userid.substring(0,4);
    }
}
