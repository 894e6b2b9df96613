/*
 * Purple enemy's death effect: EnemyDie with the purple image.
 */
package sprites;

public class EnemyPurpleDie extends EnemyDie {
    public EnemyPurpleDie(Enemy enemy) {
        super(enemy, "enemy_purple_die.png");
    }
}
