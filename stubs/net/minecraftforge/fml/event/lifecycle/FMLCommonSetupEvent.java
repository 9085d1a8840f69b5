package net.minecraftforge.fml.event.lifecycle;
// Stand-in of Forge 47 (FMLCommonSetupEvent): only the members this mod calls.
public class FMLCommonSetupEvent extends ParallelDispatchEvent {
}
