/*
 * Flips the favorite flag of a link and writes only that field to the database repository under
 * the current user's id. The flip comes first, so a favorite link becomes false and sends
 * {"favorite": false}, and later stages see the new value. A missing user or user id throws
 * NullPointerException.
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

final class FavoriteToggler<T> implements Consumer<Link> {
    
    FavoriteToggler(Environment environment) {
        this.environment = environment;
    }
    
    @Override
    public final void accept(Link link) {
        link.setFavorite(! link.getFavorite());
        Map map = MapsKt.mapOf(TuplesKt.to("favorite", link.getFavorite()));
        DatabaseRepository databaseRepository = this.environment.getFirebaseDatabase();
        User user = this.environment.getCurrentUser().getUser();
        String userId = user != null ? user.getId() : null;
        if (userId == null) {
            throw new NullPointerException();
        } else {
            databaseRepository.updateLink(userId, link.getId(), map);
        }
    }
    
    final Environment environment;
}
