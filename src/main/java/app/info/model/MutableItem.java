/*
 * Item whose fields are public and set directly after default construction, so every field starts
 * at 0 or null until it is assigned.
 */
package app.info.model;

public final class MutableItem implements Item {

    
    public long id;
    
    public int flags;
    
    public String label;
    
    public String title;
    
    public String subtitle;
    
    public String detail;
    
    public int count;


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
     * Two MutableItems are equal when their flags and labels match, whatever their id, title,
     * subtitle, detail or count.
     */
    @Override
    public boolean equals(Object obj) {
        if(this == obj) {
            return true;
        }

        if (obj instanceof MutableItem) {
            MutableItem item = (MutableItem) obj;

            // A null label on this item throws NullPointerException here when it is compared with
            // another MutableItem.
            if (this.flags != item.flags || !this.label.equals(item.label)) {
                return false;
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public String getFlagNames() {
        // The result reflects the current flags, since the value is recomputed or read from the
        // cache on each call.
        return FlagFormatter.flagsToString(flags);
    }

    @Override
    public int getFlags() {
        return flags;
    }
}
