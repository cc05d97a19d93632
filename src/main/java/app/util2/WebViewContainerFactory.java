/*
 * Keeps the owner's name, fixed at construction, as its only state.
 */
package app.util2;

/**
 * Factory of web view containers, named by the component that owns it.
 */
public final class WebViewContainerFactory {

    public final String name;

    public WebViewContainerFactory(String name) {
        this.name = name;
    }
}
