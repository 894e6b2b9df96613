/*
 * Enemy that only turns to face the player and falls under gravity; it never walks or probes for
 * attacks itself. Each new one takes the map's enemyGrayIndex to choose its color and advances it,
 * so successive ones cycle 0, 1, 2, 3, 0. On a ceiling hit with vy below -1, crashDown replaces it
 * with a walking enemy of the same color. destroy swaps in the matching death sprite.
 */
package sprites;

import ixtebex.game.ninjanano.GameView;

public class EnemyGray extends Enemy {
    public EnemyGray(GameView gv, int x, int y, byte move) {
        super(gv, x, y, move);
    }
    protected int grayIndex;
    @Override
    protected void initBitmap() {
        super.initBitmap();
        grayIndex = gv.map.enemyGrayIndex;
        // The index is read before the increment; 0 or any unlisted value gives the plain enemy
        // image.
        switch (gv.map.enemyGrayIndex ){
            case  1:
                path = "enemy_red.png";
                break;
            case  2:
                path = "enemy_yellow.png";
                break;
            case  3:
                path = "enemy_purple.png";
                break;
            default:
                path = "enemy.png";
                break;
        }
        texture();
        gv.map.enemyGrayIndex++;
        if (gv.map.enemyGrayIndex >3)
            gv.map.enemyGrayIndex = 0;
    }

    @Override
    public void update() {
        // Replaces Enemy.update entirely: no walking, animation or player probe, only facing and
        // moveUpDown.
        flipx = x > gv.player.x;
        direction = flipx? 3 : 1;
        moveUpDown();
    }

    /**
     * Removes itself and its sword from layers and scene before building the replacement at the
     * same position with the same move value.
     */
    @Override
    protected void crashDown() {
        gv.getLayer(GameView.ENEMIES).remove(this);
        gv.removeFromScene(this);
        gv.getLayer(GameView.WEAPON).remove(sword);
        gv.removeFromScene(sword);
        Enemy enemy = null;
        switch (grayIndex){
            case  1:
                enemy =new EnemyRed(gv, (int) x, (int) y, (byte) move);
                break;
            case  2:
                enemy =new EnemyYellow(gv, (int) x, (int) y, (byte) move);
                break;
            case  3:
                enemy =new EnemyPurple(gv, (int) x, (int) y, (byte) move);
                break;
            default:
                enemy =new Enemy(gv, (int) x, (int) y, (byte) move);
                break;
        }
        enemy.status = 0;
    }

    /**
     * Unlike Enemy.destroy, one hit always kills: no shield or life check, no blood and no kill
     * count.
     */
    @Override
    public void destroy() {
        gv.removeFromScene(this);
        gv.getLayer(GameView.ENEMIES).remove(this);
        switch (grayIndex){
            case  1:
                new EnemyRedDie(this);
                break;
            case  2:
                new EnemyYellowDie(this);
                break;
            case  3:
                new EnemyPurpleDie(this);
                break;
            default:
                new EnemyDie(this, "enemy_die.png");
                break;
        }
        sword.destroy();
    }
}
