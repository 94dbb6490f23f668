package app.di;

import app.R;

/** Dimension resources read by role. */
public final class Dimens {
  private Dimens() {}

  public static int bottomBarHeight = R.dimen.bottom_bar_height;
}
