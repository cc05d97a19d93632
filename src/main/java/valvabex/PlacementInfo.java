package valvabex;

/**
 * Placement details of an ad that started.
 */
public class PlacementInfo {
}
