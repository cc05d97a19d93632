package impressions;

/**
 * Data of an ad impression.
 */
public class ImpressionData {
}
