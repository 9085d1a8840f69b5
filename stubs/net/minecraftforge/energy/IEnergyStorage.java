package net.minecraftforge.energy;
// Stand-in of Forge 47 (IEnergyStorage): only the members this mod calls.
public interface IEnergyStorage {
    int receiveEnergy(int maxReceive, boolean simulate);

    int getEnergyStored();

    boolean canReceive();
}
