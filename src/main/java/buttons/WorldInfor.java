/*
 * World button: a fixed 96 by 32 rounded box labelled WORLD. A down touch inside it builds an
 * AchievementsDialog, shows it and calls its firestoreGetAll.
 */
package buttons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import dialogs.AchievementsDialog;

/**
 * The world button: a touch opens the world achievements and fetches them.
 */
public class WorldInfor extends ComponentGame {
    private final Context context;
    private final Paint paBox = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WorldInfor(Context context) {
        super(context);
        this.context = context;
        // The size is fixed, so the inherited isTouch needs no measuring.
        w = 96;
        h = 32;
        pa.setTextSize(16);
        paBox.setColor(0xff2e6fb7);
    }

    @Override
    public void draw(Canvas c) {
        // Same box as the touch test, with corners of radius 8.
        c.drawRoundRect(x - w / 2, y - h / 2, x + w / 2, y + h / 2, 8, 8, paBox);
        c.drawText("WORLD", x, y + pa.getTextSize() / 3, pa);
    }

    public boolean isTouch(MotionEvent me) {
        // Any other touch returns false and builds no dialog.
        if (!isTouch(me, x, y)) return false;
        // A new dialog is made on every touch; show comes before the fetch is started.
        AchievementsDialog dialog = new AchievementsDialog(context);
        dialog.show();
        dialog.firestoreGetAll();
        return true;
    }
}
