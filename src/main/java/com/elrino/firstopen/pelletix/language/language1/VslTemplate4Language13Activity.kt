package com.elrino.firstopen.pelletix.language.language1

/** The language screen as the splash opens it when its third language ad was preloaded; see [VslTemplate4Language11Activity]. */
class VslTemplate4Language13Activity : VslTemplate4Language11Activity()
