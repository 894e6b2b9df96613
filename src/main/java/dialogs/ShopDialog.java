/*
 * Builds a full-screen shop where the player picks a weapon from a horizontal list, then either
 * equips a weapon already owned or buys it with coins. The constructor fills the item list,
 * preselects the item that matches GameApp.weapon and hands the list to ShopAdapter. The row
 * listener keeps adp.itemSelected and the button label in step. Owned weapons are kept one
 * character each in GameApp.weaponBuy, so ownership is a substring test on the item key. Pressing
 * the button writes the choice through GameApp.save(Player), closes the dialog and calls
 * GameView.ready().
 */
package dialogs;

import adapters.ShopAdapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ixtebex.game.ninjanano.GameActivity;
import ixtebex.game.ninjanano.GameApp;
import ixtebex.game.ninjanano.GameView;
import ixtebex.game.ninjanano.R;

import java.util.ArrayList;
import java.util.List;

import models.Shop;

import sounds.Sound;

public class ShopDialog extends ParentDialog implements View.OnClickListener {

    private ShopAdapter adp;
    private GameApp app;
    private GameActivity ga;
    private Button btBuy;
    private TextView tvCoin;

    public ShopDialog(Context context) {
        super(context, android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.shop_dialog);
        RecyclerView ryv = findViewById(R.id.ryv);
        ryv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        List<Shop> items = new ArrayList<>();
        // getOwnerActivity() must already return the GameActivity here, because both casts and
        // every later use of app and ga depend on it.
        app = (GameApp) getOwnerActivity().getApplicationContext();
        ga = (GameActivity) getOwnerActivity();

        adp = new ShopAdapter(items);

        items.add(new Shop(R.drawable.ic_weapon_sword, 'W', 0,2));
        items.add(new Shop(R.drawable.ic_weapon_sai, 'S', 100,3));
        // Sixteen placeholder items share the key '?'. Their prices run 1000, 1010 … 1150 as i
        // goes from 0 to 15.
        for(int i=0;i<16;i++) {
            items.add(new Shop(R.drawable.ic_question, '?', 1000+(i*10),1));
        }
        // Falls back to the first item when no key matches the saved weapon. For example, weapon
        // 'S' selects index 1.
        adp.itemSelected=items.get(0);
        for (int i=0;i<items.size();i++){
            if(app.weapon==items.get(i).key){
                adp.itemSelected=items.get(i);
                break;
            }
        }
        ryv.setAdapter(adp);
        adp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Sound.START();
                // The tapped row's layout position indexes items directly, because the adapter was
                // built on this same list.
                int pos = ryv.getChildLayoutPosition(v);
                adp.itemSelected=items.get(pos);
                // Rebinds every row so the new selection shows on screen.
                adp.notifyDataSetChanged();
                if(app.weaponBuy.contains(adp.itemSelected.key+"")){
                    btBuy.setText("SELECT");
                }else{
                    btBuy.setText("BUY");
                }
            }
        });

        btBuy = findViewById(R.id.bt_buy);
        btBuy.setOnClickListener(this);
        btBuy.setTypeface(Typeface.createFromAsset(GameView.CTX.getAssets(), "fonts/FORCED SQUARE.ttf"));

        tvCoin=findViewById(R.id.tv_coin);
        tvCoin.setText(app.coin+"");
        tvCoin.setTypeface(Typeface.createFromAsset(GameView.CTX.getAssets(), "fonts/FORCED SQUARE.ttf"));
        getWindow().getAttributes().windowAnimations=R.style.DialogTheme;
    }

    @Override
    public void onClick(View v ) {
        if(v.getId()==R.id.bt_buy) { // Buy
            if(app.weaponBuy.contains(adp.itemSelected.key+"")){ // SELECT
                    Sound.START();
                    app.weapon=adp.itemSelected.key;
                    app.save(ga.gv.player);
                    dismiss();
                    ga.gv.ready();
            }else { // BUY
                // Example: with 150 coins, buying the 100-coin item keyed 'S' leaves 50 coins and
                // grows weaponBuy from "W" to "WS". With too few coins, the dialog stays open and
                // only plays a sound.
                if (app.coin >= adp.itemSelected.coin) {
                    Sound.COIN();
                    app.weaponBuy += adp.itemSelected.key;
                    app.coin -= adp.itemSelected.coin;
                    tvCoin.setText(app.coin + "");
                    app.weapon=adp.itemSelected.key;
                    ga.gv.player.canJump=adp.itemSelected.canJump;
                    app.save(ga.gv.player);
                    dismiss();
                    ga.gv.ready();
                }else{
                    Sound.PLAY(R.raw.crash_weapon);
                }
            }
        }
    }
}
