/*
 * Base of short-lived sprites that leave the scene as part of being destroyed.
 */
package sprites.effects;

import ixtebex.game.ninjanano.GameView;

import sprites.Sprite;

/**
 * Base of the short-lived effects; destroy takes the effect out of the scene.
 */
public class Effect extends Sprite {

    public Effect(GameView gv) {
        super(gv);
    }

    @Override
    public void destroy() {
        super.destroy();
        // Runs after Sprite's destroy, so its own cleanup comes first.
        gv.removeFromScene(this);
    }
}
