/*
 * Holds one finished game's totals, duration, level and wrongly answered nouns; the fields are
 * final.
 */
package app.result;

/**
 * The stored result of the last normal game.
 */
public final class GameResult {

    public final int totalNouns;
    public final int correctNouns;
    public final long totalDuration;
    public final int level;
    /**
     * The field is untyped, so readers cast it to whatever type was stored.
     */
    public final Object incorrectNounIds;

    public GameResult(int totalNouns, int correctNouns, long totalDuration, int level, Object incorrectNounIds) {
        this.totalNouns = totalNouns;
        this.correctNouns = correctNouns;
        this.totalDuration = totalDuration;
        this.level = level;
        this.incorrectNounIds = incorrectNounIds;
    }
}
