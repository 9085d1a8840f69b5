package net.minecraft.world.inventory;

// Stand-in of Minecraft 1.20.1 (DataSlot): only the members this mod calls.
public abstract class DataSlot {
    /** get */
    public abstract int m_6501_();

    /** set */
    public abstract void m_6422_(int value);

    /** forContainer: one value of a ContainerData. */
    public static DataSlot m_39403_(ContainerData data, int index) {
        return new DataSlot() {
            @Override
            public int m_6501_() {
                return data.m_6413_(index);
            }

            @Override
            public void m_6422_(int value) {
                data.m_8050_(index, value);
            }
        };
    }
}
