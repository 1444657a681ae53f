// Stand-in for the host: the runner's own code (loader, session, console), not the real game.
package standin;

import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.stream.Stream;

import com.mojang.blaze3d.platform.InputConstants;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.item.ItemTossEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;
import org.lwjgl.glfw.GLFW;
import org.joml.Vector3f;
import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraftforge.client.event.RenderLivingEvent;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.StructureStart;

/**
 * The host's session, like single-player in one process: loads the mod as Forge does, starts one server with one
 * level and one operator player ("Dev"), and one client; then runs the runner's lines. One per process, since the
 * game's registries and buses are global.
 */
public class Host {
    private static Host instance;

    private Consumer<String> out;
    public final IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
    public final IEventBus forgeBus = MinecraftForge.EVENT_BUS;
    public final List<Object> mods = new ArrayList<>();
    public final Map<ResourceLocation, StructureType<?>> structureTypes = new LinkedHashMap<>();
    public final Map<ResourceLocation, StructurePieceType> pieceTypes = new LinkedHashMap<>();
    public final Map<EntityType<?>, EntityRendererProvider<?>> renderers = new LinkedHashMap<>();
    public final Map<String, LivingEntityRenderer<?, ?>> skins = new LinkedHashMap<>();
    public final Map<ResourceLocation, IGuiOverlay> overlays = new LinkedHashMap<>();
    public final MinecraftServer server;
    public final ServerLevel level;
    public ServerPlayer player;
    public final Minecraft mc;
    public final ClientLevel clientLevel;
    public final AbstractClientPlayer local;

    static {
        DefaultAttributes.put(Player.TYPE, new net.minecraft.world.entity.ai.attributes.AttributeSupplier.Builder()
                .m_22268_(Attributes.f_22276_, 20.0).m_22268_(Attributes.f_22279_, 0.1)
                .m_22268_(Attributes.f_22281_, 1.0).m_22268_(Attributes.f_22283_, 4.0)
                .m_22268_(Attributes.f_22284_, 0.0).m_22265_());
    }

    /** Starts the session once; later calls give the same one with a new output. */
    public static synchronized Host start(Consumer<String> out) {
        if (instance == null) instance = new Host(out);
        instance.out = out;
        return instance;
    }

    private Host(Consumer<String> out) {
        this.out = out;
        loadMod();
        Level.World world = new Level.World();
        server = new MinecraftServer(line -> this.out.accept(line));
        level = new ServerLevel(server, world);
        setBiome(new ResourceLocation("minecraft:plains"));
        loadStructures();
        forgeBus.post(new RegisterCommandsEvent(server.m_129892_().m_82094_()));
        player = new ServerPlayer(server, level, "Dev");
        player.m_6034_(0.5, 64, 0.5);
        level.m_7967_(player);
        SimpleChannel.serverPlayer = player;
        mc = new Minecraft();
        clientLevel = new ClientLevel(world, line -> this.out.accept(line));
        local = new AbstractClientPlayer(clientLevel, "Dev");
        local.m_20234_(player.m_19879_());
        local.m_20084_(player.m_20148_());
        clientLevel.setLocalPlayer(local);
        mc.f_91073_ = clientLevel;
        mc.f_91074_ = local;
        syncClient();
        forgeBus.post(new PlayerEvent.PlayerLoggedInEvent(player));
        syncClient();
    }

    // ---- loading, as Forge does ----

    private void loadMod() {
        List<Class<?>> classes = scan();
        for (Class<?> c : classes) {
            Mod mod = c.getAnnotation(Mod.class);
            if (mod == null) continue;
            // The namespace is set only while constructing, so afterwards it holds the last @Mod's
            // id and every later registerAboveAll id takes it; Forge sets the active mod for each
            // mod's listeners.
            ModLoadingContext.get().setActiveNamespace(mod.value());
            try {
                mods.add(c.getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot construct " + c, e);
            }
        }
        for (Class<?> c : classes) {
            Mod.EventBusSubscriber s = c.getAnnotation(Mod.EventBusSubscriber.class);
            // Neither the dist list nor the modid of the annotation is checked, so a class limited
            // to DEDICATED_SERVER is registered in this client too, where Forge would skip it.
            if (s == null) continue;
            (s.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : forgeBus).register(c);
        }
        ForgeRegistries.ITEMS.put(new ResourceLocation("minecraft:oak_sapling"), new Item(new Item.Properties()));
        modBus.post(new RegisterEvent(ForgeRegistries.Keys.ITEMS, (id, v) -> ForgeRegistries.ITEMS.put(id, (Item) v)));
        ForgeRegistries.ENTITY_TYPES.put(new ResourceLocation("minecraft:zombie"), Zombie.TYPE);
        modBus.post(new RegisterEvent(ForgeRegistries.Keys.ENTITY_TYPES,
                (id, v) -> ForgeRegistries.ENTITY_TYPES.put(id, (EntityType<?>) v)));
        modBus.post(new RegisterEvent(Registries.f_256938_, (id, v) -> structureTypes.put(id, (StructureType<?>) v)));
        modBus.post(new RegisterEvent(Registries.f_256786_, (id, v) -> pieceTypes.put(id, (StructurePieceType) v)));
        modBus.post(new EntityAttributeCreationEvent());
        modBus.post(new FMLCommonSetupEvent());
        EntityRenderersEvent.RegisterRenderers rr = new EntityRenderersEvent.RegisterRenderers();
        modBus.post(rr);
        renderers.putAll(rr.providers());
        EntityRendererProvider.Context ctx = new EntityRendererProvider.Context();
        skins.put("default", new PlayerRenderer(ctx, false));
        skins.put("slim", new PlayerRenderer(ctx, true));
        modBus.post(new EntityRenderersEvent.AddLayers(skins));
        RegisterGuiOverlaysEvent overlayEvent = new RegisterGuiOverlaysEvent();
        modBus.post(overlayEvent);
        overlays.putAll(overlayEvent.overlays());
    }

    /** The classes on the class path that are not the host's. */
    private static List<Class<?>> scan() {
        List<Class<?>> found = new ArrayList<>();
        Path root;
        try {
            root = Paths.get(Host.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        } catch (java.net.URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        try (Stream<Path> files = Files.walk(root)) {
            for (Path f : (Iterable<Path>) files.sorted()::iterator) {
                String name = root.relativize(f).toString().replace(java.io.File.separatorChar, '.');
                // Nested classes, with $ in their names, are skipped, so an
                // @Mod.EventBusSubscriber on a nested class is never registered here, though
                // Forge's annotation scan covers nested classes.
                if (!name.endsWith(".class") || name.contains("$")) continue;
                name = name.substring(0, name.length() - 6);
                if (name.startsWith("net.minecraft") || name.startsWith("com.mojang") || name.startsWith("standin.")) continue;
                try {
                    found.add(Class.forName(name, false, Host.class.getClassLoader()));
                } catch (ClassNotFoundException | LinkageError e) {
                    // not a loadable class of the mod
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return found;
    }

    /** What was loaded, for J0. */
    public List<String> report() {
        List<String> lines = new ArrayList<>();
        for (Object m : mods) lines.add("[host] mod " + m.getClass().getAnnotation(Mod.class).value() + " built: " + m.getClass().getName());
        for (SimpleChannel ch : NetworkRegistry.CHANNELS) {
            List<String> names = new ArrayList<>();
            List<Class<?>> msgs = ch.messages();
            for (int i = 0; i < msgs.size(); i++) names.add(i + " " + (msgs.get(i) == null ? "-" : msgs.get(i).getSimpleName()));
            lines.add("[host] messages (" + msgs.size() + "): " + String.join(", ", names));
        }
        List<String> items = new ArrayList<>();
        ForgeRegistries.ITEMS.entries().keySet().forEach(k -> items.add(k.toString()));
        lines.add("[host] items: " + String.join(", ", items));
        for (Map.Entry<ResourceLocation, EntityType<?>> e : ForgeRegistries.ENTITY_TYPES.entries().entrySet()) {
            var sup = DefaultAttributes.get(e.getValue());
            List<String> attrs = new ArrayList<>();
            if (sup != null) sup.values().forEach((a, v) -> attrs.add(a.m_22087_().replace("attribute.name.generic.", "") + "=" + v));
            lines.add("[host] entity type " + e.getKey() + " attributes: " + attrs);
        }
        lines.add("[host] structure types: " + structureTypes.keySet() + ", piece types: " + pieceTypes.keySet());
        lines.add("[host] commands: " + server.m_129892_().m_82094_().getRoots().keySet());
        lines.add("[host] renderers: " + renderers.size() + ", layers per skin: " + skins.keySet());
        lines.add("[host] overlays: " + overlays.keySet());
        return lines;
    }

    // ---- the world ----

    /** The structures of the data packs on the class path, built by their type's codec. */
    private void loadStructures() {
        var registry = level.m_9598_().<Structure>m_175515_(Registries.f_256944_);
        for (ResourceLocation typeId : structureTypes.keySet()) {
            // Only a JSON named exactly like a registered structure type is read, one per type id;
            // the game loads every structure file in the data packs whatever its name.
            String path = "data/" + typeId.m_135827_() + "/worldgen/structure/" + typeId.m_135815_() + ".json";
            try (var in = Host.class.getClassLoader().getResourceAsStream(path)) {
                if (in == null) continue;
                JsonObject json = JsonParser.parseReader(new java.io.InputStreamReader(in, java.nio.charset.StandardCharsets.UTF_8)).getAsJsonObject();
                StructureType<?> type = structureTypes.get(new ResourceLocation(json.get("type").getAsString()));
                Structure structure = type.m_226599_().decode(json);
                ResourceKey<Structure> key = ResourceKey.m_135785_(Registries.f_256944_, typeId);
                registry.put(new Holder.Reference<>(key, structure, java.util.Set.of()));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** World generation at a chunk: every registered structure that finds a place there is placed. */
    public List<String> generate(int chunkX, int chunkZ) {
        List<String> lines = new ArrayList<>();
        ChunkPos chunk = new ChunkPos(chunkX, chunkZ);
        ChunkGenerator generator = level.m_7726_().m_8481_();
        var registry = level.m_9598_().<Structure>m_175515_(Registries.f_256944_);
        for (Holder.Reference<Structure> holder : registry.holders().values()) {
            Structure structure = holder.m_203334_();
            // Unlike the game, no structure set spacing or biome filter runs first: each
            // registered structure is offered the requested chunk and its findGenerationPoint
            // alone decides.
            var stub = structure.findGenerationPoint(new Structure.GenerationContext(generator, new RandomState(), chunk, level));
            if (stub.isEmpty()) {
                lines.add("[host] " + holder.m_205785_().m_135782_() + " does not fit at chunk " + chunkX + " " + chunkZ);
                continue;
            }
            List<StructurePiece> pieces = stub.get().pieces();
            level.m_215010_().starts().add(new StructureStart(structure, stub.get().position(), pieces));
            for (StructurePiece piece : pieces) {
                BoundingBox b = piece.m_73547_();
                for (int cx = b.m_162395_() >> 4; cx <= b.m_162399_() >> 4; cx++) {
                    for (int cz = b.m_162398_() >> 4; cz <= b.m_162401_() >> 4; cz++) {
                        BoundingBox chunkBox = new BoundingBox(cx << 4, level.m_141937_(), cz << 4,
                                (cx << 4) + 15, level.m_151558_() - 1, (cz << 4) + 15);
                        piece.m_213694_(level, level.m_215010_(), generator, level.f_46441_, chunkBox,
                                new ChunkPos(cx, cz), stub.get().position());
                    }
                }
            }
            lines.add("[host] " + holder.m_205785_().m_135782_() + " placed at " + stub.get().position());
        }
        return lines;
    }

    public void setBiome(ResourceLocation id) {
        ResourceKey<Biome> key = ResourceKey.m_135785_(Registries.f_256952_, id);
        java.util.Set<TagKey<Biome>> tags = new java.util.HashSet<>();
        String p = id.m_135815_();
        // Biome tags come from words in the path, not from tag files: forest, birch or taiga give
        // one tag, ocean and river one each, and plains gets none.
        if (p.contains("forest") || p.contains("birch") || p.contains("taiga")) tags.add(net.minecraft.tags.BiomeTags.f_207611_);
        if (p.contains("ocean")) tags.add(net.minecraft.tags.BiomeTags.f_207603_);
        if (p.contains("river")) tags.add(net.minecraft.tags.BiomeTags.f_207605_);
        level.world().biomeHolder = new Holder.Reference<>(key, new Biome(), tags);
    }

    private Vec3 told = Vec3.f_82478_;

    /** The local player shows the server player's state; a teleport or a push (hurtMarked) reaches it too. */
    public void syncClient() {
        if (!player.m_20182_().equals(told)) {
            local.m_6034_(player.m_20185_(), player.m_20186_(), player.m_20189_());
            told = player.m_20182_();
        }
        if (player.f_19864_) {
            local.m_20256_(player.m_20184_());
            player.f_19864_ = false;
        }
        local.m_146922_(player.m_146908_());
        local.m_146926_(player.m_146909_());
        local.m_6858_(player.m_20142_());
        local.m_20260_(player.m_6144_());
        local.f_20883_ = player.f_20883_;
        local.f_20884_ = player.f_20884_;
        for (Map.Entry<Attribute, AttributeInstance> e : player.attributes().entrySet()) {
            AttributeInstance mine = local.m_21051_(e.getKey());
            mine.m_22100_(e.getValue().m_22115_());
            for (var m : List.copyOf(mine.getModifiers())) mine.m_22120_(m.m_22209_());
            for (var m : e.getValue().getModifiers()) mine.m_22125_(m);
        }
        local.m_21153_(player.m_21223_());
        local.m_150109_().f_35977_ = player.m_150109_().f_35977_;
        for (int i = 0; i < 36; i++) local.m_150109_().m_6836_(i, player.m_150109_().m_8020_(i));
    }

    // ---- time ----

    public void tick() {
        // Only client and player tick events are posted, never Forge's ServerTickEvent or
        // LevelTickEvent, and server and client work run interleaved on one thread in this fixed
        // order.
        forgeBus.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        if (mc.f_91080_ == null) {
            KeyMapping[] hotbar = mc.f_91066_.f_92056_;
            for (int i = 0; i < hotbar.length; i++) {
                while (hotbar[i].m_90859_()) player.m_150109_().f_35977_ = i;
            }
        }
        level.world().gameTime++;
        forgeBus.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
        forgeBus.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
        for (Entity e : level.entities()) if (!e.m_213877_()) e.m_8119_();
        syncClient();
        forgeBus.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, local));
        local.m_8119_();
        forgeBus.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, local));
        forgeBus.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        // The client's position, motion, ground flag and fall distance overwrite the server
        // player's without any of the checks the game's server makes on movement.
        moveServerPlayer();
        syncClient();
    }

    /** The client tells the server where the player is. */
    private void moveServerPlayer() {
        player.m_6034_(local.m_20185_(), local.m_20186_(), local.m_20189_());
        player.m_20256_(local.m_20184_());
        player.m_6853_(local.m_20096_());
        player.f_19789_ = local.f_19789_;
        told = player.m_20182_();
    }

    // ---- input ----

    public static int keyCode(String name) {
        String n = name.toUpperCase();
        if (n.length() == 1 && (Character.isLetter(n.charAt(0)) || Character.isDigit(n.charAt(0)))) return n.charAt(0);
        return switch (n) {
            case "USE" -> KeyMapping.USE;
            case "ESCAPE" -> GLFW.GLFW_KEY_ESCAPE;
            case "LEFT_ALT" -> GLFW.GLFW_KEY_LEFT_ALT;
            default -> throw new IllegalArgumentException("Unknown key " + name);
        };
    }

    /** A key press or release, as the keyboard handler passes it: to the screen, else to the key mappings; then InputEvent.Key. */
    public void key(int code, boolean press) {
        if (press) InputConstants.HELD.add(code);
        else InputConstants.HELD.remove(code);
        Screen screen = mc.f_91080_;
        if (press && screen != null && screen.m_7933_(code, 0, 0)) return;
        if (press && screen == null) {
            KeyMapping[] all = allMappings();
            for (KeyMapping m : all) if (m.key() == code) m.click();
        }
        forgeBus.post(new InputEvent.Key(code, 0, press ? GLFW.GLFW_PRESS : GLFW.GLFW_RELEASE, 0));
    }

    private KeyMapping[] allMappings() {
        List<KeyMapping> all = new ArrayList<>(List.of(mc.f_91066_.f_92056_));
        all.add(mc.f_91066_.f_92085_);
        all.add(mc.f_91066_.f_92095_);
        return all.toArray(new KeyMapping[0]);
    }

    // ---- what the player sees ----

    public GuiGraphics renderScreen() {
        GuiGraphics g = new GuiGraphics();
        if (mc.f_91080_ != null) mc.f_91080_.m_88315_(g, 0, 0, 0f);
        return g;
    }

    public List<String> dumpScreen() {
        List<String> lines = new ArrayList<>();
        Screen s = mc.f_91080_;
        if (s == null) {
            lines.add("[screen] none");
            return lines;
        }
        GuiGraphics g = renderScreen();
        lines.add("[screen] " + s.m_96636_().getString() + " (" + s.getClass().getSimpleName() + ")");
        for (String t : g.texts) lines.add("  | " + t);
        for (Button b : s.buttons()) {
            lines.add("  [button] " + b.m_6035_().getString() + (b.f_93623_ ? "" : " (inactive)") + (b.f_93624_ ? "" : " (hidden)"));
        }
        return lines;
    }

    public List<String> hud() {
        // The crosshair target is the nearest living entity in the cone of inFront within 4
        // blocks, not the game's ray pick.
        mc.f_91076_ = inFront(4, LivingEntity.class);
        GuiGraphics g = new GuiGraphics();
        // Each overlay gets a fixed 427 by 240 screen and partial tick 0, not the window's scaled
        // size, and no vanilla HUD layer is drawn.
        for (IGuiOverlay o : overlays.values()) o.render(new ForgeGui(), g, 0f, 427, 240);
        forgeBus.post(new RenderGuiEvent.Post(g, 0f));
        List<String> lines = new ArrayList<>();
        for (String t : g.texts) lines.add("[hud] " + t);
        return lines;
    }

    /** Presses the n-th visible, active button whose label starts with the text. */
    public void click(String label, int n) {
        Screen s = mc.f_91080_;
        if (s == null) throw new IllegalStateException("no screen is open");
        renderScreen();
        int seen = 0;
        for (Button b : List.copyOf(s.buttons())) {
            if (b.f_93624_ && b.f_93623_ && b.m_6035_().getString().startsWith(label) && ++seen == n) {
                b.m_5691_();
                syncClient();
                return;
            }
        }
        throw new IllegalStateException("no visible, active button \"" + label + "\" #" + n);
    }

    public List<String> state() {
        List<String> lines = new ArrayList<>();
        lines.add(String.format("[state] pos %.2f %.2f %.2f, health %.2f/%.2f, max health %.2f, armor %.2f, speed %.4f, attack damage %.2f",
                player.m_20185_(), player.m_20186_(), player.m_20189_(), player.m_21223_(), player.m_21233_(),
                player.m_21133_(Attributes.f_22276_), player.m_21133_(Attributes.f_22284_),
                player.m_21133_(Attributes.f_22279_), player.m_21133_(Attributes.f_22281_)));
        lines.add("[state] data " + player.getPersistentData());
        return lines;
    }

    public List<String> entities() {
        List<String> lines = new ArrayList<>();
        for (Entity e : level.entities()) {
            if (e == player || e.m_20280_(player) > 64 * 64) continue;
            String health = e instanceof LivingEntity l ? String.format(" %.1f/%.1f", l.m_21223_(), l.m_21233_()) : "";
            Object owner = null;
            try {
                Method m = e.getClass().getMethod("getOwnerUUID");
                owner = m.invoke(e);
            } catch (ReflectiveOperationException ignored) {
                // no owner
            }
            lines.add("[entity] " + e.m_6095_().id() + " \"" + e.m_7755_().getString() + "\"" + health
                    + (owner != null ? " owner " + (owner.equals(player.m_20148_()) ? "Dev" : owner) : "")
                    + " at " + e.m_20182_());
        }
        return lines;
    }

    private final Map<EntityType<?>, LivingEntityRenderer<?, ?>> built = new LinkedHashMap<>();

    /** The renderer of an entity: the player's skin renderer, or the one its type's provider builds. */
    @SuppressWarnings("unchecked")
    private LivingEntityRenderer<LivingEntity, ?> rendererOf(LivingEntity e) {
        if (e instanceof AbstractClientPlayer p) {
            // Slim or default is chosen from the skin texture path, while the game chooses by the
            // player's model name.
            boolean slim = p.m_108560_().m_135815_().contains("/slim/");
            return (LivingEntityRenderer<LivingEntity, ?>) skins.get(slim ? "slim" : "default");
        }
        EntityRendererProvider<?> provider = renderers.get(e.m_6095_());
        if (provider == null) return null;
        return (LivingEntityRenderer<LivingEntity, ?>) built.computeIfAbsent(e.m_6095_(),
                t -> (LivingEntityRenderer<?, ?>) provider.m_174009_(new EntityRendererProvider.Context()));
    }

    /** A render pass over the local player and the living entities near it. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public List<String> render() {
        List<String> lines = new ArrayList<>();
        List<Entity> seen = new ArrayList<>(clientLevel.entities());
        for (Entity entity : seen) {
            if (!(entity instanceof LivingEntity e) || e.m_20280_(local) > 64 * 64 || !e.m_6084_()) continue;
            LivingEntityRenderer renderer = rendererOf(e);
            if (renderer == null) {
                lines.add("[render] " + e.m_6095_().id() + ": no renderer");
                continue;
            }
            if (renderer.m_7200_() instanceof HumanoidModel<?> model) {
                model.f_102815_ = HumanoidModel.ArmPose.EMPTY;
                model.f_102816_ = e.m_21205_().m_41619_() ? HumanoidModel.ArmPose.EMPTY : HumanoidModel.ArmPose.ITEM;
            }
            PoseStack ps = new PoseStack();
            RecordingBuffers buffers = new RecordingBuffers();
            if (forgeBus.post(new RenderLivingEvent.Pre(e, renderer, 0f, ps))) continue;
            Vector3f scale = ps.m_85850_().m_252922_().getScale(new Vector3f());
            Vector3f tilt = ps.m_85850_().m_252922_().transformDirection(new Vector3f(0, 1, 0));
            StringBuilder sb = new StringBuilder("[render] " + e.m_7755_().getString() + " (" + e.m_6095_().id() + "): "
                    + renderer.getClass().getSimpleName() + ", texture " + renderer.m_5478_(e)
                    + String.format(", scale %.2f, up (%.2f, %.2f, %.2f)", scale.x, tilt.x, tilt.y, tilt.z));
            if (renderer.m_7200_() instanceof HumanoidModel<?> model) {
                sb.append(", arms ").append(model.f_102815_).append('/').append(model.f_102816_);
            }
            // Only the layers are drawn, with a fixed packed light, partial tick 0 and no limb
            // swing; the body model itself is never rendered as the game's renderer would.
            for (Object layer : renderer.layers()) {
                ((RenderLayer) layer).m_6494_(ps, buffers, 15728880, e, 0f, 0f, 0f, e.f_19797_, 0f, 0f);
            }
            buffers.vertices.forEach((type, n) -> sb.append(", ").append(type.name()).append(' ').append(type.texture())
                    .append(" x").append(n[0]));
            forgeBus.post(new RenderLivingEvent.Post(e, renderer, 0f, ps));
            sb.append(ps.depth() == 1 ? "" : ", pose stack left at depth " + ps.depth());
            lines.add(sb.toString());
        }
        return lines;
    }

    // ---- the player's acts ----

    /** The nearest living entity in front of the player within the reach. */
    public LivingEntity inFront(double reach, Class<? extends LivingEntity> type) {
        Vec3 look = player.m_20154_();
        LivingEntity best = null;
        double bestDist = reach * reach;
        for (Entity e : level.entities()) {
            if (e == player || !type.isInstance(e) || !e.m_6084_()) continue;
            Vec3 to = e.m_20182_().m_82546_(player.m_20182_());
            double d = to.m_82556_();
            Vec3 flat = new Vec3(to.f_82479_, 0, to.f_82481_);
            // Not a ray pick against hitboxes: feet-to-feet distance within reach and a horizontal
            // direction within 60 degrees of the horizontal look, pitch ignored; an entity 2
            // blocks east and 2 north with the look due north gives a dot of about 0.71 and
            // counts, one due east gives 0 and does not, and one within 0.1 block horizontally
            // counts at any angle.
            if (d <= bestDist && (flat.m_82556_() < 0.01 || flat.m_82541_().m_82526_(new Vec3(look.f_82479_, 0, look.f_82481_).m_82541_()) > 0.5)) {
                best = (LivingEntity) e;
                bestDist = d;
            }
        }
        return best;
    }

    public void attack() {
        LivingEntity target = inFront(4, LivingEntity.class);
        if (target == null) throw new IllegalStateException("nothing to attack in front");
        // Deals exactly the attack damage attribute, with no attack-strength scaling, critical
        // hit, sweep, knockback or AttackEntityEvent as the game's Player.attack would apply.
        target.m_6469_(level.m_269111_().m_269075_(player), (float) player.m_21133_(Attributes.f_22281_));
        syncClient();
    }

    public void punch() {
        forgeBus.post(new PlayerInteractEvent.LeftClickEmpty(local));
    }

    public void use() {
        // Only a Mob can be used, and its handler is called directly, so no
        // PlayerInteractEvent.EntityInteract is posted as on Forge's interaction path.
        LivingEntity target = inFront(4, Mob.class);
        if (target == null) throw new IllegalStateException("nothing to use in front");
        ((Mob) target).m_6096_(player, InteractionHand.MAIN_HAND);
        syncClient();
    }

    public void hurt(String kind, float amount) {
        if (kind.equals("fall")) {
            // The amount is dealt as given through the fall source; fall distance plays no part
            // and no LivingFallEvent is posted.
            player.m_6469_(level.m_269111_().m_268989_(), amount);
        } else {
            Mob mob = null;
            for (Entity e : level.entities()) {
                if (e instanceof Mob m && m.m_6084_() && (mob == null || m.m_20280_(player) < mob.m_20280_(player))) mob = m;
            }
            if (mob == null) throw new IllegalStateException("no mob near");
            player.m_6469_(level.m_269111_().m_269333_(mob), amount);
        }
        syncClient();
    }

    public Entity spawn(String id) {
        ResourceLocation key = new ResourceLocation(id);
        EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(key);
        if (type == null) throw new IllegalArgumentException("Unknown entity " + id);
        Entity e = type.m_20615_(level);
        Vec3 look = player.m_20154_();
        Vec3 dir = new Vec3(look.f_82479_, 0, look.f_82481_).m_82541_();
        e.m_7678_(player.m_20185_() + dir.f_82479_ * 3, player.m_20186_(), player.m_20189_() + dir.f_82481_ * 3, 0, 0);
        level.m_7967_(e);
        return e;
    }

    public void respawn() {
        ServerPlayer old = player;
        ServerPlayer fresh = new ServerPlayer(server, level, "Dev");
        fresh.m_20234_(old.m_19879_());
        fresh.m_20084_(old.m_20148_());
        // Only the persisted sub-tag of the persistent data is copied, and no PlayerEvent.Clone is
        // posted, which Forge fires between building the new player and the respawn event.
        CompoundTag persisted = old.getPersistentData().m_128469_(Player.PERSISTED_NBT_TAG);
        fresh.getPersistentData().m_128365_(Player.PERSISTED_NBT_TAG, persisted.m_6426_());
        fresh.m_6034_(0.5, 64, 0.5);
        old.m_146870_();
        level.m_7967_(fresh);
        player = fresh;
        SimpleChannel.serverPlayer = fresh;
        syncClient();
        forgeBus.post(new PlayerEvent.PlayerRespawnEvent(fresh));
        syncClient();
    }

    public void give(String id, int count) {
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(id));
        var inv = player.m_150109_();
        for (int i = 0; i < inv.m_6643_(); i++) {
            if (inv.m_8020_(i).m_41619_()) {
                // The stack takes the first empty slot with the count as given, never merged with
                // a matching stack nor capped at the item's stack size, unlike the game's /give.
                inv.m_6836_(i, new ItemStack(item, count));
                syncClient();
                return;
            }
        }
        throw new IllegalStateException("inventory full");
    }

    public void drop() {
        var inv = player.m_150109_();
        ItemStack held = inv.m_36056_();
        if (held.m_41619_()) return;
        inv.m_6836_(inv.f_35977_, ItemStack.f_41583_);
        if (forgeBus.post(new ItemTossEvent(new ItemEntity(level, held)))) inv.m_6836_(inv.f_35977_, held);
        syncClient();
    }

    public void setBlock(int x, int y, int z, String id) {
        var block = java.util.Arrays.stream(net.minecraft.world.level.block.Blocks.class.getFields())
                .map(f -> {
                    try {
                        return (net.minecraft.world.level.block.Block) f.get(null);
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                })
                .filter(b -> b.id().equals(id.replace("minecraft:", ""))).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("Unknown block " + id));
        level.m_7731_(new BlockPos(x, y, z), block.m_49966_(), 3);
    }

    public void runCommand(String line) {
        server.m_129892_().m_230957_(player.m_20203_(), line);
        syncClient();
    }

    /** Runs one line of the runner's table; what it prints goes to the output. */
    public void run(String line) {
        String[] w = line.trim().split("\\s+");
        switch (w[0]) {
            case "key" -> {
                key(keyCode(w[1]), true);
                key(keyCode(w[1]), false);
            }
            case "hold" -> key(keyCode(w[1]), true);
            case "release" -> key(keyCode(w[1]), false);
            case "hotbar" -> {
                int code = GLFW.GLFW_KEY_0 + Integer.parseInt(w[1]);
                key(code, true);
                tick();
                key(code, false);
            }
            case "click" -> {
                boolean numbered = w.length > 2 && w[w.length - 1].matches("\\d+");
                click(numbered ? String.join(" ", java.util.Arrays.copyOfRange(w, 1, w.length - 1)) : line.trim().substring(6).trim(),
                        numbered ? Integer.parseInt(w[w.length - 1]) : 1);
            }
            case "screen" -> dumpScreen().forEach(out);
            case "hud" -> hud().forEach(out);
            case "tick" -> {
                int n = w.length > 1 ? Integer.parseInt(w[1]) : 1;
                for (int i = 0; i < n; i++) tick();
            }
            case "spawn" -> spawn(w[1]);
            case "attack" -> attack();
            case "punch" -> punch();
            case "use" -> use();
            case "hurt" -> hurt(w[1], Float.parseFloat(w[2]));
            case "respawn" -> respawn();
            case "look" -> {
                player.m_146922_(Float.parseFloat(w[1]));
                player.m_146926_(Float.parseFloat(w[2]));
                syncClient();
            }
            case "tp" -> {
                player.m_6021_(Double.parseDouble(w[1]), Double.parseDouble(w[2]), Double.parseDouble(w[3]));
                syncClient();
            }
            case "sneak" -> {
                player.m_20260_(w[1].equals("on"));
                syncClient();
            }
            case "sprint" -> {
                player.m_6858_(w[1].equals("on"));
                syncClient();
            }
            case "give" -> give(w[1], w.length > 2 ? Integer.parseInt(w[2]) : 1);
            case "drop" -> drop();
            case "biome" -> setBiome(new ResourceLocation(w[1]));
            case "generate" -> generate(Integer.parseInt(w[1]), Integer.parseInt(w[2])).forEach(out);
            case "setblock" -> setBlock(Integer.parseInt(w[1]), Integer.parseInt(w[2]), Integer.parseInt(w[3]), w[4]);
            case "state" -> state().forEach(out);
            case "render" -> render().forEach(out);
            case "entities" -> entities().forEach(out);
            default -> {
                if (w[0].startsWith("/")) runCommand(line.trim());
                else throw new IllegalArgumentException("Unknown line: " + line);
            }
        }
    }

    /** Runs lines and gives what they printed. */
    public List<String> play(String... lines) {
        List<String> printed = new ArrayList<>();
        Consumer<String> previous = out;
        out = printed::add;
        try {
            for (String l : lines) runLine(l);
        } finally {
            out = previous;
        }
        return printed;
    }

    /** One line with comments stripped; an error is printed, not thrown. */
    public void runLine(String raw) {
        String line = raw.contains("#") ? raw.substring(0, raw.indexOf('#')) : raw;
        if (line.isBlank()) return;
        try {
            run(line);
        } catch (RuntimeException e) {
            out.accept("[error] " + (e.getMessage() != null ? e.getMessage() : e.toString()));
        }
    }
}
