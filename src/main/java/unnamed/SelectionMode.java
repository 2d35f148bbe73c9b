/*
 * Two selection states: nothing selected, or everything selected.
 */
package unnamed;

public enum SelectionMode {
    NONE, ALL
}
