/*
 * All three references are final and set once, but the list they point to can still change.
 */
package billing;

import java.util.ArrayList;

import details.BillingDetails;

/**
 * Groups a billing action with its details and an untyped list of items.
 */
public final class BillingResult {

    public final BillingAction action;
    public final BillingDetails details;
    /**
     * A raw list: element types aren't checked, so readers cast each item.
     */
    public final ArrayList items;

    public BillingResult(BillingAction action, BillingDetails details, ArrayList items) {
        this.action = action;
        this.details = details;
        this.items = items;
    }
}
