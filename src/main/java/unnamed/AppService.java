package unnamed;

/**
 * Marker for the app's background services (e.g. DataUploader); it declares no members.
 */
public interface AppService {
}
