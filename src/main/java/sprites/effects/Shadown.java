/*
 * A short afterimage with the weapon_shadown.png texture, placed in the ENE_DIE layer and the
 * scene with a given position, size and angle. It removes itself after a few updates.
 */
package sprites.effects;

import ixtebex.game.ninjanano.GameView;

import sprites.Sprite;

public class Shadown extends Sprite {
    public Shadown(Sprite sprite, float x, float y, float w, float h, float angle, String path) {
        super(sprite.gv);

        gv.getLayer(GameView.ENE_DIE).add(this);

        this.path = "weapon_shadown.png";

        this.x = x;
        this.y = y;

        this.w = w;
        this.h = h;
        this.a = angle;

        t = 8;

        gv.addToScene(this);

        texture();
    }

    @Override
    public void update() {

        // t starts at 8 and becomes negative on the ninth update, which calls destroy.
        t--;
        if (t < 0) {
            destroy();
        }
    }

    @Override
    public void destroy() {
        super.destroy();

        gv.removeFromScene(this);
        gv.getLayer(GameView.ENE_DIE).remove(this);
    }
}
