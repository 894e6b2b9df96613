package models;

public class UserCountPerDay {
    public long time;
    public int countNewbie;

    public UserCountPerDay(long time, int count) {
        this.time = time;
        this.count = count;
        // ver assigns to itself, so the field stays 0 until setVer raises it.
        this.ver = ver;
    }

    public int count;
    public int ver;

    public void setVer(int ver) {
        if (this.ver < ver)
            this.ver = ver;
    }
}
