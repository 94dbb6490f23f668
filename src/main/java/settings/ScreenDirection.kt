package settings

/** The name under which the screens save the flow they send the user into. */
typealias ScreenDirection = EditMode
