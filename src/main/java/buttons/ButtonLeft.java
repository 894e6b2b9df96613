/*
 * Left arrow button: after ButtonRect sets rec, margin and path, a closed pentagon inset by margin
 * is added, with its tip on the outer left edge.
 */
package buttons;

public class ButtonLeft extends ButtonRect {

    public ButtonLeft(int cx, int cy, int width, int height) {
        super(cx, cy, width, height);
        // A second contour over the inherited rectangle, with a point at the left middle reaching
        // margin past the inset edge.
        path.moveTo(rec.left + margin,rec.top  + margin);
        path.lineTo(rec.right - margin,rec.top  + margin);
        path.lineTo(rec.right - margin,rec.bottom - margin);
        path.lineTo(rec.left + margin,rec.bottom - margin);
        // Half height: a top of 100 and a height of 40 put the tip at y 120.
        path.lineTo(rec.left,rec.top + rec.height()/2);
        path.close();
    }
}
