/*
 * Yellow enemy's death effect: EnemyDie with the yellow image.
 */
package sprites;

public class EnemyYellowDie extends EnemyDie {
    public EnemyYellowDie(Enemy enemy) {
        super(enemy, "enemy_yellow_die.png");
    }
}
