package ads.control;

import model.EventType;

/**
 * Maps EventType SHOW, CLICK and HIDE (ordinals 0, 1 and 2) to switch labels 1, 2 and 3. Any
 * higher ordinal stays 0.
 */
public abstract class EventTypeSwitchMap {
    public static final int[] $SwitchMap$model$EventType = new int[EventType.values().length];

    static {
        try {
            $SwitchMap$model$EventType[EventType.SHOW.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$model$EventType[EventType.CLICK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$model$EventType[EventType.HIDE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
