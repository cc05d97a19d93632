/*
 * Builds a string from a stored text, or returns the text itself, depending on id. Id 0 hands the
 * text to xi_2.m. Ids 1 to 7 and the default pass a fixed label and the text to l3_2.o. Id 8
 * returns the text unchanged.
 */
package dispatch2;

import com.inmobi.media.xi_2;

import p.l3_2;

public final class StringSupplierDispatcher implements functions.Function0 {
    public final String text;
    public final int id;

    public StringSupplierDispatcher(String text, int id) {
        this.id = id;
        this.text = text;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return xi_2.m(this.text);
            case 1:
                return l3_2.o("handleJsCommand - ", this.text);
            case 2:
                return l3_2.o("Callback - onExpand: ", this.text);
            case 3:
                return l3_2.o("Callback - onOpen: ", this.text);
            case 4:
                return l3_2.o("Callback - onOpenPrivacySheet: ", this.text);
            case 5:
                return l3_2.o("Callback - onStorePicture: ", this.text);
            case 6:
                return l3_2.o("Callback - onPlayVideo: ", this.text);
            case 7:
                return l3_2.o("Callback - onCalendarEvent: ", this.text);
            case 8:
                // Returns the stored reference itself, so a null text yields null here.
                return this.text;
            // Ids from 9 upward, and negative ids, give the same result as id 1.
            default:
                return l3_2.o("handleJsCommand - ", this.text);
        }
    }
}
