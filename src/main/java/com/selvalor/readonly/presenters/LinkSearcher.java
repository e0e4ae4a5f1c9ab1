package com.selvalor.readonly.presenters;

import com.selvalor.readonly.libs.Environment2;
import com.selvalor.readonly.models.Link;

import java.util.List;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs a pattern search through the link DAO. The Flowable returned by the DAO is switched to the
 * scheduler from Schedulers.c().
 */
final class LinkSearcher<T, R> implements Function  {
    
    LinkSearcher(Environment2 environment) {
        this.environment = environment;
    }
    
    public final Flowable<List<Link>> apply(String pattern) {
        return this.environment.getAppDatabase().linkDao().search(pattern).Z(Schedulers.c());
    }
    
    @Override
    public Object apply(Object value) {
        return apply((String)value);
    }
    
    final Environment2 environment;
}
