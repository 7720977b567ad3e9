package work;

/**
 * Common base of the SDK's components (SdkBaseComponent); it adds no members of its own.
 */
public abstract class BaseComponent {
}
