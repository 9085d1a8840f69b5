package net.minecraft.nbt;

// Stand-in of Minecraft 1.20.1 (ListTag): only the members this mod calls.
import java.io.DataOutput;
import java.io.IOException;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class ListTag extends AbstractList<Tag> implements Tag {
    private final List<Tag> list = new ArrayList<>();

    /** The id of the elements' type, TAG_END while empty. */
    public int m_7264_() {
        return list.isEmpty() ? TAG_END : list.get(0).m_7060_();
    }

    /** getCompound */
    public CompoundTag m_128728_(int index) {
        return index >= 0 && index < list.size() && list.get(index) instanceof CompoundTag c ? c : new CompoundTag();
    }

    @Override public Tag get(int index) { return list.get(index); }
    @Override public int size() { return list.size(); }
    @Override public Tag set(int index, Tag tag) { check(tag); return list.set(index, tag); }
    @Override public void add(int index, Tag tag) { check(tag); list.add(index, tag); }
    @Override public Tag remove(int index) { return list.remove(index); }

    private void check(Tag tag) {
        // An end tag gets its own message here; Minecraft throws the same exception with its usual
        // type-mismatch message.
        if (tag.m_7060_() == TAG_END) throw new UnsupportedOperationException("an end tag cannot go in a list");
        if (!list.isEmpty() && m_7264_() != tag.m_7060_())
            throw new UnsupportedOperationException("Trying to add tag of type " + tag.m_7060_() + " to list of " + m_7264_());
    }

    @Override public byte m_7060_() { return TAG_LIST; }

    @Override
    public ListTag m_6426_() {
        ListTag copy = new ListTag();
        for (Tag t : list) copy.list.add(t.m_6426_());
        return copy;
    }

    @Override public String m_7916_() { return toString(); }

    @Override
    public void m_6434_(DataOutput out) throws IOException {
        out.writeByte(m_7264_());
        out.writeInt(list.size());
        for (Tag t : list) t.m_6434_(out);
    }

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder("[");
        for (int i = 0; i < list.size(); i++) b.append(i == 0 ? "" : ",").append(list.get(i));
        return b.append(']').toString();
    }
}
