package app.di;

import app.R;

/** Colour resources that screens and dialogs read by role. */
public final class ColorRes {
  private ColorRes() {}

  public static int sheetBackground = R.color.sheet_background;

  // consent dialog (App.initConsentUi)
  public static int dialogBackground = R.color.dialog_background;
  public static int ctaBackground = R.color.cta_background;
  public static int nextCtaBackground = R.color.next_cta_background;
  public static int checkedBackground = R.color.checked_background;
  public static int uncheckedBackground = R.color.unchecked_background;

  public static int iconActive = R.color.icon_active;
  public static int iconInactive = R.color.icon_inactive;

  // prompt clear button (PositivePrompt)
  public static int icon_enabled = R.color.icon_active;
  public static int icon_disabled = R.color.icon_inactive;

  // language screen (MainActivity)
  public static int statusBar = R.color.status_bar;
}
