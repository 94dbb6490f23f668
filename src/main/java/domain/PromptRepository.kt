package domain

/** The prompt history of text-to-image. */
interface PromptRepository
