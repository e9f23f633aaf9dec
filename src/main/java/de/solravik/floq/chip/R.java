package de.solravik.floq.chip;

@SuppressWarnings("all")
public final class R {
	public static final class layout {
		public static final int abc_action_bar_title_item = 0x7f030000;
		public static final int abc_action_bar_up_container = 0x7f030001;
		public static final int abc_action_bar_view_list_nav_layout = 0x7f030002;
		public static final int abc_action_menu_item_layout = 0x7f030003;
		public static final int abc_action_menu_layout = 0x7f030004;
		public static final int abc_action_mode_bar = 0x7f030005;
		public static final int abc_action_mode_close_item_material = 0x7f030006;
		public static final int abc_activity_chooser_view = 0x7f030007;
		public static final int abc_activity_chooser_view_list_item = 0x7f030008;
		public static final int abc_alert_dialog_material = 0x7f030009;
		public static final int abc_dialog_title_material = 0x7f03000a;
		public static final int abc_expanded_menu_layout = 0x7f03000b;
		public static final int abc_list_menu_item_checkbox = 0x7f03000c;
		public static final int abc_list_menu_item_icon = 0x7f03000d;
		public static final int abc_list_menu_item_layout = 0x7f03000e;
		public static final int abc_list_menu_item_radio = 0x7f03000f;
		public static final int abc_popup_menu_item_layout = 0x7f030010;
		public static final int abc_screen_content_include = 0x7f030011;
		public static final int abc_screen_simple = 0x7f030012;
		public static final int abc_screen_simple_overlay_action_mode = 0x7f030013;
		public static final int abc_screen_toolbar = 0x7f030014;
		public static final int abc_search_dropdown_item_icons_2line = 0x7f030015;
		public static final int abc_search_view = 0x7f030016;
		public static final int abc_select_dialog_material = 0x7f030017;
		public static final int abc_simple_dropdown_hint = 0x7f030018;
		public static final int fxa_act_frgmt_md = 0x7f030019;
		public static final int fxa_dlg_about = 0x7f03001a;
		public static final int fxa_dlg_confirm_ext = 0x7f03001b;
		public static final int fxa_dlg_file = 0x7f03001c;
		public static final int fxa_dlg_file_row = 0x7f03001d;
		public static final int fxa_dlg_titlebar_noicon = 0x7f03001e;
		public static final int fxa_menu_drawer_row = 0x7f03001f;
		public static final int fxa_simple_list = 0x7f030020;
		public static final int fxa_ui_layout_drw_act = 0x7f030021;
		public static final int fxa_ui_layout_tab_host = 0x7f030022;
		public static final int fxa_view_list_files = 0x7f030023;
		public static final int ncqa_dlg_contract = 0x7f030024;
		public static final int ncqa_dlg_places_row = 0x7f030025;
		public static final int ncqa_pnl_frgmt_auth_account = 0x7f030026;
		public static final int ncqa_pnl_frgmt_auth_login = 0x7f030027;
		public static final int ncqa_pnl_frgmt_auth_map = 0x7f030028;
		public static final int ncqa_pnl_frgmt_auth_regist = 0x7f030029;
		public static final int ncqa_pnl_frgmt_fbck = 0x7f03002a;
		public static final int ncqa_pnl_frgmt_net_info = 0x7f03002b;
		public static final int ncqa_pnl_frgmt_net_info_item = 0x7f03002c;
		public static final int ncqa_prbl_frgmt = 0x7f03002d;
		public static final int ncqa_prbl_row_place = 0x7f03002e;
		public static final int ncqa_prbl_row_prbl = 0x7f03002f;
		public static final int ncqa_rate_frgmt_cell = 0x7f030030;
		public static final int ncqa_rate_frgmt_start = 0x7f030031;
		public static final int ncqa_rate_frgmt_wifi = 0x7f030032;
		public static final int ncqa_res_frgmt_detail_header = 0x7f030033;
		public static final int ncqa_res_frgmt_detail_item = 0x7f030034;
		public static final int ncqa_res_frgmt_detail_item2 = 0x7f030035;
		public static final int ncqa_res_frgmt_list = 0x7f030036;
		public static final int ncqa_res_frgmt_map = 0x7f030037;
		public static final int ncqa_result_filter_dlg = 0x7f030038;
		public static final int ncqa_result_row_prbl = 0x7f030039;
		public static final int ncqa_result_row_tst = 0x7f03003a;
		public static final int ncqa_tab_map = 0x7f03003b;
		public static final int ncqa_test_frgmt_rate = 0x7f03003c;
		public static final int ncqa_test_frgmt_rate_new = 0x7f03003d;
		public static final int ncqa_test_frgmt_start = 0x7f03003e;
		public static final int ncqa_test_frgmt_start_new = 0x7f03003f;
		public static final int ncqa_test_frgmt_start_speedo = 0x7f030040;
		public static final int select_dialog_item_material = 0x7f030041;
		public static final int select_dialog_multichoice_material = 0x7f030042;
		public static final int select_dialog_singlechoice_material = 0x7f030043;
		public static final int splash = 0x7f030044;
		public static final int support_simple_spinner_dropdown_item = 0x7f030045;
		}
	public static final class raw {
		public static final int f10k = 0x7f070000;
		public static final int floq_net = 0x7f070001;
		public static final int keytrust = 0x7f070002;
		}
	public static final class xml {
		public static final int authenticator = 0x7f060000;
		}
}
