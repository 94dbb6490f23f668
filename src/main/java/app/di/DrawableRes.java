/*
 * Maps screen roles to drawable resource ids as static, non-final int fields, grouped by the
 * screen that reads them. Several roles share one resource: watermark and ic_watermark name the
 * same drawable, as do ic_reward_ad and the video template's rewardIcon. The language screen's
 * radio marks reuse the language list's selected and unselected icons. Because no field is final,
 * any code can reassign one at run time, and every later reader then gets the new id.
 */
package app.di;

import app.R;

/** Drawable resources read by role. */
public final class DrawableRes {
  /**
   * The private constructor keeps the class from being instantiated outside itself; it only
   * carries static fields.
   */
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
  /**
   * Both this and watermark point at R.drawable.watermark, so a reader of either name gets the
   * same image.
   */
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

  // AI tools list (com.elrino.genius.data.model.listAiTool)
  public static int ic_photo_expand = R.drawable.ic_photo_expand;
  public static int ic_ai_enhance = R.drawable.ic_ai_enhance;
  public static int ic_remove_object = R.drawable.ic_remove_object;
  public static int ic_ai_avatar = R.drawable.ic_ai_avatar;
  public static int ic_generative_fill = R.drawable.ic_generative_fill;
  public static int ic_ai_animation = R.drawable.ic_ai_animation;

  // notification icons (AlarmReceiver)
  public static int iconDownload = R.drawable.ic_noti_download;
  public static int iconSubscriptionFirstView = R.drawable.ic_noti_subscription;
  public static int iconRestoreGenerateTimes = R.drawable.ic_noti_restore;
  public static int iconTwoDays = R.drawable.ic_noti_two_days;

  // pre-generate screen: generate button
  public static int bg_generate_enabled = R.drawable.bg_generate_enabled;
  public static int bg_generate_disabled = R.drawable.bg_generate_disabled;

  // language screen (MainActivity)
  public static int radioChecked = R.drawable.ic_language_selected;
  public static int radioUnchecked = R.drawable.ic_language_unselected;
  public static int mainItemBackground = R.drawable.bg_main_item;
  // AI video template screen: the download button's reward mark
  public static int rewardIcon = R.drawable.ic_reward_ad;
}
