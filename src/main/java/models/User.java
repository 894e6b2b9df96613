/*
 * Wraps one public userid string given to the constructor.
 */
package models;

public class User {


    public String userid;

    public User(String userid) {
        this.userid = userid;
    }

}
