/*
 * Dimension resource identifiers for card, compat button, fast-scroll, drag-helper and
 * notification layouts, kept as int constants for resource lookups.
 */
package unnamed;

public abstract class DimenResources {
     /**
      * Assigned in the static block rather than here, so unlike the other fields it is not a
      * compile-time constant: callers read it at run time, and reading it forces this class to
      * initialize.
      */
     public  static final int baseCardElevation;
     /**
      * This field and the ones below are constant expressions, so the compiler copies their values
      * into any class that reads them, and changing one here means recompiling those classes.
      */
     public  static final int compat_button_inset_horizontal_material =  2131165949;
    public  static final int compat_button_inset_vertical_material =  2131165950;
    public  static final int compat_button_padding_horizontal_material =  2131165951;
    public  static final int compat_button_padding_vertical_material =  2131165952;
    public  static final int compat_control_corner_material =  2131165953;
    public  static final int compat_notification_large_icon_max_height =  2131165954;
    public  static final int compat_notification_large_icon_max_width =  2131165955;
    public  static final int fastscroll_default_thickness =  2131166027;
    public  static final int fastscroll_margin =  2131166028;
    public  static final int fastscroll_minimum_range =  2131166029;
    public  static final int item_touch_helper_max_drag_scroll_per_frame =  2131166093;
    public  static final int item_touch_helper_swipe_escape_max_velocity =  2131166094;
    public  static final int item_touch_helper_swipe_escape_velocity =  2131166095;
    public  static final int notification_action_icon_size =  2131166774;
    public  static final int notification_action_text_size =  2131166775;
    public  static final int notification_big_circle_margin =  2131166776;
    public  static final int notification_content_margin_start =  2131166777;
    public  static final int notification_large_icon_height =  2131166778;
    public  static final int notification_large_icon_width =  2131166779;
    public  static final int notification_main_column_padding_top =  2131166780;
    public  static final int notification_media_narrow_margin =  2131166781;
    public  static final int notification_right_icon_size =  2131166782;
    public  static final int notification_right_side_padding_top =  2131166783;
    public  static final int notification_small_icon_background_padding =  2131166784;
    public  static final int notification_small_icon_size_as_large =  2131166785;
    public  static final int notification_subtext_size =  2131166786;
    public  static final int notification_top_pad =  2131166787;
    public  static final int notification_top_pad_large_text =  2131166788;
    static  {
          baseCardElevation =  2131165934;
    }

}
