package app.di;

import app.R;

/** Drawable resources read by role. */
public final class DrawableRes {
  private DrawableRes() {}

  // AI settings sheet
  public static int bgStyleSelected = R.drawable.bg_style_selected;
  public static int icToggleOn = R.drawable.ic_toggle_on;
  public static int icToggleOff = R.drawable.ic_toggle_off;
  public static int placeholderAlleDor = R.drawable.placeholder_alle_dor;
  public static int placeholderRealistic = R.drawable.placeholder_realistic;

  // language list
  public static int languageSelected = R.drawable.ic_language_selected;
  public static int languageUnselected = R.drawable.ic_language_unselected;

  // consent dialog (App.initConsentUi)
  public static int badgeIcon = R.drawable.ic_badge;
  public static int ctaArrowIcon = R.drawable.ic_cta_arrow;

  // results and saving
  public static int watermark = R.drawable.watermark;
  public static int ic_watermark = R.drawable.watermark;
  public static int ic_reward_ad = R.drawable.ic_reward_ad;
  public static int removeAdsIcon = R.drawable.ic_remove_ads;
  public static int removeAdsIconAlt = R.drawable.ic_remove_ads_alt;
  public static int videoBackIcon = R.drawable.ic_back;

  // keyword view (text to image)
  public static int bgTagShown = R.drawable.bg_tag_shown;
  public static int bgTagHidden = R.drawable.bg_tag_hidden;
  public static int icExpanded = R.drawable.ic_expanded;
  public static int icCollapsed = R.drawable.ic_collapsed;
}
