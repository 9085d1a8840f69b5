package net.minecraftforge.fml.common;
// Stand-in of Forge 47 (Mod): only the members this mod calls.
import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Mod {
    String value();
}
