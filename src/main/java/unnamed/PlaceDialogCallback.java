package unnamed;

/**
 * Gets the place dialog's result: either a chosen place or a cancel.
 */
public interface PlaceDialogCallback {
	public void onPlaceSelected(PlaceType place);
	public void onCancel();
}
