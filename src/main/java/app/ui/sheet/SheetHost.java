/*
 * Declares no members of its own and only extends j_2.
 */
package app.ui.sheet;

import b2.j_2;

public interface SheetHost extends j_2 {
}
