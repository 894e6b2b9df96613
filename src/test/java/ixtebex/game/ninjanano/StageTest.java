/*
 * Opens stages 0 to 2 through the game's own menu taps and checks what MapGame built. It also
 * checks how traps and items act when the player is moved onto them. play sets the level before
 * startStage, so the menu taps open that stage. Tests then move the player by setting x and tick
 * twice so the contact takes effect. Helpers read the classes in a layer, the first RegionTrap in
 * ENEMIES, and the traps linked to that region.
 */
package ixtebex.game.ninjanano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import sprites.Door;
import sprites.Enemy;
import sprites.EnemyFat;
import sprites.EnemyJump;
import sprites.EnemyPurple;
import sprites.EnemyRed;
import sprites.EnemyShield;
import sprites.EnemyYellow;
import sprites.Sprite;
import sprites.Tnt;
import sprites.Win;
import sprites.bonus.Bonus;
import sprites.bonus.Coin;
import sprites.bonus.SavePoint;
import sprites.destroies.WallDestroyItem;
import sprites.traps.ClearTrap;
import sprites.traps.EnemyJumpTrap;
import sprites.traps.EnemyPurpleTrap;
import sprites.traps.EnemyRedTrap;
import sprites.traps.EnemyTrap;
import sprites.traps.EnemyYellowTrap;
import sprites.traps.FillTrap;
import sprites.traps.HelpTrap;
import sprites.traps.Mask;
import sprites.traps.RegionTrap;
import sprites.traps.TntTrap;
import sprites.traps.Trap;
import sprites.weapons.Weapon2;
import tiles.MapGame;

/** The stages as MapGame loads them, and what their traps and items do in play. */
@RunWith(RobolectricTestRunner.class)
public class StageTest {
    private Host host;

    @Before
    public void setUp() {
        host = new Host();
    }

    private void play(int level) {
        // Back to the top screen first, so startStage's taps begin there even after an earlier
        // stage; level and unlock_level are set before the taps.
        host.gv.showTopScreen();
        host.gv.app.level = host.gv.app.unlock_level = level;
        host.startStage();
    }

    private List<Class<?>> kinds(int layer) {
        List<Class<?>> kinds = new ArrayList<>();
        for (Sprite s : host.gv.getLayer(layer)) kinds.add(s.getClass());
        return kinds;
    }

    private RegionTrap region() {
        for (Sprite s : host.gv.getLayer(GameView.ENEMIES)) {
            if (s instanceof RegionTrap) return (RegionTrap) s;
        }
        // null once no RegionTrap is left in ENEMIES, as after it fires.
        return null;
    }

    private List<Class<?>> children() {
        List<Class<?>> kinds = new ArrayList<>();
        // region() must not be null here; relations come in the order the assertions list, e.g.
        // index 2 is stage 0's ClearTrap.
        for (Trap t : region().relations) kinds.add(t.getClass());
        return kinds;
    }

    @Test
    public void loaderReadsTheCellsBottomRowFirstAndLinksChildTrapsToTheirRegion() {
        play(0);
        // wT and hT are static, so they hold the last loaded stage's 110 by 30 cells. The first
        // index of maps runs over the 110 columns (39 and 70 exceed the 30 rows) and the second
        // over rows, with row 0 at the bottom.
        assertEquals(110, MapGame.wT);
        assertEquals(30, MapGame.hT);
        assertEquals(1, host.gv.map.maps[0][0]);
        assertEquals(0, host.gv.map.maps[0][29]);
        assertEquals(0, host.gv.map.maps[39][5]);
        assertEquals(1, host.gv.map.maps[70][16]);
        assertEquals(30, host.gv.player.x, 0.01f);
        assertEquals(125, host.gv.player.y, 0.01f);
        List<Class<?>> enemies = kinds(GameView.ENEMIES);
        // Stage 0's ENEMIES layer holds items and traps as well as Enemy.
        for (Class<?> c : new Class<?>[] {Enemy.class, Bonus.class, SavePoint.class, HelpTrap.class, Tnt.class, Win.class}) {
            assertTrue(c.getSimpleName(), enemies.contains(c));
        }
        assertTrue(kinds(GameView.TREES).contains(Door.class));
        assertTrue(kinds(GameView.MASK).contains(Mask.class));
        assertEquals(List.of(EnemyTrap.class, FillTrap.class, ClearTrap.class), children());

        play(1);
        enemies = kinds(GameView.ENEMIES);
        for (Class<?> c : new Class<?>[] {EnemyRed.class, EnemyYellow.class, EnemyShield.class, EnemyFat.class}) {
            assertTrue(c.getSimpleName(), enemies.contains(c));
        }
        assertEquals(List.of(EnemyRedTrap.class, EnemyYellowTrap.class), children());

        play(2);
        assertTrue(kinds(GameView.ENEMIES).contains(EnemyPurple.class));
        assertEquals(2, host.gv.map.maps[30][10]);
        assertEquals(List.of(EnemyPurpleTrap.class, EnemyJumpTrap.class, TntTrap.class), children());
    }

    @Test
    public void regionTrapsFillAndClearWallsAndDropEnemies() {
        play(0);
        // Taken before the trap fires, since the region leaves the layer then.
        ClearTrap clear = (ClearTrap) region().relations.get(2);
        int enemies = host.enemies();
        // At x 620 the region fires within two ticks and is gone: [56][12] becomes 1, [90][15]
        // becomes 0, and one more Enemy drops.
        host.gv.player.x = 620;
        host.tick(2);
        assertEquals(null, region());
        assertEquals(1, host.gv.map.maps[56][12]);
        assertEquals(0, host.gv.map.maps[90][15]);
        assertEquals(enemies + 1, host.enemies());
        // the cleared wall's pieces fall away
        clear.destroyWallW();
        assertTrue(kinds(GameView.ENE_DIE).contains(WallDestroyItem.class));
        host.tick(120);
        assertFalse(kinds(GameView.ENE_DIE).contains(WallDestroyItem.class));

        play(2);
        // At x 700 stage 2's region drops an EnemyJump and an EnemyPurple, and the Tnt at x 900
        // starts to fall: y drops, as the player's fall from 200 to 125 shows y counting up from
        // the ground.
        host.gv.player.x = 700;
        host.tick(2);
        List<Class<?>> dropped = kinds(GameView.ENEMIES);
        assertTrue(dropped.contains(EnemyJump.class));
        assertTrue(dropped.contains(EnemyPurple.class));
        Tnt tnt = null;
        for (Sprite s : host.gv.getLayer(GameView.ENEMIES)) if (s instanceof Tnt && s.x == 900) tnt = (Tnt) s;
        assertNotNull(tnt);
        float y = tnt.y;
        host.tick(10);
        assertTrue(tnt.y < y);
    }

    @Test
    public void helpTrapShowsTheHelpScreenAndATapGoesBackToPlay() {
        play(0);
        // Running right from the start reaches the HelpTrap within 80 ticks; status then becomes
        // 101 and HOW TO PLAY is drawn.
        host.touch(MotionEvent.ACTION_DOWN, 240, 403);
        for (int i = 0; i < 80 && host.gv.status == 0; i++) host.tick(1);
        host.touch(MotionEvent.ACTION_UP, 240, 403);
        assertEquals(101, host.gv.status);
        assertTrue(host.texts().contains("HOW TO PLAY"));
        // A tap at 400,200 returns status to 0 and stores help = true in preferences named after
        // the package.
        host.tap(400, 200);
        assertEquals(0, host.gv.status);
        assertTrue(host.ga.getSharedPreferences(host.ga.getPackageName(), Context.MODE_PRIVATE)
                .getBoolean("help", false));
    }

    @Test
    public void weaponBonusGivesASecondWeaponThatSwingsWhileTheFirstIsBusy() {
        play(0);
        // The bonus near x 200 raises player.level to 1 and adds a Weapon2 as the second weapon.
        host.gv.player.x = 200;
        host.tick(2);
        assertEquals(1, host.gv.player.level);
        assertEquals(2, host.gv.player.weapons.size());
        assertTrue(host.gv.player.weapons.get(1) instanceof Weapon2);
        // On the first tick of a press only weapon 0 has status 1; on the next, weapon 1 swings
        // while weapon 0 is still busy.
        host.touch(MotionEvent.ACTION_DOWN, 592, 403);
        host.tick(1);
        assertEquals(1, host.gv.player.weapons.get(0).status);
        assertEquals(0, host.gv.player.weapons.get(1).status);
        host.tick(1);
        assertEquals(1, host.gv.player.weapons.get(1).status);
    }

    @Test
    public void savePointMovesWhereThePlayerComesBack() {
        play(0);
        // Passing x 470 takes the save point; after dying at 560, the player comes back at 470
        // with 4 lives once the blink ends.
        host.gv.player.x = 470;
        host.tick(2);
        host.gv.player.x = 560;
        host.gv.player.destroy();
        assertTrue(host.gv.player.hide);
        for (int i = 0; i < 300 && host.gv.player.hide; i++) host.tick(1);
        assertFalse(host.gv.player.hide);
        assertEquals(470, host.gv.player.x, 0.01f);
        assertEquals(4, host.gv.player.live);
    }

    @Test
    public void theEleventhKillDropsAHeartThatAddsALife() {
        play(0);
        // Both statics set to 10 make the next destroy the 11th kill, which drops a Coin into
        // ENEMIES; they stay changed for later tests.
        Enemy.ENEMY_DESTROY = 10;
        Enemy.ENEMY_DESTROY_BONUS = 10;
        // Placed on the player, so the Coin it drops is picked up on the next tick.
        Enemy enemy = new Enemy(host.gv, (int) host.gv.player.x, (int) host.gv.player.y, (byte) 0);
        enemy.destroy();
        assertEquals(11, Enemy.ENEMY_DESTROY);
        assertTrue(kinds(GameView.ENEMIES).contains(Coin.class));
        int lives = host.gv.player.live;
        host.tick(1);
        assertEquals(lives + 1, host.gv.player.live);
        assertFalse(kinds(GameView.ENEMIES).contains(Coin.class));
    }
}
