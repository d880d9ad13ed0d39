package owner;

/**
 * The component that owns a saved-state registry.
 */
public interface RegistryOwner {
}
