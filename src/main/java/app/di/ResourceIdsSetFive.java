package app.di;

// Resource id; the field is named after its id in hex.
public final class ResourceIdsSetFive {


  /**
   * 0x7f170000 is 2132213760; adding 9 gives 2132213769.
   */
  public static int res7f170009 = 2132213769;

  // res: symbolic ids
  public static int remote_AI_style_select = app.R.xml.remote_config_defaults;
}
