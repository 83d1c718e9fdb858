/*
 * Receives each answered card, whether it was right, and its time.
 */
package app.game;

public interface ResultCallback {

    void onAnswer(NounDetailFragment detailFragment, boolean isCorrect, long answeredInCentiseconds);
}
