package app.adapter;

/**
 * Stand-in for d_2, the obfuscated Moloco SDK crash reporter that CrashHandlerConfig holds. Nothing in
 * the build calls its members, so the stand-in has none.
 */
public final class d_2 {
}
