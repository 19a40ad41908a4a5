/*
 * Maps an integer format id to an ordered list of AddressField2 entries saying which address
 * fields belong to that format and in what order. Thirty shared instances, for ids 0 through 29,
 * are created when the class loads, and the public constructor also accepts any other int.
 * getFields chooses its list only by switching on the stored id. Each call builds new
 * AddressField2 and FieldFormat objects and passes them as an array to AutocompleteHelper.listOf,
 * so the entries are new on every call. Every list starts with AddressLine1 and then AddressLine2;
 * the fields after those depend on the id, and unknown ids get the default three-entry list.
 */
package unnamed;

import java.util.List;

/**
 * The only state is the final formatId, set once in the constructor, so an instance's output never
 * changes after construction. The class does not override equals, so format3 and new
 * AddressFormat2(3) are distinct objects that produce lists with the same keys, flags and
 * AreaTypes.
 */
public final class AddressFormat2 implements AddressFormatSpec {
   /**
    * format0 through format29 each wrap their own index and nothing else. getFields has no case
    * 29, so format29 falls to the default branch and gets AddressLine1, AddressLine2, and Locality
    * labelled City.
    */
   public static final AddressFormat2 format0 = new AddressFormat2(0);
   public static final AddressFormat2 format1 = new AddressFormat2(1);
   public static final AddressFormat2 format2 = new AddressFormat2(2);
   public static final AddressFormat2 format3 = new AddressFormat2(3);
   public static final AddressFormat2 format4 = new AddressFormat2(4);
   public static final AddressFormat2 format5 = new AddressFormat2(5);
   public static final AddressFormat2 format6 = new AddressFormat2(6);
   public static final AddressFormat2 format7 = new AddressFormat2(7);
   public static final AddressFormat2 format8 = new AddressFormat2(8);
   public static final AddressFormat2 format9 = new AddressFormat2(9);
   public static final AddressFormat2 format10 = new AddressFormat2(10);
   public static final AddressFormat2 format11 = new AddressFormat2(11);
   public static final AddressFormat2 format12 = new AddressFormat2(12);
   public static final AddressFormat2 format13 = new AddressFormat2(13);
   public static final AddressFormat2 format14 = new AddressFormat2(14);
   public static final AddressFormat2 format15 = new AddressFormat2(15);
   public static final AddressFormat2 format16 = new AddressFormat2(16);
   public static final AddressFormat2 format17 = new AddressFormat2(17);
   public static final AddressFormat2 format18 = new AddressFormat2(18);
   public static final AddressFormat2 format19 = new AddressFormat2(19);
   public static final AddressFormat2 format20 = new AddressFormat2(20);
   public static final AddressFormat2 format21 = new AddressFormat2(21);
   public static final AddressFormat2 format22 = new AddressFormat2(22);
   public static final AddressFormat2 format23 = new AddressFormat2(23);
   public static final AddressFormat2 format24 = new AddressFormat2(24);
   public static final AddressFormat2 format25 = new AddressFormat2(25);
   public static final AddressFormat2 format26 = new AddressFormat2(26);
   public static final AddressFormat2 format27 = new AddressFormat2(27);
   public static final AddressFormat2 format28 = new AddressFormat2(28);
   public static final AddressFormat2 format29 = new AddressFormat2(29);
   /**
    * Read only by getFields to pick a branch. No range is enforced, so a value such as 30 or -1 is
    * legal and yields the default list.
    */
   public final int formatId;

   /**
    * Stores the id without any check. Ids 0 to 28 reach their own case; every other value reaches
    * the default branch.
    */
   public AddressFormat2(int formatId) {
      this.formatId = formatId;
   }

   // Builds the ordered list of address fields for this format.
   @Override
   public final List getFields() {
      // The choice depends on formatId alone, and every branch returns directly, so no branch
      // falls through into the next. The order of elements in each array is the order of the
      // returned list, so swapping two elements changes the result for that id even though the
      // same fields are present.
      switch (this.formatId) {
         case 0: {
            Object companion = AddressField2.Companion;
            AddressField line1Key = AddressField.AddressLine1;
            // In every branch AddressLine1 gets flag true and a null FieldFormat, and AddressLine2
            // gets flag false and null. Only the fields after these two carry a FieldFormat.
            AddressField2 line1 = new AddressField2(line1Key, true, null);
            AddressField line2Key = AddressField.AddressLine2;
            AddressField2 line2 = new AddressField2(line2Key, false, null);
            AddressField localityKey = AddressField.Locality;
            AreaType cityType = AreaType.City;
            // The first FieldFormat argument is false in every branch. Only the AreaType varies,
            // and it tells apart, for example, Locality as City here from Locality as SuburbOrCity
            // in case 12.
            FieldFormat cityFormat = new FieldFormat(false, cityType);
            AddressField2 locality = new AddressField2(localityKey, true, cityFormat);
            PostalFieldKey postalKey = AddressField.PostalCode;
            AreaType postalType = AreaType.Postal;
            FieldFormat postalFormat = new FieldFormat(false, postalType);
            // Here PostalCode comes after Locality. Case 1 builds the same two entries with the
            // same flags but puts them in the opposite order.
            return AutocompleteHelper.listOf(new AddressField2[]{line1, line2, locality, new AddressField2(postalKey, false, postalFormat)});
         }
         // Same four fields and flags as case 0, but PostalCode comes before Locality. Cases 6,
         // 15, 16 and 21 are identical to this one. Cases 11, 14 and 19 use this order too but
         // give PostalCode flag true.
         case 1: {
            Object companion = AddressField2.Companion;
            AddressField line1Key = AddressField.AddressLine1;
            AddressField2 line1 = new AddressField2(line1Key, true, null);
            AddressField line2Key = AddressField.AddressLine2;
            AddressField2 line2 = new AddressField2(line2Key, false, null);
            PostalFieldKey postalKey = AddressField.PostalCode;
            AreaType postalType = AreaType.Postal;
            FieldFormat postalFormat = new FieldFormat(false, postalType);
            AddressField2 postal = new AddressField2(postalKey, false, postalFormat);
            AddressField localityKey = AddressField.Locality;
            AreaType cityType = AreaType.City;
            FieldFormat cityFormat = new FieldFormat(false, cityType);
            // Locality is built inline as the last element with flag true, after the postal entry,
            // which has flag false.
            return AutocompleteHelper.listOf(new AddressField2[]{line1, line2, postal, new AddressField2(localityKey, true, cityFormat)});
         }
         // Only three entries and no Locality or PostalCode. The third entry is AdministrativeArea
         // labelled Emirate with flag true. No other branch has AdministrativeArea as the only
         // field after the address lines.
         case 2: {
            Object companion = AddressField2.Companion;
            AddressField line1Key = AddressField.AddressLine1;
            AddressField2 line1 = new AddressField2(line1Key, true, null);
            AddressField line2Key = AddressField.AddressLine2;
            AddressField2 line2 = new AddressField2(line2Key, false, null);
            AddressField areaKey = AddressField.AdministrativeArea;
            AreaType emirateType = AreaType.Emirate;
            FieldFormat emirateFormat = new FieldFormat(false, emirateType);
            // The returned array has three elements, so the list for id 2 is the same length as
            // the default list but uses a different key in the third slot.
            return AutocompleteHelper.listOf(new AddressField2[]{line1, line2, new AddressField2(areaKey, true, emirateFormat)});
         }
         case 3: {
            Object companion = AddressField2.Companion;
            AddressField line1Key = AddressField.AddressLine1;
            AddressField2 line1 = new AddressField2(line1Key, true, null);
            AddressField line2Key = AddressField.AddressLine2;
            AddressField2 line2 = new AddressField2(line2Key, false, null);
            AddressField localityKey = AddressField.Locality;
            AreaType cityType = AreaType.City;
            FieldFormat cityFormat = new FieldFormat(false, cityType);
            AddressField2 locality = new AddressField2(localityKey, true, cityFormat);
            PostalFieldKey postalKey = AddressField.PostalCode;
            AreaType postalType = AreaType.Postal;
            FieldFormat postalFormat = new FieldFormat(false, postalType);
            return AutocompleteHelper.listOf(new AddressField2[]{line1, line2, locality, new AddressField2(postalKey, false, postalFormat)});
         }
         // Same keys and AreaType as the default list, but Locality gets flag false. Checked
         // across all branches, this is the only one where Locality's flag is false, so id 4
         // cannot share the default branch without changing its output.
         case 4: {
            Object companion = AddressField2.Companion;
            AddressField line1Key = AddressField.AddressLine1;
            AddressField2 line1 = new AddressField2(line1Key, true, null);
            AddressField line2Key = AddressField.AddressLine2;
            AddressField2 line2 = new AddressField2(line2Key, false, null);
            AddressField localityKey = AddressField.Locality;
            AreaType cityType = AreaType.City;
            FieldFormat cityFormat = new FieldFormat(false, cityType);
            // Flag false on Locality is the single difference from cases 8, 9, 13, 23, 24, 28 and
            // the default.
            return AutocompleteHelper.listOf(new AddressField2[]{line1, line2, new AddressField2(localityKey, false, cityFormat)});
         }
         case 5: {
            Object companion = AddressField2.Companion;
            AddressField line1Key = AddressField.AddressLine1;
            AddressField2 line1 = new AddressField2(line1Key, true, null);
            AddressField line2Key = AddressField.AddressLine2;
            AddressField2 line2 = new AddressField2(line2Key, false, null);
            AddressField localityKey = AddressField.Locality;
            AreaType cityType = AreaType.City;
            FieldFormat cityFormat = new FieldFormat(false, cityType);
            AddressField2 locality = new AddressField2(localityKey, true, cityFormat);
            PostalFieldKey postalKey = AddressField.PostalCode;
            AreaType postalType = AreaType.Postal;
            FieldFormat postalFormat = new FieldFormat(false, postalType);
            return AutocompleteHelper.listOf(new AddressField2[]{line1, line2, locality, new AddressField2(postalKey, false, postalFormat)});
         }
         case 6: {
            Object companion = AddressField2.Companion;
            AddressField line1Key = AddressField.AddressLine1;
            AddressField2 line1 = new AddressField2(line1Key, true, null);
            AddressField line2Key = AddressField.AddressLine2;
            AddressField2 line2 = new AddressField2(line2Key, false, null);
            PostalFieldKey postalKey = AddressField.PostalCode;
            AreaType postalType = AreaType.Postal;
            FieldFormat postalFormat = new FieldFormat(false, postalType);
            AddressField2 postal = new AddressField2(postalKey, false, postalFormat);
            AddressField localityKey = AddressField.Locality;
            AreaType cityType = AreaType.City;
            FieldFormat cityFormat = new FieldFormat(false, cityType);
            return AutocompleteHelper.listOf(new AddressField2[]{line1, line2, postal, new AddressField2(localityKey, true, cityFormat)});
         }
         case 7: {
            Object companion = AddressField2.Companion;
            AddressField line1Key = AddressField.AddressLine1;
            AddressField2 line1 = new AddressField2(line1Key, true, null);
            AddressField line2Key = AddressField.AddressLine2;
            AddressField2 line2 = new AddressField2(line2Key, false, null);
            PostalFieldKey postalKey = AddressField.PostalCode;
            AreaType postalType = AreaType.Postal;
            FieldFormat postalFormat = new FieldFormat(false, postalType);
            AddressField2 postal = new AddressField2(postalKey, false, postalFormat);
            AddressField localityKey = AddressField.Locality;
            AreaType cityType = AreaType.City;
            FieldFormat cityFormat = new FieldFormat(false, cityType);
            AddressField2 locality = new AddressField2(localityKey, true, cityFormat);
            AddressField areaKey = AddressField.AdministrativeArea;
            AreaType provinceType = AreaType.Province;
            FieldFormat provinceFormat = new FieldFormat(false, provinceType);
            // AdministrativeArea comes last, after both postal code and locality. Cases 12 and 17
            // place their AdministrativeArea before PostalCode instead.
            return AutocompleteHelper.listOf(new AddressField2[]{line1, line2, postal, locality, new AddressField2(areaKey, false, provinceFormat)});
         }
         case 8: {
            Object companion = AddressField2.Companion;
            AddressField line1Key = AddressField.AddressLine1;
            AddressField2 line1 = new AddressField2(line1Key, true, null);
            AddressField line2Key = AddressField.AddressLine2;
            AddressField2 line2 = new AddressField2(line2Key, false, null);
            AddressField localityKey = AddressField.Locality;
            AreaType cityType = AreaType.City;
            FieldFormat cityFormat = new FieldFormat(false, cityType);
            return AutocompleteHelper.listOf(new AddressField2[]{line1, line2, new AddressField2(localityKey, true, cityFormat)});
         }
         // Same list as case 8 and the default branch.
         case 9: {
            Object companion = AddressField2.Companion;
            AddressField line1Key = AddressField.AddressLine1;
            AddressField2 line1 = new AddressField2(line1Key, true, null);
            AddressField line2Key = AddressField.AddressLine2;
            AddressField2 line2 = new AddressField2(line2Key, false, null);
            AddressField localityKey = AddressField.Locality;
            AreaType cityType = AreaType.City;
            FieldFormat cityFormat = new FieldFormat(false, cityType);
            return AutocompleteHelper.listOf(new AddressField2[]{line1, line2, new AddressField2(localityKey, true, cityFormat)});
         }
         // Same list as case 7: postal, then locality, then AdministrativeArea labelled Province
         // with flag false.
         case 10: {
            Object companion = AddressField2.Companion;
            AddressField line1Key = AddressField.AddressLine1;
            AddressField2 line1 = new AddressField2(line1Key, true, null);
            AddressField line2Key = AddressField.AddressLine2;
            AddressField2 line2 = new AddressField2(line2Key, false, null);
            PostalFieldKey postalKey = AddressField.PostalCode;
            AreaType postalType = AreaType.Postal;
            FieldFormat postalFormat = new FieldFormat(false, postalType);
            AddressField2 postal = new AddressField2(postalKey, false, postalFormat);
            AddressField localityKey = AddressField.Locality;
            AreaType cityType = AreaType.City;
            FieldFormat cityFormat = new FieldFormat(false, cityType);
            AddressField2 locality = new AddressField2(localityKey, true, cityFormat);
            AddressField areaKey = AddressField.AdministrativeArea;
            AreaType provinceType = AreaType.Province;
            FieldFormat provinceFormat = new FieldFormat(false, provinceType);
            // As in case 7, both PostalCode and AdministrativeArea carry flag false, and Locality
            // carries flag true.
            return AutocompleteHelper.listOf(new AddressField2[]{line1, line2, postal, locality, new AddressField2(areaKey, false, provinceFormat)});
         }
         // PostalCode comes before Locality as in case 1, but PostalCode now has flag true, so
         // both trailing entries are true. Cases 14 and 19 are identical to this branch.
         case 11: {
            Object companion = AddressField2.Companion;
            AddressField line1Key = AddressField.AddressLine1;
            AddressField2 line1 = new AddressField2(line1Key, true, null);
            AddressField line2Key = AddressField.AddressLine2;
            AddressField2 line2 = new AddressField2(line2Key, false, null);
            PostalFieldKey postalKey = AddressField.PostalCode;
            AreaType postalType = AreaType.Postal;
            FieldFormat postalFormat = new FieldFormat(false, postalType);
            // This flag true on PostalCode is the only thing separating this branch from case 1.
            // Any branches that are combined need to keep it.
            AddressField2 postal = new AddressField2(postalKey, true, postalFormat);
            AddressField localityKey = AddressField.Locality;
            AreaType cityType = AreaType.City;
            FieldFormat cityFormat = new FieldFormat(false, cityType);
            return AutocompleteHelper.listOf(new AddressField2[]{line1, line2, postal, new AddressField2(localityKey, true, cityFormat)});
         }
         // Five entries where every field after the address lines has flag true: Locality labelled
         // SuburbOrCity, AdministrativeArea labelled State, then PostalCode. It is the only branch
         // using SuburbOrCity or State, and the only one with three trailing entries all set to
         // true.
         case 12: {
            Object companion = AddressField2.Companion;
            AddressField line1Key = AddressField.AddressLine1;
            AddressField2 line1 = new AddressField2(line1Key, true, null);
            AddressField line2Key = AddressField.AddressLine2;
            AddressField2 line2 = new AddressField2(line2Key, false, null);
            AddressField localityKey = AddressField.Locality;
            AreaType suburbType = AreaType.SuburbOrCity;
            FieldFormat suburbFormat = new FieldFormat(false, suburbType);
            AddressField2 locality = new AddressField2(localityKey, true, suburbFormat);
            AddressField areaKey = AddressField.AdministrativeArea;
            AreaType stateType = AreaType.State;
            FieldFormat stateFormat = new FieldFormat(false, stateType);
            AddressField2 area = new AddressField2(areaKey, true, stateFormat);
            PostalFieldKey postalKey = AddressField.PostalCode;
            AreaType postalType = AreaType.Postal;
            FieldFormat postalFormat = new FieldFormat(false, postalType);
            // The order here is locality, area, postal. Cases 7 and 10 put postal first and the
            // area last.
            return AutocompleteHelper.listOf(new AddressField2[]{line1, line2, locality, area, new AddressField2(postalKey, true, postalFormat)});
         }
         // Same as case 8 and the default branch: three entries ending in Locality labelled City
         // with flag true.
         case 13: {
            Object companion = AddressField2.Companion;
            AddressField line1Key = AddressField.AddressLine1;
            AddressField2 line1 = new AddressField2(line1Key, true, null);
            AddressField line2Key = AddressField.AddressLine2;
            AddressField2 line2 = new AddressField2(line2Key, false, null);
            AddressField localityKey = AddressField.Locality;
            AreaType cityType = AreaType.City;
            FieldFormat cityFormat = new FieldFormat(false, cityType);
            return AutocompleteHelper.listOf(new AddressField2[]{line1, line2, new AddressField2(localityKey, true, cityFormat)});
         }
         // Same as case 11: PostalCode with flag true before Locality with flag true.
         case 14: {
            Object companion = AddressField2.Companion;
            AddressField line1Key = AddressField.AddressLine1;
            AddressField2 line1 = new AddressField2(line1Key, true, null);
            AddressField line2Key = AddressField.AddressLine2;
            AddressField2 line2 = new AddressField2(line2Key, false, null);
            PostalFieldKey postalKey = AddressField.PostalCode;
            AreaType postalType = AreaType.Postal;
            FieldFormat postalFormat = new FieldFormat(false, postalType);
            AddressField2 postal = new AddressField2(postalKey, true, postalFormat);
            AddressField localityKey = AddressField.Locality;
            AreaType cityType = AreaType.City;
            FieldFormat cityFormat = new FieldFormat(false, cityType);
            return AutocompleteHelper.listOf(new AddressField2[]{line1, line2, postal, new AddressField2(localityKey, true, cityFormat)});
         }
         // Same as case 1: PostalCode with flag false, then Locality with flag true.
         case 15: {
            Object companion = AddressField2.Companion;
            AddressField line1Key = AddressField.AddressLine1;
            AddressField2 line1 = new AddressField2(line1Key, true, null);
            AddressField line2Key = AddressField.AddressLine2;
            AddressField2 line2 = new AddressField2(line2Key, false, null);
            PostalFieldKey postalKey = AddressField.PostalCode;
            AreaType postalType = AreaType.Postal;
            FieldFormat postalFormat = new FieldFormat(false, postalType);
            AddressField2 postal = new AddressField2(postalKey, false, postalFormat);
            AddressField localityKey = AddressField.Locality;
            AreaType cityType = AreaType.City;
            FieldFormat cityFormat = new FieldFormat(false, cityType);
            return AutocompleteHelper.listOf(new AddressField2[]{line1, line2, postal, new AddressField2(localityKey, true, cityFormat)});
         }
         // Same as case 1 and case 15.
         case 16: {
            Object companion = AddressField2.Companion;
            AddressField line1Key = AddressField.AddressLine1;
            AddressField2 line1 = new AddressField2(line1Key, true, null);
            AddressField line2Key = AddressField.AddressLine2;
            AddressField2 line2 = new AddressField2(line2Key, false, null);
            PostalFieldKey postalKey = AddressField.PostalCode;
            AreaType postalType = AreaType.Postal;
            FieldFormat postalFormat = new FieldFormat(false, postalType);
            AddressField2 postal = new AddressField2(postalKey, false, postalFormat);
            AddressField localityKey = AddressField.Locality;
            AreaType cityType = AreaType.City;
            FieldFormat cityFormat = new FieldFormat(false, cityType);
            return AutocompleteHelper.listOf(new AddressField2[]{line1, line2, postal, new AddressField2(localityKey, true, cityFormat)});
         }
         // Five entries in the same order as case 12: Locality labelled City (true),
         // AdministrativeArea labelled Parish (false), then PostalCode (false). It differs from
         // case 12 in the AreaTypes of the first two trailing fields and the flags of the last
         // two.
         case 17: {
            Object companion = AddressField2.Companion;
            AddressField line1Key = AddressField.AddressLine1;
            AddressField2 line1 = new AddressField2(line1Key, true, null);
            AddressField line2Key = AddressField.AddressLine2;
            AddressField2 line2 = new AddressField2(line2Key, false, null);
            AddressField localityKey = AddressField.Locality;
            AreaType cityType = AreaType.City;
            FieldFormat cityFormat = new FieldFormat(false, cityType);
            AddressField2 locality = new AddressField2(localityKey, true, cityFormat);
            AddressField areaKey = AddressField.AdministrativeArea;
            AreaType parishType = AreaType.Parish;
            FieldFormat parishFormat = new FieldFormat(false, parishType);
            AddressField2 area = new AddressField2(areaKey, false, parishFormat);
            PostalFieldKey postalKey = AddressField.PostalCode;
            AreaType postalType = AreaType.Postal;
            FieldFormat postalFormat = new FieldFormat(false, postalType);
            // The area and postal entries both have flag false here, while in case 12 all three
            // trailing entries are true.
            return AutocompleteHelper.listOf(new AddressField2[]{line1, line2, locality, area, new AddressField2(postalKey, false, postalFormat)});
         }
         // Same as case 0: Locality (true) followed by PostalCode (false).
         case 18: {
            Object companion = AddressField2.Companion;
            AddressField line1Key = AddressField.AddressLine1;
            AddressField2 line1 = new AddressField2(line1Key, true, null);
            AddressField line2Key = AddressField.AddressLine2;
            AddressField2 line2 = new AddressField2(line2Key, false, null);
            AddressField localityKey = AddressField.Locality;
            AreaType cityType = AreaType.City;
            FieldFormat cityFormat = new FieldFormat(false, cityType);
            AddressField2 locality = new AddressField2(localityKey, true, cityFormat);
            PostalFieldKey postalKey = AddressField.PostalCode;
            AreaType postalType = AreaType.Postal;
            FieldFormat postalFormat = new FieldFormat(false, postalType);
            return AutocompleteHelper.listOf(new AddressField2[]{line1, line2, locality, new AddressField2(postalKey, false, postalFormat)});
         }
         // Same as case 11 and case 14.
         case 19: {
            Object companion = AddressField2.Companion;
            AddressField line1Key = AddressField.AddressLine1;
            AddressField2 line1 = new AddressField2(line1Key, true, null);
            AddressField line2Key = AddressField.AddressLine2;
            AddressField2 line2 = new AddressField2(line2Key, false, null);
            PostalFieldKey postalKey = AddressField.PostalCode;
            AreaType postalType = AreaType.Postal;
            FieldFormat postalFormat = new FieldFormat(false, postalType);
            AddressField2 postal = new AddressField2(postalKey, true, postalFormat);
            AddressField localityKey = AddressField.Locality;
            AreaType cityType = AreaType.City;
            FieldFormat cityFormat = new FieldFormat(false, cityType);
            return AutocompleteHelper.listOf(new AddressField2[]{line1, line2, postal, new AddressField2(localityKey, true, cityFormat)});
         }
         // SortingCode takes the place PostalCode has in case 0. The fourth entry is
         // AddressField.SortingCode labelled Cedex with flag false, and the list for this id holds
         // no PostalCode entry.
         case 20: {
            Object companion = AddressField2.Companion;
            AddressField line1Key = AddressField.AddressLine1;
            AddressField2 line1 = new AddressField2(line1Key, true, null);
            AddressField line2Key = AddressField.AddressLine2;
            AddressField2 line2 = new AddressField2(line2Key, false, null);
            AddressField localityKey = AddressField.Locality;
            AreaType cityType = AreaType.City;
            FieldFormat cityFormat = new FieldFormat(false, cityType);
            AddressField2 locality = new AddressField2(localityKey, true, cityFormat);
            // SortingCode is typed SortingFieldKey and PostalCode is typed PostalFieldKey, while
            // the other keys are typed AddressField. The AddressField2 constructor accepts all
            // three, as the calls in this method show.
            SortingFieldKey sortingKey = AddressField.SortingCode;
            AreaType cedexType = AreaType.Cedex;
            FieldFormat cedexFormat = new FieldFormat(false, cedexType);
            // SortingCode is last and has flag false, after Locality with flag true.
            return AutocompleteHelper.listOf(new AddressField2[]{line1, line2, locality, new AddressField2(sortingKey, false, cedexFormat)});
         }
         // Same as case 1.
         case 21: {
            Object companion = AddressField2.Companion;
            AddressField line1Key = AddressField.AddressLine1;
            AddressField2 line1 = new AddressField2(line1Key, true, null);
            AddressField line2Key = AddressField.AddressLine2;
            AddressField2 line2 = new AddressField2(line2Key, false, null);
            PostalFieldKey postalKey = AddressField.PostalCode;
            AreaType postalType = AreaType.Postal;
            FieldFormat postalFormat = new FieldFormat(false, postalType);
            AddressField2 postal = new AddressField2(postalKey, false, postalFormat);
            AddressField localityKey = AddressField.Locality;
            AreaType cityType = AreaType.City;
            FieldFormat cityFormat = new FieldFormat(false, cityType);
            return AutocompleteHelper.listOf(new AddressField2[]{line1, line2, postal, new AddressField2(localityKey, true, cityFormat)});
         }
         // Same as case 0.
         case 22: {
            Object companion = AddressField2.Companion;
            AddressField line1Key = AddressField.AddressLine1;
            AddressField2 line1 = new AddressField2(line1Key, true, null);
            AddressField line2Key = AddressField.AddressLine2;
            AddressField2 line2 = new AddressField2(line2Key, false, null);
            AddressField localityKey = AddressField.Locality;
            AreaType cityType = AreaType.City;
            FieldFormat cityFormat = new FieldFormat(false, cityType);
            AddressField2 locality = new AddressField2(localityKey, true, cityFormat);
            PostalFieldKey postalKey = AddressField.PostalCode;
            AreaType postalType = AreaType.Postal;
            FieldFormat postalFormat = new FieldFormat(false, postalType);
            return AutocompleteHelper.listOf(new AddressField2[]{line1, line2, locality, new AddressField2(postalKey, false, postalFormat)});
         }
         // Same as case 8 and the default branch.
         case 23: {
            Object companion = AddressField2.Companion;
            AddressField line1Key = AddressField.AddressLine1;
            AddressField2 line1 = new AddressField2(line1Key, true, null);
            AddressField line2Key = AddressField.AddressLine2;
            AddressField2 line2 = new AddressField2(line2Key, false, null);
            AddressField localityKey = AddressField.Locality;
            AreaType cityType = AreaType.City;
            FieldFormat cityFormat = new FieldFormat(false, cityType);
            return AutocompleteHelper.listOf(new AddressField2[]{line1, line2, new AddressField2(localityKey, true, cityFormat)});
         }
         // Same as case 8 and the default branch.
         case 24: {
            Object companion = AddressField2.Companion;
            AddressField line1Key = AddressField.AddressLine1;
            AddressField2 line1 = new AddressField2(line1Key, true, null);
            AddressField line2Key = AddressField.AddressLine2;
            AddressField2 line2 = new AddressField2(line2Key, false, null);
            AddressField localityKey = AddressField.Locality;
            AreaType cityType = AreaType.City;
            FieldFormat cityFormat = new FieldFormat(false, cityType);
            return AutocompleteHelper.listOf(new AddressField2[]{line1, line2, new AddressField2(localityKey, true, cityFormat)});
         }
         // Five entries: PostalCode (true), Locality labelled City (true), then SortingCode
         // labelled Cedex (false). It takes case 11's postal-first order and adds case 20's
         // trailing SortingCode, and it is the only branch that holds both PostalCode and
         // SortingCode.
         case 25: {
            Object companion = AddressField2.Companion;
            AddressField line1Key = AddressField.AddressLine1;
            AddressField2 line1 = new AddressField2(line1Key, true, null);
            AddressField line2Key = AddressField.AddressLine2;
            AddressField2 line2 = new AddressField2(line2Key, false, null);
            PostalFieldKey postalKey = AddressField.PostalCode;
            AreaType postalType = AreaType.Postal;
            FieldFormat postalFormat = new FieldFormat(false, postalType);
            AddressField2 postal = new AddressField2(postalKey, true, postalFormat);
            AddressField localityKey = AddressField.Locality;
            AreaType cityType = AreaType.City;
            FieldFormat cityFormat = new FieldFormat(false, cityType);
            AddressField2 locality = new AddressField2(localityKey, true, cityFormat);
            SortingFieldKey sortingKey = AddressField.SortingCode;
            AreaType cedexType = AreaType.Cedex;
            FieldFormat cedexFormat = new FieldFormat(false, cedexType);
            // The SortingCode entry has flag false, even though both entries before it have flag
            // true.
            return AutocompleteHelper.listOf(new AddressField2[]{line1, line2, postal, locality, new AddressField2(sortingKey, false, cedexFormat)});
         }
         // Same as case 0.
         case 26: {
            Object companion = AddressField2.Companion;
            AddressField line1Key = AddressField.AddressLine1;
            AddressField2 line1 = new AddressField2(line1Key, true, null);
            AddressField line2Key = AddressField.AddressLine2;
            AddressField2 line2 = new AddressField2(line2Key, false, null);
            AddressField localityKey = AddressField.Locality;
            AreaType cityType = AreaType.City;
            FieldFormat cityFormat = new FieldFormat(false, cityType);
            AddressField2 locality = new AddressField2(localityKey, true, cityFormat);
            PostalFieldKey postalKey = AddressField.PostalCode;
            AreaType postalType = AreaType.Postal;
            FieldFormat postalFormat = new FieldFormat(false, postalType);
            return AutocompleteHelper.listOf(new AddressField2[]{line1, line2, locality, new AddressField2(postalKey, false, postalFormat)});
         }
         // Same as case 0.
         case 27: {
            Object companion = AddressField2.Companion;
            AddressField line1Key = AddressField.AddressLine1;
            AddressField2 line1 = new AddressField2(line1Key, true, null);
            AddressField line2Key = AddressField.AddressLine2;
            AddressField2 line2 = new AddressField2(line2Key, false, null);
            AddressField localityKey = AddressField.Locality;
            AreaType cityType = AreaType.City;
            FieldFormat cityFormat = new FieldFormat(false, cityType);
            AddressField2 locality = new AddressField2(localityKey, true, cityFormat);
            PostalFieldKey postalKey = AddressField.PostalCode;
            AreaType postalType = AreaType.Postal;
            FieldFormat postalFormat = new FieldFormat(false, postalType);
            return AutocompleteHelper.listOf(new AddressField2[]{line1, line2, locality, new AddressField2(postalKey, false, postalFormat)});
         }
         // Same as case 8 and the default branch.
         case 28: {
            Object companion = AddressField2.Companion;
            AddressField line1Key = AddressField.AddressLine1;
            AddressField2 line1 = new AddressField2(line1Key, true, null);
            AddressField line2Key = AddressField.AddressLine2;
            AddressField2 line2 = new AddressField2(line2Key, false, null);
            AddressField localityKey = AddressField.Locality;
            AreaType cityType = AreaType.City;
            FieldFormat cityFormat = new FieldFormat(false, cityType);
            return AutocompleteHelper.listOf(new AddressField2[]{line1, line2, new AddressField2(localityKey, true, cityFormat)});
         }
         default: {
            Object companion = AddressField2.Companion;
            AddressField line1Key = AddressField.AddressLine1;
            AddressField2 line1 = new AddressField2(line1Key, true, null);
            AddressField line2Key = AddressField.AddressLine2;
            AddressField2 line2 = new AddressField2(line2Key, false, null);
            AddressField localityKey = AddressField.Locality;
            AreaType cityType = AreaType.City;
            FieldFormat cityFormat = new FieldFormat(false, cityType);
            // This three-element list is the fallback for any id without its own branch, so
            // changing it also changes the result for ids 8, 9, 13, 23, 24 and 28 only if their
            // branches are edited the same way.
            return AutocompleteHelper.listOf(new AddressField2[]{line1, line2, new AddressField2(localityKey, true, cityFormat)});
         }
      }
   }
}
