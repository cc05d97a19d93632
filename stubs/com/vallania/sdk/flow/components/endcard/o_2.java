package com.vallania.sdk.flow.components.endcard;

/**
 * Stand-in for the Vallania SDK's end-card helper (endcard.o_2). It keeps the controller it was
 * last given.
 */
public class o_2 {
    public static t_2 last;

    public static void a(t_2 controller) {
        last = controller;
    }
}
