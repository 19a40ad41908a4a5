/*
 * Integer view identifiers for the parts of a dialog layout, held as compile-time constants.
 */
package unnamed;

public abstract class DialogViewIds {
     public  static final int message =  2131429021;
     public  static final int progress_bar =  2131429484;
     public  static final int progress_circle =  2131429485;
     public  static final int texts_layout =  2131430116;
     public  static final int title =  2131430131;
}
