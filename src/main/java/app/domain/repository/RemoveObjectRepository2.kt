package app.domain.repository

/** Remove-object data, implemented by app.repository2.RemoteLocalSyncRepositoryImpl. */
interface RemoveObjectRepository2 : app.repository.RemoveObjectRepository
