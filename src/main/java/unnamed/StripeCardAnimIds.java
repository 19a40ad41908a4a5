/*
 * Animation resource identifiers for fading a card widget's progress indicator in and out.
 */
package unnamed;

public abstract class StripeCardAnimIds {
   public static final int stripe_card_widget_progress_fade_in = 2130772070;
   public static final int stripe_card_widget_progress_fade_out = 2130772071;
}
