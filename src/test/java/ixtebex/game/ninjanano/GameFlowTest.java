/*
 * Robolectric tests of the game's flow through Host: the demo on the top screen, stage select,
 * play inputs, losing, winning and unlocking, the dialog past the last stage, back handling, saved
 * progress, legacy preferences and sounds. Each test gets a fresh Host with the HOWPLAY collection
 * emptied, so upload counts start at zero.
 */
package ixtebex.game.ninjanano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.SoundPool;
import android.view.MotionEvent;

import com.google.firebase.firestore.QueryDocumentSnapshot;

import dialogs.GameDevFurtherDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSoundPool;

import java.lang.reflect.Field;
import java.util.List;

import sounds.Sound;
import tiles.MapGame;

@RunWith(RobolectricTestRunner.class)
public class GameFlowTest {
    private Host host;

    @Before
    public void setUp() {
        Host.clear("HOWPLAY");
        host = new Host();
    }

    @Test
    public void startShowsTheTopScreenOverADemo() {
        // Status 100 is the top screen over a running demo, and texts gathers the drawn strings.
        assertEquals(100, host.gv.status);
        List<String> texts = host.texts();
        assertTrue(texts.contains("TOUCH TO PLAY"));
        assertTrue(texts.contains("WORLD"));
        assertTrue(texts.contains("9.0.12 102"));
        assertTrue(GameView.auto);
        float x = host.gv.player.x;
        // 200 demo ticks move the player while the status stays on the top screen.
        host.tick(200);
        assertNotEquals(x, host.gv.player.x, 0.01f);
        assertEquals(100, host.gv.status);
    }

    @Test
    public void stageSelectStepsAndStartsOnlyUnlockedStages() {
        // TOUCH TO PLAY at h - 64 opens stage select, which is status 99.
        host.tapLogical(host.gv.w / 2, host.gv.h - 64);
        assertEquals(99, host.gv.status);
        // A right tap steps to stage index 1, still locked; the centre tap then does not start it.
        host.tap(700, 200);
        assertEquals(1, host.gv.app.level);
        assertTrue(host.texts().contains("lock"));
        host.tap(400, 200);
        assertEquals(99, host.gv.status);
        // Two left taps from 1 end at 0; the second tap leaves it at 0.
        host.tap(100, 200);
        host.tap(100, 200);
        assertEquals(0, host.gv.app.level);
        host.tap(400, 200);
        // An unlocked stage starts on the ready screen (status 2), labelled one-based, with the
        // player at x 30.
        assertEquals(2, host.gv.status);
        assertTrue(host.texts().contains("STAGE 1"));
        assertEquals(30, host.gv.player.x, 0.01f);
    }

    @Test
    public void playRunsJumpsAndSwingsFromTheButtons() {
        host.startStage();
        assertEquals(0, host.gv.status);
        assertFalse(GameView.auto);
        assertTrue(host.texts().contains(" Level 1"));
        // (592, 403) swings the sword, (736, 403) jumps and raises y above 140, and (240, 403)
        // runs the player past x 50.
        host.touch(MotionEvent.ACTION_DOWN, 592, 403);
        host.tick(2);
        host.touch(MotionEvent.ACTION_UP, 592, 403);
        assertEquals(1, host.gv.player.weapons.get(0).status);
        host.touch(MotionEvent.ACTION_DOWN, 736, 403);
        host.tick(10);
        host.touch(MotionEvent.ACTION_UP, 736, 403);
        assertTrue(host.gv.player.isJumping);
        assertTrue(host.gv.player.y > 140);
        host.touch(MotionEvent.ACTION_DOWN, 240, 403);
        host.tick(20);
        host.touch(MotionEvent.ACTION_UP, 240, 403);
        assertTrue(host.gv.player.x > 50);
    }

    @Test
    public void losingTheLastLifeShowsYouLoseAndPlayAgainReloads() {
        host.startStage();
        // With one life, dropping into stage 1's pit ends the game within 60 ticks.
        host.gv.player.live = 1;
        // into the pit of stage 1
        host.gv.player.x = 395;
        host.gv.player.y = 100;
        host.tick(60);
        assertEquals(-1, host.gv.status);
        assertTrue(host.texts().contains("YOU LOSE"));
        assertTrue(host.texts().contains("PLAY AGAIN"));
        // No interstitial is loaded in the test, so only this log line appears.
        assertTrue(ShadowLog.getLogsForTag("TAG").stream()
                .anyMatch(l -> l.msg.equals("The interstitial wasn't loaded yet.")));
        // The lost play is uploaded once, as a loss at level 0.
        List<QueryDocumentSnapshot> plays = Host.documents("HOWPLAY");
        assertEquals(1, plays.size());
        assertEquals(Boolean.FALSE, plays.get(0).getBoolean("win"));
        assertEquals(0L, (long) plays.get(0).getLong("level"));
        // PLAY AGAIN reloads the same stage on the ready screen, with x back at 30.
        host.tapLogical(96, host.gv.h / 2);
        assertEquals(2, host.gv.status);
        assertEquals(30, host.gv.player.x, 0.01f);
    }

    @Test
    public void passingTheRightEdgeWinsUnlocksAndLoadsTheNextStage() {
        host.startStage();
        host.winStage();
        // Status 1 is the win screen; clearing stage 1 unlocks index 1 and uploads a win.
        assertEquals(1, host.gv.status);
        assertTrue(host.texts().contains("STAGE 1 CLEAR"));
        assertEquals(1, host.gv.app.unlock_level);
        List<QueryDocumentSnapshot> plays = Host.documents("HOWPLAY");
        assertEquals(Boolean.TRUE, plays.get(0).getBoolean("win"));
        // (w - 96, h / 2) goes to the next stage; MapGame.wT is static, so its new value shows
        // another map was loaded.
        host.tapLogical(host.gv.w - 96, host.gv.h / 2);
        assertEquals(2, host.gv.status);
        assertEquals(1, host.gv.app.level);
        assertEquals(130, MapGame.wT);
        // a restart keeps the unlocked stage
        assertEquals(1, new Host().gv.app.unlock_level);
    }

    @Test
    public void pastTheLastShippedStageGameDevFurtherDialogShows() {
        // This starts on the last shipped stage; rateIt at -1 keeps the rate prompt out of the
        // way.
        host.gv.app.level = host.gv.app.unlock_level = 2;
        host.gv.app.rateIt = -1;
        host.startStage();
        host.winStage();
        host.tapLogical(host.gv.w - 96, host.gv.h / 2);
        assertTrue(Host.dialog() instanceof GameDevFurtherDialog);
        // OK closes it, and no dialog remains.
        Host.dialog().findViewById(R.id.bt_ok).performClick();
        assertEquals(null, Host.dialog());
    }

    @Test
    public void backFollowsTheStatus() {
        // Back steps from stage select (99) to the top screen (100), from play (0) to 100, from
        // ready (2) to 99, and from help (101) to 0. From the top screen it finishes the activity.
        host.tapLogical(host.gv.w / 2, host.gv.h - 64);
        host.back();
        assertEquals(100, host.gv.status);
        host.startStage();
        host.back();
        assertEquals(100, host.gv.status);
        host.tapLogical(host.gv.w / 2, host.gv.h - 64);
        host.tap(400, 200);
        host.back();
        assertEquals(99, host.gv.status);
        host.tap(400, 200);
        host.tapLogical(host.gv.w / 2, host.gv.h - 64);
        host.gv.status = 101;
        host.back();
        assertEquals(0, host.gv.status);
        host.back();
        host.back();
        assertTrue(host.ga.isFinishing());
    }

    @Test
    public void progressIsKeptInSharedPreferences() {
        GameApp app = host.gv.app;
        app.unlock_level = 2;
        app.score = 70;
        app.help = true;
        app.coin = 120;
        app.weaponBuy = "WS";
        app.weapon = 'S';
        host.gv.player.level = 1;
        host.gv.player.live = 7;
        // save stores the app fields and save(player) the player's level and lives; a new Host
        // loads the app, and load(player) fills the player.
        app.save();
        app.save(host.gv.player);
        GameApp loaded = new Host().gv.app;
        loaded.load(host.gv.player);
        assertEquals(2, loaded.unlock_level);
        // level comes back as 2 although only unlock_level was set.
        assertEquals(2, loaded.level);
        assertEquals(70, loaded.score);
        assertTrue(loaded.help);
        assertEquals(120, loaded.coin);
        assertEquals("WS", loaded.weaponBuy);
        assertEquals('S', loaded.weapon);
        assertEquals(1, host.gv.player.level);
        assertEquals(7, host.gv.player.live);
    }

    @Test
    public void rateItStoredAsABooleanIsRead() {
        SharedPreferences prefs = host.ga.getSharedPreferences(host.ga.getPackageName(), Context.MODE_PRIVATE);
        prefs.edit().putBoolean("rateIt", true).commit();
        host.gv.app.load();
        assertEquals(-1, host.gv.app.rateIt);
        prefs.edit().putBoolean("rateIt", false).commit();
        host.gv.app.load();
        assertEquals(3, host.gv.app.rateIt);
        prefs.edit().putInt("rateIt", 5).commit();
        host.gv.app.load();
        assertEquals(5, host.gv.app.rateIt);
    }

    @Test
    public void soundsPlayInGameAndNotInADemo() throws Exception {
        // soundPool is private and static, so reflection fetches it to check plays on its shadow.
        Field f = Sound.class.getDeclaredField("soundPool");
        f.setAccessible(true);
        ShadowSoundPool pool = shadowOf((SoundPool) f.get(null));
        // 300 demo ticks must play none of the game sounds.
        host.tick(300);
        for (int sound : new int[] {R.raw.jump, R.raw.sword_attack, R.raw.rock, R.raw.kill_enemy}) {
            assertFalse(pool.wasResourcePlayed(sound));
        }
        host.startStage();
        // A stage start plays start, one tick with the jump button held plays jump, and destroying
        // the player on the last life plays fail.
        assertTrue(pool.wasResourcePlayed(R.raw.start));
        host.touch(MotionEvent.ACTION_DOWN, 736, 403);
        host.tick(1);
        assertTrue(pool.wasResourcePlayed(R.raw.jump));
        host.gv.player.live = 1;
        host.gv.player.destroy();
        assertTrue(pool.wasResourcePlayed(R.raw.fail));
    }
}
