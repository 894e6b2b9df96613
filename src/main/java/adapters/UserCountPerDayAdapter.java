/*
 * Shows one usercountperday_item row per UserCountPerDay record. Each row holds the day formatted
 * by DateTimeUtil.DayMonth, the newbie count with the rest of the total beneath it, and the
 * version. The list is held by reference and not changed here. The listener passed to
 * setOnClickListener only reaches rows created after that call.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ixtebex.game.ninjanano.R;

import java.util.List;

import models.UserCountPerDay;

import utils.DateTimeUtil;

public class UserCountPerDayAdapter extends RecyclerView.Adapter<UserCountPerDayAdapter.ViewHolder> {
    private List<UserCountPerDay> items;
    private View.OnClickListener mOnClickListener;

    public UserCountPerDayAdapter(List<UserCountPerDay> item) {
        items = item;
    }

    @Override
    public UserCountPerDayAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.usercountperday_item, parent, false);
        v.setOnClickListener(mOnClickListener);
        return new UserCountPerDayAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(UserCountPerDayAdapter.ViewHolder holder, int position) {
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
        private TextView tv;
        private TextView tvCount;
        private TextView tvVer;

        public ViewHolder(View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.tv);
            tvCount = itemView.findViewById(R.id.tv_count);
            tvVer = itemView.findViewById(R.id.tv_ver);
        }

        public void bind(UserCountPerDay user_count_per_day_model) {

            tv.setText(DateTimeUtil.DayMonth(user_count_per_day_model.time));
            // Two values share one view: countNewbie on the first line, count minus countNewbie on
            // the second. With count 12 and countNewbie 5, it shows "5" above "7".
            tvCount.setText(user_count_per_day_model.countNewbie
                    + "\n"
                    + (user_count_per_day_model.count - user_count_per_day_model.countNewbie));
            // The version gets a "v." prefix, so ver 14 shows "v.14".
            tvVer.setText("v." + user_count_per_day_model.ver);
        }
    }

}
