/*
 * Pairs an int value, which the menu listeners save, with a label that toString returns. A value
 * need not equal its spinner position.
 */
package app.cardgame;

/**
 * One choice of a menu spinner: the spinner shows its text, the listeners read its value.
 */
public class SpinnerOption {
    public int value;
    public String text;

    public SpinnerOption(int value, String text) {
        this.value = value;
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
