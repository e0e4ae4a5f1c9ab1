/*
 * For each link id in the set, asks the Firebase database wrapper to remove that link under the
 * current user's id. An empty set makes no calls, and the user id is looked up again for every
 * link.
 */
package com.selvalor.readonly.presenters;

import com.selvalor.readonly.libs.Environment;

import java.util.Set;

final class LinkRemovalAction<T> implements io.reactivex.functions.Consumer<Set<String>>
{
    final Environment environment;

    LinkRemovalAction(final Environment environment) {
        this.environment = environment;
    }

    @Override
    public final void accept(final Set<String> linkIds) {

        for (final String linkId : linkIds) {
            environment.getFirebaseDatabase()
                    .removeLink(environment.getCurrentUser().getUser().getId(), linkId);
        }
    }
}
