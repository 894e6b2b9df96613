/*
 * Holds one day's time with its count, countNewbie and ver; setVer only ever raises ver.
 */
package models;

public class UserCountPerDay {
    public long time;
    public int countNewbie;

    public UserCountPerDay(long time, int count) {
        this.time = time;
        this.count = count;
    }

    public int count;
    public int ver;

    public void setVer(int ver) {
        if (this.ver < ver)
            this.ver = ver;
    }
}
