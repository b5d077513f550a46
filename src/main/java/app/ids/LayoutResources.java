/*
 * Maps each layout of this module to its id in the R class of com.quabenor.solvera, so code in
 * app.ids can refer to layouts without importing that R. Every constant is initialised from the
 * R.layout field of the same name, so a layout that is renamed or removed makes this class fail to
 * build rather than fail at run time. Another class named LayoutResources, in app.resources.ids,
 * holds a different set of layouts, so code that uses both must qualify one of them.
 */
package app.ids;

import com.quabenor.solvera.R;

/**
 * Layout resource ids, one constant per layout the bindings and views of this module inflate.
 */
public final class LayoutResources {
    /**
     * Constants are kept in alphabetical order of name; the fragment_bluetooth_ group runs through
     * the six screens of the Bluetooth flow.
     */
    public static final int fragment_bluetooth_connect = R.layout.fragment_bluetooth_connect;
    public static final int fragment_bluetooth_error = R.layout.fragment_bluetooth_error;
    public static final int fragment_bluetooth_location_permissions = R.layout.fragment_bluetooth_location_permissions;
    public static final int fragment_bluetooth_paired = R.layout.fragment_bluetooth_paired;
    public static final int fragment_bluetooth_permissions = R.layout.fragment_bluetooth_permissions;
    public static final int fragment_bluetooth_searching = R.layout.fragment_bluetooth_searching;
    /**
     * The four DFU layouts follow; each is a separate layout, not one layout with states.
     */
    public static final int fragment_dfu_completed = R.layout.fragment_dfu_completed;
    public static final int fragment_dfu_error = R.layout.fragment_dfu_error;
    public static final int fragment_dfu_needs_battery = R.layout.fragment_dfu_needs_battery;
    public static final int fragment_dfu_progress = R.layout.fragment_dfu_progress;
    public static final int fragment_heartbeat_count_tutorial = R.layout.fragment_heartbeat_count_tutorial;
    public static final int fragment_preparation_charge = R.layout.fragment_preparation_charge;
    public static final int fragment_recording_completed = R.layout.fragment_recording_completed;
    public static final int fragment_recording_error = R.layout.fragment_recording_error;
    public static final int fragment_recording_instructions = R.layout.fragment_recording_instructions;
    public static final int fragment_recording_progress = R.layout.fragment_recording_progress;
    /**
     * The battery tutorial has one layout per step, from step1 to step5, and the connect-heart
     * tutorial has step1 to step3; a new step needs both a new layout and a new constant here.
     */
    public static final int fragment_tutorial_battery_step1 = R.layout.fragment_tutorial_battery_step1;
    public static final int fragment_tutorial_battery_step2 = R.layout.fragment_tutorial_battery_step2;
    public static final int fragment_tutorial_battery_step3 = R.layout.fragment_tutorial_battery_step3;
    public static final int fragment_tutorial_battery_step4 = R.layout.fragment_tutorial_battery_step4;
    public static final int fragment_tutorial_battery_step5 = R.layout.fragment_tutorial_battery_step5;
    public static final int fragment_tutorial_connect_heart_step1 = R.layout.fragment_tutorial_connect_heart_step1;
    public static final int fragment_tutorial_connect_heart_step2 = R.layout.fragment_tutorial_connect_heart_step2;
    public static final int fragment_tutorial_connect_heart_step3 = R.layout.fragment_tutorial_connect_heart_step3;
    /**
     * The wear layouts are the last with the fragment_ prefix; the constants after them use the
     * layout_ prefix.
     */
    public static final int fragment_wear_ready = R.layout.fragment_wear_ready;
    public static final int fragment_wear_searching = R.layout.fragment_wear_searching;
    public static final int fragment_wear_sleep = R.layout.fragment_wear_sleep;
    public static final int fragment_wear_timeout = R.layout.fragment_wear_timeout;
    /**
     * These layout_ constants still follow the alphabetical order.
     */
    public static final int layout_choose_heartbeat_item = R.layout.layout_choose_heartbeat_item;
    public static final int layout_heart_progress_view = R.layout.layout_heart_progress_view;
    public static final int layout_heart_pulse_animation_view = R.layout.layout_heart_pulse_animation_view;
    public static final int layout_recording_preview_view = R.layout.layout_recording_preview_view;
    public static final int layout_tutorial_card_item = R.layout.layout_tutorial_card_item;
    public static final int layout_walkthrough_page = R.layout.layout_walkthrough_page;

    /**
     * The private constructor stops instances; the class only holds constants.
     */
    private LayoutResources() {}
}
