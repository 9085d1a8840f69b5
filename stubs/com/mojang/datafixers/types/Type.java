package com.mojang.datafixers.types;

// Stand-in of Mojang's DataFixerUpper (Type): only the members this mod calls.
// Data fixing does not run here; the type is only named in signatures (callers pass null).
public abstract class Type<A> {
}
