/*
 * Counts frames in one-second windows and keeps the lowest and highest per-second totals seen so
 * far.
 */
package fps;

public class FPSCounter {
    private long startTime = System.nanoTime();
    private int frames = 0;
    /**
     * Starts at 1000 so that the first finished second with fewer frames replaces it.
     */
    public int frameMin=1000;
    public int frameMax=0;

    public void logFrame() {
        frames++;
        // check if one second passed
        if(System.nanoTime() - startTime >= 1000000000) {
            if(frameMax<frames) frameMax=frames;
            if(frameMin>frames) frameMin=frames;
            frames = 0;
            startTime = System.nanoTime();
        }
    }
}
