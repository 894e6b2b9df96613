/*
 * Adds to the inherited inset rectangle a second contour whose top rises to a point at the middle
 * of the button's top edge, making an upward arrow shape.
 */
package buttons;

public class ButtonUp extends ButtonRect {

    public ButtonUp(int cx, int cy, int width, int height) {
        super(cx, cy, width, height);
        path.moveTo(rec.left + margin,rec.top  + margin);
        path.lineTo(rec.left + rec.width()/2,rec.top );
        path.lineTo(rec.right - margin,rec.top  + margin);
        path.lineTo(rec.right - margin,rec.bottom - margin);
        path.lineTo(rec.left + margin,rec.bottom - margin);
        path.close();

    }
}
