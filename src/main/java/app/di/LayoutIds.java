/*
 * Maps screen roles to layout resource ids in static, non-final fields; nativeExitPopup reuses the
 * large native ad layout rather than one of its own.
 */
package app.di;

import app.R;

/** Layout resources read by role. */
public final class LayoutIds {
  private LayoutIds() {}

  public static int activityEnhanceResult = R.layout.activity_result_enhance;
  public static int nativeExitPopup = R.layout.native_ad_large;
  public static int activity_synevan_result = R.layout.activity_outpainting_result;
  public static int syneVanSaveSuccess = R.layout.activity_save_success_synevan;
  public static int INVIDEO_TEMPLATE = R.layout.activity_invideo_template;
}
