/*
 * Turns an integer of bit flags into a comma-joined list of the names in flagNames, and caches
 * each result back in that same map under the full flags value.
 */
package app.info.model;

import java.util.HashMap;

public abstract class FlagFormatter {

    public static final HashMap flagCache = new HashMap<>();
    public static HashMap flagNames;

    // Joins the names of the set bits; the joined result is stored back in the same map.
    public static String flagsToString(Integer flags) {

        String name = (String) flagNames.get(flags);

        if(name == null) {

            // Only bits 0 to 6 are checked, and unnamed bits are skipped; with names a for 1 and c
            // for 4, flags 5 gives "a,c". If no bit is named, null is stored and later calls
            // compute it again.
            for (int i = 0; i < 7; i++) {
                int bit = 1 << i;
                if ((flags.intValue() & bit) != 0) {

                    if(name == null && flagNames.get(bit) != null) {
                        name = (String) flagNames.get(bit);
                    }
                    else if(name != null && flagNames.get(bit) != null){
                        name += ("," + (String) flagNames.get(bit));
                    }
                }
            }

            flagNames.put(flags, name);
        }

        return name;
    }
}
