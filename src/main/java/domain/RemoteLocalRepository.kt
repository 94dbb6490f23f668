package domain

/** Text-to-image generation, remote and kept locally. */
interface RemoteLocalRepository
