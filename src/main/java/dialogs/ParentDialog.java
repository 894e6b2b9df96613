/*
 * Base dialog that records its context as its owner activity.
 */
package dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

/**
 * Base of the game's dialogs. The activity it is built with becomes its owner, since the dialogs
 * call getOwnerActivity() in their constructors.
 */
public class ParentDialog extends Dialog {

    public ParentDialog(Context context) {
        super(context);
        // The cast throws ClassCastException for a context that is not an Activity, so these
        // dialogs must be built from an activity.
        setOwnerActivity((Activity) context);
    }

    public ParentDialog(Context context, int theme) {
        super(context, theme);
        setOwnerActivity((Activity) context);
    }
}
