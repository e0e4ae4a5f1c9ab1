/*
 * Flips the archived flag of a link and pushes just that field to the database repository under
 * the current user's id. The flag is flipped before the map is built, so the map carries the new
 * value: a link with archived false becomes true and sends {"archived": true}. A missing user or
 * user id throws NullPointerException; inside a doOnNext chain, that reaches the stream as an
 * error.
 */
package com.selvalor.readonly.presenters;

import com.selvalor.readonly.libs.Environment;
import com.selvalor.readonly.libs.firebase.DatabaseRepository;
import com.selvalor.readonly.models.Link;
import com.selvalor.readonly.models.User;

import java.util.Map;

import io.reactivex.functions.Consumer;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

final class ArchiveToggler<T> implements Consumer<Link> {

    ArchiveToggler(Environment environment) {
        this.environment = environment;
    }

    @Override
    public final void accept(Link link) {
        link.setArchived(! link.getArchived());
        Map map = MapsKt.hashMapOf(TuplesKt.to("archived", link.getArchived()));
        DatabaseRepository databaseRepository = this.environment.getFirebaseDatabase();
        User user = this.environment.getCurrentUser().getUser();
        String userId = user != null ? user.getId() : null;
        if (userId == null) {
            throw new NullPointerException();
        } else {
            databaseRepository.updateLink(userId, link.getId(), map);
        }
    }

    /**
     * Supplies both the repository and the current user on each call.
     */
    final Environment environment;
}
