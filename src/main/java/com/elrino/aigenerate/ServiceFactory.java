/*
 * Builds a network implementation for each AI repository interface, using services that the
 * NetworkClient singleton creates. createInstance picks the implementation by comparing the
 * requested Class, constructs it, and casts it back to the requested type. The enhance, expand and
 * AlleDor repositories also get a HandlerApiWithImageRepo for the upload-call-download round trip.
 * serviceInstances is one concurrent map, shared through the public static field and its getter.
 */
package com.elrino.aigenerate;

import aigenerate.alledor.AlleDorRepositoryImpl;
import aigenerate.service.ArtService;
import com.elrino.aigenerate.network.repository.alledor.AlleDorRepository;
import com.elrino.aigenerate.network.repository.common.HandlerApiWithImageRepo;
import com.elrino.aigenerate.network.repository.enhance.EnhanceNetworkRepository;
import com.elrino.aigenerate.network.repository.enhance.EnhanceRepository;
import com.elrino.aigenerate.network.repository.expand.ExpandNetworkRepository;
import com.elrino.aigenerate.network.repository.expand.ExpandRepository;
import com.elrino.aigenerate.network.repository.removeobject.RemoveObjectNetworkRepository;
import com.elrino.aigenerate.network.repository.removeobject.RemoveObjectRepository;
import com.elrino.aigenerate.network.repository.segmentation.SegmentationNetworkRepository;
import com.elrino.aigenerate.network.repository.segmentation.SegmentationRepository;
import com.elrino.aigenerate.network.service.EnhanceService;
import com.elrino.aigenerate.network.service.ExpandService;
import com.elrino.aigenerate.network.service.FileTransferService;
import com.elrino.aigenerate.network.service.ObjectRemovalService;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import network.NetworkClient;

/**
 * Builds the AI repositories on NetworkClient (which App initializes). createInstance makes a new
 * one on every call; callers keep one per interface in serviceInstances.
 */
public final class ServiceFactory {
    public static final Map<Class<?>, Object> serviceInstances = new ConcurrentHashMap<>();

    private ServiceFactory() {
    }

    public static Map<Class<?>, Object> getServiceInstances() {
        return serviceInstances;
    }

    /**
     * Uses == on Class objects, so only the exact interface matches. Passing an implementation
     * class such as EnhanceNetworkRepository.class falls through to the IllegalArgumentException.
     * Every call builds new repository objects.
     */
    public static <T> T createInstance(Class<T> type) {
        NetworkClient client = NetworkClient.getInstance();
        Object repository;
        if (type == EnhanceRepository.class) {
            repository = new EnhanceNetworkRepository(client.create(EnhanceService.class),
                    client.create(FileTransferService.class), handler(client));
        } else if (type == ExpandRepository.class) {
            repository = new ExpandNetworkRepository(client.create(ExpandService.class),
                    client.create(FileTransferService.class), handler(client));
        } else if (type == RemoveObjectRepository.class) {
            repository = new RemoveObjectNetworkRepository(client.getApplication(), client.create(ObjectRemovalService.class));
        } else if (type == SegmentationRepository.class) {
            // Segmentation uses the same ObjectRemovalService interface as object removal, because
            // both endpoints are declared there. It takes no application context since it writes
            // no file.
            repository = new SegmentationNetworkRepository(client.create(ObjectRemovalService.class));
        } else if (type == AlleDorRepository.class) {
            repository = new AlleDorRepositoryImpl(client.create(ArtService.class), handler(client));
        } else {
            throw new IllegalArgumentException("No repository for " + type.getName());
        }
        // type.cast checks at runtime that the built object implements the requested interface.
        // For example, createInstance(ExpandRepository.class) returns the ExpandNetworkRepository
        // typed as ExpandRepository, without an unchecked cast.
        return type.cast(repository);
    }

    /**
     * Each call builds a new handler from the client's application and a FileTransferService
     * created by the same client.
     */
    private static HandlerApiWithImageRepo handler(NetworkClient client) {
        return new HandlerApiWithImageRepo(client.getApplication(), client.create(FileTransferService.class));
    }
}
