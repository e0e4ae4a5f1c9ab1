package com.selvalor.readonly.presenters;

import com.selvalor.readonly.libs.Environment;
import com.selvalor.readonly.models.Link;

import java.util.List;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs a pattern search through the link DAO. The Flowable returned by the DAO is switched to the
 * scheduler from Schedulers.io().
 */
final class LinkSearcher<T, R> implements Function  {
    
    LinkSearcher(Environment environment) {
        this.environment = environment;
    }
    
    public final Flowable<List<Link>> apply(String pattern) {
        return this.environment.getAppDatabase().linkDao().search(pattern).subscribeOn(Schedulers.io());
    }
    
    @Override
    public Object apply(Object value) {
        return apply((String)value);
    }
    
    final Environment environment;
}
