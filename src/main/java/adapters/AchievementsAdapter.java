/*
 * Shows a list of Achievements records in a RecyclerView, one inflated achievements_item row per
 * record. The caller's list is held by reference and never changed here, so its size and contents
 * at bind time decide what is drawn. The click listener only reaches rows built after
 * setOnClickListener is called, because onCreateViewHolder copies whatever listener is current
 * into each new row view. Each row shows the name, the not-yet-won and won counts, a capped "new"
 * badge and a win percentage.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ixtebex.game.ninjanano.R;

import java.util.List;

import models.Achievements;

public class AchievementsAdapter extends RecyclerView.Adapter<AchievementsAdapter.ViewHolder> {
    private List<Achievements> items;
    private View.OnClickListener mOnClickListener;

    public AchievementsAdapter (List<Achievements> item) {
        items = item;
    }

    @Override
    public AchievementsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.achievements_item, parent, false);
        v.setOnClickListener(mOnClickListener);
        return new AchievementsAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(AchievementsAdapter.ViewHolder holder, int position) {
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
        private TextView tv_count;
        private TextView tv_countwin;
        private TextView tv_percent;
        private View ll_notify;
        private TextView tv_count_notify;

        public ViewHolder(View itemView) {
            super(itemView);

            tv = itemView.findViewById(R.id.tv);
            tv_count = itemView.findViewById(R.id.tv_count);
            tv_countwin = itemView.findViewById(R.id.tv_countwin);
            ll_notify = itemView.findViewById(R.id.ll_notify);
            tv_count_notify = itemView.findViewById(R.id.tv_count_notify);
            tv_percent = itemView.findViewById(R.id.tv_percent);
        }

        public void bind(Achievements achievements_model) {
            tv.setText(achievements_model.name);

            // Shows count minus countwin, the entries not yet won: count 10 and countwin 4 show
            // "6".
            tv_count.setText("" +(achievements_model.count -achievements_model.countwin));
            tv_countwin.setText("" +achievements_model.countwin);
            // The badge text is capped, so isNew 150 shows "99+" and isNew 5 shows "5".
            if ( achievements_model.isNew>99) {
                tv_count_notify.setText("99+");
            }else {
                tv_count_notify.setText("" + achievements_model.isNew);
            }
            if(achievements_model.isNew >0 ){
                ll_notify.setVisibility(View.VISIBLE);
            }else {
                // INVISIBLE rather than GONE keeps the badge's space in the layout, so rows with
                // and without a badge line up alike.
                ll_notify.setVisibility(View.INVISIBLE);
            }

            // The count>0 guard keeps the division from running on zero. With count 8 and countwin
            // 3, the text is 3*100/8, shown as "37.50%". String.format uses the default locale, so
            // the decimal separator can differ.
            if(achievements_model.count>0){
                tv_percent.setText(String.format("%.2f%%",achievements_model.countwin*100f/achievements_model.count));
            } else {
                tv_percent.setText("");
            }
        }
    }

}
