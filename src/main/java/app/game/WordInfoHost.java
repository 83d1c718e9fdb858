/*
 * Lets the favorites list ask its host to show word info for a row, by the row's position.
 */
package app.game;

/**
 * Shows the word info dialog for the favorite at a list position.
 */
public interface WordInfoHost {

    void showWordInfo(int position);
}
