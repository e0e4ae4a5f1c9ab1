package com.selvalor.readonly.libs;

/**
 * A value that may be absent, so that "no value" can travel through Rx streams, which do not
 * accept null.
 */
public final class Optional<T> {
    private final T value;

    /**
     * Null is allowed and makes an absent value.
     */
    public Optional(T value) {
        this.value = value;
    }

    /**
     * Null when the value is absent.
     */
    public T get() {
        return value;
    }

    public boolean isPresent() {
        return value != null;
    }
}
