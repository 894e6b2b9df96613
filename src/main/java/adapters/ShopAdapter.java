/*
 * Shows Shop items as RecyclerView rows built from shop_item, each with an image, a coin price and
 * a selection state. itemSelected is a public field that the caller sets: the bound item equal to
 * it is drawn fully opaque and the others at half alpha. The price panel is hidden for items whose
 * key, as a string, appears in the application's weaponBuy collection. That collection is read on
 * every bind, so a purchase only shows once the row is rebound.
 */
package adapters;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ixtebex.game.ninjanano.GameApp;
import ixtebex.game.ninjanano.GameView;
import ixtebex.game.ninjanano.R;

import java.util.List;

import models.Shop;

public class ShopAdapter extends RecyclerView.Adapter<ShopAdapter.ViewHolder> {
    private List<Shop> items;
    private View.OnClickListener mOnClickListener;
    public Shop itemSelected;

    public ShopAdapter(List<Shop> item) {
        items = item;
    }

    @Override
    public ShopAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.shop_item, parent, false);
        v.setOnClickListener(mOnClickListener);
        return new ShopAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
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
        private ImageView imv;
        private LinearLayout li;
        private TextView tv;
        private GameApp app;

        public ViewHolder(View itemView) {
            super(itemView);
            // The application context is cast to GameApp, so this cast throws unless the app runs
            // with GameApp as its Application class.
            app = (GameApp) itemView.getContext().getApplicationContext();
            imv = itemView.findViewById(R.id.imv);
            li = itemView.findViewById(R.id.li);
            tv = itemView.findViewById(R.id.tv_price);
            // The font is loaded from assets through the static GameView.CTX each time a holder is
            // built, so that static must be set before this list is shown.
            tv.setTypeface(Typeface.createFromAsset(GameView.CTX.getAssets(), "fonts/FORCED SQUARE.ttf"));
        }

        public void bind(Shop item) {
            imv.setImageResource(item.path);
            tv.setText("" + item.coin);
            if (item.equals(itemSelected)) {
                imv.setAlpha(1.0f);
            } else {
                imv.setAlpha(0.5f);
            }

            // Keys are matched as strings, so key 3 matches the entry "3". INVISIBLE keeps the
            // row's size the same whether or not the price shows.
            if (app.weaponBuy.contains("" + item.key)) {
                li.setVisibility(View.INVISIBLE);
            } else {
                li.setVisibility(View.VISIBLE);
            }
        }
    }

}
