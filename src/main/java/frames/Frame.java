/*
 * Recorded input step. One constructor takes the four flags and a position, the other unpacks a
 * packed int, and getAction packs the flags back.
 */
package frames;

/**
 * One change of the four inputs at a frameID. The action packs one flag a byte:
 * lef << 24 | rig << 16 | shoot << 8 | jump, so 65537 is right and jump.
 */
public class Frame {
    public int frameID;
    public boolean lef, rig, shoot, jump;
    /**
     * Left at 0 by the packed-int constructor.
     */
    public float x, y;

    public Frame(int frameID, boolean lef, boolean rig, boolean sho, boolean jum, float x, float y) {
        this.frameID = frameID;
        this.lef = lef;
        this.rig = rig;
        this.shoot = sho;
        this.jump = jum;
        this.x = x;
        this.y = y;
    }

    public Frame(int frameID, int action) {
        // Any nonzero byte reads as true; for example, 16777472, which is 1 << 24 | 1 << 8, gives
        // lef and shoot.
        this(frameID, (action >> 24 & 0xff) != 0, (action >> 16 & 0xff) != 0,
                (action >> 8 & 0xff) != 0, (action & 0xff) != 0, 0, 0);
    }

    public int getAction() {
        // Each set flag packs back as 1, so a byte of 2 that was read in comes out as 1.
        return (lef ? 1 << 24 : 0) | (rig ? 1 << 16 : 0) | (shoot ? 1 << 8 : 0) | (jump ? 1 : 0);
    }
}
