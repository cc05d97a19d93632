package com.vallania.sdk.flow.components.endcard.template;

/**
 * Stand-in for an end-card template of the Vallania SDK (com.vallania.sdk.flow.components.endcard.template.o_2), a type only here.
 */
public class o_2 {
}
