/*
 * Shaped crafting recipes: the serializer reads the JSON key and pattern, trims empty border rows
 * and columns, and builds a row-major ingredient list that matching slides over the grid, mirrored
 * or not.
 */
package net.minecraft.world.item.crafting;
// Stand-in of Minecraft 1.20.1 (ShapedRecipe): only the members this mod calls.

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public class ShapedRecipe implements CraftingRecipe {
    private final ResourceLocation id;
    private final int width;
    private final int height;
    private final NonNullList<Ingredient> recipeItems;
    private final ItemStack result;

    /**
     * The group is dropped here, unlike Minecraft, where the recipe keeps it and returns it as its
     * group.
     */
    public ShapedRecipe(ResourceLocation id, String group, int width, int height,
                        NonNullList<Ingredient> recipeItems, ItemStack result) {
        this.id = id;
        this.width = width;
        this.height = height;
        this.recipeItems = recipeItems;
        this.result = result;
    }

    @Override
    public ResourceLocation m_6423_() {
        return id;
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        return RecipeSerializer.f_44076_;
    }

    /** getWidth */
    public int m_44220_() {
        return width;
    }

    /** getHeight */
    public int m_44221_() {
        return height;
    }

    @Override
    public NonNullList<Ingredient> m_7527_() {
        return recipeItems;
    }

    @Override
    public ItemStack m_8043_(RegistryAccess registryAccess) {
        return result;
    }

    @Override
    public boolean m_8004_(int gridWidth, int gridHeight) {
        return gridWidth >= width && gridHeight >= height;
    }

    /** matches: the pattern, or its mirror, at some offset in the grid, with nothing else around. */
    @Override
    public boolean m_5818_(CraftingContainer grid, Level level) {
        for (int dx = 0; dx <= grid.m_39347_() - width; dx++) {
            for (int dy = 0; dy <= grid.m_39346_() - height; dy++) {
                if (matchesAt(grid, dx, dy, false) || matchesAt(grid, dx, dy, true)) return true;
            }
        }
        return false;
    }

    private boolean matchesAt(CraftingContainer grid, int dx, int dy, boolean mirrored) {
        for (int x = 0; x < grid.m_39347_(); x++) {
            for (int y = 0; y < grid.m_39346_(); y++) {
                int px = x - dx;
                int py = y - dy;
                Ingredient wanted = Ingredient.f_43901_;
                if (px >= 0 && py >= 0 && px < width && py < height) {
                    wanted = recipeItems.get((mirrored ? width - 1 - px : px) + py * width);
                }
                if (!wanted.test(grid.m_8020_(x + y * grid.m_39347_()))) return false;
            }
        }
        return true;
    }

    @Override
    public ItemStack m_5874_(CraftingContainer grid, RegistryAccess registryAccess) {
        return result.m_41777_();
    }

    /** itemFromJson: the item named by "item"; air and unknown ids are refused. */
    public static Item m_151278_(JsonObject json) {
        String name = json.get("item").getAsString();
        Items.f_41852_.m_5456_(); // the vanilla items are in the registry
        Item item = BuiltInRegistries.f_257033_.m_6612_(new ResourceLocation(name))
                .orElseThrow(() -> new JsonSyntaxException("Unknown item '" + name + "'"));
        if (item == Items.f_41852_) throw new JsonSyntaxException("Empty ingredient not allowed here");
        return item;
    }

    /** itemStackFromJson: {"item": id, "count": n} */
    public static ItemStack m_151274_(JsonObject json) {
        Item item = m_151278_(json);
        int count = json.has("count") ? json.get("count").getAsInt() : 1;
        if (count < 1) throw new JsonSyntaxException("Invalid output count: " + count);
        return new ItemStack(item, count);
    }

    /** The pattern's rows with the empty border columns and rows cut off. */
    private static String[] shrink(List<String> rows) {
        int left = Integer.MAX_VALUE, right = -1, top = -1, bottom = -1;
        for (int r = 0; r < rows.size(); r++) {
            String row = rows.get(r);
            for (int c = 0; c < row.length(); c++) {
                if (row.charAt(c) == ' ') continue;
                left = Math.min(left, c);
                right = Math.max(right, c);
                if (top < 0) top = r;
                bottom = r;
            }
        }
        if (top < 0) return new String[0];
        String[] out = new String[bottom - top + 1];
        for (int r = top; r <= bottom; r++) out[r - top] = rows.get(r).substring(left, right + 1);
        return out;
    }

    public static class Serializer implements RecipeSerializer<ShapedRecipe> {
        @Override
        public ShapedRecipe m_6729_(ResourceLocation id, JsonObject json) {
            String group = json.has("group") ? json.get("group").getAsString() : "";
            Map<Character, Ingredient> key = new HashMap<>();
            key.put(' ', Ingredient.f_43901_);
            for (Map.Entry<String, JsonElement> e : json.getAsJsonObject("key").entrySet()) {
                if (e.getKey().length() != 1 || e.getKey().equals(" ")) {
                    throw new JsonSyntaxException("Invalid key entry: '" + e.getKey() + "'");
                }
                key.put(e.getKey().charAt(0), Ingredient.m_43917_(e.getValue()));
            }
            JsonArray patternJson = json.getAsJsonArray("pattern");
            List<String> rows = new ArrayList<>();
            for (JsonElement row : patternJson) rows.add(row.getAsString());
            // Key symbols that the pattern never uses are accepted here, unlike Minecraft, which
            // throws a syntax error for them.
            if (rows.isEmpty() || rows.size() > 3) throw new JsonSyntaxException("Invalid pattern: 1 to 3 rows");
            for (String row : rows) {
                if (row.length() > 3 || row.length() != rows.get(0).length()) {
                    throw new JsonSyntaxException("Invalid pattern: rows of the same width, at most 3");
                }
            }
            String[] pattern = shrink(rows);
            int width = pattern.length == 0 ? 0 : pattern[0].length();
            NonNullList<Ingredient> items = NonNullList.m_122780_(width * pattern.length, Ingredient.f_43901_);
            for (int r = 0; r < pattern.length; r++) {
                for (int c = 0; c < width; c++) {
                    Ingredient ingredient = key.get(pattern[r].charAt(c));
                    if (ingredient == null) {
                        throw new JsonSyntaxException("Pattern references symbol '" + pattern[r].charAt(c) + "' but it's not defined in the key");
                    }
                    items.set(c + r * width, ingredient);
                }
            }
            ItemStack result = m_151274_(json.getAsJsonObject("result"));
            return new ShapedRecipe(id, group, width, pattern.length, items, result);
        }

        /** fromNetwork, toNetwork: recipes are not sent over the one-machine network. */
        @Override
        public ShapedRecipe m_8005_(ResourceLocation id, FriendlyByteBuf buffer) {
            // Throws here, unlike Minecraft, which reads the width, height, group, ingredients and
            // result from the buffer and writes them to it.
            throw new UnsupportedOperationException();
        }

        @Override
        public void m_6178_(FriendlyByteBuf buffer, ShapedRecipe recipe) {
            throw new UnsupportedOperationException();
        }
    }
}
