package unnamed;

/**
 * Context argument of DefaultDrawableProvider's public constructor; the provider ignores it and
 * nothing else uses it, so it declares no members.
 */
public interface DrawableContext {
}
