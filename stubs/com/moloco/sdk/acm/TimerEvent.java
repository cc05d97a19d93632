package com.moloco.sdk.acm;

/**
 * Stand-in for the Moloco SDK's TimerEvent; the build only names it as a field type.
 */
public final class TimerEvent {
}
