// Plain stand-in for DataFixerUpper, which can't be had here: only what the mod calls, written from its callers.
package com.mojang.datafixers.types;

public abstract class Type<A> {
}
