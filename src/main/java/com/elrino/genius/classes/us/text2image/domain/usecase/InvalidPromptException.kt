/*
 * Exception type for an invalid prompt, built with no message or cause.
 */
package com.elrino.genius.classes.us.text2image.domain.usecase

class InvalidPromptException : Exception()
