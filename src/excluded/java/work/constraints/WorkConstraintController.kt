/*
 * Decides whether a work spec depends on one chosen constraint, and whether a tracked value leaves
 * that constraint unmet. isConstrained reads the matching flag or network type from the spec.
 * isNotMet reads the tracker's value as a NetworkConstraintsState for types 2 and 3, and as a
 * Boolean for the others.
 */
package work.constraints

import android.os.Build
import app.adapter.WorkSpec
import network.NetworkConstraintsState
import receiver.ConstraintTracker

/**
 * [ConstraintController] for the constraint selected by [constraintType]:
 * 0 charging, 1 battery not low, 2 metered network, 3 not roaming network, otherwise storage not low.
 */
class WorkConstraintController(
    tracker: ConstraintTracker<*>,
    @JvmField val constraintType: Int,
) : ConstraintController<Any>(tracker) {
    override fun isConstrained(workSpec: WorkSpec): Boolean {
        return when (constraintType) {
            1 -> {
                workSpec.constraints.batteryNotLow
            }

            0 -> {
                workSpec.constraints.charging
            }

            3 -> {
                val requiredNetworkType = workSpec.constraints.requiredNetworkType
                // Network type 3 always counts; type 6 counts only on API 30 and up.
                requiredNetworkType == 3 || (
                    Build.VERSION.SDK_INT >= 30 &&
                        requiredNetworkType == 6
                    )
            }

            2 -> {
                workSpec.constraints.requiredNetworkType == 2
            }

            else -> {
                workSpec.constraints.storageNotLow
            }
        }
    }

    /**
     * The value's runtime type must fit constraintType, or the as cast throws ClassCastException.
     */
    override fun isNotMet(value: Any): Boolean {
        // Network states give the result directly; plain flags are negated below.
        val constraintMet: Boolean = when (constraintType) {
            2 -> {
                return with(value as NetworkConstraintsState) {
                    if (Build.VERSION.SDK_INT >= 26) {
                        // Before API 26 metering is not checked, so any connected network meets
                        // the constraint.
                        !isConnected || !isMetered
                    } else {
                        !isConnected
                    }
                }
            }

            3 -> {
                return with(value as NetworkConstraintsState) {
                    // For example, connected but roaming gives true, meaning the constraint is not
                    // met.
                    !isConnected || !isNotRoaming
                }
            }

            0 -> {
                value as Boolean
            }

            1 -> {
                value as Boolean
            }

            else -> value as Boolean
        }
        // A Boolean true means the condition holds, so the result is false, meaning not blocked.
        return !constraintMet
    }
}
