package com.selvalor.readonly.presenters;

import com.selvalor.readonly.libs.Environment;
import com.selvalor.readonly.libs.firebase.DatabaseRepository;
import com.selvalor.readonly.models.Link;
import com.selvalor.readonly.models.User;

import io.reactivex.functions.Consumer;

/**
 * Writes the whole link for the current user. It throws when nobody is signed in.
 */
final class LinkUpdater<T> implements Consumer<Link> {

    LinkUpdater(Environment environment) {
        this.environment = environment;
    }

    @Override
    public final void accept(Link it) {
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
