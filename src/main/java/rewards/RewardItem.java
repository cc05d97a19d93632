package rewards;

/**
 * The reward granted with a rewarded ad.
 */
public class RewardItem {
}
