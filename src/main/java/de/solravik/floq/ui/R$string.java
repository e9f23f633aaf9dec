/*
 * Maps each named text entry of the package's resource table to an int key, and these static
 * fields are the class's whole interface, with no methods, shared state or call order. The 718
 * fields use every value from 2131296256 through 2131296973 exactly once (973 − 256 + 1 = 718), so
 * each number leads back to a single name. Values fall into three bands by prefix: the lowercase
 * names hold 2131296256 to 2131296297, the FXA_ names 2131296298 to 2131296415, and the NCQA_
 * names 2131296416 to 2131296973. No field depends on another.
 */
package de.solravik.floq.ui;

/**
 * String resource IDs for the de.solravik.floq.ui package, one public static final int per string.
 * Each value must match the entry of the same name in the resource table packaged with the app, so
 * values are never edited by hand. Because every field is a compile-time constant, javac copies
 * the number into each class that reads it. A class compiled against older values keeps using
 * those old numbers until it is rebuilt too. Fields are ordered by character code, not by value.
 * Uppercase names therefore come before '_' and before the lowercase names (abc_, auth_client_,
 * common_) at the end. A field's neighbours say nothing about its number. The class has no
 * instance members.
 */
public final class R$string {
    /**
     * References are written R$string.FXA_APPLBASE_KEY and so on, because '$' is an ordinary
     * identifier character here and the class carries that whole name. The APPLBASE names come
     * ahead of the FXA_APP_ names because, after the shared "FXA_APP", 'L' (0x4C) is lower than
     * '_' (0x5F). Their values 2131296351 to 2131296361 run straight on into 2131296362 to
     * 2131296365 for FXA_APP_EXIT_HINT through FXA_APP_UPDATE_TIT, so the two groups form one
     * unbroken run of numbers.
     */
    public static final int FXA_APPLBASE_CONFIG_SUBTL = 2131296351;
    public static final int FXA_APPLBASE_CONFIG_TIT = 2131296352;
    public static final int FXA_APPLBASE_DEBUG = 2131296353;
    public static final int FXA_APPLBASE_FAQ_TIT = 2131296354;
    public static final int FXA_APPLBASE_FLOG_FLAG = 2131296355;
    public static final int FXA_APPLBASE_FLOG_FLUSH = 2131296356;
    public static final int FXA_APPLBASE_FLOG_NAME = 2131296357;
    public static final int FXA_APPLBASE_FRMTTIME = 2131296358;
    public static final int FXA_APPLBASE_FRMTTMDT = 2131296359;
    public static final int FXA_APPLBASE_KEY = 2131296360;
    public static final int FXA_APPLBASE_LOG_LEVEL = 2131296361;
    /**
     * Each field here is a constant variable, so reading FXA_APP_EXIT_HINT or any other field from
     * another class does not initialise R$string, because the number is already stored in the
     * reading class. The same property lets these names serve as case labels in a switch
     * statement. javac rejects a switch whose labels repeat a number, which cannot happen with
     * these distinct values.
     */
    public static final int FXA_APP_EXIT_HINT = 2131296362;
    public static final int FXA_APP_INIT_FILESYS_ERR = 2131296363;
    public static final int FXA_APP_UPDATE_MSG = 2131296364;
    public static final int FXA_APP_UPDATE_TIT = 2131296365;
    /**
     * FXA_CNF_FILE_CRD holds 2131296303, which is 62 below the 2131296365 of FXA_APP_UPDATE_TIT
     * just above. By value, the five FXA_CNF_ ids sit right after FXA_DLG_ABOUT_VERS_TXT
     * (2131296302) and right before FXA_ERR_ARG (2131296308). Sorting by number would therefore
     * group ABOUT, CNF and ERR, unlike the listing.
     */
    public static final int FXA_CNF_FILE_CRD = 2131296303;
    public static final int FXA_CNF_FILE_NEX = 2131296304;
    public static final int FXA_CNF_NUM_LIM = 2131296305;
    public static final int FXA_CNF_STR_EMP = 2131296306;
    public static final int FXA_CNF_STR_REG = 2131296307;
    /**
     * At 2131296415, this is the largest FXA_ value, and the next number, 2131296416, belongs to
     * NCQA_HOME_ABOUT_UUID, the smallest NCQA_ value. The 118 FXA_ fields take each number from
     * 2131296298 to 2131296415 once (415 − 298 + 1 = 118), so any value in that range identifies
     * exactly one FXA_ field.
     */
    public static final int FXA_CONFIG_TOPBAR_DEFAULT_TTP = 2131296415;
    /**
     * FXA_DB_UPDATE_MSG and FXA_DB_UPDATE_TIT hold 2131296366 and 2131296367, continuing from
     * FXA_APP_UPDATE_TIT at 2131296365. As in the APP pair, MSG is listed before TIT because 'M' <
     * 'T'. Nothing in the class ties a message id to its title id, so a caller showing both names
     * each one.
     */
    public static final int FXA_DB_UPDATE_MSG = 2131296366;
    public static final int FXA_DB_UPDATE_TIT = 2131296367;
    /**
     * FXA_DLG_ABOUT_HDR, at 2131296298, holds the lowest FXA_ number. One below it, 2131296297, is
     * abc_shareactionprovider_share_with near the end of the class, so the lowercase band and the
     * FXA_ band meet here. The five ABOUT values rise by one in listing order: HDR, SUBTL, TIT,
     * TXT, VERS_TXT.
     */
    public static final int FXA_DLG_ABOUT_HDR = 2131296298;
    public static final int FXA_DLG_ABOUT_SUBTL = 2131296299;
    public static final int FXA_DLG_ABOUT_TIT = 2131296300;
    public static final int FXA_DLG_ABOUT_TXT = 2131296301;
    public static final int FXA_DLG_ABOUT_VERS_TXT = 2131296302;
    /**
     * The five FXA_DLG_CONFIRM_EXT_ ids (2131296368 to 2131296372) combine ASK and MSG with
     * HIDE_NEXT and SHOW_NEXT, plus CONTINUE. Each combination is its own field, so picking the
     * hide or the show text means picking a different id. HIDE comes before SHOW because 'H' <
     * 'S'.
     */
    public static final int FXA_DLG_CONFIRM_EXT_ASK_HIDE_NEXT = 2131296368;
    public static final int FXA_DLG_CONFIRM_EXT_ASK_SHOW_NEXT = 2131296369;
    public static final int FXA_DLG_CONFIRM_EXT_CONTINUE = 2131296370;
    public static final int FXA_DLG_CONFIRM_EXT_MSG_HIDE_NEXT = 2131296371;
    public static final int FXA_DLG_CONFIRM_EXT_MSG_SHOW_NEXT = 2131296372;
    /**
     * From FXA_DLG_FILE_BTN_OPEN through FXA_EMPTY, the values climb by one per line, from
     * 2131296373 to 2131296384. The run picks up again at FXA_FRMT_DUR_DAY_EXT with 2131296385,
     * after the FXA_ERR_ block interrupts the listing.
     */
    public static final int FXA_DLG_FILE_BTN_OPEN = 2131296373;
    public static final int FXA_DLG_FILE_BTN_SAVE = 2131296374;
    public static final int FXA_DLG_FILE_ERR_READ_DIR = 2131296375;
    public static final int FXA_DLG_FILE_MSG_OVWRT = 2131296376;
    public static final int FXA_DLG_FILE_NAME_TXT = 2131296377;
    public static final int FXA_DLG_FILE_NO_DATA_TXT = 2131296378;
    public static final int FXA_DLG_FILE_OPEN_TIT = 2131296379;
    public static final int FXA_DLG_FILE_PATH_TIT = 2131296380;
    public static final int FXA_DLG_FILE_SAVE_TIT = 2131296381;
    public static final int FXA_DUMMY_TEXT = 2131296382;
    public static final int FXA_DUMMY_TITLE = 2131296383;
    public static final int FXA_EMPTY = 2131296384;
    /**
     * The 21 FXA_ERR_ fields hold 2131296308 to 2131296328, with no other field in between. With
     * these values, a test such as id >= FXA_ERR_ARG && id <= FXA_ERR_UNKNOWNERROR matches exactly
     * this group. That holds only for the numbers listed here, and the class itself gives no
     * promise that the run stays unbroken.
     */
    public static final int FXA_ERR_ARG = 2131296308;
    public static final int FXA_ERR_BUFFSZ = 2131296309;
    public static final int FXA_ERR_CERTLOAD = 2131296310;
    public static final int FXA_ERR_CONFIG_TOKEN = 2131296311;
    public static final int FXA_ERR_CONFIG_VALUE = 2131296312;
    public static final int FXA_ERR_DATAFORMAT = 2131296313;
    public static final int FXA_ERR_EXECCMD = 2131296314;
    public static final int FXA_ERR_FILECREAT = 2131296315;
    public static final int FXA_ERR_FILEEXPORT = 2131296316;
    public static final int FXA_ERR_FILEEXT = 2131296317;
    public static final int FXA_ERR_FILEFRMT = 2131296318;
    public static final int FXA_ERR_FILELOAD = 2131296319;
    public static final int FXA_ERR_FILEOPEN = 2131296320;
    /**
     * FXA_ERR_FILESAVE comes before FXA_ERR_FILESAVETYPE because a name that is a prefix of
     * another sorts first. Their values, 2131296321 and 2131296322, follow the same order, and so
     * do FXA_ERR_FILEEXPORT ahead of FXA_ERR_FILEEXT, where 'P' < 'T'.
     */
    public static final int FXA_ERR_FILESAVE = 2131296321;
    public static final int FXA_ERR_FILESAVETYPE = 2131296322;
    public static final int FXA_ERR_FILESUPPORT = 2131296323;
    public static final int FXA_ERR_FILEWRITE = 2131296324;
    public static final int FXA_ERR_INTERRUPTED = 2131296325;
    public static final int FXA_ERR_MALLOC = 2131296326;
    public static final int FXA_ERR_THROWABLE = 2131296327;
    public static final int FXA_ERR_UNKNOWNERROR = 2131296328;
    /**
     * The seven duration formats hold 2131296385 to 2131296391 in the order DAY_EXT, HOU_EXT,
     * MIN_EXT, MIN_INT, MS_INT, SEC_FLT, SEC_INT. MIN_INT precedes MS_INT because 'I' < 'S'. The
     * numbers rise in that text order, so comparing ids says nothing about the size of the time
     * unit.
     */
    public static final int FXA_FRMT_DUR_DAY_EXT = 2131296385;
    public static final int FXA_FRMT_DUR_HOU_EXT = 2131296386;
    public static final int FXA_FRMT_DUR_MIN_EXT = 2131296387;
    public static final int FXA_FRMT_DUR_MIN_INT = 2131296388;
    public static final int FXA_FRMT_DUR_MS_INT = 2131296389;
    public static final int FXA_FRMT_DUR_SEC_FLT = 2131296390;
    public static final int FXA_FRMT_DUR_SEC_INT = 2131296391;
    public static final int FXA_MENU_DRAWER_CLOSE = 2131296392;
    public static final int FXA_MENU_DRAWER_OPEN = 2131296393;
    /**
     * The nine FXA_MSG_BTN_ labels run AGAIN through YES at 2131296394 to 2131296402.
     * FXA_MSG_BTN_NO (2131296400) and FXA_MSG_BTN_YES (2131296402) differ by 2, with
     * FXA_MSG_BTN_OK between them, so neither can be reached from the other by adding or
     * subtracting one.
     */
    public static final int FXA_MSG_BTN_AGAIN = 2131296394;
    public static final int FXA_MSG_BTN_CANCEL = 2131296395;
    public static final int FXA_MSG_BTN_CLOSE = 2131296396;
    public static final int FXA_MSG_BTN_CONTINUE = 2131296397;
    public static final int FXA_MSG_BTN_EXIT = 2131296398;
    public static final int FXA_MSG_BTN_MENU = 2131296399;
    public static final int FXA_MSG_BTN_NO = 2131296400;
    public static final int FXA_MSG_BTN_OK = 2131296401;
    public static final int FXA_MSG_BTN_YES = 2131296402;
    public static final int FXA_MSG_CNF_TITLE = 2131296403;
    /**
     * The four FXA_MSG_FLOG_ ids take 2131296404 to 2131296407, right after FXA_MSG_CNF_TITLE at
     * 2131296403. FAPP comes before FDEFAPP because 'A' < 'D' at the second letter.
     */
    public static final int FXA_MSG_FLOG_FAPP = 2131296404;
    public static final int FXA_MSG_FLOG_FDEFAPP = 2131296405;
    public static final int FXA_MSG_FLOG_FILE = 2131296406;
    public static final int FXA_MSG_FLOG_INIT = 2131296407;
    /**
     * The five dialog-title ids do not rise in listing order. ERROR is 2131296408 and INFO
     * 2131296409, then NOTICE holds 2131296412, above SYSTEM at 2131296410 and WARN at 2131296411.
     * Ranking these titles by comparing the numbers would put NOTICE above WARN, so any ranking
     * has to be kept apart from these values.
     */
    public static final int FXA_MSG_TITLE_ERROR = 2131296408;
    public static final int FXA_MSG_TITLE_INFO = 2131296409;
    public static final int FXA_MSG_TITLE_NOTICE = 2131296412;
    public static final int FXA_MSG_TITLE_SYSTEM = 2131296410;
    public static final int FXA_MSG_TITLE_WARN = 2131296411;
    /**
     * Most FXA_NET_ fields occupy 2131296329 to 2131296341. FXA_NET_MUA (2131296413) and
     * FXA_NET_UA (2131296414) sit near the top of the FXA_ band, so no single range covers the
     * whole group. FXA_NET_SOC_READ sorts before FXA_NET_SOC_REATO because, after the shared
     * "REA", 'D' < 'T'.
     */
    public static final int FXA_NET_DLD_ERROR = 2131296329;
    public static final int FXA_NET_DLD_INIT = 2131296330;
    public static final int FXA_NET_DNS_RES = 2131296331;
    public static final int FXA_NET_MUA = 2131296413;
    public static final int FXA_NET_REACHABLE = 2131296332;
    public static final int FXA_NET_SOC_READ = 2131296333;
    public static final int FXA_NET_SOC_REATO = 2131296334;
    public static final int FXA_NET_SOC_WRITE = 2131296335;
    public static final int FXA_NET_SOC_WRTTO = 2131296336;
    public static final int FXA_NET_UA = 2131296414;
    public static final int FXA_NET_UPL_ERROR = 2131296337;
    public static final int FXA_NET_UPL_FILE = 2131296338;
    public static final int FXA_NET_UPL_INIT = 2131296339;
    public static final int FXA_NET_UPL_RESP = 2131296340;
    public static final int FXA_NET_URL_FRMT = 2131296341;
    /**
     * The nine FXA_PARSE_ ids take 2131296342 to 2131296350. The next number, 2131296351, is
     * FXA_APPLBASE_CONFIG_SUBTL at the top of the class, so the FXA_ values wrap from the last
     * FXA_ name back to the first. FXA_PARSE_ENUM and FXA_PARSE_ENUMI are separate neighbours
     * (2131296344 and 2131296345), with the shorter name first as a prefix of the longer.
     */
    public static final int FXA_PARSE_BOOL = 2131296342;
    public static final int FXA_PARSE_COLOR = 2131296343;
    public static final int FXA_PARSE_ENUM = 2131296344;
    public static final int FXA_PARSE_ENUMI = 2131296345;
    public static final int FXA_PARSE_FLOAT = 2131296346;
    public static final int FXA_PARSE_ICON = 2131296347;
    public static final int FXA_PARSE_IMAGE = 2131296348;
    public static final int FXA_PARSE_INT = 2131296349;
    public static final int FXA_PARSE_TIME = 2131296350;
    /**
     * The NCQA_ band opens with two values from the middle of its range, 2131296575 and
     * 2131296576. The band's lowest value, 2131296416, belongs to NCQA_HOME_ABOUT_UUID further
     * down. HTML_TEXT sorts before TITLE because 'H' < 'T', and the two numbers follow the same
     * order.
     */
    public static final int NCQA_ABOUT_WHAT_IS_FLOQ_HTML_TEXT = 2131296575;
    public static final int NCQA_ABOUT_WHAT_IS_FLOQ_TITLE = 2131296576;
    /**
     * The age-group suffixes compare character by character. Since all of them have two digits,
     * 19, 35, 49, 65 and 66 come out in numeric order and take 2131296451 to 2131296455.
     * UNSPECIFIED follows at 2131296456 because 'U' is above every digit. NCQA_AGE_TITLE
     * (2131296457) comes last, because 'T' in TITLE follows 'G' in GROUP.
     */
    public static final int NCQA_AGE_GROUP_19_AND_YOUNGER = 2131296451;
    public static final int NCQA_AGE_GROUP_35_AND_YOUNGER = 2131296452;
    public static final int NCQA_AGE_GROUP_49_AND_YOUNGER = 2131296453;
    public static final int NCQA_AGE_GROUP_65_AND_YOUNGER = 2131296454;
    public static final int NCQA_AGE_GROUP_66_AND_OLDER = 2131296455;
    public static final int NCQA_AGE_GROUP_UNSPECIFIED = 2131296456;
    public static final int NCQA_AGE_TITLE = 2131296457;
    public static final int NCQA_APP_SIMULATE = 2131296458;
    /**
     * The NCQA_AUTH_ names fall into three runs of values. ACCOUNT and EMPTY hold 2131296612 to
     * 2131296617, ERROR holds 2131296441 to 2131296450, and LOGIN, REGIST and SHARE resume at
     * 2131296618 to 2131296638. So NCQA_AUTH_EMPTY (2131296617) and
     * NCQA_AUTH_LOGIN_BUTTON_LOGIN_TEXT (2131296618) are consecutive numbers, even though ten
     * error names are listed between them.
     */
    public static final int NCQA_AUTH_ACCOUNT_FLOQ_ID_TEXT = 2131296612;
    public static final int NCQA_AUTH_ACCOUNT_MESSAGE_HEAD = 2131296613;
    public static final int NCQA_AUTH_ACCOUNT_MESSAGE_TEXT = 2131296614;
    public static final int NCQA_AUTH_ACCOUNT_TITLE = 2131296615;
    public static final int NCQA_AUTH_ACCOUNT_USERNAME_TEXT = 2131296616;
    public static final int NCQA_AUTH_EMPTY = 2131296617;
    /**
     * These suffixes compare as characters, so _111 sorts ahead of _2: '1' < '2' decides before
     * length counts. The values instead follow the numeric suffixes, with _2 to _5 at 2131296441
     * to 2131296444 and _111, _113 and _153 to _156 at 2131296445 to 2131296450. No fixed offset
     * links suffix and id: 2 + 2131296439 gives 2131296441, but 111 + 2131296439 does not give
     * 2131296445.
     */
    public static final int NCQA_AUTH_ERROR_111 = 2131296445;
    public static final int NCQA_AUTH_ERROR_113 = 2131296446;
    public static final int NCQA_AUTH_ERROR_153 = 2131296447;
    public static final int NCQA_AUTH_ERROR_154 = 2131296448;
    public static final int NCQA_AUTH_ERROR_155 = 2131296449;
    public static final int NCQA_AUTH_ERROR_156 = 2131296450;
    public static final int NCQA_AUTH_ERROR_2 = 2131296441;
    public static final int NCQA_AUTH_ERROR_3 = 2131296442;
    public static final int NCQA_AUTH_ERROR_4 = 2131296443;
    public static final int NCQA_AUTH_ERROR_5 = 2131296444;
    public static final int NCQA_AUTH_LOGIN_BUTTON_LOGIN_TEXT = 2131296618;
    public static final int NCQA_AUTH_LOGIN_BUTTON_LOGOUT_TEXT = 2131296619;
    public static final int NCQA_AUTH_LOGIN_BUTTON_PASSWORD_TEXT = 2131296620;
    public static final int NCQA_AUTH_LOGIN_BUTTON_REGISTER_TEXT = 2131296621;
    public static final int NCQA_AUTH_LOGIN_MESSAGE_HEAD = 2131296622;
    public static final int NCQA_AUTH_LOGIN_MESSAGE_TEXT = 2131296623;
    public static final int NCQA_AUTH_LOGIN_PASS_HINT = 2131296624;
    public static final int NCQA_AUTH_LOGIN_TITLE = 2131296625;
    public static final int NCQA_AUTH_LOGIN_USER_HINT = 2131296626;
    public static final int NCQA_AUTH_REGIST_BUTTON_REGISTER_TEXT = 2131296627;
    public static final int NCQA_AUTH_REGIST_EMAIL_INVALID = 2131296628;
    public static final int NCQA_AUTH_REGIST_MAIL_HINT = 2131296629;
    public static final int NCQA_AUTH_REGIST_PASS2_HINT = 2131296630;
    public static final int NCQA_AUTH_REGIST_PASS_HINT = 2131296631;
    public static final int NCQA_AUTH_REGIST_PASS_NOT_EQUIVALENT = 2131296632;
    public static final int NCQA_AUTH_REGIST_TITLE = 2131296633;
    public static final int NCQA_AUTH_REGIST_USAGE_TEXT = 2131296634;
    public static final int NCQA_AUTH_REGIST_USER_HINT = 2131296635;
    public static final int NCQA_AUTH_SHARE = 2131296636;
    public static final int NCQA_AUTH_SHARE_MSG = 2131296637;
    public static final int NCQA_AUTH_SHARE_URL = 2131296638;
    /**
     * The 18 NCQA_COMMUNITY_ ids continue directly from NCQA_AUTH_SHARE_URL (2131296638), covering
     * 2131296639 to 2131296656. The next number, 2131296657, is
     * NCQA_FEEBACK_ALLOW_CONTACTING_TEXT. The three LOGIN_ERROR names differ only after a long
     * shared prefix, so a reference to a name that does not exist fails to compile.
     */
    public static final int NCQA_COMMUNITY_BUTTON_CREATE_ACCOUNT = 2131296639;
    public static final int NCQA_COMMUNITY_BUTTON_FEEDBACK = 2131296640;
    public static final int NCQA_COMMUNITY_BUTTON_LOGIN = 2131296641;
    public static final int NCQA_COMMUNITY_COMING_SOON_MESSAGE = 2131296642;
    public static final int NCQA_COMMUNITY_CONNECTION_ERROR_MESSAGE = 2131296643;
    public static final int NCQA_COMMUNITY_CONNECTION_ERROR_RESPONSE = 2131296644;
    public static final int NCQA_COMMUNITY_CONNECTION_ERROR_TITLE = 2131296645;
    public static final int NCQA_COMMUNITY_LOADING_TEXT = 2131296646;
    public static final int NCQA_COMMUNITY_LOGIN_ERROR_ACCOUNT_INACTIVE_MESSAGE = 2131296647;
    public static final int NCQA_COMMUNITY_LOGIN_ERROR_MISSING_USER_OR_PASSWORD_MESSAGE = 2131296648;
    public static final int NCQA_COMMUNITY_LOGIN_ERROR_WRONG_USER_OR_PASSWORD_MESSAGE = 2131296649;
    public static final int NCQA_COMMUNITY_LOGIN_PROGRESS_MESSAGE = 2131296650;
    public static final int NCQA_COMMUNITY_MENU_RESET_LOGIN = 2131296651;
    public static final int NCQA_COMMUNITY_RESET_LOGIN_MESSAGE = 2131296652;
    public static final int NCQA_COMMUNITY_RESET_LOGIN_TITLE = 2131296653;
    public static final int NCQA_COMMUNITY_SLOGAN_PART1_TEXT = 2131296654;
    public static final int NCQA_COMMUNITY_SLOGAN_PART2_TEXT = 2131296655;
    public static final int NCQA_COMMUNITY_TOP_BAR_TITLE = 2131296656;
    /**
     * NCQA_CONNECTION_TYPE_ (2131296459 to 2131296462) and NCQA_NETWORK_TYPE_ (2131296477 to
     * 2131296480) use the same four suffixes, CELLULAR, MIXED, NONE and WIFI, in the same order.
     * Their values differ by 18 at every position. They are separate entries, and swapping one
     * group for the other still compiles, so the caller must name the group it means.
     */
    public static final int NCQA_CONNECTION_TYPE_CELLULAR = 2131296459;
    public static final int NCQA_CONNECTION_TYPE_MIXED = 2131296460;
    public static final int NCQA_CONNECTION_TYPE_NONE = 2131296461;
    public static final int NCQA_CONNECTION_TYPE_WIFI = 2131296462;
    /**
     * TITLE sorts between TERM and UNSPECIFIED ('E' < 'I' after the 'T'), so the heading
     * NCQA_CONTRACT_KIND_TITLE at 2131296465 lies between option ids 2131296464 and 2131296466.
     * Treating 2131296463 to 2131296466 as the option list would take in the heading too.
     */
    public static final int NCQA_CONTRACT_KIND_PREPAID = 2131296463;
    public static final int NCQA_CONTRACT_KIND_TERM = 2131296464;
    public static final int NCQA_CONTRACT_KIND_TITLE = 2131296465;
    public static final int NCQA_CONTRACT_KIND_UNSPECIFIED = 2131296466;
    public static final int NCQA_COUNTRY_AUSTRIA = 2131296467;
    public static final int NCQA_COUNTRY_GERMANY = 2131296468;
    public static final int NCQA_COUNTRY_SWITZ = 2131296469;
    public static final int NCQA_COUNTRY_UNKNOWN = 2131296470;
    /**
     * The 14 NCQA_DLG_CONTRACT_ ids hold 2131296496 to 2131296509, and NCQA_DLG_LOGIN_ follows at
     * 2131296510 to 2131296513. NCQA_DLG_CONTRACT_VOLUME comes just before
     * NCQA_DLG_CONTRACT_VOLUME_MB as its prefix, at 2131296508 and 2131296509.
     */
    public static final int NCQA_DLG_CONTRACT_BTN_LOADDATA_TXT = 2131296496;
    public static final int NCQA_DLG_CONTRACT_BTN_SAVE_TXT = 2131296497;
    public static final int NCQA_DLG_CONTRACT_CHK_TXT = 2131296498;
    public static final int NCQA_DLG_CONTRACT_CONNECTION_ERROR_TXT = 2131296499;
    public static final int NCQA_DLG_CONTRACT_ERROR_TXT = 2131296500;
    public static final int NCQA_DLG_CONTRACT_HEADER = 2131296501;
    public static final int NCQA_DLG_CONTRACT_LOADING_ERROR_TXT = 2131296502;
    public static final int NCQA_DLG_CONTRACT_PROVIDER_TELEKOM = 2131296503;
    public static final int NCQA_DLG_CONTRACT_SPEED = 2131296504;
    public static final int NCQA_DLG_CONTRACT_TXT_CANCEL = 2131296505;
    public static final int NCQA_DLG_CONTRACT_TXT_MORE = 2131296506;
    public static final int NCQA_DLG_CONTRACT_TXT_UNKNOWN = 2131296507;
    public static final int NCQA_DLG_CONTRACT_VOLUME = 2131296508;
    public static final int NCQA_DLG_CONTRACT_VOLUME_MB = 2131296509;
    public static final int NCQA_DLG_LOGIN_MSG = 2131296510;
    public static final int NCQA_DLG_LOGIN_PASS_TXT = 2131296511;
    public static final int NCQA_DLG_LOGIN_TIT = 2131296512;
    public static final int NCQA_DLG_LOGIN_USER_TXT = 2131296513;
    /**
     * NCQA_ERROR_ names precede NCQA_ERR_ names because, after "ERR", 'O' (0x4F) is lower than '_'
     * (0x5F). The values run the other way: NCQA_ERR_DIO_INIBAK and NCQA_ERR_DIO_UPLOAD hold
     * 2131296874 and 2131296875, just below NCQA_ERROR_DV_GEOLOC_GETADR at 2131296876. The three
     * NCQA_ERROR_TEST_HTTP_ ids jump to 2131296956 to 2131296958.
     */
    public static final int NCQA_ERROR_DV_GEOLOC_GETADR = 2131296876;
    public static final int NCQA_ERROR_DV_GEOLOC_NONETW = 2131296877;
    public static final int NCQA_ERROR_TEST_HTTP_DL_HEADER = 2131296956;
    public static final int NCQA_ERROR_TEST_HTTP_DL_RESPONSE = 2131296957;
    public static final int NCQA_ERROR_TEST_HTTP_UL_CONNTO = 2131296958;
    public static final int NCQA_ERR_DIO_INIBAK = 2131296874;
    public static final int NCQA_ERR_DIO_UPLOAD = 2131296875;
    /**
     * The COUNT suffixes sort as text: 10, 100, 1000, 20, 200, 5, 50, 500. Their values 2131296878
     * to 2131296885 rise in that same order. COUNT_ALW comes last at 2131296886 because '_' is
     * above every digit. A picker listing counts from small to large needs its own order, starting
     * with COUNT5 (2131296883) and ending with COUNT1000 (2131296880).
     */
    public static final int NCQA_EXT_AUTOTEST_COUNT10 = 2131296878;
    public static final int NCQA_EXT_AUTOTEST_COUNT100 = 2131296879;
    public static final int NCQA_EXT_AUTOTEST_COUNT1000 = 2131296880;
    public static final int NCQA_EXT_AUTOTEST_COUNT20 = 2131296881;
    public static final int NCQA_EXT_AUTOTEST_COUNT200 = 2131296882;
    public static final int NCQA_EXT_AUTOTEST_COUNT5 = 2131296883;
    public static final int NCQA_EXT_AUTOTEST_COUNT50 = 2131296884;
    public static final int NCQA_EXT_AUTOTEST_COUNT500 = 2131296885;
    public static final int NCQA_EXT_AUTOTEST_COUNT_ALW = 2131296886;
    /**
     * The INTERV suffixes also sort as text. H1, H12, H2, H24, H3 and H6 take 2131296887 to
     * 2131296892, then M1, M10, M2, M20, M30 and M5 take 2131296893 to 2131296898. H comes before
     * M only because 'H' < 'M', so neither the listing nor the numbers order these entries by
     * their digits.
     */
    public static final int NCQA_EXT_AUTOTEST_INTERV_H1 = 2131296887;
    public static final int NCQA_EXT_AUTOTEST_INTERV_H12 = 2131296888;
    public static final int NCQA_EXT_AUTOTEST_INTERV_H2 = 2131296889;
    public static final int NCQA_EXT_AUTOTEST_INTERV_H24 = 2131296890;
    public static final int NCQA_EXT_AUTOTEST_INTERV_H3 = 2131296891;
    public static final int NCQA_EXT_AUTOTEST_INTERV_H6 = 2131296892;
    public static final int NCQA_EXT_AUTOTEST_INTERV_M1 = 2131296893;
    public static final int NCQA_EXT_AUTOTEST_INTERV_M10 = 2131296894;
    public static final int NCQA_EXT_AUTOTEST_INTERV_M2 = 2131296895;
    public static final int NCQA_EXT_AUTOTEST_INTERV_M20 = 2131296896;
    public static final int NCQA_EXT_AUTOTEST_INTERV_M30 = 2131296897;
    public static final int NCQA_EXT_AUTOTEST_INTERV_M5 = 2131296898;
    /**
     * The AUTOTEST ids run on from 2131296899 to 2131296911, and the parallel NCQA_EXT_TRACK_
     * group holds 2131296917 to 2131296925. Both groups have PARAM_ACTIVE, PARAM_BATTERY,
     * PARAM_KEY and an NFB_BATTERY_TXT entry. Each is its own id: NCQA_EXT_AUTOTEST_PARAM_KEY is
     * 2131296907 while NCQA_EXT_TRACK_PARAM_KEY is 2131296924.
     */
    public static final int NCQA_EXT_AUTOTEST_NFB_BATTERY_TXT = 2131296899;
    public static final int NCQA_EXT_AUTOTEST_NFB_FINISH_TXT = 2131296900;
    public static final int NCQA_EXT_AUTOTEST_NFB_RUNNING_TXT = 2131296901;
    public static final int NCQA_EXT_AUTOTEST_NFB_TIT = 2131296902;
    public static final int NCQA_EXT_AUTOTEST_PARAM_ACTIVE = 2131296903;
    public static final int NCQA_EXT_AUTOTEST_PARAM_BATTERY = 2131296904;
    public static final int NCQA_EXT_AUTOTEST_PARAM_COUNT = 2131296905;
    public static final int NCQA_EXT_AUTOTEST_PARAM_INTERV = 2131296906;
    public static final int NCQA_EXT_AUTOTEST_PARAM_KEY = 2131296907;
    public static final int NCQA_EXT_AUTOTEST_PARAM_LEADTIME = 2131296908;
    public static final int NCQA_EXT_AUTOTEST_PARAM_PLACE = 2131296909;
    public static final int NCQA_EXT_AUTOTEST_PARAM_SIGNAL = 2131296910;
    public static final int NCQA_EXT_AUTOTEST_TITLE = 2131296911;
    public static final int NCQA_EXT_COMMON_RESTART_MSG = 2131296912;
    /**
     * The zero in P05 keeps text order equal to numeric order. NONE, P05, P10 and P20 take
     * 2131296913 to 2131296916. Spelt P5, the entry would sort after P20, because '5' > '2' at the
     * first digit.
     */
    public static final int NCQA_EXT_ENUM_BATT_NONE = 2131296913;
    public static final int NCQA_EXT_ENUM_BATT_P05 = 2131296914;
    public static final int NCQA_EXT_ENUM_BATT_P10 = 2131296915;
    public static final int NCQA_EXT_ENUM_BATT_P20 = 2131296916;
    public static final int NCQA_EXT_TRACK_NFB_BATTERY_TXT = 2131296917;
    public static final int NCQA_EXT_TRACK_NFB_MSG = 2131296918;
    public static final int NCQA_EXT_TRACK_NFB_TIT = 2131296919;
    public static final int NCQA_EXT_TRACK_PARAM_ACTIVE = 2131296920;
    public static final int NCQA_EXT_TRACK_PARAM_BATTERY = 2131296921;
    public static final int NCQA_EXT_TRACK_PARAM_BLOCKSIZE = 2131296922;
    public static final int NCQA_EXT_TRACK_PARAM_BLOCKTIME = 2131296923;
    public static final int NCQA_EXT_TRACK_PARAM_KEY = 2131296924;
    public static final int NCQA_EXT_TRACK_TITLE = 2131296925;
    /**
     * The name reads FEEBACK and must be referred to as written. It is listed ahead of the
     * NCQA_FEEDBACK_ fields because 'B' < 'D' at that letter, and its value 2131296657 is one
     * below NCQA_FEEDBACK_BUTTON_SEND. The FEEDBACK ids then run 2131296658 to 2131296665.
     */
    public static final int NCQA_FEEBACK_ALLOW_CONTACTING_TEXT = 2131296657;
    public static final int NCQA_FEEDBACK_BUTTON_SEND = 2131296658;
    public static final int NCQA_FEEDBACK_EMAIL_ADDRESS_TITLE = 2131296659;
    public static final int NCQA_FEEDBACK_EMAIL_EMPTY = 2131296660;
    public static final int NCQA_FEEDBACK_EMAIL_INVALID = 2131296661;
    public static final int NCQA_FEEDBACK_MESSAGE_TITLE = 2131296662;
    public static final int NCQA_FEEDBACK_TEASER_TEXT = 2131296663;
    public static final int NCQA_FEEDBACK_THANK_YOU = 2131296664;
    public static final int NCQA_FEEDBACK_TOP_BAR_TITLE = 2131296665;
    /**
     * NCQA_GENDER_ (FEMALE, MALE and TITLE at 2131296471 to 2131296473) and NCQA_SEX_ (FEMALE,
     * MALE, TITLE and UNSPECIFIED at 2131296488 to 2131296491) are parallel groups. Only the SEX
     * group has an UNSPECIFIED entry, so a fallback to UNSPECIFIED exists only there.
     */
    public static final int NCQA_GENDER_FEMALE = 2131296471;
    public static final int NCQA_GENDER_MALE = 2131296472;
    public static final int NCQA_GENDER_TITLE = 2131296473;
    public static final int NCQA_GENERAL_DOWNLOAD_NAME = 2131296474;
    public static final int NCQA_GENERAL_PING_NAME = 2131296475;
    public static final int NCQA_GENERAL_UPLOAD_NAME = 2131296476;
    /**
     * NCQA_HOME_ABOUT_UUID holds 2131296416, the lowest NCQA_ value and one above
     * FXA_CONFIG_TOPBAR_DEFAULT_TTP. The 23 NCQA_HOME_ fields run from 2131296416 to 2131296438
     * without a gap. NCQA_OLD_VERS_MSG and NCQA_OLD_VERS_TIT continue at 2131296439 and
     * 2131296440.
     */
    public static final int NCQA_HOME_ABOUT_UUID = 2131296416;
    public static final int NCQA_HOME_ABOUT_XXXX = 2131296417;
    public static final int NCQA_HOME_CONTINOUS_TEST_OFF_TOAST = 2131296418;
    public static final int NCQA_HOME_CONTINOUS_TEST_ON_TOAST = 2131296419;
    public static final int NCQA_HOME_MENU_ABOUT = 2131296420;
    public static final int NCQA_HOME_MENU_COMMUNITY = 2131296421;
    public static final int NCQA_HOME_MENU_CONTINOUS = 2131296422;
    /**
     * NCQA_HOME_MENU_Contract mixes case, and Java names are case-sensitive, so only this exact
     * spelling compiles. It sorts after NCQA_HOME_MENU_CONTINOUS because at the second letter 'O'
     * (0x4F) is lower than 'o' (0x6F). It sorts before NCQA_HOME_MENU_FAQ because 'C' < 'F', and
     * its value 2131296423 keeps the HOME run unbroken.
     */
    public static final int NCQA_HOME_MENU_Contract = 2131296423;
    public static final int NCQA_HOME_MENU_FAQ = 2131296424;
    public static final int NCQA_HOME_MENU_FEEDBACK = 2131296425;
    public static final int NCQA_HOME_MENU_LEGAL = 2131296426;
    public static final int NCQA_HOME_MENU_NETINFO = 2131296427;
    public static final int NCQA_HOME_MENU_RESET_WARNINGS = 2131296428;
    public static final int NCQA_HOME_MENU_SETTINGS = 2131296429;
    public static final int NCQA_HOME_MENU_SRV_TRACK = 2131296430;
    public static final int NCQA_HOME_MENU_TRACK_OFF = 2131296431;
    public static final int NCQA_HOME_MENU_TRACK_ON = 2131296432;
    public static final int NCQA_HOME_RESET_WARNINGS_MESSAGE = 2131296433;
    public static final int NCQA_HOME_SIM_ERROR_MESSAGE = 2131296434;
    public static final int NCQA_HOME_SPEEDTEST_DATA_USAGE_MESSAGE = 2131296435;
    public static final int NCQA_HOME_SPEEDTEST_DATA_USAGE_TITLE = 2131296436;
    public static final int NCQA_HOME_USER_MSG_CHECKBOX = 2131296437;
    public static final int NCQA_HOME_UUID_COPIED = 2131296438;
    /**
     * The FAQ ids alternate TIT and TXT. For entry n from 00 to 15, the title is 2131296579 + 2n
     * and the text is the next number: n = 07 gives 2131296593 and 2131296594, and n = 15 gives
     * 2131296609 and 2131296610. The two-digit suffixes keep 10 to 15 after 09 in text order. This
     * arithmetic describes the values listed here, not a property of the fields.
     */
    public static final int NCQA_INFO_CHANGELOG01_TITLE = 2131296577;
    public static final int NCQA_INFO_CHANGELOG02_TEXT = 2131296578;
    public static final int NCQA_INFO_FAQ_00TIT = 2131296579;
    public static final int NCQA_INFO_FAQ_00TXT = 2131296580;
    public static final int NCQA_INFO_FAQ_01TIT = 2131296581;
    public static final int NCQA_INFO_FAQ_01TXT = 2131296582;
    public static final int NCQA_INFO_FAQ_02TIT = 2131296583;
    public static final int NCQA_INFO_FAQ_02TXT = 2131296584;
    public static final int NCQA_INFO_FAQ_03TIT = 2131296585;
    public static final int NCQA_INFO_FAQ_03TXT = 2131296586;
    public static final int NCQA_INFO_FAQ_04TIT = 2131296587;
    public static final int NCQA_INFO_FAQ_04TXT = 2131296588;
    public static final int NCQA_INFO_FAQ_05TIT = 2131296589;
    public static final int NCQA_INFO_FAQ_05TXT = 2131296590;
    public static final int NCQA_INFO_FAQ_06TIT = 2131296591;
    public static final int NCQA_INFO_FAQ_06TXT = 2131296592;
    public static final int NCQA_INFO_FAQ_07TIT = 2131296593;
    public static final int NCQA_INFO_FAQ_07TXT = 2131296594;
    public static final int NCQA_INFO_FAQ_08TIT = 2131296595;
    public static final int NCQA_INFO_FAQ_08TXT = 2131296596;
    public static final int NCQA_INFO_FAQ_09TIT = 2131296597;
    public static final int NCQA_INFO_FAQ_09TXT = 2131296598;
    public static final int NCQA_INFO_FAQ_10TIT = 2131296599;
    public static final int NCQA_INFO_FAQ_10TXT = 2131296600;
    public static final int NCQA_INFO_FAQ_11TIT = 2131296601;
    public static final int NCQA_INFO_FAQ_11TXT = 2131296602;
    public static final int NCQA_INFO_FAQ_12TIT = 2131296603;
    public static final int NCQA_INFO_FAQ_12TXT = 2131296604;
    public static final int NCQA_INFO_FAQ_13TIT = 2131296605;
    public static final int NCQA_INFO_FAQ_13TXT = 2131296606;
    public static final int NCQA_INFO_FAQ_14TIT = 2131296607;
    public static final int NCQA_INFO_FAQ_14TXT = 2131296608;
    public static final int NCQA_INFO_FAQ_15TIT = 2131296609;
    public static final int NCQA_INFO_FAQ_15TXT = 2131296610;
    public static final int NCQA_INFO_PRIVACY_TXT = 2131296611;
    /**
     * The 60 NCQA_NETINFO_ ids hold 2131296515 to 2131296574. Many labels come in TTP and TXT
     * pairs, such as CELL_COUNTRY_TTP and CELL_COUNTRY_TXT at 2131296516 and 2131296517. Others
     * stand alone: CELL_CID_TTP has no TXT and CELL_NR_TXT has no TTP. So one id of a pair cannot
     * be found by adding 1 to the other without checking.
     */
    public static final int NCQA_NETINFO_CELL_CID_TTP = 2131296515;
    public static final int NCQA_NETINFO_CELL_COUNTRY_TTP = 2131296516;
    public static final int NCQA_NETINFO_CELL_COUNTRY_TXT = 2131296517;
    public static final int NCQA_NETINFO_CELL_LAC_TTP = 2131296518;
    public static final int NCQA_NETINFO_CELL_LEVEL_TTP = 2131296519;
    public static final int NCQA_NETINFO_CELL_MCC_TTP = 2131296520;
    public static final int NCQA_NETINFO_CELL_NR_TXT = 2131296521;
    public static final int NCQA_NETINFO_CELL_OPERATOR_TTP = 2131296522;
    public static final int NCQA_NETINFO_CELL_OPERATOR_TXT = 2131296523;
    public static final int NCQA_NETINFO_CELL_PHONENUMBER_TTP = 2131296524;
    public static final int NCQA_NETINFO_CELL_PROV_TTP = 2131296525;
    public static final int NCQA_NETINFO_CELL_TECHN_TTP = 2131296526;
    public static final int NCQA_NETINFO_DATA_WIFI_BSSID_TXT = 2131296527;
    public static final int NCQA_NETINFO_DATA_WIFI_CAMPABILITIES_TXT = 2131296528;
    public static final int NCQA_NETINFO_DATA_WIFI_FREQUENCY_TXT = 2131296529;
    public static final int NCQA_NETINFO_DATA_WIFI_ID_TXT = 2131296530;
    public static final int NCQA_NETINFO_DATA_WIFI_MAC_TXT = 2131296531;
    public static final int NCQA_NETINFO_DATA_WIFI_NCONF_TXT = 2131296532;
    public static final int NCQA_NETINFO_DATA_WIFI_SCAN_RESULTS_TXT = 2131296533;
    public static final int NCQA_NETINFO_DATA_WIFI_SEC_TXT = 2131296534;
    /**
     * This is the only NETINFO name containing DETAILS. It sorts after the NCQA_NETINFO_DATA_WIFI_
     * names because 'E' in DETAILS follows 'A' in DATA, and its value 2131296535 continues the
     * run.
     */
    public static final int NCQA_NETINFO_DETAILS_DATA_WIFI_STATE_TXT = 2131296535;
    public static final int NCQA_NETINFO_DEVICE_IMEI_TTP = 2131296536;
    public static final int NCQA_NETINFO_DEVICE_IMEI_TXT = 2131296537;
    public static final int NCQA_NETINFO_DEVICE_MANU_TXT = 2131296538;
    public static final int NCQA_NETINFO_DEVICE_MODELL_TXT = 2131296539;
    public static final int NCQA_NETINFO_DEVICE_SUBID_TTP = 2131296540;
    public static final int NCQA_NETINFO_DEVICE_SUBID_TXT = 2131296541;
    public static final int NCQA_NETINFO_DEVICE_TITLE = 2131296542;
    public static final int NCQA_NETINFO_DEVICE_TYPE_TTP = 2131296543;
    public static final int NCQA_NETINFO_DEVICE_TYPE_TXT = 2131296544;
    /**
     * The lowercase part makes this sort after NCQA_NETINFO_DEVICE_TYPE_TXT, since 'T' is 0x54 and
     * 'b' is 0x62, and only this exact casing compiles. Its value 2131296545 follows TYPE_TXT's
     * 2131296544.
     */
    public static final int NCQA_NETINFO_DEVICE_battery_TXT = 2131296545;
    public static final int NCQA_NETINFO_EXTERNE_IP_ADRESS_TTP = 2131296546;
    public static final int NCQA_NETINFO_EXTERNE_IP_ADRESS_TXT = 2131296547;
    public static final int NCQA_NETINFO_EXTERNE_IP_COUNTRY_CODE_TXT = 2131296548;
    public static final int NCQA_NETINFO_EXTERNE_IP_COUNTRY_TXT = 2131296549;
    public static final int NCQA_NETINFO_EXTERNE_IP_HOSTNAME_TTP = 2131296550;
    public static final int NCQA_NETINFO_EXTERNE_IP_HOSTNAME_TXT = 2131296551;
    public static final int NCQA_NETINFO_EXTERNE_IP_ORG_TTP = 2131296552;
    public static final int NCQA_NETINFO_EXTERNE_IP_ORG_TXT = 2131296553;
    public static final int NCQA_NETINFO_EXTERNE_IP_TITLE = 2131296554;
    public static final int NCQA_NETINFO_MENU_REFRESH = 2131296555;
    public static final int NCQA_NETINFO_SIM_NUMBER_TTP = 2131296556;
    public static final int NCQA_NETINFO_SIM_NUMBER_TXT = 2131296557;
    public static final int NCQA_NETINFO_SIM_STATE_TTP = 2131296558;
    public static final int NCQA_NETINFO_SIM_STATE_TXT = 2131296559;
    public static final int NCQA_NETINFO_TOP_BAR_TITLE = 2131296560;
    public static final int NCQA_NETINFO_TOP_VALUE_TITLE = 2131296561;
    public static final int NCQA_NETINFO_TP_DOWNLOAD = 2131296562;
    public static final int NCQA_NETINFO_TP_PING = 2131296563;
    public static final int NCQA_NETINFO_TP_UPLOAD = 2131296564;
    public static final int NCQA_NETINFO_TP_WIFI_BSSID = 2131296565;
    public static final int NCQA_NETINFO_TP_WIFI_CAPALITIES = 2131296566;
    public static final int NCQA_NETINFO_TP_WIFI_FREQUENCY = 2131296567;
    public static final int NCQA_NETINFO_TP_WIFI_IP = 2131296568;
    public static final int NCQA_NETINFO_TP_WIFI_IP_CONFIG = 2131296569;
    public static final int NCQA_NETINFO_TP_WIFI_LEVEL = 2131296570;
    public static final int NCQA_NETINFO_TP_WIFI_MAC = 2131296571;
    public static final int NCQA_NETINFO_TP_WIFI_SPEED = 2131296572;
    public static final int NCQA_NETINFO_TP_WIFI_SSID = 2131296573;
    public static final int NCQA_NETINFO_TP_WIFI_STATE = 2131296574;
    public static final int NCQA_NETWORK_TYPE_CELLULAR = 2131296477;
    public static final int NCQA_NETWORK_TYPE_MIXED = 2131296478;
    public static final int NCQA_NETWORK_TYPE_NONE = 2131296479;
    public static final int NCQA_NETWORK_TYPE_WIFI = 2131296480;
    /**
     * NCQA_NETW_ names sort after NCQA_NETWORK_TYPE_ because, after "NETW", 'O' < '_'. Their
     * values jump from the 2131296477 to 2131296480 of NETWORK_TYPE up to 2131296926 to
     * 2131296931. OP_SELECT and OP_UNKNOWN come first, followed by the four WIFI ids.
     */
    public static final int NCQA_NETW_OP_SELECT = 2131296926;
    public static final int NCQA_NETW_OP_UNKNOWN = 2131296927;
    public static final int NCQA_NETW_WIFI_ENHOTS_AIRPORT = 2131296928;
    public static final int NCQA_NETW_WIFI_ENHOTS_HOTEL = 2131296929;
    public static final int NCQA_NETW_WIFI_ENHOTS_PUBLIC = 2131296930;
    public static final int NCQA_NETW_WIFI_ENHOTS_STATION = 2131296931;
    public static final int NCQA_OLD_VERS_MSG = 2131296439;
    public static final int NCQA_OLD_VERS_TIT = 2131296440;
    /**
     * NCQA_PLACE_ has seven ids, 2131296481 to 2131296487, ending with UNSPECIFIED because 'U' is
     * the highest first letter in the group. NCQA_SPEEDTEST_PLACE_TITLE and
     * NCQA_RESULT_DETAILS_PLACE_TITLE are separate fields outside this run.
     */
    public static final int NCQA_PLACE_BUS_OR_STREETCAR = 2131296481;
    public static final int NCQA_PLACE_CAR = 2131296482;
    public static final int NCQA_PLACE_INDOOR = 2131296483;
    public static final int NCQA_PLACE_OTHER = 2131296484;
    public static final int NCQA_PLACE_OUTDOOR = 2131296485;
    public static final int NCQA_PLACE_TRAIN = 2131296486;
    public static final int NCQA_PLACE_UNSPECIFIED = 2131296487;
    /**
     * Each of the six problem kinds from BAD_VOICE_QUALITY to SLOW_DATA_CONNECTION is followed by
     * its _DESCRIPTION at the next number. For example, DROPPED_CALL is 2131296679 and
     * DROPPED_CALL_DESCRIPTION is 2131296680. A name precedes its _DESCRIPTION because it is a
     * prefix of it. NCQA_PROBLEM_KIND_UNKNOWN, at 2131296689, has no description entry.
     */
    public static final int NCQA_PROBLEM_KIND_BAD_VOICE_QUALITY = 2131296677;
    public static final int NCQA_PROBLEM_KIND_BAD_VOICE_QUALITY_DESCRIPTION = 2131296678;
    public static final int NCQA_PROBLEM_KIND_DROPPED_CALL = 2131296679;
    public static final int NCQA_PROBLEM_KIND_DROPPED_CALL_DESCRIPTION = 2131296680;
    public static final int NCQA_PROBLEM_KIND_FAILED_CALL = 2131296681;
    public static final int NCQA_PROBLEM_KIND_FAILED_CALL_DESCRIPTION = 2131296682;
    public static final int NCQA_PROBLEM_KIND_NO_DATA_CONNECTION = 2131296683;
    public static final int NCQA_PROBLEM_KIND_NO_DATA_CONNECTION_DESCRIPTION = 2131296684;
    public static final int NCQA_PROBLEM_KIND_NO_SERVICE = 2131296685;
    public static final int NCQA_PROBLEM_KIND_NO_SERVICE_DESCRIPTION = 2131296686;
    public static final int NCQA_PROBLEM_KIND_SLOW_DATA_CONNECTION = 2131296687;
    public static final int NCQA_PROBLEM_KIND_SLOW_DATA_CONNECTION_DESCRIPTION = 2131296688;
    public static final int NCQA_PROBLEM_KIND_UNKNOWN = 2131296689;
    public static final int NCQA_PROBLEM_REPORT_BUTTON_SUBMIT = 2131296690;
    public static final int NCQA_PROBLEM_REPORT_GPS_BAD_TOAST = 2131296691;
    public static final int NCQA_PROBLEM_REPORT_GPS_INV_TOAST = 2131296692;
    public static final int NCQA_PROBLEM_REPORT_GPS_OFF_MESSAGE = 2131296693;
    public static final int NCQA_PROBLEM_REPORT_GPS_OFF_TITLE = 2131296694;
    public static final int NCQA_PROBLEM_REPORT_GPS_OFF_TOAST = 2131296695;
    public static final int NCQA_PROBLEM_REPORT_INCIDENT_KIND_QUESTION = 2131296696;
    /**
     * The longer _TITLE name comes right after its prefix, at 2131296698 against 2131296697. The
     * two SUMMARY_ADDRESS_UNKOWN_ names below are spelt that way and must be referred to as
     * written.
     */
    public static final int NCQA_PROBLEM_REPORT_LOCATION_GEOCODING_UPDATING_ADDRESS = 2131296697;
    public static final int NCQA_PROBLEM_REPORT_LOCATION_GEOCODING_UPDATING_ADDRESS_TITLE = 2131296698;
    public static final int NCQA_PROBLEM_REPORT_MAP_INVISIBLE_TOO_SHORT = 2131296699;
    public static final int NCQA_PROBLEM_REPORT_MAP_SCROLLED = 2131296700;
    public static final int NCQA_PROBLEM_REPORT_PLACE_QUESTION = 2131296701;
    public static final int NCQA_PROBLEM_REPORT_SUMMARY_ADDRESS = 2131296702;
    public static final int NCQA_PROBLEM_REPORT_SUMMARY_ADDRESS_UNKOWN_CITY = 2131296703;
    public static final int NCQA_PROBLEM_REPORT_SUMMARY_ADDRESS_UNKOWN_STREET = 2131296704;
    public static final int NCQA_PROBLEM_REPORT_SUMMARY_COMMENT_HINT = 2131296705;
    public static final int NCQA_PROBLEM_REPORT_SUMMARY_COMMENT_TITLE = 2131296706;
    public static final int NCQA_PROBLEM_REPORT_SUMMARY_HOLD_ON_MAP_HINT = 2131296707;
    public static final int NCQA_PROBLEM_REPORT_SUMMARY_MAP_ERRROR_MESSAGE = 2131296708;
    public static final int NCQA_PROBLEM_REPORT_SUMMARY_PLACE_TITLE = 2131296709;
    public static final int NCQA_PROBLEM_REPORT_SUMMARY_PROBLEM_TITLE = 2131296710;
    public static final int NCQA_PROBLEM_REPORT_SUMMARY_TIME_TITLE = 2131296711;
    public static final int NCQA_PROBLEM_REPORT_THANK_YOU_MESSAGE = 2131296712;
    /**
     * The report-time ids sort as text: 15_MIN, 1_HOUR, 2_HOURS, 30_MIN, NOW, holding 2131296713
     * to 2131296717. 15_MIN precedes 1_HOUR because '5' (0x35) is below '_' (0x5F). Taken in time
     * order, the values read 2131296717 (NOW), 2131296713, 2131296716, 2131296714 and 2131296715.
     * A chronological list therefore needs its own order.
     */
    public static final int NCQA_PROBLEM_REPORT_TIME_15_MIN = 2131296713;
    public static final int NCQA_PROBLEM_REPORT_TIME_1_HOUR = 2131296714;
    public static final int NCQA_PROBLEM_REPORT_TIME_2_HOURS = 2131296715;
    public static final int NCQA_PROBLEM_REPORT_TIME_30_MIN = 2131296716;
    public static final int NCQA_PROBLEM_REPORT_TIME_NOW = 2131296717;
    public static final int NCQA_PROBLEM_REPORT_TOP_BAR_TITLE = 2131296718;
    /**
     * The 42 NCQA_RATING_ ids hold 2131296719 to 2131296760. Within CELLULAR_PROVIDER_, the order
     * DESCRIPTION, HINT, SERVICE_DESCRIPTION, SERVICE_TITLE, TITLE comes from comparing 'D', 'H',
     * 'S' and 'T'. That puts PROVIDER_TITLE (2131296732) four numbers above PROVIDER_DESCRIPTION
     * (2131296728), so a title and its description are not always adjacent.
     */
    public static final int NCQA_RATING_BUTTON_RATE_CELLULAR = 2131296719;
    public static final int NCQA_RATING_BUTTON_RATE_WIFI = 2131296720;
    public static final int NCQA_RATING_BUTTON_SUBMIT = 2131296721;
    public static final int NCQA_RATING_CELLULAR_DATA_SERVICE_DESCRIPTION = 2131296722;
    public static final int NCQA_RATING_CELLULAR_DATA_SERVICE_TITLE = 2131296723;
    public static final int NCQA_RATING_CELLULAR_PHONE_SERVICE_DESCRIPTION = 2131296724;
    public static final int NCQA_RATING_CELLULAR_PHONE_SERVICE_TITLE = 2131296725;
    public static final int NCQA_RATING_CELLULAR_PRICE_PERFOMANCE_RATIO_DESCRIPTION = 2131296726;
    public static final int NCQA_RATING_CELLULAR_PRICE_PERFOMANCE_RATIO_TITLE = 2131296727;
    public static final int NCQA_RATING_CELLULAR_PROVIDER_DESCRIPTION = 2131296728;
    public static final int NCQA_RATING_CELLULAR_PROVIDER_HINT = 2131296729;
    public static final int NCQA_RATING_CELLULAR_PROVIDER_SERVICE_DESCRIPTION = 2131296730;
    public static final int NCQA_RATING_CELLULAR_PROVIDER_SERVICE_TITLE = 2131296731;
    public static final int NCQA_RATING_CELLULAR_PROVIDER_TITLE = 2131296732;
    public static final int NCQA_RATING_CELLULAR_SERVICE_DESCRIPTION = 2131296733;
    public static final int NCQA_RATING_CELLULAR_SERVICE_TITLE = 2131296734;
    public static final int NCQA_RATING_CELLULAR_TOP_BAR_TITLE = 2131296735;
    public static final int NCQA_RATING_NO_CELLULAR_DEVICE_MESSAGE = 2131296736;
    public static final int NCQA_RATING_NO_WIFI_CONNECTION_MESSAGE = 2131296737;
    public static final int NCQA_RATING_PERSONAL_DATA_SECTION_HEAD = 2131296738;
    public static final int NCQA_RATING_PERSONAL_DATA_SECTION_TEXT = 2131296739;
    public static final int NCQA_RATING_REMINDER_TEXT = 2131296740;
    public static final int NCQA_RATING_REMINDER_TITLE = 2131296741;
    public static final int NCQA_RATING_SLOGAN_TEXT = 2131296742;
    public static final int NCQA_RATING_TOAST_CELL_CHIP = 2131296743;
    public static final int NCQA_RATING_TOAST_CELL_FINISH = 2131296744;
    public static final int NCQA_RATING_TOAST_ERROR_COUNTRY = 2131296745;
    public static final int NCQA_RATING_TOAST_WIFI_FINISH = 2131296746;
    public static final int NCQA_RATING_TOP_BAR_TITLE = 2131296747;
    public static final int NCQA_RATING_WIFI_DATA_RATE_DESCRIPTION = 2131296748;
    public static final int NCQA_RATING_WIFI_DATA_RATE_TITLE = 2131296749;
    public static final int NCQA_RATING_WIFI_PRICE_PERFOMANCE_RATIO_DESCRIPTION = 2131296750;
    public static final int NCQA_RATING_WIFI_PRICE_PERFOMANCE_RATIO_TITLE = 2131296751;
    public static final int NCQA_RATING_WIFI_PROVIDER_HINT = 2131296752;
    public static final int NCQA_RATING_WIFI_PROVIDER_INPUT_TEXT = 2131296753;
    public static final int NCQA_RATING_WIFI_PROVIDER_SELECT_TEXT = 2131296754;
    public static final int NCQA_RATING_WIFI_PROVIDER_SERVICE_DESCRIPTION = 2131296755;
    public static final int NCQA_RATING_WIFI_PROVIDER_SERVICE_TITLE = 2131296756;
    public static final int NCQA_RATING_WIFI_PROVIDER_TITLE = 2131296757;
    public static final int NCQA_RATING_WIFI_TOP_BAR_TITLE = 2131296758;
    public static final int NCQA_RATING_WIFI_TYPE_TEXT = 2131296759;
    public static final int NCQA_RATING_WIFI_TYPE_TITLE = 2131296760;
    /**
     * NCQA_RESULTS_ (2131296761 to 2131296789) precedes NCQA_RESULT_ (2131296790 to 2131296827)
     * because, after "RESULT", 'S' (0x53) is below '_' (0x5F). NCQA_RES_TBL_ follows both because,
     * after "RES", 'U' (0x55) is below '_'. These three near-identical prefixes name three
     * distinct groups.
     */
    public static final int NCQA_RESULTS_BUTTON_FILTER = 2131296761;
    public static final int NCQA_RESULTS_BUTTON_SHOWMAP = 2131296762;
    public static final int NCQA_RESULTS_CAB_SELECTED_ITEMS = 2131296763;
    public static final int NCQA_RESULTS_COMMUNITY_TEASER = 2131296764;
    public static final int NCQA_RESULTS_FILTER_SECTION_SHOW_PROBLEMS = 2131296765;
    public static final int NCQA_RESULTS_FILTER_SECTION_TECHNOLOGY = 2131296766;
    public static final int NCQA_RESULTS_FILTER_SECTION_TIME_PERIOD = 2131296767;
    public static final int NCQA_RESULTS_FILTER_TIME_PERIOD_ALL = 2131296768;
    public static final int NCQA_RESULTS_FILTER_TIME_PERIOD_LAST_MONTH = 2131296769;
    public static final int NCQA_RESULTS_FILTER_TIME_PERIOD_LAST_WEEK = 2131296770;
    public static final int NCQA_RESULTS_FILTER_TIME_PERIOD_TODAY = 2131296771;
    public static final int NCQA_RESULTS_FILTER_TOP_BAR_TITLE = 2131296772;
    public static final int NCQA_RESULTS_MENU_DELALL = 2131296773;
    public static final int NCQA_RESULTS_MENU_DELETE = 2131296774;
    public static final int NCQA_RESULTS_MENU_FILTER = 2131296775;
    public static final int NCQA_RESULTS_MENU_MAP = 2131296776;
    public static final int NCQA_RESULTS_MSG_DELETE_TIT = 2131296777;
    public static final int NCQA_RESULTS_MSG_DELETE_TXT = 2131296778;
    public static final int NCQA_RESULTS_MSG_DELITM_MSG = 2131296779;
    public static final int NCQA_RESULTS_MSG_DELITM_TIT = 2131296780;
    public static final int NCQA_RESULTS_MSG_DELITM_TXT = 2131296781;
    public static final int NCQA_RESULTS_MSG_SHOWITM_TXT = 2131296782;
    public static final int NCQA_RESULTS_TOAST_CLEAR = 2131296783;
    public static final int NCQA_RESULTS_TOAST_NO_DATA = 2131296784;
    public static final int NCQA_RESULTS_TOAST_NO_DEL = 2131296785;
    public static final int NCQA_RESULTS_TOAST_NO_SEL = 2131296786;
    public static final int NCQA_RESULTS_TOP_BAR_TITLE = 2131296787;
    public static final int NCQA_RESULTS_TOP_INF = 2131296788;
    public static final int NCQA_RESULTS_TOP_TIT = 2131296789;
    public static final int NCQA_RESULT_CONTEXT_MENU_DELETE = 2131296790;
    public static final int NCQA_RESULT_CONTEXT_MENU_MAPITM = 2131296791;
    public static final int NCQA_RESULT_CONTEXT_MENU_TITLE = 2131296792;
    /**
     * The numbered detail labels use two-digit indices. CELL00 to CELL07 take 2131296793 to
     * 2131296800, and WIFI00 to WIFI04 take 2131296801 to 2131296805. In each group, index k maps
     * to the group's first id plus k, so WIFI03 is 2131296801 + 3 = 2131296804. The words after
     * the index, such as PROV or LEVL, never affect the order, because the indices already differ.
     */
    public static final int NCQA_RESULT_DETAILS_DATA_CELL00_TXT = 2131296793;
    public static final int NCQA_RESULT_DETAILS_DATA_CELL01_PROV_TXT = 2131296794;
    public static final int NCQA_RESULT_DETAILS_DATA_CELL02_TECH_TXT = 2131296795;
    public static final int NCQA_RESULT_DETAILS_DATA_CELL03_LEVL_TXT = 2131296796;
    public static final int NCQA_RESULT_DETAILS_DATA_CELL04_MCCMNC_TXT = 2131296797;
    public static final int NCQA_RESULT_DETAILS_DATA_CELL05_LACS_TXT = 2131296798;
    public static final int NCQA_RESULT_DETAILS_DATA_CELL06_CELL_TXT = 2131296799;
    public static final int NCQA_RESULT_DETAILS_DATA_CELL07_CELL_TXT = 2131296800;
    public static final int NCQA_RESULT_DETAILS_DATA_WIFI00_TXT = 2131296801;
    public static final int NCQA_RESULT_DETAILS_DATA_WIFI01_PROV_TXT = 2131296802;
    public static final int NCQA_RESULT_DETAILS_DATA_WIFI02_IPAD_TXT = 2131296803;
    public static final int NCQA_RESULT_DETAILS_DATA_WIFI03_LEVL_TXT = 2131296804;
    public static final int NCQA_RESULT_DETAILS_DATA_WIFI04_LSPD_TXT = 2131296805;
    public static final int NCQA_RESULT_DETAILS_DATE_AND_TIME_TITLE = 2131296806;
    public static final int NCQA_RESULT_DETAILS_ITEM_AVG = 2131296807;
    public static final int NCQA_RESULT_DETAILS_ITEM_MAX = 2131296808;
    public static final int NCQA_RESULT_DETAILS_ITEM_MIN = 2131296809;
    public static final int NCQA_RESULT_DETAILS_PLACE_TITLE = 2131296810;
    public static final int NCQA_RESULT_DETAILS_PROBLEM_COMMENT_TITLE = 2131296811;
    public static final int NCQA_RESULT_DETAILS_PROBLEM_TITLE = 2131296812;
    public static final int NCQA_RESULT_DETAILS_PROBLEM_TYPE_TITLE = 2131296813;
    public static final int NCQA_RESULT_DETAILS_SECTION_DATE_AND_PLACE = 2131296814;
    public static final int NCQA_RESULT_DETAILS_SECTION_DATE_AND_TECHNOLOGY = 2131296815;
    public static final int NCQA_RESULT_DETAILS_SPEEDTEST_TITLE = 2131296816;
    public static final int NCQA_RESULT_DETAILS_TECHNOLOGY_TITLE = 2131296817;
    /**
     * NCQA_RESULT_FILTER_ALL (2131296818) and NCQA_RESULTS_FILTER_TIME_PERIOD_ALL (2131296768) are
     * separate ids despite their similar names, 50 numbers apart.
     */
    public static final int NCQA_RESULT_FILTER_ALL = 2131296818;
    public static final int NCQA_RESULT_FILTER_TEXT = 2131296819;
    public static final int NCQA_RESULT_FILTER_VALUE = 2131296820;
    public static final int NCQA_RESULT_MAP_ERROR = 2131296821;
    public static final int NCQA_RESULT_MAP_INFO_TXT = 2131296822;
    public static final int NCQA_RESULT_MAP_LOADING_MSG = 2131296823;
    public static final int NCQA_RESULT_MAP_SHOW_LEVEL = 2131296824;
    public static final int NCQA_RESULT_MAP_SHOW_MARKER = 2131296825;
    public static final int NCQA_RESULT_SECTION_HEADER_DATE = 2131296826;
    public static final int NCQA_RESULT_SECTION_HEADER_TYPE = 2131296827;
    /**
     * DATE and TIME lead this group at 2131296828 and 2131296829. Each TST kind then has a U and a
     * V entry at consecutive numbers: TSTDLU and TSTDLV at 2131296830 and 2131296831, TSTPGU and
     * TSTPGV at 2131296832 and 2131296833, and TSTULU and TSTULV at 2131296834 and 2131296835. DL,
     * PG, UL is plain text order.
     */
    public static final int NCQA_RES_TBL_ITEM_DATE = 2131296828;
    public static final int NCQA_RES_TBL_ITEM_TIME = 2131296829;
    public static final int NCQA_RES_TBL_ITEM_TSTDLU = 2131296830;
    public static final int NCQA_RES_TBL_ITEM_TSTDLV = 2131296831;
    public static final int NCQA_RES_TBL_ITEM_TSTPGU = 2131296832;
    public static final int NCQA_RES_TBL_ITEM_TSTPGV = 2131296833;
    public static final int NCQA_RES_TBL_ITEM_TSTULU = 2131296834;
    public static final int NCQA_RES_TBL_ITEM_TSTULV = 2131296835;
    public static final int NCQA_SEX_FEMALE = 2131296488;
    public static final int NCQA_SEX_MALE = 2131296489;
    public static final int NCQA_SEX_TITLE = 2131296490;
    public static final int NCQA_SEX_UNSPECIFIED = 2131296491;
    /**
     * The NCQA_SPEEDTEST_ ids fill 2131296836 to 2131296873, with one exception.
     * NCQA_SPEEDTEST_PLACE_TITLE holds 2131296514, between NCQA_DLG_LOGIN_USER_TXT (2131296513)
     * and NCQA_NETINFO_CELL_CID_TTP (2131296515). A range test over the speedtest numbers would
     * miss it.
     */
    public static final int NCQA_SPEEDTEST_BUTTON_CANCEL = 2131296836;
    public static final int NCQA_SPEEDTEST_BUTTON_REPEAT = 2131296837;
    public static final int NCQA_SPEEDTEST_BUTTON_START = 2131296838;
    public static final int NCQA_SPEEDTEST_CANCEL_MESSAGE = 2131296839;
    public static final int NCQA_SPEEDTEST_CANCEL_TITLE = 2131296840;
    public static final int NCQA_SPEEDTEST_CLASSIFICATION_INFO_SHORT = 2131296841;
    public static final int NCQA_SPEEDTEST_CLASSIFICATION_INFO_EXTEND = 2131296842;
    public static final int NCQA_SPEEDTEST_CLASSIFICATION_INFO_LONG = 2131296843;
    public static final int NCQA_SPEEDTEST_DATA_DISABLED_MESSAGE = 2131296844;
    public static final int NCQA_SPEEDTEST_DATA_DISABLED_TITLE = 2131296845;
    public static final int NCQA_SPEEDTEST_ERROR_RUNNING_MESSAGE = 2131296846;
    public static final int NCQA_SPEEDTEST_ERROR_RUNNING_TITLE = 2131296847;
    public static final int NCQA_SPEEDTEST_LOADING_CONFIGURATION_TEXT = 2131296848;
    public static final int NCQA_SPEEDTEST_LOCATION_DISABLED_MESSAGE = 2131296849;
    public static final int NCQA_SPEEDTEST_LOCATION_DISABLED_TITLE = 2131296850;
    public static final int NCQA_SPEEDTEST_MENU_SCALES_RESET = 2131296851;
    /**
     * NO_GPS2_TOAST is listed before NO_GPS_TOAST because '2' (0x32) is below '_' (0x5F), and
     * their values 2131296852 and 2131296853 keep that order.
     */
    public static final int NCQA_SPEEDTEST_NO_GPS2_TOAST = 2131296852;
    public static final int NCQA_SPEEDTEST_NO_GPS_TOAST = 2131296853;
    public static final int NCQA_SPEEDTEST_NO_LOCATION_MESSAGE = 2131296854;
    public static final int NCQA_SPEEDTEST_NO_LOCATION_TITLE = 2131296855;
    public static final int NCQA_SPEEDTEST_PLACE_TITLE = 2131296514;
    /**
     * The six classification texts run from 0 to 5 at 2131296856 to 2131296861, so level k maps to
     * 2131296856 + k. For example, k = 3 gives 2131296859, which is
     * NCQA_SPEEDTEST_RATE_CLASSIFICATION_3_TEXT. Only level 0 has _FAILED in its name. Single
     * digits keep text order equal to numeric order, whereas a two-digit 10 would sort between 1
     * and 2.
     */
    public static final int NCQA_SPEEDTEST_RATE_CLASSIFICATION_0_FAILED_TEXT = 2131296856;
    public static final int NCQA_SPEEDTEST_RATE_CLASSIFICATION_1_TEXT = 2131296857;
    public static final int NCQA_SPEEDTEST_RATE_CLASSIFICATION_2_TEXT = 2131296858;
    public static final int NCQA_SPEEDTEST_RATE_CLASSIFICATION_3_TEXT = 2131296859;
    public static final int NCQA_SPEEDTEST_RATE_CLASSIFICATION_4_TEXT = 2131296860;
    public static final int NCQA_SPEEDTEST_RATE_CLASSIFICATION_5_TEXT = 2131296861;
    public static final int NCQA_SPEEDTEST_RATE_MENU_NEXT = 2131296862;
    public static final int NCQA_SPEEDTEST_RATE_MENU_PREV = 2131296863;
    public static final int NCQA_SPEEDTEST_RATE_MENU_SHARE = 2131296864;
    public static final int NCQA_SPEEDTEST_RATE_MENU_SHARE_FULL = 2131296865;
    public static final int NCQA_SPEEDTEST_RATE_MENU_SHARE_SHORT = 2131296866;
    /**
     * TEXT precedes TEXT2 as its prefix, and TEXT2 precedes TITLE because 'E' < 'I'. The values
     * are 2131296867, 2131296868 and 2131296869.
     */
    public static final int NCQA_SPEEDTEST_RATE_PERFORMANCE_TEXT = 2131296867;
    public static final int NCQA_SPEEDTEST_RATE_PERFORMANCE_TEXT2 = 2131296868;
    public static final int NCQA_SPEEDTEST_RATE_PERFORMANCE_TITLE = 2131296869;
    public static final int NCQA_SPEEDTEST_RATE_THANK_YOU_MESSAGE = 2131296870;
    public static final int NCQA_SPEEDTEST_THANK_YOUR_SPEEDTEST_MESSAGE = 2131296871;
    public static final int NCQA_SPEEDTEST_TIMEOUT_MESSAGE = 2131296872;
    public static final int NCQA_SPEEDTEST_TOP_BAR_TITLE = 2131296873;
    /**
     * The 11 NCQA_TAB_MAP_ ids hold 2131296666 to 2131296676. By value they sit between
     * NCQA_FEEDBACK_TOP_BAR_TITLE (2131296665) and NCQA_PROBLEM_KIND_BAD_VOICE_QUALITY
     * (2131296677), although they are listed after the SPEEDTEST group.
     */
    public static final int NCQA_TAB_MAP_BUTTON = 2131296666;
    public static final int NCQA_TAB_MAP_LINK_FLOQ_FORUM = 2131296667;
    public static final int NCQA_TAB_MAP_LINK_FLOQ_MAP = 2131296668;
    public static final int NCQA_TAB_MAP_LINK_FLOQ_NET = 2131296669;
    public static final int NCQA_TAB_MAP_MESSAGE = 2131296670;
    public static final int NCQA_TAB_MAP_SNET_DESCR_FBOOK = 2131296671;
    public static final int NCQA_TAB_MAP_SNET_DESCR_FLOQ = 2131296672;
    public static final int NCQA_TAB_MAP_SNET_DESCR_GPLUS = 2131296673;
    public static final int NCQA_TAB_MAP_SNET_DESCR_TWEET = 2131296674;
    public static final int NCQA_TAB_MAP_TOP_BAR_TITLE = 2131296675;
    public static final int NCQA_TAB_MAP_VISIT = 2131296676;
    /**
     * NCQA_TEST_CONFIG_MSG (2131296932) and NCQA_TEST_EXECUTE_ERROR (2131296933) are consecutive
     * numbers but listed apart. CONFIG sorts before CTRL ('O' < 'T') and EXECUTE after it ('C' <
     * 'E'). So the ten NCQA_TEST_CTRL_ ids, 2131296934 to 2131296943, come between them in the
     * listing, while by value both come ahead of CTRL.
     */
    public static final int NCQA_TEST_CONFIG_MSG = 2131296932;
    public static final int NCQA_TEST_CTRL_ERROR = 2131296934;
    public static final int NCQA_TEST_CTRL_KEY = 2131296935;
    public static final int NCQA_TEST_CTRL_LOADCNF = 2131296936;
    public static final int NCQA_TEST_CTRL_PREP_PAUSE = 2131296937;
    public static final int NCQA_TEST_CTRL_PREP_URLPRE = 2131296938;
    public static final int NCQA_TEST_CTRL_STAT_COUNT = 2131296939;
    public static final int NCQA_TEST_CTRL_STAT_SZDL = 2131296940;
    public static final int NCQA_TEST_CTRL_STAT_SZUL = 2131296941;
    public static final int NCQA_TEST_CTRL_URLCNF = 2131296942;
    public static final int NCQA_TEST_CTRL_URLUPL = 2131296943;
    public static final int NCQA_TEST_EXECUTE_ERROR = 2131296933;
    /**
     * The PING ids (2131296944 to 2131296948) and PRM ids (2131296949 to 2131296955) continue the
     * run. The next numbers, 2131296956 to 2131296958, belong to the NCQA_ERROR_TEST_HTTP_ ids
     * listed much higher up.
     */
    public static final int NCQA_TEST_PING_COUNT = 2131296944;
    public static final int NCQA_TEST_PING_KEY = 2131296945;
    public static final int NCQA_TEST_PING_SERVER = 2131296946;
    public static final int NCQA_TEST_PING_TMOUT = 2131296947;
    public static final int NCQA_TEST_PING_WAIT = 2131296948;
    public static final int NCQA_TEST_PRM_DL_KEY = 2131296949;
    public static final int NCQA_TEST_PRM_STREAMS = 2131296950;
    public static final int NCQA_TEST_PRM_TO_DT = 2131296951;
    public static final int NCQA_TEST_PRM_TO_NA = 2131296952;
    public static final int NCQA_TEST_PRM_TO_SA = 2131296953;
    public static final int NCQA_TEST_PRM_UL_KEY = 2131296954;
    public static final int NCQA_TEST_PRM_URL = 2131296955;
    /**
     * The last NCQA_ run, 2131296959 to 2131296973, ends at NCQA_UI_TOOLS_SHARE_MSG_TIT, the
     * largest value in the class. LEVELL and LEVELS, and RANGEL and RANGES, form pairs at
     * consecutive numbers. SHARE_MSG_CNT01 to CNT04 take 2131296968 to 2131296971, so part k is
     * 2131296967 + k; CNT03, for example, is 2131296970.
     */
    public static final int NCQA_UI_TOOLS_FRMT_LEVELL = 2131296959;
    public static final int NCQA_UI_TOOLS_FRMT_LEVELS = 2131296960;
    public static final int NCQA_UI_TOOLS_FRMT_RANGEL = 2131296961;
    public static final int NCQA_UI_TOOLS_FRMT_RANGES = 2131296962;
    public static final int NCQA_UI_TOOLS_FRMT_TXT_UNDEF = 2131296963;
    public static final int NCQA_UI_TOOLS_FRMT_UNIT_DURA_MS = 2131296964;
    public static final int NCQA_UI_TOOLS_FRMT_UNIT_RATE_KBS = 2131296965;
    public static final int NCQA_UI_TOOLS_FRMT_UNIT_RATE_MBS = 2131296966;
    public static final int NCQA_UI_TOOLS_SHARE_DLG_TIT = 2131296967;
    public static final int NCQA_UI_TOOLS_SHARE_MSG_CNT01_BASE = 2131296968;
    public static final int NCQA_UI_TOOLS_SHARE_MSG_CNT02_CELL = 2131296969;
    public static final int NCQA_UI_TOOLS_SHARE_MSG_CNT03_WIFI = 2131296970;
    public static final int NCQA_UI_TOOLS_SHARE_MSG_CNT04_FOOT = 2131296971;
    public static final int NCQA_UI_TOOLS_SHARE_MSG_SHORT = 2131296972;
    public static final int NCQA_UI_TOOLS_SHARE_MSG_TIT = 2131296973;
    /**
     * NCQA_WIFI_KIND_ sorts last among the uppercase names, yet its values 2131296492 to
     * 2131296495 are low. They come right after NCQA_SEX_UNSPECIFIED (2131296491) and before
     * NCQA_DLG_CONTRACT_BTN_LOADDATA_TXT (2131296496). NAME sits ahead of the kind options because
     * 'N' < 'P', much as TITLE does in CONTRACT_KIND.
     */
    public static final int NCQA_WIFI_KIND_NAME = 2131296492;
    public static final int NCQA_WIFI_KIND_PRIVATE = 2131296493;
    public static final int NCQA_WIFI_KIND_PUBLIC = 2131296494;
    public static final int NCQA_WIFI_KIND_UNSPECIFIED = 2131296495;
    /**
     * The abc_ values cover 2131296281 to 2131296297 but do not rise in listing order.
     * abc_action_mode_done has the lowest value and abc_shareactionprovider_share_with the
     * highest. abc_activity_chooser_view_see_all precedes
     * abc_activitychooserview_choose_application because '_' (0x5F) is below 'c' (0x63), yet its
     * value is one higher, 2131296295 against 2131296294.
     */
    public static final int abc_action_bar_home_description = 2131296282;
    public static final int abc_action_bar_home_description_format = 2131296286;
    public static final int abc_action_bar_home_subtitle_description_format = 2131296287;
    public static final int abc_action_bar_up_description = 2131296283;
    public static final int abc_action_menu_overflow_description = 2131296284;
    public static final int abc_action_mode_done = 2131296281;
    public static final int abc_activity_chooser_view_see_all = 2131296295;
    public static final int abc_activitychooserview_choose_application = 2131296294;
    public static final int abc_search_hint = 2131296289;
    public static final int abc_searchview_description_clear = 2131296291;
    public static final int abc_searchview_description_query = 2131296290;
    public static final int abc_searchview_description_search = 2131296288;
    public static final int abc_searchview_description_submit = 2131296292;
    public static final int abc_searchview_description_voice = 2131296293;
    public static final int abc_shareactionprovider_share_with = 2131296297;
    public static final int abc_shareactionprovider_share_with_application = 2131296296;
    public static final int abc_toolbar_collapse_description = 2131296285;
    /**
     * The six auth_client_ ids take 2131296275 to 2131296280. auth_client_using_bad_version_title
     * is listed last but holds the lowest of them, 2131296275, one above the 2131296274 of
     * common_signin_button_text_long.
     */
    public static final int auth_client_needs_enabling_title = 2131296276;
    public static final int auth_client_needs_installation_title = 2131296277;
    public static final int auth_client_needs_update_title = 2131296278;
    public static final int auth_client_play_services_err_notification_msg = 2131296279;
    public static final int auth_client_requested_by_msg = 2131296280;
    public static final int auth_client_using_bad_version_title = 2131296275;
    /**
     * The common_ ids hold 2131296256 to 2131296274, the bottom of the class's range. The enable
     * button, text and title run downwards against listing order: 2131296262, 2131296261,
     * 2131296260. The install_title below has 2131296256, the smallest value in the class.
     */
    public static final int common_google_play_services_enable_button = 2131296262;
    public static final int common_google_play_services_enable_text = 2131296261;
    public static final int common_google_play_services_enable_title = 2131296260;
    public static final int common_google_play_services_install_button = 2131296259;
    public static final int common_google_play_services_install_text_phone = 2131296257;
    public static final int common_google_play_services_install_text_tablet = 2131296258;
    public static final int common_google_play_services_install_title = 2131296256;
    public static final int common_google_play_services_invalid_account_text = 2131296268;
    public static final int common_google_play_services_invalid_account_title = 2131296267;
    public static final int common_google_play_services_network_error_text = 2131296266;
    public static final int common_google_play_services_network_error_title = 2131296265;
    public static final int common_google_play_services_unknown_issue = 2131296269;
    public static final int common_google_play_services_unsupported_text = 2131296271;
    public static final int common_google_play_services_unsupported_title = 2131296270;
    /**
     * The update trio is split: the button has 2131296272, while the text and title have
     * 2131296264 and 2131296263. The three are not adjacent, and title sits below text.
     */
    public static final int common_google_play_services_update_button = 2131296272;
    public static final int common_google_play_services_update_text = 2131296264;
    public static final int common_google_play_services_update_title = 2131296263;
    /**
     * common_signin_button_text and common_signin_button_text_long hold the two highest common_
     * values, 2131296273 and 2131296274, with the shorter name first as a prefix of the longer.
     * The next number, 2131296275, opens the auth_client_ ids.
     */
    public static final int common_signin_button_text = 2131296273;
    public static final int common_signin_button_text_long = 2131296274;
}
