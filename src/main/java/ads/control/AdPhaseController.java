package ads.control;

/**
 * The controller of one ad phase, reported to an {@link AdListener2}.
 */
public class AdPhaseController {
}
