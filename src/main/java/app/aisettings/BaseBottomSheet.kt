package app.aisettings

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** Base of the settings sheets: a Material bottom sheet whose theme the sheet names in getTheme. */
abstract class BaseBottomSheet : BottomSheetDialogFragment()
