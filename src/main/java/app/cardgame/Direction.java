/*
 * Names the edge a card turns about; reversed swaps the two values.
 */
package app.cardgame;

/**
 * The way a card turns over.
 */
public enum Direction {
    LEFT_RIGHT, RIGHT_LEFT;

    public Direction reversed() {
        return this == LEFT_RIGHT ? RIGHT_LEFT : LEFT_RIGHT;
    }
}
