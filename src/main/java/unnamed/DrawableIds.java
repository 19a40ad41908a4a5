/*
 * Holds named int identifiers for dot and notification drawables as constants for lookup by name.
 * Most are assigned inline; two are assigned in the static block.
 */
package unnamed;

public abstract class DrawableIds {
   public static final int default_dot;
   public static final int notification_action_background = 2131231784;
   public static final int notification_bg = 2131231785;
   public static final int notification_bg_low = 2131231786;
   public static final int notification_bg_low_normal = 2131231787;
   public static final int notification_bg_low_pressed = 2131231788;
   public static final int notification_bg_normal = 2131231789;
   public static final int notification_bg_normal_pressed = 2131231790;
   public static final int notification_icon_background = 2131231791;
   public static final int notification_template_icon_bg = 2131231796;
   public static final int notification_template_icon_low_bg = 2131231797;
   public static final int notification_tile_bg = 2131231798;
   public static final int notify_panel_notification_icon_bg = 2131231799;
   /**
    * Because this final field gets its value in the static initializer rather than inline, it is
    * not a compile-time constant. Readers therefore fetch it from this class at run time instead
    * of having the value copied into their own bytecode.
    */
   public static final int selected_dot;

   static {
      default_dot = 2131231071;
      selected_dot = 2131231920;
   }
}
