/*
 * Round particle whose width and height are both twice the radius (r 2 gives a 4 by 4 box), drawn
 * from circle.png, with the color passed on to TntDestroyItem.
 */
package sprites;

public class CircleItem extends TntDestroyItem {
    private float radius;
    public CircleItem(Sprite parent, float positionX, float positionY,int color,float r) {
        super(parent, color);
        radius = r;
        w = h = 2 * radius;
        this.x = positionX;
        this.y =positionY;
        path = "circle.png";
        texture();
    }
    public CircleItem(Sprite parent, int color,float r) {
        super(parent, color);
        radius = r;
        w = h = 2 * radius;
        path = "circle.png";
        texture();
    }
}
