/*
 * Lists recorded plays in a full-screen dialog and manages them. The list starts from the locally
 * stored plays, sorted. The constructor then fetches the HOWPLAY Firestore collection, saves each
 * document locally, merges it into the list newest first and deletes the fetched documents
 * remotely. Controls filter the visible plays by data size, delete or check them, and open
 * achievement and chart dialogs built from per-user totals of the visible plays. Tapping a play
 * closes this dialog and replays the play in the game view.
 */
package dialogs;

import adapters.HowPlayAdapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;

import ixtebex.game.ninjanano.GameActivity;
import ixtebex.game.ninjanano.GameView;
import ixtebex.game.ninjanano.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import models.HowPlay;
import models.UserAchieve;

public class HowPlayDialog extends ParentDialog implements View.OnClickListener {
    private final Button btReload;
    /**
     * items is what the adapter shows; filteredOut holds the plays hidden by the last filter so
     * that the next filter can bring them back. Every change to items is followed by
     * adp.notifyDataSetChanged().
     */
    private List<HowPlay> items,filteredOut;
    private HowPlayAdapter adp;
    private final CheckBox chkAll;
    private final EditText edt;
    private final EditText edt_sizemax;
    private final TextView tv_count;
    /**
     * Created on the first fetch and reused by every later reload.
     */
    private ProgressDialog dlgProgress;

    public HowPlayDialog(@NonNull final Context context) {
        super(context,android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen);
        filteredOut = new ArrayList<>();

        // full screen
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        setContentView(R.layout.howplay_dialog);

        findViewById(R.id.bt_acieve).setOnClickListener(this);
        findViewById(R.id.bt_chart).setOnClickListener(this);


        btReload = findViewById(R.id.bt_reload);
        btReload.setOnClickListener(this);

        chkAll = findViewById(R.id.chk_all);
        chkAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                checkAll(isChecked);
            }
        });

        edt = findViewById(R.id.edt);
        edt_sizemax = findViewById(R.id.edt_sizemax);
        findViewById(R.id.bt_filter).setOnClickListener(this);
        findViewById(R.id.bt_del).setOnClickListener(this);

        tv_count = findViewById(R.id.tv_count);

        final RecyclerView ryv = findViewById(R.id.ryv);
        LinearLayoutManager layoutManager = new LinearLayoutManager( this.getOwnerActivity() , LinearLayoutManager.VERTICAL, false );
        ryv.setLayoutManager(layoutManager);

        items = HowPlay.GetAll();
        // Sorted with HowPlay's own ordering before the adapter is built.
        Collections.sort(items);
        updateUI();
        adp = new HowPlayAdapter(items);
        ryv.setAdapter(adp);
        // The owner activity must be a GameActivity. The tapped play is marked read and saved
        // before the dialog closes and the game view starts replaying it.
        adp.setOnClickListener(v -> {
            int pos = ryv.getChildLayoutPosition(v);
            adp.itemFocus = items.get(pos);
            adp.itemFocus.read = true;
            adp.itemFocus.save();
            dismiss();
            GameView gv = ((GameActivity)getOwnerActivity()).gv;
            gv.topScreen.prepareOtherUserAutoPlay();
            gv.autoPlay(adp.itemFocus);
            adp.notifyDataSetChanged();
        });

        // Opening the dialog always starts a fetch, and the progress dialog stays up until it
        // ends.
        firestoreGetAll();
    }

    public void firestoreGetAll()
    {
        if(dlgProgress == null)
        {
            dlgProgress = new ProgressDialog(this.getOwnerActivity());
            dlgProgress.setCancelable(false);
            dlgProgress.setMessage("Loading, please wait.");
        }

        dlgProgress.show();
        // Reload is disabled while the fetch runs and enabled again when it ends, either way.
        btReload.setEnabled(false);
        // Collects the ID of every fetched document so that each can be deleted once all are
        // merged.
        final List<String> docIDs = new ArrayList<>();
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        CollectionReference howplay = db.collection("HOWPLAY");
        howplay.get().addOnCompleteListener(
                task -> {
                    if (task.isSuccessful()) {
                          for (QueryDocumentSnapshot document : task.getResult()) {

                            HowPlay item = new HowPlay();
                            item.userid = document.getString("userid");
                            // Each document must hold versioncode, at_time, level, time and win,
                            // because each is unboxed directly.
                            item.versioncode = document.getLong("versioncode").intValue();
                            item.at_time = document.getLong("at_time");
                            item.level = document.getLong("level").intValue();
                            item.setData(document.get("data"));
                            // Only documents with a version code of 76 or higher carry
                            // player_start_level; only its first character is kept.
                            if(item.versioncode >= 76) item.player_start_level = document.getString("player_start_level").charAt(0);
                            item.time = document.getLong("time");
                            item.win = document.getBoolean("win");
                            // A won play is stored one level lower: a win reported at level 8 is
                            // kept as level 7.
                            if(item.win) item.level--;
                            item.os = document.getString("os");
                            item._id = document.getId();
                            item.save();
                            // With at_time values 90, 50 and 20, a new play at 60 goes in at index
                            // 1.
                            if(items.size()>0) {
                                for (int i = 0; i <= items.size(); i++) {
                                    // Inserts before the first older play, or at the end when
                                    // none is older, which keeps the list newest first.
                                    if (i == items.size() || items.get(i).at_time < item.at_time) {
                                        items.add(i, item);
                                        break;
                                    }
                                }
                            }
                            else items.add(0,item);

                              docIDs.add(document.getId());
                        }

                        adp.notifyDataSetChanged();

                        // Runs after every document has been saved locally; the deletes are not
                        // awaited.
                        for(String id : docIDs) {
                            howplay.document(id).delete();
                        }
                        updateUI();
                        btReload.setEnabled(true);
                        dlgProgress.dismiss();
                    } else {
                        btReload.setEnabled(true);
                        dlgProgress.dismiss();
                        Log.d("MyDebug", "Error getting documents: ", task.getException());
                    }
                });
    }


    /**
     * Counts only the visible plays, not those held in filteredOut.
     */
    public void updateUI()
    {
        tv_count.setText("count:"+items.size());
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view ID to the handler for each button wired in the constructor.
        switch (view.getId())
        {
            case R.id.bt_filter:
                filter();
                break;
            case R.id.bt_del:
                del();
                break;
            case R.id.bt_acieve:
            {
                showAchieve();
            }
            break;
            case R.id.bt_chart:
            {
                showChart();
            }
            break;
            case R.id.bt_reload: {
                firestoreGetAll();
                break;
            }
        }
    }

    private void filter()
    {
        // Restores every previously hidden play first, appending it after the current ones, so
        // each filter starts from the full set.
        items.addAll(filteredOut);
        filteredOut.clear();
        String numinput = edt.getText().toString();
        String numinput_max = edt_sizemax.getText().toString();
        // A blank field means no bound, giving min 0 and max 999; other text is parsed with
        // Integer.parseInt.
        int min = numinput.trim().equals("") ? 0 : Integer.parseInt(numinput);
        int max = numinput_max.trim().equals("") ? 999 : Integer.parseInt(numinput_max);
        for(int i = 0;i<items.size();)
        {
            // The distance is half the data size, rounded down: 7 entries give 3, which is kept
            // when min <= 3 <= max.
            int dist = items.get(i).getData().size() / 2;
            if(dist<min || dist>max) {
                filteredOut.add(items.get(i));
                // The index only advances when nothing is removed, since a removal shifts the next
                // play into slot i.
                items.remove(i);
            }
            else i++;
        }
        adp.notifyDataSetChanged();
        updateUI();
    }

    private void del()
    {
        // Only visible plays are checked; each checked one is deleted from local storage and from
        // the list.
        for(int i = 0;i<items.size();)
        {
            if(items.get(i).checked) {
                items.get(i).delete();
                items.remove(i);
            }
            else i++;
        }

        adp.notifyDataSetChanged();
    }

    private void checkAll(boolean checked)
    {
        for(int i = 0;i<items.size();i++)
        {
            // Flags only the visible plays; those in filteredOut keep their state.
            items.get(i).checked = checked;
        }

        adp.notifyDataSetChanged();
    }

    private void showAchieve()
    {
        List<UserAchieve> users = getUsers();
        // Sorted with UserAchieve's own ordering before being shown; the chart receives the
        // unsorted list.
        Collections.sort(users);
        new UserAchieveDialog(getOwnerActivity(),users).show();
    }

    private void showChart()
    {
        new ChartDialog(getOwnerActivity(),getUsers()).show();
    }

    /**
     * Folds the visible plays into one UserAchieve per userid: plays by a, b and a give two users,
     * with a's second play added through update().
     */
    private List<UserAchieve> getUsers()
    {
        List<UserAchieve> users = new ArrayList<>();
        for(HowPlay item : items) {
            boolean found = false;
            for (UserAchieve user : users) {
                if (user.userid.equals(item.userid)) {
                    found = true;
                    user.update(item);
                }
            }
            // A user is added only when no existing entry matches, so each userid appears once.
            if (!found) users.add(new UserAchieve(item));
        }
        return users;
    }

}
