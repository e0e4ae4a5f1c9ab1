/*
 * Passes only strings with at least one character, so an empty query never reaches the search.
 */
package com.selvalor.readonly.presenters;

import io.reactivex.functions.Predicate;

final class NonEmptyFilter<T> implements Predicate<String>  {
    
    public static final NonEmptyFilter INSTANCE = new NonEmptyFilter();
    
    @Override
    public final boolean test(String it) {
        return it.length() > 0;
    }
}
