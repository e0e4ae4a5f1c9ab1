/*
 * Sets the environment field directly on a FavoriteAnimationDialog that already exists, so the
 * field must be reachable from this package.
 */
package com.selvalor.readonly.board.bind;

import com.selvalor.readonly.libs.Environment;

public final class FavoriteAnimationDialogMembersInjector {

    /**
     * Injects the environment into the given instance.
     */
    public static void injectEnvironment(final FavoriteAnimationDialog instance, final Environment environment) {
        instance.environment = environment;
    }
}
