/*
 * Ingredients are read from recipe JSON, from the network or from a stream of stacks, and match by
 * item identity or tag membership; getItems fills its array once.
 */
package net.minecraft.world.item.crafting;
// Stand-in of Minecraft 1.20.1 (Ingredient): only the members this mod calls.
// A list of accepted items and item tags; a tag is resolved against the item registry when asked.

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Stream;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class Ingredient implements Predicate<ItemStack> {
    /** EMPTY */
    public static final Ingredient f_43901_ = new Ingredient(List.of());

    private final List<Object> values;
    private ItemStack[] itemStacks;

    private Ingredient(List<Object> values) {
        this.values = List.copyOf(values);
    }

    /** of(Stream<ItemStack>) */
    public static Ingredient m_43921_(Stream<ItemStack> stacks) {
        List<Object> values = new ArrayList<>(stacks.filter(s -> !s.m_41619_()).toList());
        return values.isEmpty() ? f_43901_ : new Ingredient(values);
    }

    /** getItems: every item stack this ingredient accepts. */
    @SuppressWarnings("unchecked")
    public ItemStack[] m_43908_() {
        if (itemStacks == null) {
            Set<Item> seen = new LinkedHashSet<>();
            List<ItemStack> stacks = new ArrayList<>();
            for (Object value : values) {
                if (value instanceof ItemStack stack) {
                    stacks.add(stack);
                } else {
                    TagKey<Item> tag = (TagKey<Item>) value;
                    Items.f_41852_.m_5456_(); // the vanilla items are in the registry
                    // Unlike Minecraft, which lists a tag in its own order, this scans the whole
                    // item registry, so items come in registry order and an item already given by
                    // an earlier tag is skipped.
                    for (Item item : BuiltInRegistries.f_257033_) {
                        ResourceLocation id = BuiltInRegistries.f_257033_.m_7981_(item);
                        if (tag.contains(id) && seen.add(item)) stacks.add(new ItemStack(item));
                    }
                }
            }
            itemStacks = stacks.toArray(new ItemStack[0]);
        }
        return itemStacks;
    }

    /** test: the stack is one of the items, or in one of the tags. */
    @Override
    @SuppressWarnings("unchecked")
    public boolean test(ItemStack stack) {
        if (stack == null) return false;
        if (values.isEmpty()) return stack.m_41619_();
        for (Object value : values) {
            if (value instanceof ItemStack s ? stack.m_150930_(s.m_41720_()) : stack.m_204117_((TagKey<Item>) value)) {
                return true;
            }
        }
        return false;
    }

    /** isEmpty */
    public boolean m_43947_() {
        return values.isEmpty();
    }

    /** toJson: {"item": id}, {"tag": id}, or a list of those. */
    @SuppressWarnings("unchecked")
    public JsonElement m_43942_() {
        JsonArray array = new JsonArray();
        for (Object value : values) {
            JsonObject json = new JsonObject();
            if (value instanceof ItemStack stack) {
                json.addProperty("item", BuiltInRegistries.f_257033_.m_7981_(stack.m_41720_()).toString());
            } else {
                json.addProperty("tag", ((TagKey<Item>) value).f_203868_().toString());
            }
            array.add(json);
        }
        return array.size() == 1 ? array.get(0) : array;
    }

    /** fromJson: {"item": id}, {"tag": id}, or a non-empty list of those. */
    public static Ingredient m_43917_(JsonElement json) {
        if (json == null || json.isJsonNull()) throw new JsonSyntaxException("Item cannot be null");
        if (json.isJsonObject()) return new Ingredient(List.of(valueFromJson(json.getAsJsonObject())));
        if (json.isJsonArray()) {
            JsonArray array = json.getAsJsonArray();
            if (array.isEmpty()) throw new JsonSyntaxException("Item array cannot be empty, at least one item must be defined");
            List<Object> values = new ArrayList<>();
            for (JsonElement e : array) {
                if (!e.isJsonObject()) throw new JsonSyntaxException("Expected item to be object");
                values.add(valueFromJson(e.getAsJsonObject()));
            }
            return new Ingredient(values);
        }
        throw new JsonSyntaxException("Expected item to be object or array of objects");
    }

    private static Object valueFromJson(JsonObject json) {
        if (json.has("item") && json.has("tag")) {
            throw new JsonParseException("An ingredient entry is either a tag or an item, not both");
        }
        if (json.has("item")) return new ItemStack(ShapedRecipe.m_151278_(json));
        if (json.has("tag")) {
            ResourceLocation id = new ResourceLocation(json.get("tag").getAsString());
            return TagKey.m_203882_(Registries.f_256913_, id);
        }
        throw new JsonParseException("An ingredient entry needs either a tag or an item");
    }

    /** toNetwork: the resolved item stacks. */
    public void m_43923_(FriendlyByteBuf buffer) {
        ItemStack[] stacks = m_43908_();
        buffer.m_130130_(stacks.length);
        for (ItemStack stack : stacks) buffer.m_130055_(stack);
    }

    /** fromNetwork */
    public static Ingredient m_43940_(FriendlyByteBuf buffer) {
        int size = buffer.m_130242_();
        List<ItemStack> stacks = new ArrayList<>();
        for (int i = 0; i < size; i++) stacks.add(buffer.m_130267_());
        return m_43921_(stacks.stream());
    }
}
