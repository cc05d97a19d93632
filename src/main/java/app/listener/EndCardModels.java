/*
 * Static lookups of a style model and a template from an end-card config; both return null for any
 * config, so callers must handle null.
 */
package app.listener;

import com.vallania.sdk.flow.components.endcard.n_2;
import com.vallania.sdk.flow.components.endcard.template.o_2;

public abstract class EndCardModels {

    public static com.vallania.sdk.flow.components.video.template.style.model.g_2 getStyleModel(n_2 endCardConfig) {
        return null;
    }

    public static o_2 getTemplate(n_2 endCardConfig) {
        return null;
    }

}
