/*
 * Holds a path, key, coin and canJump value, all public and set together by the constructor.
 */
package models;

public class Shop {
    public int path;
    public char key;
    public int coin;
    public int canJump;


    public Shop(int path, char key, int coin, int canJump) {
        this.path = path;
        this.key = key;
        this.coin = coin;
        this.canJump = canJump;
    }
}
