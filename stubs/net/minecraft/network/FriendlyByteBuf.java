package net.minecraft.network;

// Stand-in of Minecraft 1.20.1 (FriendlyByteBuf): only the members this mod calls.
import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.ByteBufOutputStream;
import io.netty.buffer.DuplicatedByteBuf;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * A ByteBuf over the given one (same bytes, its own read and write positions, taken from the
 * wrapped buffer when made) with Minecraft's reads and writes.
 */
@SuppressWarnings("deprecation")
public class FriendlyByteBuf extends DuplicatedByteBuf {

    /**
     * Reads and writes move only this view's positions; Minecraft's FriendlyByteBuf delegates
     * every call, so its positions are the source's.
     */
    public FriendlyByteBuf(ByteBuf source) {
        super(source);
    }

    /** writeVarInt */
    public FriendlyByteBuf m_130130_(int value) {
        while ((value & ~0x7F) != 0) {
            writeByte(value & 0x7F | 0x80);
            value >>>= 7;
        }
        writeByte(value);
        return this;
    }

    /** readVarInt */
    public int m_130242_() {
        int value = 0;
        for (int shift = 0; ; shift += 7) {
            if (shift >= 35) throw new IllegalStateException("VarInt too big");
            byte b = readByte();
            value |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) return value;
        }
    }

    /** writeUtf */
    public FriendlyByteBuf m_130070_(String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        m_130130_(bytes.length);
        writeBytes(bytes);
        return this;
    }

    /** readUtf with a maximal length in chars */
    public String m_130136_(int maxLength) {
        int length = m_130242_();
        if (length < 0 || length > maxLength * 3) throw new IllegalStateException("The received encoded string buffer length is not valid: " + length);
        String text = toString(readerIndex(), length, StandardCharsets.UTF_8);
        readerIndex(readerIndex() + length);
        if (text.length() > maxLength) throw new IllegalStateException("The received string length is longer than maximum allowed (" + text.length() + " > " + maxLength + ")");
        return text;
    }

    /** writeResourceLocation */
    public FriendlyByteBuf m_130085_(ResourceLocation location) {
        return m_130070_(location.toString());
    }

    /** readResourceLocation */
    public ResourceLocation m_130281_() {
        return new ResourceLocation(m_130136_(32767));
    }

    /** writeBlockPos */
    public FriendlyByteBuf m_130064_(BlockPos pos) {
        // Three ints, or twelve bytes, are written here; Minecraft packs the position into one
        // long.
        writeInt(pos.m_123341_());
        writeInt(pos.m_123342_());
        writeInt(pos.m_123343_());
        return this;
    }

    /** readBlockPos */
    public BlockPos m_130135_() {
        return new BlockPos(readInt(), readInt(), readInt());
    }

    /** writeNbt: null allowed */
    public FriendlyByteBuf m_130079_(CompoundTag tag) {
        // A boolean flag comes before the tag here, while Minecraft writes no flag, only a zero
        // byte for null.
        writeBoolean(tag != null);
        if (tag != null) {
            try {
                NbtIo.m_128941_(tag, new ByteBufOutputStream(this));
            } catch (IOException e) {
                throw new java.io.UncheckedIOException(e);
            }
        }
        return this;
    }

    /** readNbt: null if none was written */
    public CompoundTag m_130260_() {
        if (!readBoolean()) return null;
        try {
            return NbtIo.m_128928_(new ByteBufInputStream(this));
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    /** writeItem: the item's id, the count and the tag */
    public FriendlyByteBuf m_130055_(ItemStack stack) {
        if (stack.m_41619_()) {
            writeBoolean(false);
            return this;
        }
        writeBoolean(true);
        // The text id and a VarInt count are written here; Minecraft writes the numeric registry
        // id and a one-byte count.
        m_130085_(BuiltInRegistries.f_257033_.m_7981_(stack.m_41720_()));
        m_130130_(stack.m_41613_());
        m_130079_(stack.m_41783_());
        return this;
    }

    /** readItem */
    public ItemStack m_130267_() {
        if (!readBoolean()) return ItemStack.f_41583_;
        Item item = BuiltInRegistries.f_257033_.m_7745_(m_130281_());
        ItemStack stack = new ItemStack(item, m_130242_());
        stack.m_41751_(m_130260_());
        return stack;
    }
}
