/*
 * Holds named int identifiers for UI styles and themes, for lookup by name. The class is abstract
 * and has only static fields, so it is meant to be read, not instantiated. Most values are
 * assigned inline. Three are set in the static block, so those three are not compile-time
 * constants and are read from this class at run time.
 */
package unnamed;

public abstract class StyleIds {
   public static final int StripeActionButtonStyle = 2132083311;
   /**
    * This field has no inline value and is assigned in the static block below, like the two later
    * fields left blank here.
    */
   public static final int StripeAlertDialogStyle;
   public static final int StripeBaseTheme = 2132083313;
   public static final int StripeCardErrorTextView = 2132083315;
   public static final int StripeCardFormCountryItem = 2132083316;
   public static final int StripeCardFormCountryTextInputLayout = 2132083317;
   public static final int StripeCardFormEditText = 2132083318;
   public static final int StripeCardFormTextInputLayout = 2132083319;
   public static final int StripeCardFormView = 2132083320;
   public static final int StripeCardFormView_Borderless = 2132083321;
   public static final int StripeDefault3DS2Theme = 2132083322;
   public static final int StripeDefaultTheme = 2132083323;
   public static final int StripeGooglePayDefaultTheme = 2132083324;
   public static final int StripePayLauncherDefaultTheme = 2132083326;
   public static final int StripePaymentSheetBaseTheme = 2132083328;
   public static final int StripePaymentSheetDefaultTheme;
   public static final int StripePaymentSheetFormDivider = 2132083330;
   public static final int StripeToolBarStyle = 2132083331;
   public static final int StripeTransparentTheme;
   public static final int StripeVerticalDivider = 2132083333;
   /**
    * The underscore-named entries from here on hold smaller values than every entry above them.
    * The source order is therefore not numeric order, and code should refer to these constants by
    * name rather than by position or range.
    */
   public static final int Stripe_Base_BecsDebitWidget_EditText = 2132083285;
   public static final int Stripe_Base_BecsDebitWidget_MandateAcceptanceTextView = 2132083286;
   public static final int Stripe_Base_CardInputWidget_EditText = 2132083287;
   public static final int Stripe_Base_CardInputWidget_TextInputLayout = 2132083288;
   public static final int Stripe_Base_CardMultilineWidget_TextInputLayout = 2132083289;
   public static final int Stripe_BecsDebitWidget_EditText = 2132083290;
   public static final int Stripe_BecsDebitWidget_MandateAcceptanceTextView = 2132083291;
   public static final int Stripe_CardInputWidget_EditText = 2132083292;
   public static final int Stripe_CardInputWidget_TextInputLayout = 2132083293;
   public static final int Stripe_CardMultilineWidget_TextInputLayout = 2132083294;

   static {
      StripeAlertDialogStyle = 2132083312;
      StripePaymentSheetDefaultTheme = 2132083329;
      StripeTransparentTheme = 2132083332;
   }
}
