// Plain stand-in for DataFixerUpper, which can't be had here: only what the mod calls, written from its callers.
package com.mojang.serialization;

import java.util.function.Function;

/** A block's codec: the stand-in keeps the constructor it builds the block with. */
public final class MapCodec<A> {
    private final Function<?, A> constructor;

    public MapCodec(Function<?, A> constructor) { this.constructor = constructor; }

    public Function<?, A> constructor() { return constructor; }
}
