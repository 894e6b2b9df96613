/*
 * Declares a class in the database package with no members.
 */
package database;

public class UnlockLevelCollection {
}
