package net.minecraftforge.fml.event;
// Stand-in of Forge 47 (IModBusEvent): marker of the events posted on a mod's own bus.
public interface IModBusEvent {
}
