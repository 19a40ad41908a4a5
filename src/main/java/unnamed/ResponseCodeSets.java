/*
 * Constant integer sets, built once at class load. validCodes holds 4, 9 and 14. codeGroups maps
 * keys 14 and 15 to {4, 11}, 16 to {4, 9, 14}, and 19 to a set that also contains 19.
 */
package unnamed;

import java.util.Set;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public abstract class ResponseCodeSets {
   public static final Set validCodes = kotlin.collections.c.y0(new Integer[]{4, 9, 14});
   public static final Object codeGroups = MapsKt.a0(new Pair(14, kotlin.collections.c.y0(new Integer[]{4, 11})), new Pair(15, kotlin.collections.c.y0(new Integer[]{4, 11})), new Pair(16, kotlin.collections.c.y0(new Integer[]{4, 9, 14})), new Pair(19, kotlin.collections.c.y0(new Integer[]{4, 9, 14, 19})));
}
