/*
 * Maps a 1-based game type to its 0-based ordinal; type 1 gives 0 and type 3 gives 2.
 */
package util;

/**
 * Game types are numbered from 1 (normal, favorites); their ordinal counts from 0.
 */
public final class GameModeResolver {

    public static int ordinal(int gameType) {
        return gameType - 1;
    }
}
