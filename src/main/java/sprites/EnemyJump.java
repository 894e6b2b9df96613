/*
 * Jumping enemy: Enemy moves it first, then on each update a grounded enemy with status 0 counts
 * down and jumps with vy 4 when the count runs out.
 */
package sprites;

import ixtebex.game.ninjanano.GameView;

/**
 * Enemy that EnemyJumpTrap throws up. It walks like Enemy and jumps again a while after each
 * landing.
 */
public class EnemyJump extends Enemy {
    private int tjump;

    public EnemyJump(GameView gv, int x, int y, byte move) {
        super(gv, x, y, move);
    }

    @Override
    public void update() {
        super.update();
        // tjump starts at 0, so the first landing jumps at once. After that it waits 61 grounded
        // updates, because the count only falls while status is 0 and vy is 0.
        if (status == 0 && vy == 0 && --tjump < 0) {
            tjump = 60;
            vy = 4;
        }
    }
}
