package ads.control;

/**
 * The controller of one ad phase, reported to an {@link AdPhaseListener}.
 */
public class AdPhaseController {
}
