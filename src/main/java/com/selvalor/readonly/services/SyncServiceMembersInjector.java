package com.selvalor.readonly.services;

import com.selvalor.readonly.libs.Environment;

/**
 * Field injection hook that sets the sync service's environment.
 */
public final class SyncServiceMembersInjector
{

    /**
     * Writes the field directly, so it must be visible within this package.
     */
    public static void injectEnvironment(SyncService syncService, Environment environment)
    {
        syncService.environment = environment;
    }
}
