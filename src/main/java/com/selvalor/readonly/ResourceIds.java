/*
 * Gives names to int identifiers through public static final fields, with no methods and no
 * instance state. Each field gets its value in one of two ways: an int literal, or a copy of the
 * same-named field in R.id, so those entries follow whatever R.id holds. Declarations run in
 * String.compareTo order of their names, and the literal values rise strictly with that order.
 * Across the whole list, the run of literals skips exactly one number for every R.id-initialized
 * field.
 */
package com.selvalor.readonly;

/**
 * The annotation covers only this class and its fields. Because the class is final it cannot be
 * subclassed, and because every field is static, values are read through the class name, as in
 * ResourceIds.ALT, with no object needed.
 */
@SuppressWarnings("ALL")
public final class ResourceIds {
    /**
     * The uppercase names come first because String.compareTo orders by UTF-16 code unit, and
     * uppercase letters (A is 0x41) come before lowercase ones (a is 0x61). From here the literals
     * count up by one: ALT is 2131361792, BOTTOM_END is 2131361793, and so on through TOP_START at
     * 2131361801.
     */
    public static final int ALT = 2131361792;

    public static final int BOTTOM_END = 2131361793;

    public static final int BOTTOM_START = 2131361794;

    public static final int CTRL = 2131361795;

    public static final int FUNCTION = 2131361796;

    public static final int META = 2131361797;

    public static final int SHIFT = 2131361798;

    public static final int SYM = 2131361799;

    public static final int TOP_END = 2131361800;

    public static final int TOP_START = 2131361801;

    /**
     * A field set from an int literal is a constant variable. javac copies its value into every
     * class that reads it, so changing a number here reaches those readers only after they are
     * recompiled. Because the literals strictly increase down the list, no two literal-initialized
     * fields share a value. That means any of them can appear together as case labels in one
     * switch without a duplicate-label error.
     */
    public static final int accessibility_action_clickable_span = 2131361802;

    /**
     * The numbered custom actions sort as strings, not as numbers: _0, _1, then _10 through _19,
     * then _2, _20 and so on. As a result, adding an offset to _0 does not give the action with
     * that number. For example, 2131361803 + 2 is 2131361805, which is the value of _10, not _2.
     * Read each one by its own name.
     */
    public static final int accessibility_custom_action_0 = 2131361803;

    public static final int accessibility_custom_action_1 = 2131361804;

    public static final int accessibility_custom_action_10 = 2131361805;

    public static final int accessibility_custom_action_11 = 2131361806;

    public static final int accessibility_custom_action_12 = 2131361807;

    public static final int accessibility_custom_action_13 = 2131361808;

    public static final int accessibility_custom_action_14 = 2131361809;

    public static final int accessibility_custom_action_15 = 2131361810;

    public static final int accessibility_custom_action_16 = 2131361811;

    public static final int accessibility_custom_action_17 = 2131361812;

    public static final int accessibility_custom_action_18 = 2131361813;

    public static final int accessibility_custom_action_19 = 2131361814;

    /**
     * _2 comes right after _19 (2131361814) because the character 2 sorts after the prefix 1 of
     * the teens. It is followed by _20 at 2131361816.
     */
    public static final int accessibility_custom_action_2 = 2131361815;

    public static final int accessibility_custom_action_20 = 2131361816;

    public static final int accessibility_custom_action_21 = 2131361817;

    public static final int accessibility_custom_action_22 = 2131361818;

    public static final int accessibility_custom_action_23 = 2131361819;

    public static final int accessibility_custom_action_24 = 2131361820;

    public static final int accessibility_custom_action_25 = 2131361821;

    public static final int accessibility_custom_action_26 = 2131361822;

    public static final int accessibility_custom_action_27 = 2131361823;

    public static final int accessibility_custom_action_28 = 2131361824;

    public static final int accessibility_custom_action_29 = 2131361825;

    public static final int accessibility_custom_action_3 = 2131361826;

    public static final int accessibility_custom_action_30 = 2131361827;

    public static final int accessibility_custom_action_31 = 2131361828;

    public static final int accessibility_custom_action_4 = 2131361829;

    public static final int accessibility_custom_action_5 = 2131361830;

    public static final int accessibility_custom_action_6 = 2131361831;

    public static final int accessibility_custom_action_7 = 2131361832;

    public static final int accessibility_custom_action_8 = 2131361833;

    public static final int accessibility_custom_action_9 = 2131361834;

    /**
     * action0 comes before action_bar because the digit 0 (0x30) orders below the underscore
     * (0x5F). All of the action_ names then come before actions at 2131361857, since the
     * underscore also orders below s (0x73).
     */
    public static final int action0 = 2131361835;

    public static final int action_bar = 2131361836;

    public static final int action_bar_activity_content = 2131361837;

    public static final int action_bar_container = 2131361838;

    public static final int action_bar_root = 2131361839;

    public static final int action_bar_spinner = 2131361840;

    public static final int action_bar_subtitle = 2131361841;

    public static final int action_bar_title = 2131361842;

    public static final int action_container = 2131361843;

    public static final int action_context_bar = 2131361844;

    public static final int action_delete = 2131361845;

    public static final int action_divider = 2131361846;

    public static final int action_edit = 2131361847;

    public static final int action_favorites = 2131361848;

    public static final int action_image = 2131361849;

    public static final int action_link = 2131361850;

    public static final int action_menu_divider = 2131361851;

    public static final int action_menu_presenter = 2131361852;

    public static final int action_mode_bar = 2131361853;

    public static final int action_mode_bar_stub = 2131361854;

    public static final int action_mode_close_button = 2131361855;

    public static final int action_text = 2131361856;

    public static final int actions = 2131361857;

    public static final int activity_chooser_view_content = 2131361858;

    public static final int add = 2131361859;

    /**
     * The first field copied from R.id. It is a constant variable only if R.id.add_board is one;
     * if it is not, the copy is made when this class initializes and the field cannot serve as a
     * case label. The literals around it skip one number: add is 2131361859 and adjust_height is
     * 2131361861.
     */
    public static final int add_board = R.id.add_board;

    public static final int adjust_height = 2131361861;

    public static final int adjust_width = 2131361862;

    public static final int alertTitle = 2131361863;

    public static final int all = 2131361864;

    public static final int always = 2131361865;

    public static final int animation_view = R.id.animation_view;

    public static final int app_bar = 2131361867;

    public static final int archive = R.id.archive;

    public static final int async = 2131361869;

    public static final int auto = 2131361870;

    public static final int automatic = 2131361871;

    public static final int avatar = 2131361872;

    public static final int badge = 2131361873;

    public static final int barrier = 2131361874;

    public static final int beginning = 2131361875;

    public static final int blocking = 2131361876;

    public static final int board = 2131361877;

    public static final int board_title = 2131361878;

    public static final int boards = R.id.boards;

    public static final int bottom = 2131361880;

    public static final int bottom_navigation_view = 2131361881;

    public static final int bottom_sheet = 2131361882;

    public static final int box_count = 2131361883;

    public static final int browser_actions_header_text = 2131361884;

    public static final int browser_actions_menu_item_icon = 2131361885;

    public static final int browser_actions_menu_item_text = 2131361886;

    public static final int browser_actions_menu_items = 2131361887;

    public static final int browser_actions_menu_view = 2131361888;

    public static final int button = 2131361889;

    public static final int buttonPanel = 2131361890;

    public static final int cancel = 2131361891;

    public static final int cancel_action = 2131361892;

    public static final int cancel_button = 2131361893;

    public static final int center = 2131361894;

    public static final int center_horizontal = 2131361895;

    public static final int center_vertical = 2131361896;

    public static final int chains = 2131361897;

    public static final int checkbox = 2131361898;

    public static final int checked = 2131361899;

    public static final int chip = 2131361900;

    public static final int chip_group = 2131361901;

    public static final int chronometer = 2131361902;

    public static final int clear = 2131361903;

    public static final int clear_text = 2131361904;

    public static final int clip_horizontal = 2131361905;

    public static final int clip_vertical = 2131361906;

    public static final int close = R.id.close;

    public static final int collapseActionView = 2131361908;

    /**
     * The ten com_facebook_ prefixed fields hold consecutive literals, 2131361909 through
     * 2131361918. Because the names are sorted, the shared prefix keeps them together between
     * collapseActionView and confirm_button.
     */
    public static final int com_facebook_body_frame = 2131361909;

    public static final int com_facebook_button_xout = 2131361910;

    public static final int com_facebook_device_auth_instructions = 2131361911;

    public static final int com_facebook_fragment_container = 2131361912;

    public static final int com_facebook_login_fragment_progress_bar = 2131361913;

    public static final int com_facebook_smart_instructions_0 = 2131361914;

    public static final int com_facebook_smart_instructions_or = 2131361915;

    public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 2131361916;

    public static final int com_facebook_tooltip_bubble_view_text_body = 2131361917;

    public static final int com_facebook_tooltip_bubble_view_top_pointer = 2131361918;

    /**
     * confirm_button comes before confirmation_code because the underscore (0x5F) orders just
     * below a (0x61).
     */
    public static final int confirm_button = 2131361919;

    public static final int confirmation_code = 2131361920;

    public static final int container = 2131361921;

    public static final int content = 2131361922;

    public static final int contentPanel = 2131361923;

    public static final int coordinator = 2131361924;

    public static final int count = 2131361925;

    public static final int current_password = R.id.current_password;

    public static final int custom = 2131361927;

    public static final int customPanel = 2131361928;

    public static final int cut = 2131361929;

    public static final int dark = 2131361930;

    /**
     * dataBinding comes before date because the two names first differ at the fourth character,
     * where a orders below e.
     */
    public static final int dataBinding = 2131361931;

    public static final int date = 2131361932;

    public static final int date_picker_actions = 2131361933;

    public static final int decor_content_parent = 2131361934;

    public static final int default_activity_button = 2131361935;

    public static final int deletable_board_icon = 2131361936;

    public static final int delete = 2131361937;

    public static final int desc = 2131361938;

    public static final int design_bottom_sheet = 2131361939;

    public static final int design_menu_item_action_area = 2131361940;

    public static final int design_menu_item_action_area_stub = 2131361941;

    public static final int design_menu_item_text = 2131361942;

    public static final int design_navigation_view = 2131361943;

    public static final int dialog_button = 2131361944;

    public static final int dimensions = 2131361945;

    public static final int direct = 2131361946;

    public static final int disableHome = 2131361947;

    public static final int display_always = 2131361948;

    public static final int drawer = R.id.drawer;

    public static final int dropdown_menu = 2131361950;

    public static final int edit_board = 2131361951;

    public static final int edit_profile = 2131361952;

    public static final int edit_query = 2131361953;

    public static final int editable_board_icon = 2131361954;

    public static final int email = R.id.email;

    public static final int empty_message = 2131361956;

    public static final int empty_view = R.id.empty_view;

    public static final int end = 2131361958;

    public static final int end_padder = 2131361959;

    public static final int enterAlways = 2131361960;

    public static final int enterAlwaysCollapsed = 2131361961;

    public static final int exitUntilCollapsed = 2131361962;

    public static final int expand_activities_button = 2131361963;

    public static final int expanded_menu = 2131361964;

    public static final int fab = 2131361965;

    public static final int facebook = R.id.facebook;

    public static final int fade = 2131361967;

    public static final int favorite = R.id.favorite;

    public static final int fill = 2131361969;

    public static final int fill_horizontal = 2131361970;

    public static final int fill_vertical = 2131361971;

    /**
     * filled follows fill_horizontal and fill_vertical because, at the fifth character, the
     * underscore orders below e. The same rule puts ic_email before icon.
     */
    public static final int filled = 2131361972;

    public static final int filter_chip = 2131361973;

    public static final int fitToContents = 2131361974;

    public static final int fixed = 2131361975;

    public static final int forever = 2131361976;

    public static final int forgot_password = 2131361977;

    public static final int fragment_container = 2131361978;

    public static final int fragment_container_view_tag = 2131361979;

    public static final int ghost_view = 2131361980;

    public static final int ghost_view_holder = 2131361981;

    public static final int glide_custom_view_target_tag = 2131361982;

    public static final int gone = 2131361983;

    public static final int google = R.id.google;

    public static final int group_divider = 2131361985;

    public static final int groups = 2131361986;

    public static final int hardware = 2131361987;

    public static final int hideable = 2131361988;

    public static final int home = R.id.home;

    public static final int homeAsUp = 2131361990;

    public static final int host = 2131361991;

    public static final int ic_email = 2131361992;

    public static final int icon = 2131361993;

    public static final int icon_group = 2131361994;

    public static final int icon_only = 2131361995;

    public static final int ifRoom = 2131361996;

    public static final int image = 2131361997;

    public static final int info = 2131361998;

    public static final int inline = 2131361999;

    public static final int invisible = 2131362000;

    public static final int italic = 2131362001;

    public static final int item_touch_helper_previous_elevation = 2131362002;

    public static final int labeled = 2131362003;

    public static final int large = 2131362004;

    public static final int largeLabel = 2131362005;

    public static final int left = 2131362006;

    public static final int light = 2131362007;

    /**
     * line1 and line3 hold adjacent values, 2131362008 and 2131362009. Their digits order below
     * the letter k, so both come before link.
     */
    public static final int line1 = 2131362008;

    public static final int line3 = 2131362009;

    public static final int link = 2131362010;

    public static final int linked_accounts = 2131362011;

    public static final int listMode = 2131362012;

    public static final int list_item = 2131362013;

    public static final int lottie_layer_name = 2131362014;

    public static final int masked = 2131362015;

    public static final int media_actions = 2131362016;

    public static final int message = 2131362017;

    public static final int message_link_saved = 2131362018;

    public static final int message_text_view = 2131362019;

    public static final int message_trash_auto_deleted = 2131362020;

    public static final int messenger_send_button = 2131362021;

    public static final int middle = 2131362022;

    public static final int mini = 2131362023;

    public static final int month_grid = 2131362024;

    public static final int month_navigation_bar = 2131362025;

    public static final int month_navigation_fragment_toggle = 2131362026;

    public static final int month_navigation_next = 2131362027;

    public static final int month_navigation_previous = 2131362028;

    public static final int month_title = 2131362029;

    public static final int more = R.id.more;

    public static final int move = 2131362031;

    /**
     * The twenty mtrl_ fields run without a break from 2131362032 to 2131362051. Within the block,
     * calendar_day_selector_frame comes before calendar_days_of_week because the underscore orders
     * below s. multiply follows the block because t orders below u.
     */
    public static final int mtrl_calendar_day_selector_frame = 2131362032;

    public static final int mtrl_calendar_days_of_week = 2131362033;

    public static final int mtrl_calendar_frame = 2131362034;

    public static final int mtrl_calendar_main_pane = 2131362035;

    public static final int mtrl_calendar_months = 2131362036;

    public static final int mtrl_calendar_selection_frame = 2131362037;

    public static final int mtrl_calendar_text_input_frame = 2131362038;

    public static final int mtrl_calendar_year_selector_frame = 2131362039;

    public static final int mtrl_card_checked_layer_id = 2131362040;

    public static final int mtrl_child_content_container = 2131362041;

    public static final int mtrl_internal_children_alpha_tag = 2131362042;

    public static final int mtrl_picker_fullscreen = 2131362043;

    public static final int mtrl_picker_header = 2131362044;

    public static final int mtrl_picker_header_selection_text = 2131362045;

    public static final int mtrl_picker_header_title_and_selection = 2131362046;

    public static final int mtrl_picker_header_toggle = 2131362047;

    public static final int mtrl_picker_text_input_date = 2131362048;

    public static final int mtrl_picker_text_input_range_end = 2131362049;

    public static final int mtrl_picker_text_input_range_start = 2131362050;

    public static final int mtrl_picker_title_text = 2131362051;

    public static final int multiply = 2131362052;

    public static final int name = R.id.name;

    public static final int nav_controller_view_tag = 2131362054;

    public static final int nav_home = 2131362055;

    public static final int nav_host_fragment_container = 2131362056;

    public static final int nav_view = 2131362057;

    public static final int navigation_header_container = 2131362058;

    public static final int never = 2131362059;

    public static final int never_display = 2131362060;

    public static final int new_password = R.id.new_password;

    public static final int new_password_input_layout = 2131362062;

    /**
     * noScroll, no_thanks and none show the three-way order used throughout. An uppercase letter
     * (S is 0x53) orders below the underscore (0x5F), which orders below a lowercase letter (n is
     * 0x6E). Here no_thanks is the one read from R.id.
     */
    public static final int noScroll = 2131362063;

    public static final int no_thanks = R.id.no_thanks;

    public static final int none = 2131362065;

    public static final int normal = 2131362066;

    public static final int notification_background = 2131362067;

    public static final int notification_main_column = 2131362068;

    public static final int notification_main_column_container = 2131362069;

    public static final int off = 2131362070;

    public static final int ok = 2131362071;

    public static final int on = 2131362072;

    public static final int onAttachStateChangeListener = 2131362073;

    public static final int onDateChanged = 2131362074;

    public static final int open_graph = 2131362075;

    public static final int outline = 2131362076;

    public static final int packed = 2131362077;

    public static final int page = 2131362078;

    public static final int parallax = 2131362079;

    public static final int parent = 2131362080;

    public static final int parentPanel = 2131362081;

    /**
     * parentPanel comes before parent_matrix for the same reason, uppercase before underscore.
     * Both follow parent, because a name that is a prefix of another sorts first.
     */
    public static final int parent_matrix = 2131362082;

    public static final int password = R.id.password;

    public static final int password_input_layout = 2131362084;

    public static final int password_toggle = 2131362085;

    public static final int peekHeight = 2131362086;

    public static final int percent = 2131362087;

    public static final int photo = R.id.photo;

    public static final int pin = 2131362089;

    /**
     * All eight popup_menu_btn_ fields come from R.id. Across them the literals jump from pin at
     * 2131362089 to popup_menu_ll_arrows at 2131362098, skipping eight numbers for eight fields.
     * The neighbouring popup_menu_rl_arrows is again read from R.id even though ll_arrows is a
     * literal.
     */
    public static final int popup_menu_btn_back = R.id.popup_menu_btn_back;

    public static final int popup_menu_btn_copy_link = R.id.popup_menu_btn_copy_link;

    public static final int popup_menu_btn_favorite = R.id.popup_menu_btn_favorite;

    public static final int popup_menu_btn_forward = R.id.popup_menu_btn_forward;

    public static final int popup_menu_btn_move = R.id.popup_menu_btn_move;

    public static final int popup_menu_btn_open_with_other_browser = R.id.popup_menu_btn_open_with_other_browser;

    public static final int popup_menu_btn_refresh = R.id.popup_menu_btn_refresh;

    public static final int popup_menu_btn_share = R.id.popup_menu_btn_share;

    public static final int popup_menu_ll_arrows = 2131362098;

    public static final int popup_menu_rl_arrows = R.id.popup_menu_rl_arrows;

    public static final int progress = R.id.progress;

    public static final int progress_bar = 2131362101;

    public static final int progress_circular = 2131362102;

    public static final int progress_horizontal = 2131362103;

    public static final int radio = 2131362104;

    /**
     * This is one of four R.id fields in a row, rate through remind. Accordingly, radio at
     * 2131362104 is followed by the literal remove at 2131362109.
     */
    public static final int rate = R.id.rate;

    public static final int recycler_view = R.id.recycler_view;

    public static final int refresh = R.id.refresh;

    public static final int remind = R.id.remind;

    public static final int remove = 2131362109;

    public static final int reset = R.id.reset;

    public static final int restart = 2131362111;

    public static final int restore = 2131362112;

    public static final int reverse = 2131362113;

    public static final int right = 2131362114;

    public static final int right_icon = 2131362115;

    public static final int right_side = 2131362116;

    public static final int root = R.id.root;

    public static final int rounded = 2131362118;

    public static final int save = R.id.save;

    public static final int save_non_transition_alpha = 2131362120;

    public static final int save_overlay_view = 2131362121;

    public static final int scale = 2131362122;

    public static final int screen = 2131362123;

    public static final int scroll = 2131362124;

    public static final int scrollIndicatorDown = 2131362125;

    public static final int scrollIndicatorUp = 2131362126;

    public static final int scrollView = 2131362127;

    public static final int scrollable = 2131362128;

    public static final int search = R.id.search;

    public static final int search_badge = 2131362130;

    public static final int search_bar = 2131362131;

    public static final int search_button = 2131362132;

    public static final int search_close_btn = 2131362133;

    public static final int search_edit_frame = 2131362134;

    public static final int search_go_btn = 2131362135;

    public static final int search_mag_icon = 2131362136;

    public static final int search_plate = 2131362137;

    public static final int search_src_text = 2131362138;

    public static final int search_voice_btn = 2131362139;

    public static final int select = 2131362140;

    public static final int select_dialog_listview = 2131362141;

    public static final int selected = 2131362142;

    public static final int settings = 2131362143;

    public static final int share = 2131362144;

    public static final int shortcut = 2131362145;

    public static final int showCustom = 2131362146;

    public static final int showHome = 2131362147;

    public static final int showTitle = 2131362148;

    /**
     * In the sign_in group, sign_in, sign_in_with_facebook, sign_in_with_google and sign_up come
     * from R.id, while sign_in_buttons (2131362150) and sign_out (2131362153) are literals. The
     * gap between those two literals equals the two R.id fields between them.
     */
    public static final int sign_in = R.id.sign_in;

    public static final int sign_in_buttons = 2131362150;

    public static final int sign_in_with_facebook = R.id.sign_in_with_facebook;

    public static final int sign_in_with_google = R.id.sign_in_with_google;

    public static final int sign_out = 2131362153;

    public static final int sign_up = R.id.sign_up;

    public static final int skipCollapsed = 2131362155;

    public static final int slide = 2131362156;

    public static final int small = 2131362157;

    public static final int smallLabel = 2131362158;

    public static final int snackbar_action = 2131362159;

    public static final int snackbar_text = 2131362160;

    public static final int snap = 2131362161;

    public static final int snapMargins = 2131362162;

    public static final int software = 2131362163;

    public static final int spacer = 2131362164;

    public static final int split_action_bar = 2131362165;

    public static final int spread = 2131362166;

    public static final int spread_inside = 2131362167;

    public static final int src_atop = 2131362168;

    public static final int src_in = 2131362169;

    public static final int src_over = 2131362170;

    public static final int standard = 2131362171;

    public static final int start = 2131362172;

    public static final int status_bar_latest_event_content = 2131362173;

    public static final int storage_cache = R.id.storage_cache;

    public static final int storage_cache_state = 2131362175;

    public static final int stretch = 2131362176;

    public static final int submenuarrow = 2131362177;

    public static final int submit_area = 2131362178;

    public static final int tab = R.id.tab;

    public static final int tabMode = 2131362180;

    /**
     * The eight tag_ fields are consecutive literals, 2131362181 through 2131362188. They come
     * after tabMode because the names first differ at the third character, and b orders below g.
     */
    public static final int tag_accessibility_actions = 2131362181;

    public static final int tag_accessibility_clickable_spans = 2131362182;

    public static final int tag_accessibility_heading = 2131362183;

    public static final int tag_accessibility_pane_title = 2131362184;

    public static final int tag_screen_reader_focusable = 2131362185;

    public static final int tag_transition_group = 2131362186;

    public static final int tag_unhandled_key_event_manager = 2131362187;

    public static final int tag_unhandled_key_listeners = 2131362188;

    public static final int test_checkbox_android_button_tint = 2131362189;

    public static final int test_checkbox_app_button_tint = 2131362190;

    /**
     * The text names trace the whole ordering rule. text sorts first as a prefix of the others,
     * then text2 (2 is 0x32), then textEnd, textSpacerNoButtons, textSpacerNoTitle, textStart and
     * textWatcher (uppercase from 0x45 up), then text_input_* (underscore 0x5F), and last
     * textinput_* (i is 0x69).
     */
    public static final int text = 2131362191;

    public static final int text2 = 2131362192;

    public static final int textEnd = 2131362193;

    public static final int textSpacerNoButtons = 2131362194;

    public static final int textSpacerNoTitle = 2131362195;

    public static final int textStart = 2131362196;

    public static final int textWatcher = 2131362197;

    public static final int text_input_end_icon = 2131362198;

    public static final int text_input_password = 2131362199;

    public static final int text_input_start_icon = 2131362200;

    public static final int textinput_counter = 2131362201;

    public static final int textinput_error = 2131362202;

    public static final int textinput_helper_text = 2131362203;

    public static final int time = 2131362204;

    public static final int title = 2131362205;

    public static final int titleDividerNoCustom = 2131362206;

    public static final int title_template = 2131362207;

    public static final int title_text_view = 2131362208;

    /**
     * toolbar and toolbar_selected both come from R.id. That is why the literal top at 2131362211
     * follows title_text_view at 2131362208 with two numbers skipped.
     */
    public static final int toolbar = R.id.toolbar;

    public static final int toolbar_selected = R.id.toolbar_selected;

    public static final int top = 2131362211;

    public static final int topPanel = 2131362212;

    public static final int touch_outside = 2131362213;

    public static final int transition_current_scene = 2131362214;

    public static final int transition_layout_save = 2131362215;

    public static final int transition_position = 2131362216;

    public static final int transition_scene_layoutid_cache = 2131362217;

    public static final int transition_transform = 2131362218;

    public static final int trash = R.id.trash;

    public static final int unchecked = 2131362220;

    public static final int uniform = 2131362221;

    public static final int unknown = 2131362222;

    public static final int unlabeled = 2131362223;

    public static final int up = 2131362224;

    public static final int url = R.id.url;

    public static final int useLogo = 2131362226;

    /**
     * username follows useLogo because the names first differ at the fourth character, where
     * uppercase L orders below lowercase r.
     */
    public static final int username = 2131362227;

    public static final int version = 2131362228;

    public static final int view_offset_helper = 2131362229;

    public static final int view_pager = R.id.view_pager;

    public static final int visible = 2131362231;

    public static final int visible_removing_fragment_view_tag = 2131362232;

    public static final int web_title = R.id.web_title;

    public static final int web_view = R.id.web_view;

    public static final int wide = 2131362235;

    public static final int withText = 2131362236;

    public static final int wrap = 2131362237;

    /**
     * The last and highest literal. It is 446 above ALT: 2131362238 minus 2131361792 gives 446. A
     * new name keeps the sorted order only if it is placed where String.compareTo puts it. Any
     * name that compares greater than wrap_content would go after this line.
     */
    public static final int wrap_content = 2131362238;
}
