/*
 * Holds a flat table of named integer identifiers as public static final int fields, with no
 * behavior and no mutable state. Each value is a compile-time constant, so classes that reference
 * one embed the number when they are compiled and must be recompiled if a value here changes. The
 * 135 values run from 0x7f070019 to 0x7f07009f with no gap and no duplicate, but the topic
 * grouping means declaration order does not follow numeric order.
 */
package fxa.std;

/**
 * Declared final so it cannot be subclassed. Because every field is a constant expression and all
 * values are distinct, any of them can serve as a case label in the same switch without colliding.
 */
public final class R$string {
	
	/**
	 * These 17 entries fill the lowest block, 0x7f070019 through 0x7f070029, out of order;
	 * abc_action_mode_done is declared sixth but has the smallest value.
	 */
	public static final int abc_action_bar_home_description = 0x7f07001a;
	public static final int abc_action_bar_home_description_format = 0x7f07001e;
	public static final int abc_action_bar_home_subtitle_description_format = 0x7f07001f;
	public static final int abc_action_bar_up_description = 0x7f07001b;
	public static final int abc_action_menu_overflow_description = 0x7f07001c;
	public static final int abc_action_mode_done = 0x7f070019;
	public static final int abc_activity_chooser_view_see_all = 0x7f070027;
	public static final int abc_activitychooserview_choose_application = 0x7f070026;
	public static final int abc_search_hint = 0x7f070021;
	public static final int abc_searchview_description_clear = 0x7f070023;
	public static final int abc_searchview_description_query = 0x7f070022;
	public static final int abc_searchview_description_search = 0x7f070020;
	public static final int abc_searchview_description_submit = 0x7f070024;
	public static final int abc_searchview_description_voice = 0x7f070025;
	public static final int abc_shareactionprovider_share_with = 0x7f070029;
	public static final int abc_shareactionprovider_share_with_application = 0x7f070028;
	public static final int abc_toolbar_collapse_description = 0x7f07001d;

	// About dialog
	public static final int FXA_DLG_ABOUT_TIT = 0x7f07002c;
	/**
	 * The about entries are split across the file: the title (0x2c) and version text (0x2e) are
	 * here, while the header (0x2a), subtitle (0x2b) and body text (0x2d) are declared near the
	 * end, together filling 0x7f07002a to 0x7f07002e.
	 */
	public static final int FXA_DLG_ABOUT_VERS_TXT = 0x7f07002e;

	// Settings
	public static final int FXA_CNF_FILE_CRD = 0x7f07002f;
	public static final int FXA_CNF_FILE_NEX = 0x7f070030;
	public static final int FXA_CNF_NUM_LIM = 0x7f070031;
	public static final int FXA_CNF_STR_EMP = 0x7f070032;
	public static final int FXA_CNF_STR_REG = 0x7f070033;
	
	// Errors
	public static final int FXA_ERR_ARG = 0x7f070034;
	/**
	 * Error identifiers continue the settings block without a gap, from 0x7f070034 to 0x7f070048,
	 * and here alphabetical order of name matches numeric order.
	 */
	public static final int FXA_ERR_BUFFSZ = 0x7f070035;
	public static final int FXA_ERR_CERTLOAD = 0x7f070036;
	public static final int FXA_ERR_CONFIG_TOKEN = 0x7f070037;
	public static final int FXA_ERR_CONFIG_VALUE = 0x7f070038;
	public static final int FXA_ERR_DATAFORMAT = 0x7f070039;
	public static final int FXA_ERR_EXECCMD = 0x7f07003a;
	public static final int FXA_ERR_FILECREAT = 0x7f07003b;
	public static final int FXA_ERR_FILEEXPORT = 0x7f07003c;
	public static final int FXA_ERR_FILEEXT = 0x7f07003d;
	public static final int FXA_ERR_FILEFRMT = 0x7f07003e;
	public static final int FXA_ERR_FILELOAD = 0x7f07003f;
	public static final int FXA_ERR_FILEOPEN = 0x7f070040;
	public static final int FXA_ERR_FILESAVE = 0x7f070041;
	public static final int FXA_ERR_FILESAVETYPE = 0x7f070042;
	public static final int FXA_ERR_FILESUPPORT = 0x7f070043;
	public static final int FXA_ERR_FILEWRITE = 0x7f070044;
	public static final int FXA_ERR_INTERRUPTED = 0x7f070045;
	public static final int FXA_ERR_MALLOC = 0x7f070046;
	public static final int FXA_ERR_THROWABLE = 0x7f070047;
	public static final int FXA_ERR_UNKNOWNERROR = 0x7f070048;
	
	// Networking
	public static final int FXA_NET_DLD_ERROR = 0x7f070049;
	public static final int FXA_NET_DLD_INIT = 0x7f07004a;
	public static final int FXA_NET_DNS_RES = 0x7f07004b;
	public static final int FXA_NET_REACHABLE = 0x7f07004c;
	public static final int FXA_NET_SOC_READ = 0x7f07004d;
	public static final int FXA_NET_SOC_REATO = 0x7f07004e;
	public static final int FXA_NET_SOC_WRITE = 0x7f07004f;
	public static final int FXA_NET_SOC_WRTTO = 0x7f070050;
	public static final int FXA_NET_UPL_ERROR = 0x7f070051;
	public static final int FXA_NET_UPL_FILE = 0x7f070052;
	public static final int FXA_NET_UPL_INIT = 0x7f070053;
	public static final int FXA_NET_UPL_RESP = 0x7f070054;
	public static final int FXA_NET_URL_FRMT = 0x7f070055;
	
	// Parsers
	public static final int FXA_PARSE_BOOL = 0x7f070056;
	public static final int FXA_PARSE_COLOR = 0x7f070057;
	public static final int FXA_PARSE_ENUM = 0x7f070058;
	public static final int FXA_PARSE_ENUMI = 0x7f070059;
	public static final int FXA_PARSE_FLOAT = 0x7f07005a;
	public static final int FXA_PARSE_ICON = 0x7f07005b;
	public static final int FXA_PARSE_IMAGE = 0x7f07005c;
	public static final int FXA_PARSE_INT = 0x7f07005d;
	public static final int FXA_PARSE_TIME = 0x7f07005e;
	
	// App base
	public static final int FXA_APPLBASE_CONFIG_SUBTL = 0x7f07005f;
	public static final int FXA_APPLBASE_CONFIG_TIT = 0x7f070060;
	public static final int FXA_APPLBASE_DEBUG = 0x7f070061;
	public static final int FXA_APPLBASE_FAQ_TIT = 0x7f070062;
	public static final int FXA_APPLBASE_FLOG_FLAG = 0x7f070063;
	public static final int FXA_APPLBASE_FLOG_FLUSH = 0x7f070064;
	public static final int FXA_APPLBASE_FLOG_NAME = 0x7f070065;	
	/**
	 * The jump from 0x65 to 0x68 is not a gap, since 0x66 and 0x67 are FXA_APPLBASE_FRMTTIME and
	 * FXA_APPLBASE_FRMTTMDT, declared further down.
	 */
	public static final int FXA_APPLBASE_KEY = 0x7f070068;
	public static final int FXA_APPLBASE_LOG_LEVEL = 0x7f070069;
	
	// App
	public static final int FXA_APP_EXIT_HINT = 0x7f07006a;
	public static final int FXA_APP_INIT_FILESYS_ERR = 0x7f07006b;
	
	// DB
	public static final int FXA_DB_UPDATE_MSG = 0x7f07006e;
	public static final int FXA_DB_UPDATE_TIT = 0x7f07006f;
	
	// Extended confirm dialog
	public static final int FXA_DLG_CONFIRM_EXT_ASK_HIDE_NEXT = 0x7f070070;
	public static final int FXA_DLG_CONFIRM_EXT_ASK_SHOW_NEXT = 0x7f070071;
	
	/**
	 * The value 0x7f070072, skipped between the ask and message pairs, is
	 * FXA_DLG_CONFIRM_EXT_CONTINUE, declared later.
	 */
	public static final int FXA_DLG_CONFIRM_EXT_MSG_HIDE_NEXT = 0x7f070073;
	public static final int FXA_DLG_CONFIRM_EXT_MSG_SHOW_NEXT = 0x7f070074;
	
	// File manager dialog
	public static final int FXA_DLG_FILE_BTN_OPEN = 0x7f070075;
	/**
	 * File dialog identifiers span 0x7f070075 to 0x7f07007d, but the save button (0x76), name text
	 * (0x79), no-data text (0x7a) and path title (0x7c) are declared further down.
	 */
	public static final int FXA_DLG_FILE_ERR_READ_DIR = 0x7f070077;
	public static final int FXA_DLG_FILE_MSG_OVWRT = 0x7f070078;
	public static final int FXA_DLG_FILE_OPEN_TIT = 0x7f07007b;
	public static final int FXA_DLG_FILE_SAVE_TIT = 0x7f07007d;
	
	// Formatters
	public static final int FXA_FRMT_DUR_DAY_EXT = 0x7f070081;
	public static final int FXA_FRMT_DUR_HOU_EXT = 0x7f070082;
	public static final int FXA_FRMT_DUR_MIN_EXT = 0x7f070083;
	public static final int FXA_FRMT_DUR_MIN_INT = 0x7f070084;
	public static final int FXA_FRMT_DUR_MS_INT = 0x7f070085;
	public static final int FXA_FRMT_DUR_SEC_FLT = 0x7f070086;
	public static final int FXA_FRMT_DUR_SEC_INT = 0x7f070087;
	
	// Menu drawer
	public static final int FXA_MENU_DRAWER_CLOSE = 0x7f070088;
	public static final int FXA_MENU_DRAWER_OPEN = 0x7f070089;
	
	// Messages
	public static final int FXA_MSG_BTN_AGAIN = 0x7f07008a;
	public static final int FXA_MSG_BTN_CANCEL = 0x7f07008b;
	public static final int FXA_MSG_BTN_CLOSE = 0x7f07008c;
	public static final int FXA_MSG_BTN_CONTINUE = 0x7f07008d;
	public static final int FXA_MSG_BTN_EXIT = 0x7f07008e;
	public static final int FXA_MSG_BTN_MENU = 0x7f07008f;
	public static final int FXA_MSG_BTN_NO = 0x7f070090;
	public static final int FXA_MSG_BTN_OK = 0x7f070091;
	public static final int FXA_MSG_BTN_YES = 0x7f070092;

	/**
	 * The step from FXA_MSG_BTN_YES at 0x92 to 0x94 leaves 0x7f070093 for FXA_MSG_CNF_TITLE,
	 * declared near the end.
	 */
	public static final int FXA_MSG_FLOG_FAPP = 0x7f070094;
	public static final int FXA_MSG_FLOG_FDEFAPP = 0x7f070095;
	public static final int FXA_MSG_FLOG_FILE = 0x7f070096;
	public static final int FXA_MSG_FLOG_INIT = 0x7f070097;
	
	/**
	 * Titles interleave with a later group: ERROR is 0x98, INFO 0x99, this SYSTEM 0x9a, WARN 0x9b
	 * and NOTICE 0x9c, so WARN is numerically below NOTICE despite being declared after it.
	 */
	public static final int FXA_MSG_TITLE_SYSTEM = 0x7f07009a;

	// Misc
	public static final int FXA_EMPTY = 0x7f070080;
	/**
	 * FXA_EMPTY at 0x7f070080 sits numerically between the dummy entries and the formatters, and
	 * the next constant, at 0x7f07009f, is the highest value in the class.
	 */
	public static final int FXA_CONFIG_TOPBAR_DEFAULT_TTP = 0x7f07009f;
	
	
	public static final int FXA_APP_UPDATE_MSG = 0x7f07006c;
	public static final int FXA_APP_UPDATE_TIT = 0x7f07006d;

	public static final int FXA_APPLBASE_FRMTTIME = 0x7f070066;
	public static final int FXA_APPLBASE_FRMTTMDT = 0x7f070067;

	public static final int FXA_DLG_ABOUT_TXT = 0x7f07002d;
	public static final int FXA_DLG_FILE_NAME_TXT = 0x7f070079;

	public static final int FXA_DLG_CONFIRM_EXT_CONTINUE = 0x7f070072;
	
	public static final int FXA_DLG_FILE_BTN_SAVE = 0x7f070076;
	public static final int FXA_DLG_FILE_NO_DATA_TXT = 0x7f07007a;
	public static final int FXA_DLG_FILE_PATH_TIT = 0x7f07007c;

	public static final int FXA_DUMMY_TEXT = 0x7f07007e;
	public static final int FXA_DUMMY_TITLE = 0x7f07007f;

	public static final int FXA_DLG_ABOUT_SUBTL = 0x7f07002b;
	public static final int FXA_DLG_ABOUT_HDR = 0x7f07002a;

	public static final int FXA_MSG_TITLE_ERROR = 0x7f070098;
	public static final int FXA_MSG_TITLE_INFO = 0x7f070099;
	public static final int FXA_MSG_TITLE_NOTICE = 0x7f07009c;
	public static final int FXA_MSG_TITLE_WARN = 0x7f07009b;
	public static final int FXA_MSG_CNF_TITLE = 0x7f070093;

	
	/**
	 * These two fill 0x7f07009d and 0x7f07009e, just below FXA_CONFIG_TOPBAR_DEFAULT_TTP, so no
	 * value in the range is left unused.
	 */
	public static final int FXA_NET_MUA = 0x7f07009d;
	public static final int FXA_NET_UA = 0x7f07009e;
}
