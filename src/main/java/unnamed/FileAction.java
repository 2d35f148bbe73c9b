/*
 * Lists the file actions COPY, MOVE, DELETE and TOP as constants.
 */
package unnamed;

public enum FileAction {
    COPY, MOVE, DELETE, TOP
}
