/*
 * Robolectric tests that drive the game through Host: taps in pixels or logical units, frame
 * ticks, the topmost dialog and Firestore collections. Each test starts from a fresh Host on the
 * top screen with HOWPLAY and UNLOCKLEVEL emptied, so every count asserted comes only from what
 * that test adds. The tests cover the rate paths, the shop on the ready screen, the replay list
 * with its filter, delete, reload and save, the per-user and per-day summaries, and the world
 * list.
 */
package ixtebex.game.ninjanano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.FirebaseFirestore;

import dialogs.AchievementsDialog;
import dialogs.ChartDialog;
import dialogs.HowPlayDialog;
import dialogs.RateItDialog;
import dialogs.ShopDialog;
import dialogs.UserAchieveDialog;

import models.HowPlay;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    /**
     * Store page URI that both rate paths are expected to start.
     */
    private static final String MARKET = "market://details?id=ixtebex.game.ninjanano";
    private Host host;

    @Before
    public void setUp() {
        // The collections are emptied before the Host is built, so no earlier test's documents
        // leak in.
        Host.clear("HOWPLAY");
        Host.clear("UNLOCKLEVEL");
        host = new Host();
    }

    private static RecyclerView rows(Dialog d) {
        // Host.idle runs first so pending work settles before the list is read.
        Host.idle();
        return d.findViewById(R.id.ryv);
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    private void openReplays() {
        // Pixel spot of the replay list entry on the top screen; every caller expects a
        // HowPlayDialog next.
        host.tap(760, 470);
    }

    @Test
    public void rateButtonOfTheLoseScreenOpensTheStorePage() {
        host.startStage();
        host.loseStage();
        // On the lose screen, the bottom centre at h - 32 is the rate button.
        host.tapLogical(host.gv.w / 2, host.gv.h - 32);
        assertEquals(MARKET, shadowOf(host.ga).getNextStartedActivity().getDataString());
    }

    @Test
    public void withoutAStoreAppTheRateButtonOpensTheWebPage() {
        // With checkActivities on, starting an intent that no activity resolves throws. Only the
        // web URL is given a handler, so the market intent has no handler and only the web intent
        // can start.
        shadowOf(host.ga.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=ixtebex.game.ninjanano"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(host.ga.getPackageManager()).addResolveInfoForIntent(web, browser);
        host.startStage();
        host.winStage();
        host.tapLogical(host.gv.w / 2, host.gv.h - 32);
        assertEquals(web.getData(), shadowOf(host.ga).getNextStartedActivity().getData());
    }

    @Test
    public void rateItDialogComesWhenTheUnlockedStageReachesRateIt() {
        // Winning stage 0 unlocks stage 1, which equals rateIt, so the prompt appears.
        host.gv.app.rateIt = 1;
        host.startStage();
        host.winStage();
        Dialog d = Host.dialog();
        assertTrue(d instanceof RateItDialog);
        d.findViewById(R.id.bt_rate).performClick();
        assertFalse(d.isShowing());
        assertEquals(MARKET, shadowOf(host.ga).getNextStartedActivity().getDataString());
        // The -1 is stored under rateIt in the package-named preferences.
        assertEquals(-1, host.ga.getSharedPreferences(host.ga.getPackageName(), Context.MODE_PRIVATE)
                .getInt("rateIt", 0));
        // Next stage, then a start from the ready screen; a second win with rateIt at -1 must
        // bring no prompt.
        host.tapLogical(host.gv.w - 96, host.gv.h / 2);
        host.tapLogical(host.gv.w / 2, host.gv.h - 64);
        host.winStage();
        // Host.dialog gives null when no dialog is showing.
        assertNull(Host.dialog());
    }

    @Test
    public void shopOnTheReadyScreenKeepsTheOwnedWeaponAndRefusesTooFewCoins() {
        // Top screen to stage select, stage 0 to the ready screen, then the shop at (400, 100).
        host.tapLogical(host.gv.w / 2, host.gv.h - 64);
        host.tap(400, 200);
        host.tap(400, 100);
        Dialog d = Host.dialog();
        assertTrue(d instanceof ShopDialog);
        RecyclerView ryv = rows(d);
        // The shop lists 18 rows, and a fresh Host starts with no coins.
        assertEquals(18, ryv.getAdapter().getItemCount());
        assertEquals("0", text(d, R.id.tv_coin));
        Button buy = d.findViewById(R.id.bt_buy);
        // Row 1 is not owned, so the button reads BUY; with 0 coins, pressing it leaves the dialog
        // open and weaponBuy unchanged.
        ryv.getChildAt(1).performClick();
        assertEquals("BUY", buy.getText().toString());
        buy.performClick();
        assertTrue(d.isShowing());
        assertEquals("W", host.gv.app.weaponBuy);
        // Row 0 is already owned, so the button reads SELECT; pressing it closes the shop and
        // keeps the ready screen and the sword.
        ryv.getChildAt(0).performClick();
        assertEquals("SELECT", buy.getText().toString());
        buy.performClick();
        assertFalse(d.isShowing());
        assertEquals(2, host.gv.status);
        assertEquals('W', host.gv.app.weapon);
        assertEquals("weapons/weapon_sword.png", host.gv.player.weapons.get(0).path);
    }

    @Test
    public void buyingSpendsTheCoinsAndReloadsWithTheNewWeapon() {
        // 150 coins cover row 1; after buying, 50 remain, so it cost 100.
        host.gv.app.coin = 150;
        host.tapLogical(host.gv.w / 2, host.gv.h - 64);
        host.tap(400, 200);
        host.tap(400, 100);
        Dialog d = Host.dialog();
        RecyclerView ryv = rows(d);
        ryv.getChildAt(1).performClick();
        d.findViewById(R.id.bt_buy).performClick();
        assertFalse(d.isShowing());
        assertEquals(50, host.gv.app.coin);
        assertEquals("WS", host.gv.app.weaponBuy);
        assertEquals('S', host.gv.app.weapon);
        // The sai allows two jumps, matching the help text.
        assertEquals(2, host.gv.app.canJumpMax);
        assertEquals("weapons/weapon_sai.png", host.gv.player.weapons.get(0).path);
        // kept, also through a demo on the top screen
        host.gv.showTopScreen();
        host.startStage();
        assertEquals("weapons/weapon_sai.png", host.gv.player.weapons.get(0).path);
    }

    @Test
    public void replayListImportsThePlaysAndReplaysOne() {
        host.startStage();
        // Holding the run input for 15 ticks makes the first play record some input.
        host.touch(MotionEvent.ACTION_DOWN, 240, 403);
        host.tick(15);
        host.touch(MotionEvent.ACTION_UP, 240, 403);
        host.loseStage();
        // (96, h / 2) is PLAY AGAIN on the lose screen; h - 64 then starts the reloaded stage,
        // which is lost again for a second upload.
        host.tapLogical(96, host.gv.h / 2);
        host.tapLogical(host.gv.w / 2, host.gv.h - 64);
        host.loseStage();
        // Two backs lead to the top screen, where the replay entry is tapped.
        host.back();
        host.back();
        openReplays();
        Dialog d = Host.dialog();
        assertTrue(d instanceof HowPlayDialog);
        assertEquals("count:2", text(d, R.id.tv_count));
        // Opening the list moves both uploads into local storage: the collection ends empty and
        // HowPlay.GetAll holds two.
        assertEquals(0, Host.documents("HOWPLAY").size());
        assertEquals(2, HowPlay.GetAll().size());
        // the uploads keep the time their caller gave: the sword level the stage began with
        assertEquals(0, HowPlay.GetAll().get(0).time);
        RecyclerView ryv = rows(d);
        for (int i = 0; i < 2; i++) {
            View row = ryv.getChildAt(i);
            // Rows with an empty size label are skipped, so only a play showing a size is
            // replayed.
            if (!((TextView) row.findViewById(R.id.tv_size)).getText().toString().isEmpty()) row.performClick();
        }
        // A replay closes the list, runs as status 0 with auto set, and moves the player past the
        // start x of 30.
        assertFalse(d.isShowing());
        assertEquals(0, host.gv.status);
        assertTrue(GameView.auto);
        host.tick(30);
        assertTrue(host.gv.player.x > 40);
        // Back from a replay returns to the top screen and shows the same list again.
        host.back();
        assertEquals(100, host.gv.status);
        assertTrue(d.isShowing());
        d.dismiss();
        openReplays();
        // Reopening still counts two, so the imported plays were kept locally.
        assertEquals("count:2", text(Host.dialog(), R.id.tv_count));
    }

    private static HowPlay play(String userid, int level, boolean win, long at, Long... data) {
        // Host.play builds the record; setData stores the given longs as the play's data list, and
        // save keeps it locally.
        HowPlay p = Host.play(userid, level, win, at);
        p.setData((Object) Arrays.asList(data));
        p.save();
        return p;
    }

    @Test
    public void replayListFiltersByLengthChecksAllAndDeletes() {
        long now = System.currentTimeMillis();
        play("aaaa1", 0, false, now - 3000, 1L, 0L);
        play("bbbb2", 1, true, now - 2000, 1L, 0L, 2L, 65536L);
        play("aaaa1", 2, false, now - 1000, 1L, 0L, 2L, 65536L, 3L, 0L);
        openReplays();
        Dialog d = Host.dialog();
        assertEquals("count:3", text(d, R.id.tv_count));
        ((EditText) d.findViewById(R.id.edt)).setText("2");
        ((EditText) d.findViewById(R.id.edt_sizemax)).setText("3");
        // The filter leaves two of the three plays; the level 0 play, which has the shortest data,
        // is the one dropped, as the later deletes show.
        d.findViewById(R.id.bt_filter).performClick();
        assertEquals("count:2", text(d, R.id.tv_count));
        // a row rebound to an unchecked play leaves the play it showed checked
        RecyclerView ryv = rows(d);
        ((CheckBox) ryv.getChildAt(0).findViewById(R.id.chk)).setChecked(true);
        ((RecyclerView.Adapter) ryv.getAdapter()).onBindViewHolder(ryv.getChildViewHolder(ryv.getChildAt(0)), 1);
        d.findViewById(R.id.bt_del).performClick();
        // Only the play originally shown in row 0 is deleted, and the filtered-out level 0 play
        // remains.
        assertEquals(2, HowPlay.GetAll().size());
        assertEquals(0, HowPlay.GetAll().get(1).level);
        ((CheckBox) d.findViewById(R.id.chk_all)).setChecked(true);
        // Check all acts on the filtered list only, so the level 0 play survives alone.
        d.findViewById(R.id.bt_del).performClick();
        assertEquals(1, HowPlay.GetAll().size());
        assertEquals(0, HowPlay.GetAll().get(0).level);
        Map<String, Object> upload = new HashMap<>();
        upload.put("userid", "cccc3");
        upload.put("versioncode", 102);
        upload.put("at_time", now);
        upload.put("level", 1);
        upload.put("data", Arrays.asList(1, 0));
        upload.put("player_start_level", "W");
        upload.put("time", 1);
        upload.put("win", false);
        upload.put("os", "os");
        FirebaseFirestore.getInstance().collection("HOWPLAY").add(upload);
        // Reload imports the added upload; Host.idle lets the fetch finish before the label is
        // read.
        d.findViewById(R.id.bt_reload).performClick();
        Host.idle();
        assertEquals("count:1", text(d, R.id.tv_count));
        // one older than every listed play goes at the end
        upload.put("at_time", now - 5000);
        FirebaseFirestore.getInstance().collection("HOWPLAY").add(upload);
        d.findViewById(R.id.bt_reload).performClick();
        Host.idle();
        assertEquals("count:2", text(d, R.id.tv_count));
        assertEquals(3, HowPlay.GetAll().size());
        ((EditText) d.findViewById(R.id.edt)).setText("");
        ((EditText) d.findViewById(R.id.edt_sizemax)).setText("");
        d.findViewById(R.id.bt_filter).performClick();
        assertEquals(3, rows(d).getAdapter().getItemCount());
        rows(d).getChildAt(0).findViewById(R.id.bt_save).performClick();
        // Saving a row reports success through this exact toast text.
        assertEquals("The Object  was succesfully written to a file", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void achieveAndChartSumUpThePlayers() {
        long now = System.currentTimeMillis();
        // Two users; aaaa1 played three days ago and again today, and bbbb2 played only today.
        play("aaaa1", 0, false, now - 3 * 86400000L, 1L, 0L);
        play("aaaa1", 2, true, now, 1L, 0L);
        play("bbbb2", 1, false, now, 1L, 0L);
        openReplays();
        Dialog list = Host.dialog();
        list.findViewById(R.id.bt_acieve).performClick();
        Dialog achieve = Host.dialog();
        assertTrue(achieve instanceof UserAchieveDialog);
        // One row per user, so two rows.
        assertEquals("count 2", text(achieve, R.id.tv_count));
        View first = rows(achieve).getChildAt(0);
        // LV 3(2) fits aaaa1: best level 2 shown one-based, and two plays.
        assertEquals("LV 3(2)", ((TextView) first.findViewById(R.id.tv_level)).getText().toString());
        achieve.dismiss();
        list.findViewById(R.id.bt_chart).performClick();
        Dialog chart = Host.dialog();
        assertTrue(chart instanceof ChartDialog);
        RecyclerView days = rows(chart);
        // Sixteen day rows, with today at position 15.
        assertEquals(16, days.getAdapter().getItemCount());
        days.scrollToPosition(15);
        Host.idle();
        TextView today = days.findViewHolderForAdapterPosition(15).itemView.findViewById(R.id.tv_count);
        // one new player today (bbbb2), one who came back (aaaa1)
        assertEquals("1\n1", today.getText().toString());
        TextView before = days.findViewHolderForAdapterPosition(12).itemView.findViewById(R.id.tv_count);
        // Position 12 is three days ago: aaaa1's first visit counts as new, with none returning.
        assertEquals("1\n0", before.getText().toString());
    }

    @Test
    public void worldListShowsTheUnlockLevelRowsInStageOrder() {
        // Rows are added out of order; the list must show them by unlock_level.
        for (int level : new int[] {2, 0, 1, 3}) {
            Map<String, Object> m = new HashMap<>();
            m.put("unlock_level", level);
            m.put("count", level == 3 ? 0 : 10 + level);
            m.put("countWin", 5);
            m.put("version", "9.0.12");
            FirebaseFirestore.getInstance().collection("UNLOCKLEVEL").add(m);
        }
        host.tapLogical(host.gv.topScreen.worldInfor.x, host.gv.topScreen.worldInfor.y);
        Dialog d = Host.dialog();
        assertTrue(d instanceof AchievementsDialog);
        RecyclerView ryv = rows(d);
        assertEquals(4, ryv.getAdapter().getItemCount());
        for (int i = 0; i < 3; i++) {
            View row = ryv.getChildAt(i);
            // Each count shown is count minus countWin: 10 + i - 5.
            assertEquals("" + (10 + i - 5), ((TextView) row.findViewById(R.id.tv_count)).getText().toString());
            assertEquals(View.VISIBLE, row.findViewById(R.id.ll_notify).getVisibility());
        }
        // Stage 0 has 5 wins out of 10 plays, shown with two decimals.
        assertEquals("50.00%", ((TextView) ryv.getChildAt(0).findViewById(R.id.tv_percent)).getText().toString());
        // the row rebound to a stage nobody played shows no percentage
        ((RecyclerView.Adapter) ryv.getAdapter()).onBindViewHolder(ryv.getChildViewHolder(ryv.getChildAt(0)), 3);
        assertEquals("", ((TextView) ryv.getChildAt(0).findViewById(R.id.tv_percent)).getText().toString());
    }
}
