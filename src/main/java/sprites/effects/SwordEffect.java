/*
 * A 3x48 slash sprite with a random angle from 0 to 359, placed in the MASK layer and the scene.
 * The constructors differ only in whether the position comes from coordinates or from another
 * sprite, and whether the sword sound plays. After the base Effect update it counts down a fixed
 * lifetime and then removes itself.
 */
package sprites.effects;

import ixtebex.game.ninjanano.GameView;

import java.util.Random;

import sounds.Sound;

import sprites.Sprite;

public class SwordEffect extends Effect {

    public SwordEffect(GameView gv, float x, float y) {
        super(gv);

        path = "sword_effect.png";

        w = 3;
        h = 48;

        this.x = x;
        this.y = y;

        a = new Random().nextInt(360);

        gv.getLayer(GameView.MASK).add(this);
        gv.addToScene(this);

        texture();

        Sound.PLAYSWORD();
    }

    public SwordEffect(Sprite sprite) {
        super(sprite.gv);

        path = "sword_effect.png";

        w = 3;
        h = 48;

        x = sprite.x;
        y = sprite.y;

        a = new Random().nextInt(360);

        gv.getLayer(GameView.MASK).add(this);
        gv.addToScene(this);

        texture();

        Sound.PLAYSWORD();
    }

    public SwordEffect(Sprite sprite, boolean sound) {
        super(sprite.gv);

        path = "sword_effect.png";

        w = 3;
        h = 48;

        x = sprite.x;
        y = sprite.y;

        a = new Random().nextInt(360);

        gv.getLayer(GameView.MASK).add(this);
        gv.addToScene(this);

        texture();

        // In this constructor the sword sound plays only when sound is true.
        if (sound)
            Sound.PLAYSWORD();
    }

    private int updateTicks = 16;

    @Override
    public void update() {
        super.update();

        // updateTicks starts at 16, so destroy is first called on the 17th update, and the counter
        // keeps decreasing after that.
        if (updateTicks <= 0)
            destroy();

        updateTicks--;
    }

    @Override
    public void destroy() {
        super.destroy();
        gv.getLayer(GameView.MASK).remove(this);
        gv.removeFromScene(this);
    }
}
