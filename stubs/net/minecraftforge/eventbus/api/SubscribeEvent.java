package net.minecraftforge.eventbus.api;
// Stand-in of Forge 47 (SubscribeEvent): only the members this mod calls.
import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface SubscribeEvent {
    EventPriority priority() default EventPriority.NORMAL;
    boolean receiveCanceled() default false;
}
