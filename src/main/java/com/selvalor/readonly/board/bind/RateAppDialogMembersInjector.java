package com.selvalor.readonly.board.bind;

import com.selvalor.readonly.libs.Environment;

/**
 * Writes the dialog's environment field from this package, so the field cannot be private.
 */
public final class RateAppDialogMembersInjector {

    /**
     * Injects the environment into the given instance.
     */
    public static void injectEnvironment(final RateAppDialog instance, final Environment environment) {
        // Assigned directly with no null check, so the dialog holds whatever environment is passed
        // in.
        instance.environment = environment;
    }
}
