/*
 * Exposes the connect and DFU-update layout ids as plain int constants, one per layout, in
 * alphabetical order. Its simple name matches app.ids.LayoutResources, which holds different
 * layouts, so code that uses both must qualify one.
 */
package app.resources.ids;

/**
 * Layout resource ids. Nothing is imported, so the unqualified R resolves to the R class of this
 * same package, as in ViewIds.
 */
public final class LayoutResources {
    public static final int activity_connect = R.layout.activity_connect;
    public static final int activity_dfu_update = R.layout.activity_dfu_update;
    public static final int bond_device_item = R.layout.bond_device_item;
    public static final int fragment_connect_error = R.layout.fragment_connect_error;
    public static final int fragment_connect_paired = R.layout.fragment_connect_paired;
    public static final int fragment_connect_permissions = R.layout.fragment_connect_permissions;
    public static final int fragment_connect_searching = R.layout.fragment_connect_searching;
    /**
     * This is a separate layout from fragment_connect_searching, and both have constants; callers
     * choose between them.
     */
    public static final int fragment_connect_searching_api25 = R.layout.fragment_connect_searching_api25;
    public static final int fragment_connect_setup = R.layout.fragment_connect_setup;
    public static final int fragment_connect_setup_bottom = R.layout.fragment_connect_setup_bottom;
    public static final int fragment_dfu_update_complete = R.layout.fragment_dfu_update_complete;
    public static final int fragment_dfu_update_required = R.layout.fragment_dfu_update_required;

    /**
     * Only holds constants; the private constructor stops instances.
     */
    private LayoutResources() {}
}
