package com.elrino.firstopen.pelletix.language.language1

/** The language screen as the splash opens it when its second language ad was preloaded; see [VslTemplate4Language11Activity]. */
class VslTemplate4Language12Activity : VslTemplate4Language11Activity()
