/*
 * Shows achievements in a vertical list inside a borderless dialog, starting from the stored
 * records; tapping a row closes the dialog. firestoreGetAll() replaces the list with the
 * UNLOCKLEVEL collection from Firestore. It merges each document into the stored achievement for
 * its level, saves it, and keeps the list ordered by level id before the adapter is refreshed
 * once.
 */
package dialogs;

import adapters.AchievementsAdapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;

import ixtebex.game.ninjanano.R;

import java.util.List;
import java.util.Map;

import models.Achievements;

public class AchievementsDialog extends ParentDialog {
    private AchievementsAdapter adp;
    /**
     * Passed to the adapter and later rebuilt in place by firestoreGetAll(), so it must stay a
     * mutable list.
     */
    private List<Achievements> items = null;
    public AchievementsDialog(@NonNull Context context) {
        super(context);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        setContentView(R.layout.achievements_dialog);

        RecyclerView ryv = findViewById(R.id.ryv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false );
        ryv.setLayoutManager(layoutManager);

        items = Achievements.GetAll();
        adp = new AchievementsAdapter(items);
        ryv.setAdapter(adp);
        adp.setOnClickListener( v1 -> {
                int pos = ryv.getChildLayoutPosition(v1);
                Achievements item = items.get(pos);
                dismiss();
        });
    }

    public void firestoreGetAll()
    {
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        CollectionReference achieve = db.collection("UNLOCKLEVEL");

        achieve.get().addOnCompleteListener(
           task -> {
           // On failure the current list is left as it was and only the error is logged.
           if (task.isSuccessful()) {

               items.clear();
               for (QueryDocumentSnapshot document : task.getResult()) {
                   Map<String, Object> m = document.getData();

                   // Firestore returns integer fields as Long, so unlock_level, count and countWin
                   // must be present as numbers.
                   int unlock_level = ((Long) m.get("unlock_level")).intValue();
                   String unlock_name = document.getId();
                   // The document with ID BEST is skipped and never enters the list.
                   if(unlock_name.equals("BEST")) continue;
                   Achievements item = Achievements.GetByID(getOwnerActivity(),unlock_level);
                   item._id = unlock_level;
                   item.name = unlock_name;
                   int count = ((Long) m.get("count")).intValue();
                   // isNew is the growth since the last stored count: a stored 10 and a fetched 13
                   // give 3.
                   item.isNew = count - item.count;
                   item.count = count;
                   item.data = (List) m.get("data");
                   item.countwin = ((Long) m.get("countWin")).intValue();
                   // String.valueOf turns a missing field into the text "null" rather than a null
                   // reference.
                   item.version = String.valueOf(m.get("version"));
                   if(m.get("player_start_level") != null) item.player_start_level = ((Long) m.get("player_start_level")).intValue();
                   item.at_time = String.valueOf(m.get("at_time"));

                   item.save(getOwnerActivity());

                   // keep the list ordered by id
                   int i = 0;
                   // Equal ids go after existing ones: inserting 5 into ids 2, 5, 9 puts it at
                   // index 2.
                   for (; i < items.size(); i++) {
                       if (items.get(i)._id > item._id) {
                           break;
                       }
                   }
                   items.add(i, item);

               }

               adp.notifyDataSetChanged();
           } else {
               Log.d("MyDebug", "Error getting documents: ", task.getException());
           }
        });
    }
}
