/*
 * Shows the caller's achievements in a vertical, full-screen list, with a label that reads "count
 * N" for the list size.
 */
package dialogs;

import adapters.UserAchieveAdapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ixtebex.game.ninjanano.R;

import java.util.List;

import models.UserAchieve;

public class UserAchieveDialog extends ParentDialog{

    private TextView tv_count;

    /**
     * The same items list backs both the adapter and the row listener, so a row's layout position
     * maps straight to an entry. It is final so the anonymous listener can capture it.
     */
    public UserAchieveDialog(Context context, final List<UserAchieve> items) {
        super(context, android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.userachieve_dialog);
        final RecyclerView ryv = findViewById(R.id.ryv);
        ryv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        final UserAchieveAdapter adp = new UserAchieveAdapter(items);
        ryv.setAdapter(adp);
        adp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos=ryv.getChildLayoutPosition(v);
                UserAchieve achieve= items.get(pos);
            }
        });
        tv_count=findViewById(R.id.tv_count);
        // An empty list shows "count 0". The label is set only once, so it does not follow later
        // changes to items.
        tv_count.setText("count "+items.size());

    }

}
