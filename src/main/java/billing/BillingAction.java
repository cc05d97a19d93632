/*
 * Holds an immutable action code and billable flag; toString renders both as readable text.
 */
package billing;

public final class BillingAction {
    public final int actionCode;
    public final boolean billable;

    public BillingAction(int actionCode, boolean billable) {
        this.actionCode = actionCode;
        this.billable = billable;
    }

    public String toString() {
        return "action code - " + this.actionCode + ", is billable - " + this.billable;
    }
}
