/*
 * Holds named int constants and has no behaviour of its own: other code reads these fields by name
 * and compares or passes the numbers. Every field is a public static final int set from a literal,
 * so each is a compile-time constant. Javac copies the value into each class that reads it, and
 * the field is not looked up at run time. If a value here changes, any class compiled against the
 * old value keeps it until that class is recompiled. The fields run from 2131296257 to 2131298148.
 * Any difference between two of them is at most 1891 and cannot overflow an int.
 */
package app.ids;

/**
 * The class is final and its only constructor is private, so it can never be subclassed or
 * instantiated. Its fields are the whole of its use, reached as ViewIds.NAME. Because each field
 * is a constant variable, it can also appear as a case label in a switch, or in an annotation
 * value, where a non-constant field would not compile.
 */
public final class ViewIds
{
    /**
     * The eight upper-case fields are declared in ascending value order, but the values are not
     * consecutive. BOTTOM_END is 2131296257 and BOTTOM_START is 2131296258, but NO_DEBUG jumps to
     * 2131296262. Code must not step from one of these to the next by adding 1.
     */
    public static final int BOTTOM_END = 2131296257;

    public static final int BOTTOM_START = 2131296258;

    /**
     * NO_DEBUG (2131296262) and SHOW_ALL (2131296264) differ by 2. SHOW_ALL, SHOW_PATH and
     * SHOW_PROGRESS then run 2131296264 to 2131296266 with no gaps.
     */
    public static final int NO_DEBUG = 2131296262;

    public static final int SHOW_ALL = 2131296264;

    public static final int SHOW_PATH = 2131296265;

    public static final int SHOW_PROGRESS = 2131296266;

    /**
     * TOP_END is 2131296268, one past a gap after SHOW_PROGRESS at 2131296266. TOP_START at
     * 2131296269 is followed directly by above at 2131296270.
     */
    public static final int TOP_END = 2131296268;

    public static final int TOP_START = 2131296269;

    public static final int above = 2131296270;

    public static final int accelerate = 2131296271;

    /**
     * accessibility_action_clickable_span is 2131296272, one below accessibility_custom_action_0.
     * The custom-action fields below therefore start right after it with no gap.
     */
    public static final int accessibility_action_clickable_span = 2131296272;

    /**
     * The 32 accessibility_custom_action_N fields fill 2131296273 to 2131296304 with no gaps.
     * Their values follow the text order of the names, not the numeric order of N. With _0 at
     * 2131296273, adding 2 gives 2131296275, which is _10, not _2. To map an index N to one of
     * these fields, use an explicit table or switch, never base plus N.
     */
    public static final int accessibility_custom_action_0 = 2131296273;

    public static final int accessibility_custom_action_1 = 2131296274;

    /**
     * _10 through _19 sit at 2131296275 to 2131296284, between _1 (2131296274) and _2
     * (2131296285). This follows from the text ordering of the names described at _0.
     */
    public static final int accessibility_custom_action_10 = 2131296275;

    public static final int accessibility_custom_action_11 = 2131296276;

    public static final int accessibility_custom_action_12 = 2131296277;

    public static final int accessibility_custom_action_13 = 2131296278;

    public static final int accessibility_custom_action_14 = 2131296279;

    public static final int accessibility_custom_action_15 = 2131296280;

    public static final int accessibility_custom_action_16 = 2131296281;

    public static final int accessibility_custom_action_17 = 2131296282;

    public static final int accessibility_custom_action_18 = 2131296283;

    public static final int accessibility_custom_action_19 = 2131296284;

    /**
     * _2 is 2131296285, eleven above _1, because the ten fields _10 to _19 sit between them.
     */
    public static final int accessibility_custom_action_2 = 2131296285;

    public static final int accessibility_custom_action_20 = 2131296286;

    public static final int accessibility_custom_action_21 = 2131296287;

    public static final int accessibility_custom_action_22 = 2131296288;

    public static final int accessibility_custom_action_23 = 2131296289;

    public static final int accessibility_custom_action_24 = 2131296290;

    public static final int accessibility_custom_action_25 = 2131296291;

    public static final int accessibility_custom_action_26 = 2131296292;

    public static final int accessibility_custom_action_27 = 2131296293;

    public static final int accessibility_custom_action_28 = 2131296294;

    public static final int accessibility_custom_action_29 = 2131296295;

    public static final int accessibility_custom_action_3 = 2131296296;

    public static final int accessibility_custom_action_30 = 2131296297;

    public static final int accessibility_custom_action_31 = 2131296298;

    public static final int accessibility_custom_action_4 = 2131296299;

    public static final int accessibility_custom_action_5 = 2131296300;

    public static final int accessibility_custom_action_6 = 2131296301;

    public static final int accessibility_custom_action_7 = 2131296302;

    public static final int accessibility_custom_action_8 = 2131296303;

    /**
     * _9 is 2131296304, the last and highest of the 32 custom-action values. The next field,
     * actionDown, skips 2131296305.
     */
    public static final int accessibility_custom_action_9 = 2131296304;

    /**
     * actionDown, actionDownUp and actionUp take 2131296306 to 2131296308 in a row. actionDownUp
     * is the middle value, not the sum of the other two.
     */
    public static final int actionDown = 2131296306;

    public static final int actionDownUp = 2131296307;

    public static final int actionUp = 2131296308;

    /**
     * action_add at 2131296319 comes eleven above actionUp (2131296308). The action_ fields from
     * here on are sparse, so their values carry no order or count that code could use.
     */
    public static final int action_add = 2131296319;

    public static final int action_bar = 2131296320;

    public static final int action_bar_activity_content = 2131296321;

    public static final int action_bar_container = 2131296322;

    public static final int action_bar_root = 2131296323;

    public static final int action_bar_spinner = 2131296324;

    public static final int action_bar_subtitle = 2131296325;

    public static final int action_bar_title = 2131296326;

    public static final int action_close = 2131296328;

    public static final int action_container = 2131296329;

    public static final int action_context_bar = 2131296330;

    public static final int action_divider = 2131296332;

    /**
     * action_global_wake_up is 2131296345, thirteen above action_divider (2131296332). The gap
     * shows that declaration neighbours can be far apart in value.
     */
    public static final int action_global_wake_up = 2131296345;

    public static final int action_image = 2131296348;

    public static final int action_menu_divider = 2131296349;

    public static final int action_menu_presenter = 2131296350;

    public static final int action_mode_bar = 2131296351;

    public static final int action_mode_bar_stub = 2131296352;

    public static final int action_mode_close_button = 2131296353;

    /**
     * action_skip is 2131296355, and action_text, declared further down, is 2131296356. Sorting
     * these fields by name or by declaration does not sort them by value.
     */
    public static final int action_skip = 2131296355;

    /**
     * The nine action_tutorial... fields fill 2131296357 to 2131296365 in order. Their names pair
     * one numbered step with the next: battery steps 1→2 up to 4→5, connect-heart 1→2 and 2→3,
     * record-heartbeat 1→2 and 2→3, and send-ask 1→2.
     */
    public static final int action_tutorialBatteryStep1Fragment_to_tutorialBatteryStep2Fragment = 2131296357;

    public static final int action_tutorialBatteryStep2Fragment_to_tutorialBatteryStep3Fragment = 2131296358;

    public static final int action_tutorialBatteryStep3Fragment_to_tutorialBatteryStep4Fragment = 2131296359;

    public static final int action_tutorialBatteryStep4Fragment_to_tutorialBatteryStep5Fragment = 2131296360;

    public static final int action_tutorialConnectHeartStep1Fragment_to_tutorialConnectHeartStep2Fragment = 2131296361;

    public static final int action_tutorialConnectHeartStep2Fragment_to_tutorialConnectHeartStep3Fragment = 2131296362;

    public static final int action_tutorialRecordHeartbeatStep1Fragment_to_tutorialRecordHeartbeatStep2Fragment = 2131296363;

    public static final int action_tutorialRecordHeartbeatStep2Fragment_to_tutorialRecordHeartbeatStep3Fragment = 2131296364;

    public static final int action_tutorialSendAskHeartbeatStep1Fragment_to_tutorialSendAskHeartbeatStep2Fragment = 2131296365;

    /**
     * action_text is declared after the tutorial actions but holds 2131296356, below all of them.
     * Here declaration order and value order disagree.
     */
    public static final int action_text = 2131296356;

    /**
     * actions is 2131296373, not next to action_add (2131296319) or any other action_ field, so
     * the shared prefix says nothing about the value.
     */
    public static final int actions = 2131296373;

    public static final int activity_chooser_view_content = 2131296374;

    public static final int add = 2131296376;

    public static final int adjacent = 2131296387;

    public static final int adjust_height = 2131296388;

    public static final int adjust_width = 2131296389;

    public static final int alertTitle = 2131296390;

    public static final int aligned = 2131296391;

    public static final int allStates = 2131296393;

    public static final int always = 2131296394;

    public static final int alwaysAllow = 2131296395;

    public static final int alwaysDisallow = 2131296396;

    public static final int androidx_window_activity_scope = 2131296397;

    public static final int animateToEnd = 2131296398;

    public static final int animateToStart = 2131296399;

    public static final int animation_view = 2131296410;

    public static final int antiClockwise = 2131296412;

    public static final int anticipate = 2131296413;

    public static final int arc = 2131296414;

    public static final int asConfigured = 2131296416;

    public static final int async = 2131296417;

    public static final int auto = 2131296418;

    public static final int autoComplete = 2131296419;

    public static final int autoCompleteToEnd = 2131296420;

    public static final int autoCompleteToStart = 2131296421;

    public static final int automatic = 2131296422;

    public static final int axisRelative = 2131296423;

    public static final int baseline = 2131296426;

    /**
     * The battery_step fields fill 2131296435 to 2131296460, 26 values with no gaps. Steps 1 to 4
     * each take five values in the order button, img, progress_bar, subtitle, title. For example,
     * step 2 runs from 2131296440 (button) to 2131296444 (title).
     */
    public static final int battery_step1_button = 2131296435;

    public static final int battery_step1_img = 2131296436;

    public static final int battery_step1_progress_bar = 2131296437;

    public static final int battery_step1_subtitle = 2131296438;

    public static final int battery_step1_title = 2131296439;

    public static final int battery_step2_button = 2131296440;

    public static final int battery_step2_img = 2131296441;

    public static final int battery_step2_progress_bar = 2131296442;

    public static final int battery_step2_subtitle = 2131296443;

    public static final int battery_step2_title = 2131296444;

    public static final int battery_step3_button = 2131296445;

    public static final int battery_step3_img = 2131296446;

    public static final int battery_step3_progress_bar = 2131296447;

    public static final int battery_step3_subtitle = 2131296448;

    public static final int battery_step3_title = 2131296449;

    public static final int battery_step4_button = 2131296450;

    public static final int battery_step4_img = 2131296451;

    public static final int battery_step4_progress_bar = 2131296452;

    public static final int battery_step4_subtitle = 2131296453;

    public static final int battery_step4_title = 2131296454;

    /**
     * Step 5 differs from steps 1 to 4. It has six fields with no plain _button, and
     * primary_button and secondary_button instead. That is why the run ends at 2131296460, not
     * 2131296459.
     */
    public static final int battery_step5_img = 2131296455;

    public static final int battery_step5_primary_button = 2131296456;

    public static final int battery_step5_progress_bar = 2131296457;

    public static final int battery_step5_secondary_button = 2131296458;

    public static final int battery_step5_subtitle = 2131296459;

    public static final int battery_step5_title = 2131296460;

    public static final int below = 2131296463;

    public static final int bestChoice = 2131296464;

    public static final int blocking = 2131296466;

    /**
     * The ten bluetooth...Fragment fields fill 2131296467 to 2131296476 with no gaps. Each base
     * name, such as bluetoothPermissionsFragment, is followed directly by its WakeUp and Wear
     * variants, for example 2131296473, 2131296474 and 2131296475.
     */
    public static final int bluetoothConnectFragment = 2131296467;

    public static final int bluetoothErrorFragment = 2131296468;

    public static final int bluetoothLocationPermissionsFragment = 2131296469;

    public static final int bluetoothLocationPermissionsFragmentWakeUp = 2131296470;

    public static final int bluetoothLocationPermissionsFragmentWear = 2131296471;

    public static final int bluetoothPairedFragment = 2131296472;

    public static final int bluetoothPermissionsFragment = 2131296473;

    public static final int bluetoothPermissionsFragmentWakeUp = 2131296474;

    public static final int bluetoothPermissionsFragmentWear = 2131296475;

    public static final int bluetoothSearchingScanFragment = 2131296476;

    public static final int body = 2131296477;

    public static final int bottom = 2131296491;

    public static final int bottomToTop = 2131296492;

    public static final int bounce = 2131296497;

    /**
     * The five browser_actions_ fields fill 2131296505 to 2131296509 in the order header text,
     * item icon, item text, items, view.
     */
    public static final int browser_actions_header_text = 2131296505;

    public static final int browser_actions_menu_item_icon = 2131296506;

    public static final int browser_actions_menu_item_text = 2131296507;

    public static final int browser_actions_menu_items = 2131296508;

    public static final int browser_actions_menu_view = 2131296509;

    /**
     * The btn_ fields are not a contiguous run. btn_continue is 2131296516 and btn_get_help is
     * 2131296518, and later ones jump further, such as btn_how_to_charge at 2131296531. Treat each
     * one as an unrelated constant.
     */
    public static final int btn_continue = 2131296516;

    public static final int btn_get_help = 2131296518;

    public static final int btn_heart_dfu_completed = 2131296521;

    public static final int btn_heart_error = 2131296523;

    public static final int btn_heart_needs_battery = 2131296524;

    public static final int btn_heart_next = 2131296525;

    public static final int btn_heart_not_flashing = 2131296526;

    public static final int btn_heart_start_recording = 2131296527;

    /**
     * btn_heart_try_again (2131296528) and btn_try_again (2131296546) differ only by the heart_
     * part, yet their values differ by 18. Swapping one for the other compiles but refers to a
     * different number.
     */
    public static final int btn_heart_try_again = 2131296528;

    public static final int btn_how_to_charge = 2131296531;

    /**
     * btn_next is 2131296533, while btn_heart_next above is 2131296525. The two names are close
     * but the values are not interchangeable.
     */
    public static final int btn_next = 2131296533;

    public static final int btn_permissions = 2131296534;

    public static final int btn_record_again = 2131296536;

    public static final int btn_start = 2131296545;

    public static final int btn_try_again = 2131296546;

    public static final int btn_wear_heartbeat = 2131296548;

    public static final int button = 2131296549;

    public static final int buttonPanel = 2131296550;

    public static final int button_im_in = 2131296572;

    public static final int button_skip = 2131296600;

    /**
     * callMeasure is 2131296613, fourteen above button_skip (2131296599 would be one below... see
     * next). It stands alone between button_skip at 2131296600 and camera_preview_view at
     * 2131296614.
     */
    public static final int callMeasure = 2131296613;

    public static final int camera_preview_view = 2131296614;

    public static final int cancel_button = 2131296619;

    public static final int cardView = 2131296621;

    public static final int carryVelocity = 2131296622;

    public static final int center = 2131296624;

    public static final int centerCrop = 2131296625;

    public static final int centerInside = 2131296626;

    public static final int chain = 2131296629;

    public static final int chain2 = 2131296630;

    public static final int checkbox = 2131296648;

    public static final int checked = 2131296650;

    public static final int chronometer = 2131296652;

    public static final int circle_center = 2131296654;

    public static final int clear_text = 2131296655;

    public static final int clockwise = 2131296659;

    public static final int closest = 2131296661;

    public static final int compatible = 2131296680;

    public static final int compress = 2131296681;

    public static final int confirm_button = 2131296682;

    /**
     * The connect_heart_step fields fill 2131296684 to 2131296697, fourteen values with no gaps.
     * Step 1 has five fields (anim, button, progress_bar, subtitle, title) at 2131296684 to
     * 2131296688.
     */
    public static final int connect_heart_step1_anim = 2131296684;

    public static final int connect_heart_step1_button = 2131296685;

    public static final int connect_heart_step1_progress_bar = 2131296686;

    public static final int connect_heart_step1_subtitle = 2131296687;

    public static final int connect_heart_step1_title = 2131296688;

    /**
     * Step 2 has no button, so it takes only four values, 2131296689 to 2131296692. Step 3
     * therefore starts at 2131296693.
     */
    public static final int connect_heart_step2_anim = 2131296689;

    public static final int connect_heart_step2_progress_bar = 2131296690;

    public static final int connect_heart_step2_subtitle = 2131296691;

    public static final int connect_heart_step2_title = 2131296692;

    public static final int connect_heart_step3_anim = 2131296693;

    /**
     * Step 3 has next_lesson_cl where step 1 had button. Its five fields run 2131296693 to
     * 2131296697.
     */
    public static final int connect_heart_step3_next_lesson_cl = 2131296694;

    public static final int connect_heart_step3_progress_bar = 2131296695;

    public static final int connect_heart_step3_subtitle = 2131296696;

    public static final int connect_heart_step3_title = 2131296697;

    /**
     * connect_to_bluetoothErrorFragment is 2131296701, while bluetoothErrorFragment is 2131296468.
     * The field whose name holds another field's name is a separate value, not derived from it.
     */
    public static final int connect_to_bluetoothErrorFragment = 2131296701;

    public static final int connecting_anim = 2131296703;

    public static final int connecting_nav_graph = 2131296705;

    public static final int connecting_subtitle = 2131296706;

    public static final int connecting_title = 2131296707;

    public static final int constraint = 2131296710;

    public static final int container = 2131296711;

    public static final int container_fragment = 2131296713;

    public static final int content = 2131296725;

    public static final int contentPanel = 2131296726;

    public static final int contiguous = 2131296727;

    public static final int continuousVelocity = 2131296729;

    public static final int coordinator = 2131296730;

    public static final int cos = 2131296731;

    public static final int counterclockwise = 2131296732;

    public static final int cradle = 2131296733;

    public static final int currentState = 2131296735;

    public static final int custom = 2131296736;

    public static final int customPanel = 2131296737;

    public static final int cut = 2131296739;

    public static final int dark = 2131296740;

    public static final int date_picker_actions = 2131296748;

    public static final int decelerate = 2131296749;

    public static final int decelerateAndComplete = 2131296750;

    public static final int decor_content_parent = 2131296751;

    public static final int default_activity_button = 2131296752;

    public static final int deltaRelative = 2131296753;

    public static final int design_bottom_sheet = 2131296755;

    public static final int design_menu_item_action_area = 2131296756;

    public static final int design_menu_item_action_area_stub = 2131296757;

    public static final int design_menu_item_text = 2131296758;

    public static final int design_navigation_view = 2131296759;

    /**
     * dfuCompletedFragment (2131296762) and dfuErrorFragment (2131296763) are adjacent.
     * dfuProgressFragment skips to 2131296765, and dfu_nav_graph and dfu_progress_bar follow at
     * 2131296766 and 2131296767.
     */
    public static final int dfuCompletedFragment = 2131296762;

    public static final int dfuErrorFragment = 2131296763;

    public static final int dfuProgressFragment = 2131296765;

    public static final int dfu_nav_graph = 2131296766;

    public static final int dfu_progress_bar = 2131296767;

    public static final int dialog_button = 2131296770;

    public static final int disabled = 2131296777;

    public static final int disjoint = 2131296778;

    /**
     * The eight drag fields fill 2131296782 to 2131296789 in text order of their names
     * (Anticlockwise, Clockwise, Down, End, Left, Right, Start, Up), not in any spatial order.
     */
    public static final int dragAnticlockwise = 2131296782;

    public static final int dragClockwise = 2131296783;

    public static final int dragDown = 2131296784;

    public static final int dragEnd = 2131296785;

    public static final int dragLeft = 2131296786;

    public static final int dragRight = 2131296787;

    public static final int dragStart = 2131296788;

    public static final int dragUp = 2131296789;

    public static final int draggable = 2131296790;

    public static final int dropdown_menu = 2131296791;

    /**
     * easeIn, easeInOut and easeOut take 2131296794 to 2131296796. easeInOut sits between the
     * other two because of name order.
     */
    public static final int easeIn = 2131296794;

    public static final int easeInOut = 2131296795;

    public static final int easeOut = 2131296796;

    /**
     * east is 2131296797. north (2131297291), south (2131297590) and west (2131298137) are far
     * from it and from each other, so the four compass fields form no range.
     */
    public static final int east = 2131296797;

    public static final int edge = 2131296798;

    public static final int edit_query = 2131296809;

    public static final int edit_text_id = 2131296812;

    public static final int elastic = 2131296817;

    public static final int embed = 2131296825;

    public static final int enabled = 2131296835;

    public static final int end = 2131296845;

    public static final int endToStart = 2131296846;

    /**
     * error_img, error_subtitle, error_title and error_to_bluetoothSearchingScanFragment fill
     * 2131296850 to 2131296853.
     */
    public static final int error_img = 2131296850;

    public static final int error_subtitle = 2131296851;

    public static final int error_title = 2131296852;

    /**
     * Three fields end in bluetoothSearchingScanFragment with three distinct values: this one at
     * 2131296853, the plain one at 2131296476, and toBluetoothSearchingScanFragment at 2131297892.
     */
    public static final int error_to_bluetoothSearchingScanFragment = 2131296853;

    public static final int escape = 2131296854;

    public static final int expand_activities_button = 2131296856;

    public static final int expanded_menu = 2131296857;

    public static final int fade = 2131296858;

    /**
     * The four feeling_heartbeat_ fields fill 2131296860 to 2131296863 in the order anim, button,
     * subtitle, title.
     */
    public static final int feeling_heartbeat_anim = 2131296860;

    public static final int feeling_heartbeat_button = 2131296861;

    public static final int feeling_heartbeat_subtitle = 2131296862;

    public static final int feeling_heartbeat_title = 2131296863;

    public static final int fill = 2131296864;

    public static final int fillCenter = 2131296865;

    public static final int fillEnd = 2131296866;

    public static final int fillStart = 2131296867;

    public static final int filled = 2131296870;

    /**
     * fitCenter, fitEnd and fitStart take 2131296883 to 2131296885, then fitXY skips to
     * 2131296887. A loop over fit values by adding 1 would land on a number no field here holds.
     */
    public static final int fitCenter = 2131296883;

    public static final int fitEnd = 2131296884;

    public static final int fitStart = 2131296885;

    public static final int fitXY = 2131296887;

    public static final int fixed = 2131296888;

    public static final int flip = 2131296891;

    public static final int floating = 2131296892;

    public static final int forever = 2131296894;

    public static final int fragment_container_view_tag = 2131296900;

    public static final int frameLayout = 2131296911;

    public static final int frost = 2131296913;

    public static final int fullscreen_header = 2131296914;

    public static final int general_in_progress = 2131296923;

    public static final int get_help = 2131296924;

    public static final int ghost_view = 2131296925;

    public static final int ghost_view_holder = 2131296926;

    public static final int glide_custom_view_target_tag = 2131296927;

    public static final int gone = 2131296933;

    public static final int group_divider = 2131296938;

    /**
     * guideline_horizontal is 2131296951. The four guideline_vertical fields run 2131296956 to
     * 2131296959, the plain one first, then _end, _start and _text.
     */
    public static final int guideline_horizontal = 2131296951;

    public static final int guideline_vertical = 2131296956;

    public static final int guideline_vertical_end = 2131296957;

    public static final int guideline_vertical_start = 2131296958;

    public static final int guideline_vertical_text = 2131296959;

    public static final int hardware = 2131296960;

    public static final int header_title = 2131296961;

    /**
     * heart is 2131296962 and heartView is 2131296970. The heart_ fields below start at 2131296971
     * and are sparse, so the shared prefix implies no range.
     */
    public static final int heart = 2131296962;

    public static final int heartView = 2131296970;

    public static final int heart_animation_view = 2131296971;

    public static final int heart_delete = 2131296977;

    public static final int heart_delete_photo = 2131296978;

    public static final int heart_dot = 2131296979;

    public static final int heart_edit_color = 2131296980;

    public static final int heart_edit_name = 2131296981;

    public static final int heart_tutorial_lesson_complete_detail_text = 2131296994;

    public static final int heart_tutorial_lesson_complete_main_text = 2131296995;

    public static final int heart_tutorial_lesson_complete_next_lesson = 2131296996;

    public static final int heart_upload_photo = 2131296997;

    /**
     * heartbeatCountTutorial is 2131297001 and heartbeat_count_tutorial is 2131297022. The two
     * names differ only in case style, yet they hold different values and are not aliases.
     */
    public static final int heartbeatCountTutorial = 2131297001;

    /**
     * heartbeat_count is 2131297007, and the three heartbeat_count_step_ fields that follow run
     * 2131297016 to 2131297018.
     */
    public static final int heartbeat_count = 2131297007;

    public static final int heartbeat_count_step_description = 2131297016;

    public static final int heartbeat_count_step_image = 2131297017;

    public static final int heartbeat_count_step_title = 2131297018;

    public static final int heartbeat_count_tutorial = 2131297022;

    public static final int heartbeat_name = 2131297025;

    public static final int hide_ime_id = 2131297032;

    public static final int home = 2131297035;

    public static final int honorRequest = 2131297037;

    public static final int horizontal = 2131297038;

    public static final int horizontal_only = 2131297039;

    public static final int icon = 2131297043;

    public static final int icon_group = 2131297044;

    public static final int icon_only = 2131297045;

    public static final int ignore = 2131297048;

    public static final int ignoreRequest = 2131297049;

    public static final int image = 2131297050;

    public static final int imageView = 2131297051;

    /**
     * The four image_dfu_ fields fill 2131297061 to 2131297064 in the order completed, error,
     * heart, needs_battery.
     */
    public static final int image_attention = 2131297054;

    public static final int image_dfu_completed = 2131297061;

    public static final int image_dfu_error = 2131297062;

    public static final int image_dfu_heart = 2131297063;

    public static final int image_dfu_needs_battery = 2131297064;

    public static final int image_notifications_permission = 2131297083;

    public static final int image_view = 2131297108;

    /**
     * The img_heart_ fields are sparse: charge 2131297123, paired 2131297125, permissions
     * 2131297126, sleep 2131297129.
     */
    public static final int img_heart_charge = 2131297123;

    public static final int img_heart_paired = 2131297125;

    public static final int img_heart_permissions = 2131297126;

    public static final int img_heart_sleep = 2131297129;

    public static final int immediateStop = 2131297132;

    public static final int included = 2131297133;

    public static final int indeterminate = 2131297134;

    public static final int info = 2131297137;

    public static final int invisible = 2131297138;

    public static final int inward = 2131297139;

    public static final int italic = 2131297141;

    public static final int item_touch_helper_previous_elevation = 2131297146;

    public static final int jumpToEnd = 2131297148;

    public static final int jumpToStart = 2131297149;

    public static final int labeled = 2131297152;

    public static final int layout = 2131297155;

    public static final int left = 2131297157;

    public static final int leftToRight = 2131297158;

    /**
     * legacy (2131297159) and light (2131297162) are near each other in value but have no further
     * relation shown here.
     */
    public static final int legacy = 2131297159;

    public static final int light = 2131297162;

    public static final int line1 = 2131297169;

    public static final int line3 = 2131297170;

    public static final int linear = 2131297171;

    public static final int listMode = 2131297172;

    public static final int list_item = 2131297173;

    public static final int locale = 2131297178;

    public static final int lottie_layer_name = 2131297180;

    public static final int ltr = 2131297181;

    public static final int m3_side_sheet = 2131297182;

    public static final int marquee = 2131297183;

    public static final int masked = 2131297184;

    public static final int match_constraint = 2131297185;

    public static final int match_parent = 2131297186;

    /**
     * The twenty material_ fields from material_clock_display to material_value_index fill
     * 2131297187 to 2131297206 with no gaps, in text order of their names.
     */
    public static final int material_clock_display = 2131297187;

    public static final int material_clock_display_and_toggle = 2131297188;

    public static final int material_clock_face = 2131297189;

    public static final int material_clock_hand = 2131297190;

    public static final int material_clock_level = 2131297191;

    public static final int material_clock_period_am_button = 2131297192;

    public static final int material_clock_period_pm_button = 2131297193;

    public static final int material_clock_period_toggle = 2131297194;

    public static final int material_hour_text_input = 2131297195;

    public static final int material_hour_tv = 2131297196;

    public static final int material_label = 2131297197;

    public static final int material_minute_text_input = 2131297198;

    public static final int material_minute_tv = 2131297199;

    public static final int material_textinput_timepicker = 2131297200;

    public static final int material_timepicker_cancel_button = 2131297201;

    public static final int material_timepicker_container = 2131297202;

    public static final int material_timepicker_mode_button = 2131297203;

    public static final int material_timepicker_ok_button = 2131297204;

    public static final int material_timepicker_view = 2131297205;

    public static final int material_value_index = 2131297206;

    public static final int matrix = 2131297207;

    public static final int message = 2131297220;

    public static final int middle = 2131297226;

    public static final int mini = 2131297227;

    /**
     * The six month_ fields fill 2131297232 to 2131297237: grid, navigation_bar,
     * navigation_fragment_toggle, navigation_next, navigation_previous, title.
     */
    public static final int month_grid = 2131297232;

    public static final int month_navigation_bar = 2131297233;

    public static final int month_navigation_fragment_toggle = 2131297234;

    public static final int month_navigation_next = 2131297235;

    public static final int month_navigation_previous = 2131297236;

    public static final int month_title = 2131297237;

    public static final int motion_base = 2131297238;

    /**
     * The 23 mtrl_ fields fill 2131297239 to 2131297261 with no gaps. For example, the three
     * mtrl_picker_text_input_ fields sit at 2131297257 (date), 2131297258 (range_end) and
     * 2131297259 (range_start).
     */
    public static final int mtrl_anchor_parent = 2131297239;

    public static final int mtrl_calendar_day_selector_frame = 2131297240;

    public static final int mtrl_calendar_days_of_week = 2131297241;

    public static final int mtrl_calendar_frame = 2131297242;

    public static final int mtrl_calendar_main_pane = 2131297243;

    public static final int mtrl_calendar_months = 2131297244;

    public static final int mtrl_calendar_selection_frame = 2131297245;

    public static final int mtrl_calendar_text_input_frame = 2131297246;

    public static final int mtrl_calendar_year_selector_frame = 2131297247;

    public static final int mtrl_card_checked_layer_id = 2131297248;

    public static final int mtrl_child_content_container = 2131297249;

    public static final int mtrl_internal_children_alpha_tag = 2131297250;

    public static final int mtrl_motion_snapshot_view = 2131297251;

    public static final int mtrl_picker_fullscreen = 2131297252;

    public static final int mtrl_picker_header = 2131297253;

    public static final int mtrl_picker_header_selection_text = 2131297254;

    public static final int mtrl_picker_header_title_and_selection = 2131297255;

    public static final int mtrl_picker_header_toggle = 2131297256;

    public static final int mtrl_picker_text_input_date = 2131297257;

    public static final int mtrl_picker_text_input_range_end = 2131297258;

    public static final int mtrl_picker_text_input_range_start = 2131297259;

    public static final int mtrl_picker_title_text = 2131297260;

    public static final int mtrl_view_tag_bottom_padding = 2131297261;

    public static final int multiply = 2131297262;

    public static final int nav_controller_view_tag = 2131297264;

    public static final int nav_host_fragment_container = 2131297267;

    /**
     * The six navigation_bar_item_ fields fill 2131297268 to 2131297273.
     * navigation_header_container follows at 2131297274.
     */
    public static final int navigation_bar_item_active_indicator_view = 2131297268;

    public static final int navigation_bar_item_icon_container = 2131297269;

    public static final int navigation_bar_item_icon_view = 2131297270;

    public static final int navigation_bar_item_labels_group = 2131297271;

    public static final int navigation_bar_item_large_label_view = 2131297272;

    public static final int navigation_bar_item_small_label_view = 2131297273;

    public static final int navigation_header_container = 2131297274;

    /**
     * never, neverCompleteToEnd and neverCompleteToStart take 2131297275 to 2131297277, following
     * the same End-before-Start order as the autoComplete fields above.
     */
    public static final int never = 2131297275;

    public static final int neverCompleteToEnd = 2131297276;

    public static final int neverCompleteToStart = 2131297277;

    public static final int noState = 2131297284;

    public static final int none = 2131297289;

    public static final int normal = 2131297290;

    public static final int north = 2131297291;

    public static final int notification_background = 2131297292;

    public static final int notification_main_column = 2131297293;

    public static final int notification_main_column_container = 2131297294;

    /**
     * off is 2131297299 and on is 2131297300, adjacent in value. Neither is 0 or 1, so these
     * fields cannot stand in for a boolean or a count.
     */
    public static final int off = 2131297299;

    public static final int on = 2131297300;

    /**
     * open_search_bar_text_view is 2131297303, and the fourteen open_search_view_ fields continue
     * from 2131297304 to 2131297317 would overrun. In fact they stop at 2131297316, giving
     * fourteen values from 2131297303 with no gaps.
     */
    public static final int open_search_bar_text_view = 2131297303;

    public static final int open_search_view_background = 2131297304;

    public static final int open_search_view_clear_button = 2131297305;

    public static final int open_search_view_content_container = 2131297306;

    public static final int open_search_view_divider = 2131297307;

    public static final int open_search_view_dummy_toolbar = 2131297308;

    public static final int open_search_view_edit_text = 2131297309;

    public static final int open_search_view_header_container = 2131297310;

    public static final int open_search_view_root = 2131297311;

    public static final int open_search_view_scrim = 2131297312;

    public static final int open_search_view_search_prefix = 2131297313;

    public static final int open_search_view_status_bar_spacer = 2131297314;

    public static final int open_search_view_toolbar = 2131297315;

    public static final int open_search_view_toolbar_container = 2131297316;

    public static final int outline = 2131297317;

    public static final int outward = 2131297318;

    public static final int overshoot = 2131297322;

    public static final int packed = 2131297325;

    public static final int parallax = 2131297328;

    public static final int parent = 2131297329;

    public static final int parentPanel = 2131297330;

    public static final int parentRelative = 2131297331;

    public static final int parent_matrix = 2131297332;

    public static final int password_toggle = 2131297346;

    public static final int path = 2131297347;

    public static final int pathRelative = 2131297348;

    /**
     * permissions_subtitle (2131297353) and permissions_title (2131297354) are declared before
     * percent (2131297351) and performance (2131297352). In this stretch, declaration order is not
     * ascending value order.
     */
    public static final int permissions_subtitle = 2131297353;

    public static final int permissions_title = 2131297354;

    public static final int percent = 2131297351;

    public static final int performance = 2131297352;

    public static final int pin = 2131297361;

    public static final int position = 2131297369;

    public static final int postLayout = 2131297370;

    public static final int preparationCharge = 2131297371;

    public static final int pressed = 2131297372;

    /**
     * previewView is 2131297373 and preview_view is 2131297374. The names differ only in style,
     * but the values are separate and not interchangeable.
     */
    public static final int previewView = 2131297373;

    public static final int preview_view = 2131297374;

    /**
     * progress_bar and progress_bar_connect are adjacent at 2131297382 and 2131297383, while
     * progress_bar_recording skips to 2131297387.
     */
    public static final int progress_bar = 2131297382;

    public static final int progress_bar_connect = 2131297383;

    public static final int progress_bar_recording = 2131297387;

    public static final int progress_circular = 2131297388;

    public static final int progress_horizontal = 2131297389;

    public static final int progress_view_container = 2131297391;

    public static final int radio = 2131297394;

    /**
     * recoding_progress and recoding_title, spelled as they stand, are 2131297410 and 2131297411.
     * They sit directly before the record_heartbeat_step run.
     */
    public static final int recoding_progress = 2131297410;

    public static final int recoding_title = 2131297411;

    /**
     * The record_heartbeat_step fields fill 2131297412 to 2131297426, fifteen values. Steps 1 and
     * 2 each have button, img, progress_bar, subtitle and title. Step 3 has next_lesson_cl in
     * place of button, after img.
     */
    public static final int record_heartbeat_step1_button = 2131297412;

    public static final int record_heartbeat_step1_img = 2131297413;

    public static final int record_heartbeat_step1_progress_bar = 2131297414;

    public static final int record_heartbeat_step1_subtitle = 2131297415;

    public static final int record_heartbeat_step1_title = 2131297416;

    public static final int record_heartbeat_step2_button = 2131297417;

    public static final int record_heartbeat_step2_img = 2131297418;

    public static final int record_heartbeat_step2_progress_bar = 2131297419;

    public static final int record_heartbeat_step2_subtitle = 2131297420;

    public static final int record_heartbeat_step2_title = 2131297421;

    public static final int record_heartbeat_step3_img = 2131297422;

    public static final int record_heartbeat_step3_next_lesson_cl = 2131297423;

    public static final int record_heartbeat_step3_progress_bar = 2131297424;

    public static final int record_heartbeat_step3_subtitle = 2131297425;

    public static final int record_heartbeat_step3_title = 2131297426;

    /**
     * recorded_next_stept, spelled as it stands, is 2131297427, one past the last
     * record_heartbeat_step value.
     */
    public static final int recorded_next_stept = 2131297427;

    /**
     * recordingCompleted, recordingErrorFragment and recordingInstructions take 2131297430 to
     * 2131297432. recordingProgress skips to 2131297435, then recording_nav_graph,
     * recording_subtitle and recording_title follow at 2131297436 to 2131297438.
     */
    public static final int recordingCompleted = 2131297430;

    public static final int recordingErrorFragment = 2131297431;

    public static final int recordingInstructions = 2131297432;

    public static final int recordingProgress = 2131297435;

    public static final int recording_nav_graph = 2131297436;

    public static final int recording_subtitle = 2131297437;

    /**
     * recording_title (2131297438) and recoding_title (2131297411) differ by one letter in name
     * and by 27 in value.
     */
    public static final int recording_title = 2131297438;

    public static final int rectangles = 2131297439;

    public static final int report_drawn = 2131297446;

    public static final int restart = 2131297461;

    public static final int reverse = 2131297462;

    public static final int reverseSawtooth = 2131297463;

    public static final int right = 2131297464;

    public static final int rightToLeft = 2131297465;

    public static final int right_icon = 2131297466;

    public static final int right_side = 2131297467;

    public static final int rounded = 2131297468;

    public static final int row_index_key = 2131297470;

    public static final int rtl = 2131297472;

    public static final int save_non_transition_alpha = 2131297474;

    public static final int save_overlay_view = 2131297475;

    public static final int sawtooth = 2131297476;

    public static final int scale = 2131297477;

    public static final int screen = 2131297483;

    public static final int scrollIndicatorDown = 2131297485;

    public static final int scrollIndicatorUp = 2131297486;

    public static final int scrollView = 2131297487;

    public static final int scrollable = 2131297488;

    public static final int search_badge = 2131297489;

    public static final int search_bar = 2131297490;

    public static final int search_button = 2131297491;

    public static final int search_close_btn = 2131297492;

    public static final int search_edit_frame = 2131297493;

    public static final int search_go_btn = 2131297494;

    public static final int search_mag_icon = 2131297495;

    public static final int search_plate = 2131297496;

    public static final int search_src_text = 2131297497;

    public static final int search_to_bluetoothErrorFragment = 2131297498;

    public static final int search_voice_btn = 2131297499;

    /**
     * searching_anim, searching_subtitle and searching_title fill 2131297500 to 2131297502.
     */
    public static final int searching_anim = 2131297500;

    public static final int searching_subtitle = 2131297501;

    public static final int searching_title = 2131297502;

    /**
     * section_1 is 2131297505, but section_2 is 2131297509. Sections 2 to 5 are then consecutive
     * up to 2131297512, so section_1 plus N - 1 gives the right field only for N of 1.
     */
    public static final int section_1 = 2131297505;

    public static final int section_2 = 2131297509;

    public static final int section_3 = 2131297510;

    public static final int section_4 = 2131297511;

    public static final int section_5 = 2131297512;

    public static final int section_count_label = 2131297513;

    public static final int section_image = 2131297514;

    public static final int section_title = 2131297515;

    public static final int select_dialog_listview = 2131297516;

    public static final int selected = 2131297522;

    public static final int selection_type = 2131297523;

    /**
     * The ten send_ask_heartbeat_step fields fill 2131297532 to 2131297541. Step 1 has button,
     * img, progress_bar, subtitle and title. Step 2 has primary_button after img in place of
     * button.
     */
    public static final int send_ask_heartbeat_step1_button = 2131297532;

    public static final int send_ask_heartbeat_step1_img = 2131297533;

    public static final int send_ask_heartbeat_step1_progress_bar = 2131297534;

    public static final int send_ask_heartbeat_step1_subtitle = 2131297535;

    public static final int send_ask_heartbeat_step1_title = 2131297536;

    public static final int send_ask_heartbeat_step2_img = 2131297537;

    public static final int send_ask_heartbeat_step2_primary_button = 2131297538;

    public static final int send_ask_heartbeat_step2_progress_bar = 2131297539;

    public static final int send_ask_heartbeat_step2_subtitle = 2131297540;

    public static final int send_ask_heartbeat_step2_title = 2131297541;

    public static final int sharedValueSet = 2131297567;

    public static final int sharedValueUnset = 2131297568;

    public static final int shortcut = 2131297572;

    public static final int sin = 2131297576;

    public static final int skipped = 2131297580;

    public static final int slide = 2131297581;

    public static final int sliding_pane_detail_container = 2131297582;

    public static final int sliding_pane_layout = 2131297583;

    public static final int snackbar_action = 2131297584;

    public static final int snackbar_text = 2131297586;

    public static final int software = 2131297589;

    public static final int south = 2131297590;

    /**
     * space_1 to space_5 fill 2131297591 to 2131297595, so for these five fields space_1 plus (N -
     * 1) matches space_N, for example 2131297591 + 3 = 2131297594 = space_4.
     */
    public static final int space_1 = 2131297591;

    public static final int space_2 = 2131297592;

    public static final int space_3 = 2131297593;

    public static final int space_4 = 2131297594;

    public static final int space_5 = 2131297595;

    public static final int spacer = 2131297599;

    public static final int special_effects_controller_view_tag = 2131297600;

    public static final int spline = 2131297602;

    public static final int split_action_bar = 2131297603;

    public static final int spread = 2131297604;

    public static final int spread_inside = 2131297605;

    public static final int spring = 2131297606;

    public static final int square = 2131297607;

    public static final int src_atop = 2131297608;

    public static final int src_in = 2131297609;

    public static final int src_over = 2131297610;

    public static final int standard = 2131297612;

    public static final int start = 2131297614;

    public static final int startHorizontal = 2131297615;

    public static final int startToEnd = 2131297616;

    public static final int startVertical = 2131297617;

    public static final int staticLayout = 2131297618;

    public static final int staticPostLayout = 2131297619;

    public static final int stop = 2131297621;

    public static final int stretch = 2131297622;

    public static final int submenuarrow = 2131297623;

    public static final int submit_area = 2131297624;

    public static final int subtitle = 2131297625;

    public static final int tabMode = 2131297636;

    public static final int tab_indicator = 2131297637;

    /**
     * The fifteen tag_ fields fill 2131297643 to 2131297657 with no gaps, in text order of their
     * names, from tag_accessibility_actions to tag_window_insets_animation_callback.
     */
    public static final int tag_accessibility_actions = 2131297643;

    public static final int tag_accessibility_clickable_spans = 2131297644;

    public static final int tag_accessibility_heading = 2131297645;

    public static final int tag_accessibility_pane_title = 2131297646;

    public static final int tag_compat_insets_dispatch = 2131297647;

    public static final int tag_on_apply_window_listener = 2131297648;

    public static final int tag_on_receive_content_listener = 2131297649;

    public static final int tag_on_receive_content_mime_types = 2131297650;

    public static final int tag_screen_reader_focusable = 2131297651;

    public static final int tag_state_description = 2131297652;

    public static final int tag_system_bar_state_monitor = 2131297653;

    public static final int tag_transition_group = 2131297654;

    public static final int tag_unhandled_key_event_manager = 2131297655;

    public static final int tag_unhandled_key_listeners = 2131297656;

    public static final int tag_window_insets_animation_callback = 2131297657;

    public static final int text = 2131297665;

    public static final int text2 = 2131297666;

    public static final int textSpacerNoButtons = 2131297668;

    public static final int textSpacerNoTitle = 2131297669;

    /**
     * The text_dfu_ fields run 2131297699 to 2131297705, then skip to 2131297708 and 2131297709
     * for the two progress fields. The range has a gap of two.
     */
    public static final int text_dfu_completed_subtitle = 2131297699;

    public static final int text_dfu_completed_title = 2131297700;

    public static final int text_dfu_error_description = 2131297701;

    public static final int text_dfu_error_subtitle = 2131297702;

    public static final int text_dfu_error_title = 2131297703;

    public static final int text_dfu_needs_battery_subtitle = 2131297704;

    public static final int text_dfu_needs_battery_title = 2131297705;

    public static final int text_dfu_progress_subtitle = 2131297708;

    public static final int text_dfu_progress_title = 2131297709;

    public static final int text_input_end_icon = 2131297738;

    public static final int text_input_error_icon = 2131297739;

    public static final int text_input_start_icon = 2131297740;

    public static final int text_notifications_permission_description = 2131297769;

    public static final int text_notifications_permission_title = 2131297770;

    public static final int text_tutorial_overview_title = 2131297831;

    public static final int textinput_counter = 2131297867;

    public static final int textinput_error = 2131297868;

    public static final int textinput_helper_text = 2131297869;

    public static final int textinput_placeholder = 2131297870;

    public static final int textinput_prefix_text = 2131297871;

    public static final int textinput_suffix_text = 2131297872;

    public static final int time = 2131297876;

    public static final int title = 2131297880;

    public static final int titleDividerNoCustom = 2131297881;

    public static final int title_template = 2131297882;

    /**
     * toBluetoothLocationPermissions to toBluetoothSearchingScanFragment fill 2131297884 to
     * 2131297892. toDfuCompletedFragment and toDfuErrorFragment follow at 2131297894 and
     * 2131297895.
     */
    public static final int toBluetoothLocationPermissions = 2131297884;

    public static final int toBluetoothLocationPermissionsFragmentWakeUp = 2131297885;

    public static final int toBluetoothLocationPermissionsFragmentWear = 2131297886;

    public static final int toBluetoothPermissionsFragment = 2131297887;

    public static final int toBluetoothPermissionsFragmentWakeUp = 2131297888;

    public static final int toBluetoothPermissionsFragmentWear = 2131297889;

    public static final int toBluetoothSearchingCompanion = 2131297890;

    public static final int toBluetoothSearchingScan = 2131297891;

    public static final int toBluetoothSearchingScanFragment = 2131297892;

    public static final int toDfuCompletedFragment = 2131297894;

    public static final int toDfuErrorFragment = 2131297895;

    /**
     * toWakeUpFragment and toWakeUpTimeoutFragment are 2131297909 and 2131297910. The three toWear
     * fields continue at 2131297911 to 2131297913.
     */
    public static final int toWakeUpFragment = 2131297909;

    public static final int toWakeUpTimeoutFragment = 2131297910;

    public static final int toWearSearchingFragment = 2131297911;

    public static final int toWearSleepFragment = 2131297912;

    public static final int toWearTimeoutFragment = 2131297913;

    /**
     * The to_ fields with an underscore are sparse, running from 2131297915 to 2131297938 with
     * gaps. For example, to_connect_tutorial is 2131297919 and to_feeling_heartbeat_tutorial is
     * 2131297922.
     */
    public static final int to_battery_tutorial = 2131297915;

    public static final int to_bluetoothConnectFragment = 2131297916;

    public static final int to_bluetoothPairedFragment = 2131297917;

    public static final int to_connect_tutorial = 2131297919;

    public static final int to_feeling_heartbeat_tutorial = 2131297922;

    public static final int to_next_step = 2131297929;

    public static final int to_record_tutorial = 2131297930;

    public static final int to_recordingCompleted = 2131297931;

    public static final int to_recordingErrorFragment = 2131297932;

    public static final int to_recordingProgress = 2131297933;

    public static final int to_send_ask_for_heartbeat_tutorial = 2131297934;

    /**
     * to_tutorial_nav_battery_graph (2131297938) and tutorial_nav_battery_graph (2131298018) are
     * separate values. One field cannot be derived from the other by name.
     */
    public static final int to_tutorial_nav_battery_graph = 2131297938;

    public static final int top = 2131297958;

    public static final int topPanel = 2131297959;

    public static final int topToBottom = 2131297960;

    public static final int touch_outside = 2131297982;

    /**
     * The eight transition_ fields fill 2131297986 to 2131297993 with no gaps.
     */
    public static final int transition_clip = 2131297986;

    public static final int transition_current_scene = 2131297987;

    public static final int transition_image_transform = 2131297988;

    public static final int transition_layout_save = 2131297989;

    public static final int transition_pause_alpha = 2131297990;

    public static final int transition_position = 2131297991;

    public static final int transition_scene_layoutid_cache = 2131297992;

    public static final int transition_transform = 2131297993;

    public static final int triangle = 2131297994;

    /**
     * The fifteen tutorial...Fragment fields fill 2131297996 to 2131298010 in order: five battery
     * steps, three connect-heart steps, the feeling-heartbeat and overview fields, three
     * record-heartbeat steps, then two send-ask steps.
     */
    public static final int tutorialBatteryStep1Fragment = 2131297996;

    public static final int tutorialBatteryStep2Fragment = 2131297997;

    public static final int tutorialBatteryStep3Fragment = 2131297998;

    public static final int tutorialBatteryStep4Fragment = 2131297999;

    public static final int tutorialBatteryStep5Fragment = 2131298000;

    public static final int tutorialConnectHeartStep1Fragment = 2131298001;

    public static final int tutorialConnectHeartStep2Fragment = 2131298002;

    public static final int tutorialConnectHeartStep3Fragment = 2131298003;

    public static final int tutorialFeelingHeartbeatFragment = 2131298004;

    public static final int tutorialOverviewFragment = 2131298005;

    public static final int tutorialRecordHeartbeatStep1Fragment = 2131298006;

    public static final int tutorialRecordHeartbeatStep2Fragment = 2131298007;

    public static final int tutorialRecordHeartbeatStep3Fragment = 2131298008;

    public static final int tutorialSendAskHeartbeatStep1Fragment = 2131298009;

    public static final int tutorialSendAskHeartbeatStep2Fragment = 2131298010;

    /**
     * tutorial_nav_battery_graph to tutorial_nav_record_heartbeat_graph fill 2131298018 to
     * 2131298021. tutorial_send_ask_heartbeat_graph skips to 2131298024.
     */
    public static final int tutorial_nav_battery_graph = 2131298018;

    public static final int tutorial_nav_connect_heart_graph = 2131298019;

    public static final int tutorial_nav_graph = 2131298020;

    public static final int tutorial_nav_record_heartbeat_graph = 2131298021;

    public static final int tutorial_send_ask_heartbeat_graph = 2131298024;

    public static final int unchecked = 2131298037;

    public static final int uniform = 2131298038;

    public static final int unlabeled = 2131298039;

    public static final int up = 2131298041;

    public static final int vertical = 2131298054;

    public static final int vertical_only = 2131298055;

    public static final int view_offset_helper = 2131298084;

    public static final int view_pager = 2131298086;

    public static final int view_transition = 2131298096;

    public static final int view_tree_disjoint_parent = 2131298097;

    /**
     * The five view_tree_ fields fill 2131298097 to 2131298101 with no gaps.
     */
    public static final int view_tree_lifecycle_owner = 2131298098;

    public static final int view_tree_on_back_pressed_dispatcher_owner = 2131298099;

    public static final int view_tree_saved_state_registry_owner = 2131298100;

    public static final int view_tree_view_model_store_owner = 2131298101;

    public static final int visible = 2131298103;

    public static final int visible_removing_fragment_view_tag = 2131298104;

    /**
     * wakeUpFragment and wakeUpTimeoutFragment are 2131298116 and 2131298117. The wake_up_ fields
     * resume at 2131298120 after a gap of two.
     */
    public static final int wakeUpFragment = 2131298116;

    public static final int wakeUpTimeoutFragment = 2131298117;

    public static final int wake_up_nav_graph = 2131298120;

    public static final int wake_up_subtitle = 2131298121;

    public static final int wake_up_title = 2131298122;

    /**
     * The four wear...Fragment fields fill 2131298126 to 2131298129. wear_2_subtitle,
     * wear_2_title, wear_nav_graph, wear_nav_graph_2 and wear_wake_up_anim continue the run to
     * 2131298134.
     */
    public static final int wearReadyFragment = 2131298126;

    public static final int wearSearchingFragment = 2131298127;

    public static final int wearSleepFragment = 2131298128;

    public static final int wearTimeoutFragment = 2131298129;

    public static final int wear_2_subtitle = 2131298130;

    public static final int wear_2_title = 2131298131;

    public static final int wear_nav_graph = 2131298132;

    public static final int wear_nav_graph_2 = 2131298133;

    public static final int wear_wake_up_anim = 2131298134;

    public static final int west = 2131298137;

    public static final int wide = 2131298138;

    public static final int with_icon = 2131298140;

    public static final int withinBounds = 2131298141;

    public static final int wrap = 2131298142;

    public static final int wrap_content = 2131298143;

    public static final int wrap_content_constrained = 2131298144;

    /**
     * x_left (2131298147) and x_right (2131298148) are the last two fields. x_right holds the
     * largest value here, 16185499 below Integer.MAX_VALUE.
     */
    public static final int x_left = 2131298147;

    public static final int x_right = 2131298148;

    /**
     * Empty and private, so no code outside this class can create an instance. Nothing needs one,
     * since every member is static.
     */
    private ViewIds()
    {
    }
}
