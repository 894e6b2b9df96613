/*
 * A Jump control whose type is changed to 1 after the shared constructor runs.
 */
package sprites.controls;

import ixtebex.game.ninjanano.GameView;

public class Move extends Jump {

    public Move(GameView gv, int x, int y, byte move) {
        super(gv, x, y, move);

        type = 1;
    }
}
