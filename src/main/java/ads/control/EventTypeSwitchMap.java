package ads.control;

import model.EventType;

/**
 * Maps EventType ordinals 0, 1 and 2 to switch labels 1, 2 and 3. Any higher ordinal stays 0.
 */
public abstract class EventTypeSwitchMap {
    public static final int[] $SwitchMap$model$EventType = new int[EventType.values().length];

    static {
        try {
            $SwitchMap$model$EventType[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$model$EventType[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$model$EventType[2] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
