// Plain stand-in for DataFixerUpper, which can't be had here: only what the mod calls, written from its callers.
package com.mojang.serialization;

/** A named value type: the stand-in keeps what a codec is of, and encodes nothing. */
public interface Codec<A> {
    Codec<Integer> INT = () -> Integer.class;
    Codec<String> STRING = () -> String.class;

    Class<?> valueType();
}
