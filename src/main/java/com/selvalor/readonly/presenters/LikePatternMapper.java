/*
 * Turns a search term into a contains pattern, so "cat" becomes "%cat%" and matches any text that
 * has "cat" anywhere in it.
 */
package com.selvalor.readonly.presenters;

import io.reactivex.functions.Function;

final class LikePatternMapper<T, R> implements Function  {
    
    public static final LikePatternMapper INSTANCE = new LikePatternMapper();
    
    // Surrounds the query with SQL LIKE wildcards.
    public final String apply(String it) {
        return '%' + it + '%';
    }
    
    @Override
    public Object apply(Object value) {
        return apply((String)value);
    }
}
