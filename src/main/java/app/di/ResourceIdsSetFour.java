/*
 * Holds mutable static int ids: eight decimal literals, then seven copies of three R.style values
 * read at class initialization.
 */
package app.di;

// Resource ids; each field is named after its id in hex.
public final class ResourceIdsSetFour {


  /**
   * 2132083001 is 0x7f150000 (2132082688) plus 0x139 (313).
   */
  public static int res7f150139 = 2132083001;

  public static int res7f150163 = 2132083043;

  public static int res7f1501a1 = 2132083105;

  public static int res7f1501a2 = 2132083106;

  public static int res7f150318 = 2132083480;

  public static int res7f15031a = 2132083482;

  public static int res7f15038f = 2132083599;

  public static int res7f15053a = 2132084026;

  // res: symbolic ids
  public static int bottomSheetTheme = app.R.style.AppBottomSheetDialogTheme;
  /**
   * Differs from bottomSheetTheme only by case; these four share one value but are separate
   * variables, so reassigning one leaves the others.
   */
  public static int BottomSheetTheme = app.R.style.AppBottomSheetDialogTheme;
  public static int bottomSheetDialogTheme = app.R.style.AppBottomSheetDialogTheme;
  public static int promptHistorySheetStyle = app.R.style.AppBottomSheetDialogTheme;
  public static int dialogTheme = app.R.style.AppDialogTheme;
  public static int RewardExitDialogTheme = app.R.style.AppDialogTheme;
  public static int b = app.R.style.AppFullScreenDialogTheme;
}
