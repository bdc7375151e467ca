/*
 * Implemented by the game screen, which receives the board so it can read the mode, size, moves
 * and start time.
 */
package app.cardgame;

/**
 * Told by the board when its last pair is matched.
 */
public interface GameListener {
    void onGameFinished(CardBoard board);
}
