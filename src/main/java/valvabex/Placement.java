package valvabex;

/**
 * The placement an ad error or close refers to.
 */
public class Placement {
}
