package com.vallania.sdk.flow.components.endcard;

/**
 * Stand-in for the Vallania SDK's end-card touch callback (endcard.c_2).
 */
public interface c_2 {
    void a(float x, float y);
}
