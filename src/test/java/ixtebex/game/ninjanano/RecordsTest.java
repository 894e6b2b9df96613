/*
 * Covers the saved-play side of the game: packing the four inputs into one int, GameView's input
 * trace and its replay, the frames for each action in a setting file, the ordering of users and
 * plays, and the Achievements table. The replay test plays a real stage through Host. The model
 * tests build HowPlay records with Host.play, and the local play helper adds versioncode.
 */
package ixtebex.game.ninjanano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import frames.Frame;

import models.Achievements;
import models.HowPlay;
import models.UserAchieve;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import res.ResHandler;

/** Recorded plays and their sums: Frame, the trace and replay, settings, achievements. */
@RunWith(RobolectricTestRunner.class)
public class RecordsTest {

    @Test
    public void frameActionPacksOneFlagAByte() {
        // One byte per flag: jump is 1 and rig is 1<<16, so rig with jump gives 65537; 16777472 is
        // 1<<24 (lef) plus 256 (shoot).
        assertEquals(65537, new Frame(1, false, true, false, true, 0, 0).getAction());
        Frame f = new Frame(1, 16777472);
        assertTrue(f.lef && f.shoot);
        assertFalse(f.rig || f.jump);
        // All 16 flag combinations survive a round trip through getAction and the int constructor.
        for (int bits = 0; bits < 16; bits++) {
            Frame a = new Frame(7, (bits & 8) != 0, (bits & 4) != 0, (bits & 2) != 0, (bits & 1) != 0, 0, 0);
            Frame b = new Frame(7, a.getAction());
            assertEquals(Arrays.asList(a.lef, a.rig, a.shoot, a.jump), Arrays.asList(b.lef, b.rig, b.shoot, b.jump));
        }
    }

    @Test
    public void theTraceKeepsInputChangesAndItsReplayRunsTheSame() {
        Host host = new Host();
        host.startStage();
        // jump, then run right and back left, each after a landing
        for (float button : new float[] {736, 240, 80}) {
            host.touch(MotionEvent.ACTION_DOWN, button, 403);
            host.tick(8);
            host.touch(MotionEvent.ACTION_UP, button, 403);
            host.tick(60);
        }
        List<Integer> data = host.gv.getData();
        // The odd indexes hold the packed action of each input change: jump 1, release 0, right
        // 65536, 0, left 16777216, 0; the trace is one entry per change, not one per tick.
        assertEquals(Arrays.asList(1, 0, 65536, 0, 16777216, 0),
                Arrays.asList(data.get(1), data.get(3), data.get(5), data.get(7), data.get(9), data.get(11)));
        float x = host.gv.player.x, y = host.gv.player.y;

        HowPlay play = new HowPlay();
        List<Long> longs = new ArrayList<>();
        // HowPlay stores longs, so each int is widened.
        for (int v : data) longs.add((long) v);
        play.setData(longs);
        play.save();
        // Read back through HowPlay.GetAll, the saved data comes back equal.
        assertEquals(longs, HowPlay.GetAll().get(0).getData());
        host.gv.autoPlay(play);
        assertTrue(GameView.auto);
        // 204 ticks is the 3 × (8 + 60) of the live run; the replay must end at the same position
        // within 0.001, with joytic reporting isFinish.
        host.tick(204);
        assertEquals(x, host.gv.player.x, 0.001f);
        assertEquals(y, host.gv.player.y, 0.001f);
        assertTrue(host.gv.joytic.isFinish());
    }

    @Test
    public void loadSettingReadsTheFramesOfEachAction() {
        // The activity is set up first, before LoadSetting reads player.txt.
        new Host();
        Map<Character, Integer[]> actions = ResHandler.LoadSetting("player.txt");
        // player.txt gives 6 actions, and M has frames 8, 9 and 10; every frame index lies in
        // 0..11, and a missing file gives null rather than an exception.
        assertEquals(6, actions.size());
        assertEquals(Arrays.asList(8, 9, 10), Arrays.asList(actions.get('M')));
        for (Integer[] frames : actions.values()) {
            for (int f : frames) assertTrue(f >= 0 && f < 12);
        }
        assertNull(ResHandler.LoadSetting("missing.txt"));
    }

    private static HowPlay play(String user, int level, boolean win, long at, int version) {
        HowPlay p = Host.play(user, level, win, at);
        p.versioncode = version;
        return p;
    }

    @Test
    public void userAchieveKeepsTheHighestLevelItsWinAndTheTimes() {
        UserAchieve user = new UserAchieve(play(null, 2, false, 500, 100));
        assertEquals("os 0000", user.getDeviceInfor());
        // A win at the lower level 1 leaves the loss of the kept level 2 as it was.
        user.update(play(null, 1, true, 900, 90));
        assertFalse(user.getWin());
        // A win at the same level 2 sets win.
        user.update(play(null, 2, true, 300, 102));
        assertTrue(user.getWin());
        // The higher level 3 replaces the level, together with its loss.
        user.update(play(null, 3, false, 700, 101));
        assertEquals(3, user.getLevel());
        assertFalse(user.getWin());
        // count includes the first play (4). The version is the highest, 102. The times run from
        // 300 to 900, so the duration is 900 − 300 = 600.
        assertEquals(4, user.getCount());
        assertEquals(102, user.getVer());
        assertEquals(300, user.getTimeMin());
        assertEquals(900, user.getTimeMax());
        assertEquals(600, user.getDurationTime());
        // Both checks count a time equal to the range's end but not one equal to its start: max
        // 900 is active in (800, 900] only, and min 300 is a newbie in (299, 300] only.
        assertTrue(user.isActive(800, 900));
        assertFalse(user.isActive(900, 1000));
        assertTrue(user.isNewbie(299, 300));
        assertFalse(user.isNewbie(300, 400));

        // 3000000000 is beyond int range, so the times must compare as longs for this later user
        // to sort first.
        UserAchieve recent = new UserAchieve(play("bbbb", 0, false, 3000000000L, 1));
        List<UserAchieve> users = new ArrayList<>(Arrays.asList(user, recent));
        java.util.Collections.sort(users);
        assertEquals(recent, users.get(0));

        // plays: newest first, then the higher version
        HowPlay low = play("a", 0, false, 500, 100), high = play("a", 0, false, 500, 102), latest = play("a", 0, false, 900, 90);
        List<HowPlay> plays = new ArrayList<>(Arrays.asList(low, latest, high));
        java.util.Collections.sort(plays);
        // latest at 900 leads despite version 90; low and high tie at 500, and 102 comes before
        // 100.
        assertEquals(Arrays.asList(latest, high, low), plays);
    }

    @Test
    public void achievementsKeepTheBestStageAndEachStageCount() {
        android.content.Context ctx = RuntimeEnvironment.getApplication();
        // GetLast on an empty table must not throw; its result is ignored.
        Achievements.GetLast(ctx);
        Achievements a = new Achievements();
        a._id = 3;
        a.count = 12;
        a.save(ctx);
        Achievements b = new Achievements();
        b._id = 1;
        b.count = 4;
        b.save(ctx);
        // Saved 3 then 1, yet GetLast gives the highest _id, 3, not the last one saved; GetByID
        // finds each row's count.
        assertEquals(3, Achievements.GetLast(ctx)._id);
        assertEquals(4, Achievements.GetByID(ctx, 1).count);
        assertEquals(12, Achievements.GetByID(ctx, 3).count);
    }
}
