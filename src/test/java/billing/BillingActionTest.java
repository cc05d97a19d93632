/*
 * Checks that BillingAction's toString prints its code and billable flag in this fixed wording.
 */
package billing;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class BillingActionTest {

    @Test
    public void describesItselfAsItsCommentSays() {
        assertEquals("action code - 3, is billable - true", new BillingAction(3, true).toString());
    }
}
