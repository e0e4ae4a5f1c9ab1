package com.selvalor.readonly.services;

import com.selvalor.readonly.libs.Environment;

/**
 * Field injection hook that sets the save service's environment.
 */
public final class SaveServiceMembersInjector
{

    /**
     * The field is lateinit; it must be set before onHandleWork reads it.
     */
    public static void injectEnvironment(SaveService saveService, Environment environment)
    {
        saveService.environment = environment;
    }
}
