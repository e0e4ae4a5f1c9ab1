package com.selvalor.readonly.presenters;

import androidx.annotation.NonNull;

import com.selvalor.readonly.models.Link;

import io.reactivex.functions.Function;

/**
 * Maps any long-pressed link to view mode 3, ignoring the link.
 */
final class ThreeMapper<T, R> implements Function<Link, Integer> {
    public static final ThreeMapper INSTANCE = new ThreeMapper();

    public final int toThree(@NonNull final Link it) {
        return 3;
    }

    @Override
    public Integer apply(Link it) {
        return toThree(it);
    }

    ThreeMapper() {
    }
}
