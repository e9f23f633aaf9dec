package unnamed;

/**
 * Marker for the classes that read or write the user's profile preferences; it declares no members.
 */
public interface UserPreferencesContract {
}
