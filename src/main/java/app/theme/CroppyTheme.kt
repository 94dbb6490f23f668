package app.theme

import cropper.CropRequest

/** The crop screen's theme: the one a crop request carries (its accent colour). */
typealias CroppyTheme = CropRequest.Theme
