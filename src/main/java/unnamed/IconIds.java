/*
 * Public constants naming drawable resources, for code that refers to icons by constant rather
 * than through R directly. Most are deprecated; iconDown, iconSysFile and iconSysFolder are not.
 */
package unnamed;

import fxa.std.R;

public final class IconIds {

	//---------------------------------------------------------------------------
	// Icon ids, most of them deprecated.

	@Deprecated public static final int iconFileNew          = R.drawable.fxa_icn_file_new;
	@Deprecated public static final int iconFileLoad         = R.drawable.fxa_icn_file_load;
	@Deprecated public static final int iconFileSave         = R.drawable.fxa_icn_file_save;
	@Deprecated public static final int iconFileSaveAs       = R.drawable.fxa_icn_file_save_as;
	@Deprecated public static final int iconRecycler         = R.drawable.fxa_icn_recycler;
	@Deprecated public static final int iconExit             = R.drawable.fxa_icn_exit;
	/**
	 * Resolves to the same drawable as iconFileNew, so both constants hold one resource id.
	 */
	@Deprecated public static final int iconFileNew2         = R.drawable.fxa_icn_file_new;
	@Deprecated public static final int iconMoveUp           = R.drawable.fxa_icn_move_up;
	@Deprecated public static final int iconMoveDown         = R.drawable.fxa_icn_move_down;
	              /**
	               * Not deprecated, like iconSysFile and iconSysFolder below.
	               */
	              public static final int iconDown           = R.drawable.fxa_icn_down;
	@Deprecated public static final int iconExecStart        = R.drawable.fxa_icn_exec_start;
	              public static final int iconSysFile        = R.drawable.fxa_icn_sys_file;
	              public static final int iconSysFolder      = R.drawable.fxa_icn_sys_folder;
}
