package unnamed;

/**
 * Joins SessionListener and Uploadable under one type; it adds only the alpha of disabled menu
 * icons on the results pages.
 */
public interface ResultsPage extends SessionListener, Uploadable {

    /** Alpha (0-255) of a disabled menu icon; enabled icons are drawn at 0xFF. */
    int menuIconColor = 0x4D;
}
