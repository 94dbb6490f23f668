package app.ui.rating

/**
 * Impression counter of the home screen's rating prompt. RatingImpressionManager holds one; the
 * exit-rating points themselves come from the app config.
 */
class ImpressionTracker
