/*
 * Lists UserAchieve records in a RecyclerView, one userachieve_item row each. A row shows a
 * running number, device info, level and count, version, a time range with its duration, and a win
 * marker. Times pass through DateTimeUtil for display, and the same helper's InToday test picks
 * the row background. The list is held by reference and never changed here, and setOnClickListener
 * only affects rows created after it is called.
 */
package adapters;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ixtebex.game.ninjanano.R;

import java.util.List;

import models.UserAchieve;

import utils.DateTimeUtil;

public class UserAchieveAdapter extends RecyclerView.Adapter<UserAchieveAdapter.ViewHolder> {
    private List<UserAchieve> items;
    private View.OnClickListener mOnClickListener;

    public UserAchieveAdapter (List<UserAchieve> item) {
        items = item;
    }

    @Override
    public UserAchieveAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.userachieve_item, parent, false);
        v.setOnClickListener(mOnClickListener);
        return new UserAchieveAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(UserAchieveAdapter.ViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setOnClickListener(View.OnClickListener l) {
        mOnClickListener = l;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_no;
        private TextView tv;
        private TextView tv_level;
        private TextView tv_ver;
        private TextView tv_attime;
        private ImageView imv;
        private TextView tv_count;
        private RelativeLayout lay;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_no = itemView.findViewById(R.id.tv_no);
            tv = itemView.findViewById(R.id.tv);
            tv_level = itemView.findViewById(R.id.tv_level);
            tv_attime = itemView.findViewById(R.id.tv_attime);
            tv_ver = itemView.findViewById(R.id.tv_ver);
            imv = itemView.findViewById(R.id.imv);
            tv_count = itemView.findViewById(R.id.tv_count);
            lay = itemView.findViewById(R.id.lay);

        }

        public void bind(UserAchieve user_achieve_model) {

            // The number comes from the holder's adapter position rather than the record,
            // zero-padded to four digits, so position 0 shows "0001".
            tv_no.setText(String.format("%04d",getAdapterPosition()+1));
            tv.setText(user_achieve_model.getDeviceInfor());
            // Level is zero-based and the count follows in brackets: level 2 with count 5 shows
            // "LV 3(5)".
            tv_level.setText("LV "+ (user_achieve_model.getLevel()+1)+"("+user_achieve_model.getCount()+")");
            tv_ver.setText("v."+user_achieve_model.getVer());
            tv_count.setText(DateTimeUtil.Long2DateString( user_achieve_model.getTimeMax()));
            // tv_count gets the latest time. tv_attime gets the earliest time, then "~" and the
            // duration as hours, minutes and seconds.
            tv_attime.setText(DateTimeUtil.Long2DateString( user_achieve_model.getTimeMin()) +
                    " ~  ("+ DateTimeUtil.Long2HHmmSS( user_achieve_model.getDurationTime()) + ")");

            if(user_achieve_model.getWin()){
                imv.setVisibility(View.VISIBLE);
            }else {
                imv.setVisibility(View.INVISIBLE);
            }

            // The checks run in order: green if the earliest time is today, else yellow if only
            // the latest is today, else white. Every branch sets a colour, so a recycled row never
            // keeps an old one.
            if(DateTimeUtil.InToday(user_achieve_model.getTimeMin())){
                lay.setBackgroundColor(Color.GREEN);
            }else  if(DateTimeUtil.InToday(user_achieve_model.getTimeMax())) {
                lay.setBackgroundColor(Color.YELLOW);
            }else {
                lay.setBackgroundColor(Color.WHITE);
            }
        }
    }

}
