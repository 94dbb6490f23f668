package app.ratio

import com.lyrebirdstudio.aspectratiorecyclerviewlib.aspectratio.model.AspectRatio

/** The aspect ratio a crop view state holds: the crop library's own ratio list. */
typealias CropRatio = AspectRatio
