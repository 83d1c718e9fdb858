/*
 * Accepts a favourite noun only when its count, read from the game article mask column, is
 * non-zero; getRandom uses it to pick candidates.
 */
package noun.db;

import app.info.model.MutableItem;

import java.util.function.Predicate;

public final class GameMaskFilter implements Predicate {
    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        return ((MutableItem) obj).count != 0;
    }
}
