/*
 * Holds two ints set in a static block, so callers read them at run time instead of inlining them.
 */
package unnamed;

public abstract class Stripe3ds2AnimRes {
    public static final int stripe_3ds2_challenge_transition_slide_in;
    public static final int stripe_3ds2_challenge_transition_slide_out;

    static {
        stripe_3ds2_challenge_transition_slide_in = 2130772068;
        stripe_3ds2_challenge_transition_slide_out = 2130772069;
    }
}
