/*
 * Checks the player's movement and contact with enemies on stage 1, by setting sprite fields
 * directly, pressing the on-screen buttons through Host and counting ticks. setUp starts the first
 * stage and removes every Enemy from the ENEMIES layer, so only what a test places can reach the
 * player. The buttons are screen points at y 403; as used here, 736 jumps, 592 swings the weapon,
 * 240 runs right and 80 runs left.
 */
package ixtebex.game.ninjanano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sprites.Enemy;
import sprites.EnemyDie;
import sprites.EnemyFat;
import sprites.EnemyShield;
import sprites.Player;
import sprites.Sprite;
import sprites.weapons.Weapon;

/** Player's landing, wall cling and jumps; enemy hits with shields and lives. */
@RunWith(RobolectricTestRunner.class)
public class PlayerEnemyTest {
    private Host host;
    private Player player;

    @Before
    public void setUp() {
        host = new Host();
        host.startStage();
        player = host.gv.player;
        // past the help trap and the first enemies of stage 1
        for (Sprite s : host.gv.getLayer(GameView.ENEMIES).toArray(new Sprite[0])) {
            if (s instanceof Enemy) host.gv.getLayer(GameView.ENEMIES).remove(s);
        }
    }

    /**
     * The release is a separate event, so the next hold counts as a new press.
     */
    private void hold(float x, int ticks) {
        host.touch(MotionEvent.ACTION_DOWN, x, 403);
        host.tick(ticks);
        host.touch(MotionEvent.ACTION_UP, x, 403);
    }

    @Test
    public void playerFallsLandsOnTheGroundAndGetsItsJumpBack() {
        player.x = 250;
        // 75 above the ground at y 125, mid-jump with no jump left; 40 ticks are enough to fall
        // and land.
        player.y = 200;
        player.isJumping = true;
        player.canJump = 0;
        host.tick(40);
        assertEquals(125, player.y, 0.01f);
        assertFalse(player.isJumping);
        assertEquals(1, player.canJump);
    }

    @Test
    public void theSwordJumpsOnceAndTheSaiTwice() {
        player.x = 250;
        hold(736, 1);
        host.tick(10);
        hold(736, 1);
        // With the starting weapon the second press in the air does nothing: vy stays under 3 and
        // canJump is 0.
        assertTrue(player.vy < 3);
        assertEquals(0, player.canJump);

        host.gv.app.weapon = 'S';
        // The player's weapon is rebuilt from the app's new 'S'; the 80 ticks that follow let the
        // player land so both jumps are available.
        player.initWeapon();
        host.tick(80);
        hold(736, 1);
        host.tick(10);
        hold(736, 1);
        // The second jump gives vy above 3.5, against under 3 for the sword.
        assertTrue(player.vy > 3.5f);
    }

    @Test
    public void runningIntoAWallClingsAndHoldingOnClimbsOverIt() {
        player.x = 650;
        // Player and camera start together at 650, so running right reaches the wall, where x
        // stops at 695.
        player.xCam = 650;
        host.touch(MotionEvent.ACTION_DOWN, 240, 403);
        host.tick(30);
        assertEquals(695, player.x, 0.01f);
        float y = player.y;
        host.tick(10);
        // While it clings with right still held, y rises more than 5 in 10 ticks.
        assertTrue(player.y > y + 5);
        // Climbs for up to 60 ticks until past 705; 185 is the wall top, 60 above the ground.
        for (int i = 0; i < 60 && player.x <= 705; i++) host.tick(1);
        host.touch(MotionEvent.ACTION_UP, 240, 403);
        // on top of the wall
        assertTrue(player.x > 705);
        assertEquals(185, player.y, 0.01f);
    }

    @Test
    public void theCameraStopsThePlayerGoingBack() {
        player.x = 600;
        player.xCam = 800;
        // 100 ticks of running left is more than enough to reach the limit, so x ends pinned near
        // it.
        hold(80, 100);
        // 640 short of the stage end, which comes before the camera's 320
        assertTrue(player.x > 450);
        assertTrue(player.x < 462);
    }

    @Test
    public void anEnemyHitKillsThePlayerUnlessItStillBlinks() {
        player.x = 250;
        // An enemy 12 ahead at ground height touches the player on the next tick, which hides it
        // blinking with 4 lives.
        new Enemy(host.gv, 262, 125, (byte) 0);
        host.tick(1);
        assertTrue(player.hide);
        assertEquals(4, player.live);
        // Waits up to 300 ticks for the blink to end; a second enemy 12 ahead then leaves the
        // player shown, still with 4 lives.
        for (int i = 0; i < 300 && player.hide; i++) host.tick(1);
        new Enemy(host.gv, (int) player.x + 12, 125, (byte) 0);
        host.tick(1);
        assertFalse(player.hide);
        assertEquals(4, player.live);
    }

    @Test
    public void theSwordKillsAnEnemyInFront() {
        player.x = 250;
        Enemy enemy = new Enemy(host.gv, 290, 125, (byte) 1);
        // ENEMY_DESTROY is a static count shared across tests, so the test checks its change, not
        // its value.
        int kills = Enemy.ENEMY_DESTROY;
        hold(592, 3);
        assertFalse(host.gv.getLayer(GameView.ENEMIES).contains(enemy));
        assertEquals(kills + 1, Enemy.ENEMY_DESTROY);
        boolean body = false;
        // The killed enemy leaves an EnemyDie body in the ENE_DIE layer.
        for (Sprite s : host.gv.getLayer(GameView.ENE_DIE)) body |= s instanceof EnemyDie;
        assertTrue(body);
        assertFalse(player.hide);
        // weapons are drawn
        int[] drawn = {0};
        // Built only with gv and never added by the test, yet one tick must call its render
        // exactly once.
        new Weapon(host.gv) {
            @Override
            public void render() {
                drawn[0]++;
            }
        };
        host.tick(1);
        assertEquals(1, drawn[0]);
    }

    @Test
    public void aFatEnemyTakesTwoHitsAPauseApart() {
        player.x = 250;
        EnemyFat fat = new EnemyFat(host.gv, 400, 125, (byte) 1);
        // Two destroys in a row take one life, because the second falls within the pause after the
        // first; after 33 ticks the third takes the last life and removes it from the layer.
        fat.destroy();
        fat.destroy();
        assertEquals(1, fat.live);
        host.tick(33);
        fat.destroy();
        assertEquals(0, fat.live);
        assertFalse(host.gv.getLayer(GameView.ENEMIES).contains(fat));
    }

    @Test
    public void aShieldTakesFrontHitsAndFallsToOneFromBehind() {
        player.x = 250;
        // Byte 0 at x 300, ahead of the player at 250, takes the hit on its front: the shield
        // drops to 2, live stays 1 and it is pushed right.
        EnemyShield front = new EnemyShield(host.gv, 300, 125, (byte) 0);
        host.tick(1);
        front.destroy();
        assertEquals(2, front.shield.liveShield);
        assertEquals(1, front.live);
        assertTrue(front.vx > 0);

        // With byte 1 the hit comes from behind: the shield goes at once (null), and the next
        // destroy kills.
        EnemyShield back = new EnemyShield(host.gv, 300, 125, (byte) 1);
        host.tick(1);
        back.destroy();
        assertNull(back.shield);
        assertEquals(1, back.live);
        back.destroy();
        assertEquals(0, back.live);
    }
}
