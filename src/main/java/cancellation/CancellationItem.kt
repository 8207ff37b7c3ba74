/*
 * Unset fields stay null for the name and zero for the numbers.
 */
package cancellation

/**
 * One row of the cancellations sheet, filled field by field from the report's JSON.
 */
class CancellationItem {
    var name: String? = null
    var qty: Int = 0
    var percent: Double = 0.0
    var total: Double = 0.0
}
