package app.util2;

import functions.Function0;

/**
 * Click, hide and show callbacks each receive a Function0 and one extra value.
 */
public interface EventListener2 {
    void notifyClick(Function0 function0, Object obj);

    void notifyHide(Function0 function0, Object obj);

    void notifyShow(Function0 function0, Object obj);
}
