/*
 * For each link id in the set, sends the Firebase database wrapper an update under the current
 * user's id for that link. An empty set sends nothing.
 */
package com.selvalor.readonly.presenters;

import com.selvalor.readonly.libs.Environment;

import java.util.Map;
import java.util.Set;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

final class LinkRestorationAction<T> implements io.reactivex.functions.Consumer<Set<String>>
{
    final Environment environment;

    LinkRestorationAction(final Environment environment) {
        this.environment = environment;
    }

    @Override
    public final void accept(final Set<String> linkIds) {

        for (final String linkId : linkIds) {
            // Clears the link's "removed" flag.
            final Map<String, Object> updates = MapsKt.mapOf(TuplesKt.<String, Object>to("removed", 0));

            // A new single-entry map is built for each link, so no two updateLink calls receive
            // the same map object.
            environment.getFirebaseDatabase()
                    .updateLink(environment.getCurrentUser().getUser().getId(), linkId, updates);
        }
    }
}
