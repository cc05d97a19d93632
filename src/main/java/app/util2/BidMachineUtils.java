/*
 * Holds one shared WebViewContainerFactory created with a fixed tag.
 */
package app.util2;

public abstract class BidMachineUtils {

    public static final WebViewContainerFactory factory = new WebViewContainerFactory("BidMachineUtil");
}
