package com.elrino.firstopen.pelletix.language.language1

/** The language screen as the splash opens it when none of the language ads was preloaded; see [VslTemplate4Language11Activity]. */
class VslTemplate4Language14Activity : VslTemplate4Language11Activity()
