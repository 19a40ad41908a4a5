/*
 * Gathers named int constants for styles and themes; as compile-time constants they are inlined
 * into any class that reads them, so a changed value needs those classes recompiled.
 */
package unnamed;

public abstract class StripeStyleIds {
	public static final int BaseStripe3DS2EditText = 2132082987;
	public static final int BaseStripe3DS2TextInputLayout = 2132082988;
	public static final int BaseStripe3DS2Theme = 2132082989;
	public static final int BaseStripe3ds2ProgressTheme = 2132082990;
	/**
	 * Values jump from 2132082990 to 2132083295 at this point, so the name-ordered entries do not
	 * form one contiguous range.
	 */
	public static final int Stripe3DS2ActionBar = 2132083295;
	public static final int Stripe3DS2ActionBarButton = 2132083296;
	public static final int Stripe3DS2Button = 2132083297;
	public static final int Stripe3DS2Divider = 2132083298;
	public static final int Stripe3DS2Divider_Vertical = 2132083299;
	public static final int Stripe3DS2EditText = 2132083300;
	public static final int Stripe3DS2FooterChevron = 2132083301;
	public static final int Stripe3DS2FooterHeader = 2132083302;
	public static final int Stripe3DS2FooterText = 2132083303;
	public static final int Stripe3DS2FullScreenDialog = 2132083304;
	public static final int Stripe3DS2HeaderTextViewStyle = 2132083305;
	public static final int Stripe3DS2TextButton = 2132083306;
	public static final int Stripe3DS2TextInputLayout = 2132083307;
	public static final int Stripe3DS2TextViewStyle = 2132083308;
	public static final int Stripe3DS2Theme = 2132083309;
	public static final int Stripe3ds2ProgressTheme = 2132083310;
}
