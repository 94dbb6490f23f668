package app.di;

// Resource ids; each field is named after its id in hex.
public final class ResourceIdsSetTwo {


  /**
   * 0x7f130000 is 2131951616; adding 0x13, which is 19, gives 2131951635.
   */
  public static int res7f130013 = 2131951635;

  public static int res7f130014 = 2131951636;

  // res: symbolic ids
  public static int exitDialogCancel = app.R.string.cancel;
  public static int removeWatermarkCancel = app.R.string.cancel;
  public static int removeWatermarkConfirm = app.R.string.remove_watermark_confirm;
}
