/*
 * Fixed lookup from template index to template name, filled once by the static initializer with
 * Integer keys 0 to 3; any other key returns null.
 */
package com.vallania.sdk.base.network;

import java.util.HashMap;

public abstract class TemplateNames {
    /**
     * 模板序号到模板名称的映射:
     * 0--template_play
     * 1--vast_companion
     * 2--endcard1_display
     * 3--endcard2_display
     */
    public static final HashMap templateNames;

    static {
        templateNames = new HashMap<>(4);
        templateNames.put(0, "template_play");
        templateNames.put(1, "vast_companion");
        templateNames.put(2, "endcard1_display");
        templateNames.put(3, "endcard2_display");
    }
}
