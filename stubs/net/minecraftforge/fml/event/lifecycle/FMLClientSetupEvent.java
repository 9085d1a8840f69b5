package net.minecraftforge.fml.event.lifecycle;
// Stand-in of Forge 47 (FMLClientSetupEvent): only the members this mod calls.
public class FMLClientSetupEvent extends ParallelDispatchEvent {
}
