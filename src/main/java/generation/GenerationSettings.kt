package generation

/** The text-to-image generation settings; a new instance holds the defaults. */
class GenerationSettings
