/*
 * Drawable resource ids shared as int constants, so menus and dialogs refer to each icon by one
 * name. MainMenuActivity passes these to drawer items and to its about and privacy dialogs, while
 * the track-service item gets 0 instead of one of these ids.
 */
package unnamed;

import de.solravik.floq.ui.R;

public final class MenuIcons {
    public static final int iconInfo = R.drawable.ncqa_icn_mnu_info;
    public static final int iconFaq = R.drawable.ncqa_icn_mnu_faq;
    public static final int iconParagraph = R.drawable.ncqa_icn_mnu_paragraph;
    public static final int iconNotes = R.drawable.ncqa_icn_mnu_notes;
    public static final int iconFeedback = R.drawable.ncqa_icn_feedback;
    public static final int iconRunning = R.drawable.ncqa_icn_mnu_running;
    public static final int iconPanel = R.drawable.ncqa_icn_panel;
    public static final int iconSettings = R.drawable.ncqa_icn_settings;
    public static final int iconLocation = R.drawable.ncqa_icn_mnu_loc;
    public static final int iconTrash = R.drawable.ncqa_icn_mnu_trash;
    public static final int iconTrashWhite = R.drawable.ncqa_icn_mnu_trash_white;
    public static final int iconFilter = R.drawable.ncqa_icn_mnu_filter;
    public static final int iconMap = R.drawable.ncqa_icn_mnu_map;
    public static final int iconGoogleMap = R.drawable.ncqa_icn_google_map;
    public static final int iconNetInfo = R.drawable.ncqa_icn_mnu_net_info;
    public static final int iconContract = R.drawable.ncqa_icn_mnu_contract;
}
