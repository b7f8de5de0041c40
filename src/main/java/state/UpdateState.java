package state;

/**
 * Process-wide result of DB_AD's presaved-list check: 1 selected, 0 not selected or not checked
 * yet.
 */
public class UpdateState {
    public static int presavedState = 0;
}
