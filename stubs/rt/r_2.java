/**
 * Stand-in for rt.r_2, an obfuscated class of an ad SDK (its owner passed to InMobi's dp_2); not the
 * real SDK. Only the type is used here.
 */
package rt;

public class r_2 {
}
