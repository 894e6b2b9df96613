/*
 * Rating prompt with two buttons sharing one click handler. Both buttons close it; only RATE
 * stores the answer and opens the store page through the top screen.
 */
package dialogs;

import android.view.View;
import android.view.Window;

import ixtebex.game.ninjanano.GameActivity;
import ixtebex.game.ninjanano.R;

/**
 * Asks for a rating. RATE opens the store page and stops further asking; LATER only closes.
 */
public class RateItDialog extends ParentDialog implements View.OnClickListener {
    private final GameActivity ga;

    public RateItDialog(GameActivity ga) {
        super(ga);
        this.ga = ga;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.rateit_dialog);
        // Both buttons route to onClick, which tells them apart by view id.
        findViewById(R.id.bt_rate).setOnClickListener(this);
        findViewById(R.id.bt_later).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bt_rate) {
            // -1 never equals unlock_level, so the dialog is not asked for again.
            ga.app.rateIt = -1;
            // Saved at once so the -1 survives a restart; DialogsTest reads it back from
            // SharedPreferences.
            ga.app.save();
            // The top screen's rateIt starts the store activity, as DialogsTest expects.
            ga.gv.topScreen.rateIt();
        }
        // Reached for LATER too, which leaves rateIt unchanged.
        dismiss();
    }
}
