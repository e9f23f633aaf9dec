/*
 * Click handler for an info row's icon that opens a dialog showing the item's title, the info icon
 * and its tooltip text.
 */
package unnamed;

class InfoItemAction extends BaseClickListener {
	
	final NetInfoFragment outer;
	final NetInfoItem info;

	InfoItemAction(final NetInfoFragment controller, final NetInfoItem item) {
		outer = controller;
		info = item;
	}

	@Override
	protected void onClicked() {
		DialogUtil.showDialog(info.title, MenuIcons.iconInfo, info.tooltip, null);
	}
}
