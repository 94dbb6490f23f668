package app.domain

/** Avatar data, implemented by app.data.DataRepository. */
interface AvatarRepository
