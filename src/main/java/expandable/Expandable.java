package expandable;

/**
 * A view that can be expanded; its state is kept by {@link ExpandableState}. Implementations must be
 * Views.
 */
public interface Expandable {}
