/*
 * Lists HowPlay records in a RecyclerView, one howplay_item row each, and lets each row edit its
 * own record. The list is held by reference. The checkbox writes item.checked straight back into
 * the record and the save button calls saveToSdcard on it, so changes land in the caller's objects
 * with no notify call. itemFocus is a public field that the caller sets to highlight one record.
 * bind compares each item to it with equals, so a new itemFocus only shows once rows are rebound.
 * The row click listener only reaches rows created after setOnClickListener is called.
 */
package adapters;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ixtebex.game.ninjanano.R;

import java.util.List;

import models.HowPlay;

import utils.DateTimeUtil;

public class HowPlayAdapter extends RecyclerView.Adapter<HowPlayAdapter.ViewHolder> {
    private List<HowPlay> items;
    private View.OnClickListener mOnClickListener;
    /**
     * When this is null no row is highlighted, because by the equals contract an object is never
     * equal to null.
     */
    public HowPlay itemFocus;

    public HowPlayAdapter (List<HowPlay> item) {
        items = item;
    }

    @Override
    public HowPlayAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.howplay_item, parent, false);
        v.setOnClickListener(mOnClickListener);
        return new HowPlayAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(HowPlayAdapter.ViewHolder holder, int position) {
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
        private LinearLayout ll;
        private CheckBox chk;
        private TextView tv_userid;
        private TextView tv;
        private TextView tv_attime;
        private TextView tv_level;
        private TextView tv_size;
        private ImageView imv;
        private Button btSave;

        public ViewHolder(View itemView) {
            super(itemView);
            ll = itemView.findViewById(R.id.ll);
            chk = itemView.findViewById(R.id.chk);
            tv_userid = itemView.findViewById(R.id.tv_userid);
            tv = itemView.findViewById(R.id.tv);
            tv_attime = itemView.findViewById(R.id.tv_attime);
            tv_level = itemView.findViewById(R.id.tv_level);
            tv_size = itemView.findViewById(R.id.tv_size);
            imv = itemView.findViewById(R.id.imv);
            btSave = itemView.findViewById(R.id.bt_save);
        }

        public void bind(HowPlay item) {
            // The win marker is shown only for won records; GONE also frees its space in the row.
            if (item.win) {
                imv.setVisibility(View.VISIBLE);
            } else {
                imv.setVisibility(View.GONE);
            }
            if (item.equals(itemFocus)) {
                ll.setBackgroundResource(R.drawable.bgr_000_fff_r10);
            } else {
                // Resource id 0 clears the background, which matters because a recycled row may
                // still carry the highlight from an earlier item.
                ll.setBackgroundResource(0);
            }
            // The previous item's listener is taken off first, so setChecked can't write to it.
            chk.setOnCheckedChangeListener(null);
            chk.setChecked(item.checked);
            tv_userid.setText(item.getDeviceInfor());
            tv.setText("v." + item.versioncode);
            tv_attime.setText(DateTimeUtil.Long2DateString(item.at_time));
            // level is stored from zero, so level 0 is shown as "LV 1".
            tv_level.setText("LV " + (item.level + 1));
            tv_size.setText(item.getDataTime());
            // A fresh listener is made on each bind so it captures this bind's item, and a tap
            // updates the record now shown, not one bound earlier to this recycled row.
            chk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    item.checked = b;

                }
            });

            if (!item.read) {
                // Unread records are shown bold and read ones italic. The style is applied on top
                // of the view's current typeface, and both branches set a style on every bind.
                tv_size.setTypeface(tv_size.getTypeface(), Typeface.BOLD);
                tv_userid.setTypeface(tv_userid.getTypeface(), Typeface.BOLD);
            } else {
                tv_size.setTypeface(tv_size.getTypeface(), Typeface.ITALIC);
                tv_userid.setTypeface(tv_userid.getTypeface(), Typeface.ITALIC);
            }
            if (item.playbackExactly) {
                // Red marks records whose playbackExactly flag is false.
                tv_userid.setTextColor(Color.BLACK);
            } else {
                tv_userid.setTextColor(Color.RED);
            }
            // Like the checkbox listener, this is rebuilt per bind so the button saves the item
            // currently bound to the row.
            btSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    item.saveToSdcard();
                }
            });
        }
    }

}
