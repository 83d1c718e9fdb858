/*
 * Checks the item model's naming and equality through ItemRecord and MutableItem, and how
 * FlagFormatter turns a flag bitmask into names taken from its static map.
 */
package app.info.model;

import static org.junit.Assert.*;

import java.util.HashMap;

import org.junit.Test;

public class ModelTest {

    /**
     * Sets only flags, label and subtitle, the fields that decide naming and equality.
     */
    private static MutableItem item(int flags, String label, String subtitle) {
        MutableItem item = new MutableItem();
        item.flags = flags;
        item.label = label;
        item.subtitle = subtitle;
        return item;
    }

    @Test
    public void namesAndEquality() {
        ItemRecord house = new ItemRecord(7, 4, "Haus", null, "pl. Häuser", null, 0);
        assertEquals("Haus [pl. Häuser]", house.getDisplayName());
        assertEquals("Haus", item(4, "Haus", "").getDisplayName());
        // Flags and label decide; a record equals only a MutableItem.
        assertTrue(house.equals(item(4, "Haus", null)));
        assertFalse(house.equals(item(1, "Haus", null)) || item(4, "Haus", null).equals(house));
        assertFalse(house.equals(new ItemRecord(7, 4, "Haus", null, "pl. Häuser", null, 0)));
    }

    @Test
    public void flagNamesJoinTheSetBits() {
        // A fresh static map keeps names set elsewhere out. 5 is bits 1 and 4, so the names are
        // joined in bit order as der,das, and that join is then stored back in the map under 5.
        FlagFormatter.flagNames = new HashMap<>();
        FlagFormatter.flagNames.put(1, "der");
        FlagFormatter.flagNames.put(2, "die");
        FlagFormatter.flagNames.put(4, "das");
        assertEquals("der,das", FlagFormatter.flagsToString(5));
        assertEquals("der,das", FlagFormatter.flagNames.get(5));
        assertEquals("die", item(2, "Katze", null).getFlagNames());
        // 128 has no entry in the map, so the result is null, not an empty string.
        assertNull(FlagFormatter.flagsToString(128));
    }
}
