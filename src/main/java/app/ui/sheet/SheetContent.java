/*
 * Declares no members of its own and only extends i_2.
 */
package app.ui.sheet;

import b2.i_2;

public interface SheetContent extends i_2 {
}
