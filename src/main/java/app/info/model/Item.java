/*
 * Read-only item record; getDisplayName gives "label [subtitle]", or the label alone when the
 * subtitle is null or empty.
 */
package app.info.model;

public interface Item {

    long getId();

    int getFlags();

    String getFlagNames();

    String getLabel();

    String getTitle();

    String getSubtitle();

    String getDetail();

    int getCount();

    default String getDisplayName() {
        return (getSubtitle() == null || getSubtitle().isEmpty())
                ? getLabel()
                : getLabel() + " [" + getSubtitle() + "]";
    }
}
