/*
 * Untitled notice dialog whose only button closes it.
 */
package dialogs;

import android.view.Window;

import ixtebex.game.ninjanano.GameActivity;
import ixtebex.game.ninjanano.R;

/**
 * Shown past the last shipped stage: further stages are still being made.
 */
public class GameDevFurtherDialog extends ParentDialog {

    public GameDevFurtherDialog(GameActivity ga) {
        super(ga);
        // Window features must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.gamedevfurther_dialog);
        // OK only dismisses; nothing else changes.
        findViewById(R.id.bt_ok).setOnClickListener(v -> dismiss());
    }
}
