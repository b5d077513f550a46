/*
 * Groups named integer constants in a final class for static access.
 */
package app.ids;

public final class MenuIds {
    public static final int heart_add_menu = 2131623937;
    public static final int heart_close_menu = 2131623938;
    public static final int heart_edit_menu = 2131623939;
    public static final int heart_skip_menu = 2131623941;

    /**
     * Private, so no instance can be created.
     */
    private MenuIds() {}
}
