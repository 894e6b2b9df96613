/*
 * Particle drawn from blood.png, or from a caller-given image and size, on top of CircleItem. A
 * timed particle counts the inherited t down each update and destroys itself once t drops below
 * zero. An untimed one defers to the parent update.
 */
package sprites;

import android.graphics.Color;

public class Blood extends CircleItem {
    private boolean timed;
    public Blood(Sprite parent, float positionX, float positionY,int color, float r) {
        super(parent, positionX, positionY, color, r);
        path = "blood.png";
        texture();
    }

    public Blood(Sprite parent, float positionX, float positionY,int color, float r,boolean timed) {
        super(parent, positionX,positionY, color, r);
        path = "blood.png";
        texture();
        this.timed = timed;
    }
    /**
     * Replaces the zero-radius size set by super with the given width and height before texture()
     * runs, and always marks the particle as timed.
     */
    public Blood(Sprite parent, float positionX, float positionY, float width,float height,String  path) {
        super(parent, positionX, positionY, Color.BLACK, 0);
        this.path = path;
        this.w = width;
        this.h = height;
        texture();
        timed =true;
    }
    @Override
    public void update() {
        if (timed){
            if (--t < 0)
                destroy();
        }else
            super.update();
    }
}
