/*
 * Maps an integer layout code to the ordered list of address fields a form shows, each with a
 * field type, a boolean flag and an optional FieldFormat naming an AreaType. The thirty shared
 * constants wrap codes 0 through 29. getFields switches on the stored code on every call and
 * builds a fresh list of new AddressField objects rather than caching one. Every list begins with
 * AddressLine1 and AddressLine2, which carry no FieldFormat; layouts differ only in which of
 * PostalCode, Locality, AdministrativeArea and DependentLocality follow, in what order, with which
 * flags and AreaTypes.
 */
package unnamed;

import java.util.List;

/**
 * Implements AddressFormatSpec through getFields alone; equals and hashCode are not overridden, so
 * two instances built from the same code are distinct objects even though they return the same
 * sequence of field types.
 */
public final class AddressFormat implements AddressFormatSpec {
    /**
     * Shared instances for codes 0 to 28 each select their own switch case; each constant's number
     * is one higher than its code, so LAYOUT_1 holds 0 and LAYOUT_14 holds 13.
     */
    public static final AddressFormat LAYOUT_1 = new AddressFormat(0);
    public static final AddressFormat LAYOUT_2 = new AddressFormat(1);
    public static final AddressFormat LAYOUT_3 = new AddressFormat(2);
    public static final AddressFormat LAYOUT_4 = new AddressFormat(3);
    public static final AddressFormat LAYOUT_5 = new AddressFormat(4);
    public static final AddressFormat LAYOUT_6 = new AddressFormat(5);
    public static final AddressFormat LAYOUT_7 = new AddressFormat(6);
    public static final AddressFormat LAYOUT_8 = new AddressFormat(7);
    public static final AddressFormat LAYOUT_9 = new AddressFormat(8);
    public static final AddressFormat LAYOUT_10 = new AddressFormat(9);
    public static final AddressFormat LAYOUT_11 = new AddressFormat(10);
    public static final AddressFormat LAYOUT_12 = new AddressFormat(11);
    public static final AddressFormat LAYOUT_13 = new AddressFormat(12);
    public static final AddressFormat LAYOUT_14 = new AddressFormat(13);
    public static final AddressFormat LAYOUT_15 = new AddressFormat(14);
    public static final AddressFormat LAYOUT_16 = new AddressFormat(15);
    public static final AddressFormat LAYOUT_17 = new AddressFormat(16);
    public static final AddressFormat LAYOUT_18 = new AddressFormat(17);
    public static final AddressFormat LAYOUT_19 = new AddressFormat(18);
    public static final AddressFormat LAYOUT_20 = new AddressFormat(19);
    public static final AddressFormat LAYOUT_21 = new AddressFormat(20);
    public static final AddressFormat LAYOUT_22 = new AddressFormat(21);
    public static final AddressFormat LAYOUT_23 = new AddressFormat(22);
    public static final AddressFormat LAYOUT_24 = new AddressFormat(23);
    public static final AddressFormat LAYOUT_25 = new AddressFormat(24);
    public static final AddressFormat LAYOUT_26 = new AddressFormat(25);
    public static final AddressFormat LAYOUT_27 = new AddressFormat(26);
    public static final AddressFormat LAYOUT_28 = new AddressFormat(27);
    public static final AddressFormat LAYOUT_29 = new AddressFormat(28);
    /**
     * LAYOUT_30 holds code 29, which has no case, so its fields come from the default branch: the
     * two address lines, PostalCode with a false flag, then Locality as City, the same list as
     * codes 7, 12 and 26.
     */
    public static final AddressFormat LAYOUT_30 = new AddressFormat(29);
    /**
     * Selector read only by getFields; being final, an instance's layout never changes after
     * construction.
     */
    public final int code;

    /**
     * Accepts any int without a range check; a negative code or one above 28 is not rejected but
     * simply gets the default layout from getFields.
     */
    public AddressFormat(int code) {
        this.code = code;
    }

    /**
     * Builds the layout anew on every call, so the AddressField objects returned by one call are
     * never shared with the next.
     */
    @Override
    public final List<AddressField> getFields() {
        AddressField.Companion companion = AddressField.Companion;
        // The order of elements in each array is the order in which fields are returned, so
        // merging or reordering cases must keep each code's exact sequence, flags and AreaTypes.
        switch(code) {
            // The smallest common layout, AddressLine1 flagged true, AddressLine2 false and
            // Locality true as City; codes 2, 10, 15, 16, 18, 22, 23, 24, 27 and 28 return exactly
            // this list.
            case 0:
                return AutocompleteHelper.listOf(
                        new AddressField[]{new AddressField(AddressFieldType.AddressLine1, true, null), new AddressField(AddressFieldType.AddressLine2, false, null), new AddressField(AddressFieldType.Locality, true, new FieldFormat(false, AreaType.City))});
            // Adds PostalCode after Locality with a false flag; codes 19 and 20 repeat this list
            // exactly, while 6 and 21 use the same order with PostalCode flagged true.
            case 1:
                return AutocompleteHelper.listOf(
                        new AddressField[]{new AddressField(AddressFieldType.AddressLine1, true, null), new AddressField(AddressFieldType.AddressLine2, false, null), new AddressField(AddressFieldType.Locality, true, new FieldFormat(false, AreaType.City)), new AddressField(AddressFieldType.PostalCode, false, new FieldFormat(false, AreaType.Postal))});
            case 2:
                return AutocompleteHelper.listOf(
                        new AddressField[]{new AddressField(AddressFieldType.AddressLine1, true, null), new AddressField(AddressFieldType.AddressLine2, false, null), new AddressField(AddressFieldType.Locality, true, new FieldFormat(false, AreaType.City))});
            // The only layout using the Island area type, attached to an AdministrativeArea field
            // flagged false after Locality.
            case 3:
                return AutocompleteHelper.listOf(
                        new AddressField[]{new AddressField(AddressFieldType.AddressLine1, true, null), new AddressField(AddressFieldType.AddressLine2, false, null), new AddressField(AddressFieldType.Locality, true, new FieldFormat(false, AreaType.City)), new AddressField(AddressFieldType.AdministrativeArea, false, new FieldFormat(false, AreaType.Island))});
            // PostalCode precedes Locality here, both flagged true, and Locality uses PostTown
            // instead of City; code 8 returns the same list.
            case 4:
                return AutocompleteHelper.listOf(
                        new AddressField[]{new AddressField(AddressFieldType.AddressLine1, true, null), new AddressField(AddressFieldType.AddressLine2, false, null), new AddressField(AddressFieldType.PostalCode, true, new FieldFormat(false, AreaType.Postal)), new AddressField(AddressFieldType.Locality, true, new FieldFormat(false, AreaType.PostTown))});
            // The only layout without any Locality field: the two address lines are followed by
            // PostalCode alone, flagged true, giving three fields like the City-only layouts.
            case 5:
                return AutocompleteHelper.listOf(
                        new AddressField[]{new AddressField(AddressFieldType.AddressLine1, true, null), new AddressField(AddressFieldType.AddressLine2, false, null), new AddressField(AddressFieldType.PostalCode, true, new FieldFormat(false, AreaType.Postal))});
            // Same order as code 1 but PostalCode is flagged true; code 21 repeats it.
            case 6:
                return  AutocompleteHelper.listOf(
                        new AddressField[]{new AddressField(AddressFieldType.AddressLine1, true, null), new AddressField(AddressFieldType.AddressLine2, false, null), new AddressField(AddressFieldType.Locality, true, new FieldFormat(false, AreaType.City)), new AddressField(AddressFieldType.PostalCode, true, new FieldFormat(false, AreaType.Postal))});
            // A false-flagged PostalCode comes before Locality as City; codes 12, 26 and the
            // default branch return this same list.
            case 7:
                return AutocompleteHelper.listOf(
                        new AddressField[]{new AddressField(AddressFieldType.AddressLine1, true, null), new AddressField(AddressFieldType.AddressLine2, false, null), new AddressField(AddressFieldType.PostalCode, false, new FieldFormat(false, AreaType.Postal)), new AddressField(AddressFieldType.Locality, true, new FieldFormat(false, AreaType.City))});
            case 8:
                return AutocompleteHelper.listOf(
                        new AddressField[]{new AddressField(AddressFieldType.AddressLine1, true, null), new AddressField(AddressFieldType.AddressLine2, false, null), new AddressField(AddressFieldType.PostalCode, true, new FieldFormat(false, AreaType.Postal)), new AddressField(AddressFieldType.Locality, true, new FieldFormat(false, AreaType.PostTown))});
            // Like code 7 but PostalCode is flagged true, and unlike codes 4 and 8 the Locality
            // uses City rather than PostTown.
            case 9:
                return AutocompleteHelper.listOf(
                        new AddressField[]{new AddressField(AddressFieldType.AddressLine1, true, null), new AddressField(AddressFieldType.AddressLine2, false, null), new AddressField(AddressFieldType.PostalCode, true, new FieldFormat(false, AreaType.Postal)), new AddressField(AddressFieldType.Locality, true, new FieldFormat(false, AreaType.City))});
            case 10:
                return AutocompleteHelper.listOf(
                        new AddressField[]{new AddressField(AddressFieldType.AddressLine1, true, null), new AddressField(AddressFieldType.AddressLine2, false, null), new AddressField(AddressFieldType.Locality, true, new FieldFormat(false, AreaType.City))});
            // The only layout where Locality is flagged false, placed after a PostalCode flagged
            // true.
            case 11:
                return AutocompleteHelper.listOf(
                        new AddressField[]{new AddressField(AddressFieldType.AddressLine1, true, null), new AddressField(AddressFieldType.AddressLine2, false, null), new AddressField(AddressFieldType.PostalCode, true, new FieldFormat(false, AreaType.Postal)), new AddressField(AddressFieldType.Locality, false, new FieldFormat(false, AreaType.City))});
            case 12:
                return AutocompleteHelper.listOf(
                        new AddressField[]{new AddressField(AddressFieldType.AddressLine1, true, null), new AddressField(AddressFieldType.AddressLine2, false, null), new AddressField(AddressFieldType.PostalCode, false, new FieldFormat(false, AreaType.Postal)), new AddressField(AddressFieldType.Locality, true, new FieldFormat(false, AreaType.City))});
            // Adds AdministrativeArea as Province flagged true between Locality and a
            // false-flagged PostalCode; code 17 has the same five fields but puts PostalCode
            // first.
            case 13:
                return AutocompleteHelper.listOf(
                        new AddressField[]{new AddressField(AddressFieldType.AddressLine1, true, null), new AddressField(AddressFieldType.AddressLine2, false, null), new AddressField(AddressFieldType.Locality, true, new FieldFormat(false, AreaType.City)), new AddressField(AddressFieldType.AdministrativeArea, true, new FieldFormat(false, AreaType.Province)), new AddressField(AddressFieldType.PostalCode, false, new FieldFormat(false, AreaType.Postal))});
            // Province AdministrativeArea flagged false and no PostalCode at all.
            case 14:
                return AutocompleteHelper.listOf(
                        new AddressField[]{new AddressField(AddressFieldType.AddressLine1, true, null), new AddressField(AddressFieldType.AddressLine2, false, null), new AddressField(AddressFieldType.Locality, true, new FieldFormat(false, AreaType.City)), new AddressField(AddressFieldType.AdministrativeArea, false, new FieldFormat(false, AreaType.Province))});
            case 15:
                return  AutocompleteHelper.listOf(
                        new AddressField[]{new AddressField(AddressFieldType.AddressLine1, true, null), new AddressField(AddressFieldType.AddressLine2, false, null), new AddressField(AddressFieldType.Locality, true, new FieldFormat(false, AreaType.City))});
            case 16:
                return AutocompleteHelper.listOf(
                        new AddressField[]{new AddressField(AddressFieldType.AddressLine1, true, null), new AddressField(AddressFieldType.AddressLine2, false, null), new AddressField(AddressFieldType.Locality, true, new FieldFormat(false, AreaType.City))});
            // PostalCode first, then Locality, then AdministrativeArea as Province flagged true:
            // five fields like code 13 in a different order.
            case 17:
                return AutocompleteHelper.listOf(
                        new AddressField[]{new AddressField(AddressFieldType.AddressLine1, true, null), new AddressField(AddressFieldType.AddressLine2, false, null), new AddressField(AddressFieldType.PostalCode, false, new FieldFormat(false, AreaType.Postal)), new AddressField(AddressFieldType.Locality, true, new FieldFormat(false, AreaType.City)), new AddressField(AddressFieldType.AdministrativeArea, true, new FieldFormat(false, AreaType.Province))});
            case 18:
                return AutocompleteHelper.listOf(
                        new AddressField[]{new AddressField(AddressFieldType.AddressLine1, true, null), new AddressField(AddressFieldType.AddressLine2, false, null), new AddressField(AddressFieldType.Locality, true, new FieldFormat(false, AreaType.City))});
            case 19:
                return AutocompleteHelper.listOf(
                        new AddressField[]{new AddressField(AddressFieldType.AddressLine1, true, null), new AddressField(AddressFieldType.AddressLine2, false, null), new AddressField(AddressFieldType.Locality, true, new FieldFormat(false, AreaType.City)), new AddressField(AddressFieldType.PostalCode, false, new FieldFormat(false, AreaType.Postal))});
            case 20:
                return AutocompleteHelper.listOf(
                        new AddressField[]{new AddressField(AddressFieldType.AddressLine1, true, null), new AddressField(AddressFieldType.AddressLine2, false, null), new AddressField(AddressFieldType.Locality, true, new FieldFormat(false, AreaType.City)), new AddressField(AddressFieldType.PostalCode, false, new FieldFormat(false, AreaType.Postal))});
            case 21:
                return AutocompleteHelper.listOf(
                        new AddressField[]{new AddressField(AddressFieldType.AddressLine1, true, null), new AddressField(AddressFieldType.AddressLine2, false, null), new AddressField(AddressFieldType.Locality, true, new FieldFormat(false, AreaType.City)), new AddressField(AddressFieldType.PostalCode, true, new FieldFormat(false, AreaType.Postal))});
            case 22:
                return AutocompleteHelper.listOf(
                        new AddressField[]{new AddressField(AddressFieldType.AddressLine1, true, null), new AddressField(AddressFieldType.AddressLine2, false, null), new AddressField(AddressFieldType.Locality, true, new FieldFormat(false, AreaType.City))});
            case 23:
                return AutocompleteHelper.listOf(
                        new AddressField[]{new AddressField(AddressFieldType.AddressLine1, true, null), new AddressField(AddressFieldType.AddressLine2, false, null), new AddressField(AddressFieldType.Locality, true, new FieldFormat(false, AreaType.City))});
            case 24:
                return AutocompleteHelper.listOf(
                        new AddressField[]{new AddressField(AddressFieldType.AddressLine1, true, null), new AddressField(AddressFieldType.AddressLine2, false, null), new AddressField(AddressFieldType.Locality, true, new FieldFormat(false, AreaType.City))});
            // The longest layout at six fields and the only one with DependentLocality, using the
            // Suburb area type; apart from AddressLine1 and Locality every field here is flagged
            // false.
            case 25:
                return AutocompleteHelper.listOf(
                        new AddressField[]{new AddressField(AddressFieldType.AddressLine1, true, null), new AddressField(AddressFieldType.AddressLine2, false, null), new AddressField(AddressFieldType.DependentLocality, false, new FieldFormat(false, AreaType.Suburb)), new AddressField(AddressFieldType.Locality, true, new FieldFormat(false, AreaType.City)), new AddressField(AddressFieldType.AdministrativeArea, false, new FieldFormat(false, AreaType.Province)), new AddressField(AddressFieldType.PostalCode, false, new FieldFormat(false, AreaType.Postal))});
            case 26:
                return AutocompleteHelper.listOf(
                        new AddressField[]{new AddressField(AddressFieldType.AddressLine1, true, null), new AddressField(AddressFieldType.AddressLine2, false, null), new AddressField(AddressFieldType.PostalCode, false, new FieldFormat(false, AreaType.Postal)), new AddressField(AddressFieldType.Locality, true, new FieldFormat(false, AreaType.City))});
            case 27:
                return AutocompleteHelper.listOf(
                        new AddressField[]{new AddressField(AddressFieldType.AddressLine1, true, null), new AddressField(AddressFieldType.AddressLine2, false, null), new AddressField(AddressFieldType.Locality, true, new FieldFormat(false, AreaType.City))});
            case 28:
                return AutocompleteHelper.listOf(
                        new AddressField[]{new AddressField(AddressFieldType.AddressLine1, true, null), new AddressField(AddressFieldType.AddressLine2, false, null), new AddressField(AddressFieldType.Locality, true, new FieldFormat(false, AreaType.City))});
            // Reached by code 29 (LAYOUT_30) and by any int outside 0 to 28 passed to the public
            // constructor, so an unknown code still yields a list rather than an exception.
            default:
                return AutocompleteHelper.listOf(
                        new AddressField[]{new AddressField(AddressFieldType.AddressLine1, true, null), new AddressField(AddressFieldType.AddressLine2, false, null), new AddressField(AddressFieldType.PostalCode, false, new FieldFormat(false, AreaType.Postal)), new AddressField(AddressFieldType.Locality, true, new FieldFormat(false, AreaType.City))});
        }
    }
}
