/*
 * Shows, in a full-screen horizontal list, how many users were active and how many were new on
 * each of the last sixteen days. userActiveByDay() splits time into local calendar days and asks
 * each user whether it was active or new in each day's window. The adapter then shows the
 * resulting per-day counts, oldest first.
 */
package dialogs;

import adapters.UserCountPerDayAdapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ixtebex.game.ninjanano.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import models.UserAchieve;
import models.UserCountPerDay;

public class ChartDialog extends ParentDialog {

    public ChartDialog(@NonNull Context context, List<UserAchieve> users) {
        super(context, android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen );
        // full screen
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        setContentView(R.layout.chart_dialog);
        final List<UserCountPerDay> items = userActiveByDay(users);

        RecyclerView ryv = findViewById(R.id.ryv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false );
        ryv.setLayoutManager(layoutManager);

        final UserCountPerDayAdapter adp = new UserCountPerDayAdapter(items);
        ryv.setAdapter(adp);
        adp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = ryv.getChildLayoutPosition(v);
                UserCountPerDay item = items.get(pos);

            }
        });
    }

    /**
     * Builds one entry per day, for today and the fifteen days before it, each starting at zero.
     */
    private List<UserCountPerDay> userActiveByDay(List<UserAchieve> users)
    {
        List<UserCountPerDay> items = new ArrayList<>();

        for(int i = 0;i<=15;i++)
        {
            Calendar cal = Calendar.getInstance();            // get calendar instance
            cal.set(Calendar.HOUR_OF_DAY, 0);            // set hour to midnight
            cal.set(Calendar.MINUTE, 0);                 // set minute in hour
            cal.set(Calendar.SECOND, 0);                 // set second in minute
            cal.set(Calendar.MILLISECOND, 0);            // set millisecond in second
            // Steps back i whole days from today's midnight, so i = 0 is today and i = 15 is the
            // earliest day.
            cal.add(Calendar.DATE, -i);

            long from = cal.getTimeInMillis();
            // The window ends one 86,400,000 ms day later; cal.getTimeInMillis() below still
            // equals from.
            long to = from + (24*60*60*1000);
            UserCountPerDay item = new UserCountPerDay(from,0);
            for(UserAchieve user : users)
            {
                if(user.isActive(cal.getTimeInMillis(),to)) item.count++;
                if(user.isNewbie(cal.getTimeInMillis(),to))
                {
                    item.countNewbie++;
                    // setVer only raises the version, so the day keeps the highest version among
                    // its newbies.
                    item.setVer(user.getVer());
                }
            }
            // Inserting at the front while stepping back in time leaves the list oldest first,
            // with today last.
            items.add(0,item);
        }

        return items;
    }
}
