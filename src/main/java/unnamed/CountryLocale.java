/*
 * Pairs a Locale with an integer, sorts instances by the country's display name, and prints them
 * as a flag, the country name and that number. compareTo upper-cases both display names in the
 * default locale and compares them with a Collator at strength 0 (Collator.PRIMARY), so accent
 * differences are ignored. equals and hashCode use only locale and flagOffset, never the collator.
 * Instances travel in a Parcel as the serialized Locale followed by the int.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.Collator;
import java.util.Locale;

public final class CountryLocale implements Comparable, Parcelable {
   public final Collator collator = Collator.getInstance(Locale.getDefault());
   public final Locale locale;
   public final int flagOffset;
   public static final Parcelable.Creator<CountryLocale> CREATOR = new ParcelableCreatorFactory(22);

   public CountryLocale(int flagOffset, Locale locale) {
      this.collator.setStrength(0);
      this.locale = locale;
      this.flagOffset = flagOffset;
   }

   public CountryLocale(Parcel source) {
      this.collator.setStrength(0);
      // Reads in the same order that writeToParcel writes: the serialized Locale first, then the
      // int.
      this.locale = (Locale) source.readSerializable();
      this.flagOffset = source.readInt();
   }

   @Override
   public final int compareTo(Object other) {
      // Any other type throws ClassCastException; two countries whose display names differ only in
      // accents compare as 0 here, even though equals may return false for them.
      CountryLocale otherLocale = (CountryLocale) other;
      Locale defaultLocale = Locale.getDefault();
      String country = this.locale.getDisplayCountry().toUpperCase(defaultLocale);
      String otherCountry = otherLocale.locale.getDisplayCountry().toUpperCase(defaultLocale);
      return this.collator.compare(country, otherCountry);
   }

   @Override
   public final int describeContents() {
      return 0;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (other != null && CountryLocale.class == other.getClass()) {
         CountryLocale otherLocale = (CountryLocale) other;
         Locale locale = otherLocale.locale;
         return this.flagOffset == otherLocale.flagOffset
               && (this.locale != null ? this.locale.equals(locale) : locale == null);
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      Locale locale = this.locale;
      int localeHash;
      if (locale != null) {
         localeHash = locale.hashCode();
      } else {
         localeHash = 0;
      }

      // For example, a locale hash of 10 and flagOffset 44 give 10 * 31 + 44 = 354; a null locale
      // adds 0.
      return localeHash * 31 + this.flagOffset;
   }

   @Override
   public final String toString() {
      Locale locale = this.locale;
      return flagEmoji(locale) + " " + locale.getDisplayCountry() + " +" + this.flagOffset;
   }

   @Override
   public final void writeToParcel(Parcel dest, int flags) {
      dest.writeSerializable(this.locale);
      dest.writeInt(this.flagOffset);
   }

   // Maps the two country letters onto regional indicator symbols.
   public static String flagEmoji(Locale locale) {
      // The country code needs at least two characters, or codePointAt throws, as it does for a
      // locale with no country. Each of the first two letters is shifted by the same offset into
      // its regional indicator, so a code such as US gives two indicators that render as one flag.
      String country = locale.getCountry();
      int offset = 127397;
      return (new String(Character.toChars(Character.codePointAt(country, 0) + offset))) + (new String(Character.toChars(Character.codePointAt(country, 1) + offset)));
   }
}
