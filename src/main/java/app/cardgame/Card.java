/*
 * Holds a face's name and drawable id; two cards form a pair when their resId values are equal.
 */
package app.cardgame;

/**
 * One face of the deck. Cards pair by resId.
 */
public class Card {
    public String name;
    public int resId;

    public Card(String name, int resId) {
        this.name = name;
        this.resId = resId;
    }
}
