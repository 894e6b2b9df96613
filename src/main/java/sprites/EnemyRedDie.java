/*
 * Red enemy's death effect: EnemyDie with the red image.
 */
package sprites;

public class EnemyRedDie extends EnemyDie {
    public EnemyRedDie(Enemy enemy) {
        super(enemy, "enemy_red_die.png");
    }
}
