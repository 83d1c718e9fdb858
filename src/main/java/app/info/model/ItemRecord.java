/*
 * Immutable Item whose values are fixed at construction. Flag names are formatted on every call
 * through FlagFormatter, which needs flagNames set first.
 */
package app.info.model;

public final class ItemRecord implements Item {

    
    public final long id;
    
    public final int flags;
    
    public final String label;
    
    public final String title;
    
    public final String subtitle;
    
    public final String detail;
    
    public final int count;


    public ItemRecord(long id, int flags, String label, String title, String subtitle, String detail, int count) {
        this.id = id;
        this.flags = flags;
        this.label = label;
        this.title = title;
        this.subtitle = subtitle;
        this.detail = detail;
        this.count = count;
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public String getSubtitle() {
        return subtitle;
    }

    @Override
    public String getDetail() {
        return detail;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public String getTitle() {
        return title;
    }

    /**
     * Equal only to itself or to a MutableItem with the same flags and label; id, title, subtitle,
     * detail and count are ignored.
     */
    @Override
    public boolean equals(Object obj) {

        if(this == obj) {
            return true;
        }

        if (obj instanceof MutableItem) {
            MutableItem item = (MutableItem) obj;

            // A null label on this record throws NullPointerException here whenever the other
            // object is a MutableItem.
            if (this.flags != item.flags || !this.label.equals(item.label)) {
                return false;
            } else {
                return true;
            }
        } else {
            // Any other object, including another ItemRecord with identical values, is not equal.
            return false;
        }
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public String getFlagNames() {
        // The int flags are boxed to Integer, the key type the shared name map is read with.
        return FlagFormatter.flagsToString(flags);
    }

    @Override
    public int getFlags() {
        return flags;
    }
}
