/*
 * Soft-deletes a link by stamping its removed field with the current time in milliseconds, then
 * writes the whole link under the current user's id. LinkRestorer sets the field back to 0. Only a
 * null user is checked here; the user id is passed on unchecked.
 */
package com.selvalor.readonly.presenters;

import com.selvalor.readonly.libs.Environment;
import com.selvalor.readonly.libs.firebase.DatabaseRepository;
import com.selvalor.readonly.models.Link;
import com.selvalor.readonly.models.User;

import io.reactivex.functions.Consumer;

final class LinkRemover<T> implements Consumer<Link> {
    
    LinkRemover(Environment environment) {
        this.environment = environment;
    }
    
    @Override
    public final void accept(Link it) {
        it.setRemoved(System.currentTimeMillis());
        DatabaseRepository databaseRepository = this.environment.getFirebaseDatabase();
        User user = this.environment.getCurrentUser().getUser();
        if (user == null) {
            throw new NullPointerException();
        } else {
            databaseRepository.writeLink(
                user.getId(), 
                it
            );
        }
    }
    
    final Environment environment;
}
