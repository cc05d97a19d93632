package com.vallania.sdk.flow.components.video.template.style.model;

/**
 * Stand-in for a style model of the Vallania SDK (com.vallania.sdk.flow.components.video.template.style.model.g_2), a type only here.
 */
public class g_2 {
}
