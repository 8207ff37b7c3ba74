package items

/**
 * The cancellations sheet names the row class from this package; it is the one CancellationAdapter binds.
 */
typealias CancellationItem = cancellation.CancellationItem
