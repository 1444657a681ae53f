/*
 * Runs a per-player melee jutsu cycle. A cast checks the clan, unlock state, Chakra Control, an
 * empty main hand and chakra, then puts the jutsu's item in the selected slot, records an entry in
 * a shared map keyed by player UUID, and launches a horizontal dash. At the end of each server
 * tick the handler draws a trail and expires the entry after READY_TICKS; during the first
 * DASH_TICKS it hits the first living entity ahead in range, while a direct hit by the player
 * replaces the hurt amount instead. Both hit paths remove the entry and call finish, which clears
 * the items, knocks the target back, plays effects and counts uses toward levels stored in the
 * player's persisted NBT.
 */
package com.example.examplemod.stats;

import com.example.examplemod.clan.Clan;
import com.example.examplemod.clan.ClanData;
import com.example.examplemod.entity.ShadowClone;
import com.example.examplemod.item.ModItems;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.item.ItemTossEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "narutominec")
public class Jutsus {
    private static final int MAX_LEVEL = Jutsu.MAX_LEVEL;
    /**
     * Each finish adds one use, and reaching this count raises the level by one and sets uses back
     * to zero, so a jutsu advances every five hits until MAX_LEVEL.
     */
    private static final int USES_PER_LEVEL = 5;
    /**
     * Ticks an armed jutsu stays usable, measured in level game time, which is ten seconds at
     * twenty ticks per second.
     */
    private static final long READY_TICKS = 200L;
    /**
     * Window after casting during which the tick handler sweeps for contact hits.
     */
    private static final long DASH_TICKS = 14L;
    /**
     * Horizontal growth of the caster's bounding box for the contact sweep, while the vertical
     * growth is fixed at 0.5.
     */
    private static final double HIT_RANGE = 1.4;
    /**
     * Multiplier on the attacker's horizontal look components when setting the target's velocity.
     */
    private static final double KNOCKBACK = 1.5;
    /**
     * Name of the compound under the player's persisted tag that holds one compound per jutsu key.
     */
    private static final String KEY = "narutominec_jutsu";

    /**
     * Both deadlines are absolute game times fixed at cast, so a cast at 1000 expires after 1200
     * and its dash ends at 1014.
     */
    private static class Active {
        final Jutsu jutsu;
        final long expires;
        final long dashEnds;

        Active(Jutsu jutsu, long now) {
            this.jutsu = jutsu;
            this.expires = now + READY_TICKS;
            this.dashEnds = now + DASH_TICKS;
        }
    }

    /**
     * Presence of an entry means a jutsu is armed, and entries are removed on cancel, hit, expiry,
     * death, login, logout and reset.
     */
    private static final Map<UUID, Active> ACTIVE = new ConcurrentHashMap<>();

    /**
     * Returns the mod's compound inside the persisted-data compound, creating either level when it
     * is missing or has another tag type, so callers can always write into the result.
     */
    private static CompoundTag allData(Player p) {
        CompoundTag d = p.getPersistentData();
        if (!d.m_128425_(Player.PERSISTED_NBT_TAG, Tag.TAG_COMPOUND)) d.m_128365_(Player.PERSISTED_NBT_TAG, new CompoundTag());
        CompoundTag persisted = d.m_128469_(Player.PERSISTED_NBT_TAG);
        if (!persisted.m_128425_(KEY, Tag.TAG_COMPOUND)) persisted.m_128365_(KEY, new CompoundTag());
        return persisted.m_128469_(KEY);
    }

    /**
     * Same create-if-missing lookup one level deeper, which gives each jutsu its own compound
     * under its key.
     */
    private static CompoundTag root(Player p, Jutsu j) {
        CompoundTag all = allData(p);
        if (!all.m_128425_(j.key, Tag.TAG_COMPOUND)) all.m_128365_(j.key, new CompoundTag());
        return all.m_128469_(j.key);
    }

    public static boolean isUnlocked(Player p, Jutsu j) {
        return root(p, j).m_128471_("unlocked");
    }

    /**
     * A missing level reads as 0 and is reported as 1, so cost and progression never see a level
     * below 1.
     */
    public static int getLevel(Player p, Jutsu j) {
        return Math.max(1, root(p, j).m_128451_("level"));
    }

    private static void msg(ServerPlayer p, String text) {
        p.m_5661_(Component.m_237113_(text), true);
    }

    /**
     * Empties each inventory slot that holds a jutsu item, so the conjured item does not outlive
     * its map entry.
     */
    private static void clearItems(ServerPlayer p) {
        Inventory inv = p.m_150109_();
        for (int i = 0; i < inv.m_6643_(); i++) {
            if (ModItems.isJutsuItem(inv.m_8020_(i))) inv.m_6836_(i, ItemStack.f_41583_);
        }
    }

    /**
     * Checks run in order, and the first that fails messages the player and returns; chakra is
     * spent only after all other checks pass, so a failed precondition costs nothing.
     */
    public static void cast(ServerPlayer p, Jutsu jutsu) {
        // Players without a clan are ignored without any message.
        if (!ClanData.has(p)) return;
        // A second cast while a jutsu is armed acts as a toggle: it disarms, clears the item and
        // skips every other check.
        Active current = ACTIVE.remove(p.m_20148_());
        if (current != null) {
            clearItems(p);
            msg(p, current.jutsu.displayName + " cancelado");
            return;
        }

        if (Clan.fromId(ClanData.get(p)) == Clan.SEM_CHAKRA) {
            msg(p, "Seu clã não usa chakra");
            return;
        }
        if (!isUnlocked(p, jutsu)) {
            msg(p, "Você ainda não aprendeu o " + jutsu.displayName);
            return;
        }
        if (!ChakraControl.isActive(p)) {
            msg(p, "Ative o Chakra Control (R) para usar jutsus");
            return;
        }
        // The item is written straight into the selected slot below, so the slot must be empty or
        // a held stack would be overwritten.
        if (!p.m_21205_().m_41619_()) {
            msg(p, "Esvazie a mão principal");
            return;
        }

        Item item = ModItems.get(jutsu.itemName);
        // Null or the default placeholder item both mean the name is not registered.
        if (item == null || item == Items.f_41852_) {
            msg(p, "Item do jutsu não registrado");
            return;
        }

        int level = getLevel(p, jutsu);
        // The same cost factor the Skills screen shows: level 3 pays 0.625 of the base cost.
        double cost = CombatEvents.getMaxChakra(p) * jutsu.costFraction * Jutsu.costFactor(level);
        if (!CombatEvents.spendChakra(p, cost)) {
            msg(p, "Chakra insuficiente para o " + jutsu.displayName);
            return;
        }

        p.m_150109_().m_6836_(p.m_150109_().f_35977_, new ItemStack(item));
        ACTIVE.put(p.m_20148_(), new Active(jutsu, p.m_9236_().m_46467_()));

        Vec3 look = p.m_20154_();
        // Dash direction is the look vector flattened to the horizontal plane, and it is
        // normalized only when its squared length exceeds 1e-4, so looking straight up or down
        // gives almost no push instead of dividing by near zero.
        Vec3 dir = new Vec3(look.f_82479_, 0.0, look.f_82481_);
        if (dir.m_82556_() > 1.0E-4) dir = dir.m_82541_();
        // Horizontal speed is dashSpeed along that direction, with a small fixed upward lift.
        p.m_20334_(dir.f_82479_ * jutsu.dashSpeed, 0.12, dir.f_82481_ * jutsu.dashSpeed);
        p.f_19864_ = true;
        msg(p, jutsu.displayName + "!");
    }

    /**
     * Particles appear 0.9 blocks ahead of the eyes along the look and 0.4 lower; CHIDORI uses one
     * denser burst, the others two mixed types.
     */
    private static void trail(ServerPlayer p, Jutsu jutsu) {
        ServerLevel level = p.m_284548_();
        Vec3 look = p.m_20154_();
        Vec3 pos = p.m_146892_().m_82549_(look.m_82490_(0.9)).m_82520_(0.0, -0.4, 0.0);
        if (jutsu == Jutsu.CHIDORI) {
            level.m_8767_(ParticleTypes.f_175830_, pos.f_82479_, pos.f_82480_, pos.f_82481_, 8, 0.2, 0.2, 0.2, 0.05);
        } else {
            level.m_8767_(ParticleTypes.f_123745_, pos.f_82479_, pos.f_82480_, pos.f_82481_, 6, 0.12, 0.12, 0.12, 0.02);
            level.m_8767_(ParticleTypes.f_123810_, pos.f_82479_, pos.f_82480_, pos.f_82481_, 2, 0.08, 0.08, 0.08, 0.01);
        }
    }

    @SubscribeEvent
    public static void onTick(TickEvent.PlayerTickEvent event) {
        // Only the end phase on server players runs, so the logic happens once per tick on the
        // server.
        if (event.phase != TickEvent.Phase.END) return;
        if (!(event.player instanceof ServerPlayer p)) return;

        Active a = ACTIVE.get(p.m_20148_());
        if (a == null) {
            // With nothing armed, the inventory is swept every ten ticks for stray jutsu items
            // that no entry accounts for.
            if (p.f_19797_ % 10 == 0) clearItems(p);
            return;
        }

        long now = p.m_9236_().m_46467_();
        // The check is strictly greater, so the expiry tick itself is still usable: for a cast at
        // 1000, tick 1200 is the last live one.
        if (now > a.expires) {
            ACTIVE.remove(p.m_20148_());
            clearItems(p);
            msg(p, a.jutsu.displayName + " se dissipou");
            return;
        }

        if (p.f_19797_ % 2 == 0) trail(p, a.jutsu);

        // Contact hits are checked only inside the dash window, and afterwards a hit must come
        // through onHurt.
        if (now <= a.dashEnds) {
            Vec3 look = p.m_20154_();
            List<LivingEntity> near = p.m_9236_().m_6443_(LivingEntity.class, p.m_20191_().m_82377_(HIT_RANGE, 0.5, HIT_RANGE),
                    e -> e != p && e.m_6084_() && !e.m_5833_() && !(e instanceof ShadowClone));
            for (LivingEntity target : near) {
                Vec3 to = target.m_20182_().m_82546_(p.m_20182_());
                // Skips targets behind the caster, where the horizontal dot product of the target
                // offset and the look is negative; with look (1,0,0) and offset (-0.5,0,0.3) it is
                // -0.5, so the target is skipped.
                if (to.f_82479_ * look.f_82479_ + to.f_82481_ * look.f_82481_ < 0) continue;
                // The entry is removed before damage is dealt, so the resulting hurt event finds
                // no entry and onHurt neither overrides the amount nor calls finish a second time.
                ACTIVE.remove(p.m_20148_());
                // Damage is the fifth attribute times damagePerSpi times the form multiplier, so
                // 10, 0.8 and 1.0 give 8.
                int[] attrs = PlayerStats.getAttributes(p);
                target.m_6469_(p.m_9236_().m_269111_().m_269075_(p),
                        (float) (attrs[4] * a.jutsu.damagePerSpi * Forms.jutsuDamageMult(p)));
                finish(p, target, a.jutsu);
                return;
            }
        }
    }

    /**
     * HIGH priority sets the replaced amount before normal-priority listeners see the event.
     */
    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void onHurt(LivingHurtEvent event) {
        // The causing entity of the damage source must be a server player.
        if (!(event.getSource().m_7639_() instanceof ServerPlayer attacker)) return;
        if (event.getSource().m_7640_() != attacker) return; // apenas golpes diretos do jogador
        // The first qualifying hit consumes the jutsu, and with no armed entry the event passes
        // unchanged.
        Active a = ACTIVE.remove(attacker.m_20148_());
        if (a == null) return;
        int[] attrs = PlayerStats.getAttributes(attacker);
        // The normal damage is replaced, not added to, using the same formula as the contact hit.
        event.setAmount((float) (attrs[4] * a.jutsu.damagePerSpi * Forms.jutsuDamageMult(attacker)));
        finish(attacker, event.getEntity(), a.jutsu);
    }

    /**
     * Shared ending for both hit paths: it clears the item, pushes the target along the attacker's
     * horizontal look with a fixed upward 0.4, plays jutsu-specific effects at the target, then
     * advances progression.
     */
    private static void finish(ServerPlayer attacker, LivingEntity target, Jutsu jutsu) {
        clearItems(attacker);
        Vec3 look = attacker.m_20154_();
        target.m_20334_(look.f_82479_ * KNOCKBACK, 0.4, look.f_82481_ * KNOCKBACK);
        target.f_19864_ = true;
        ServerLevel level = attacker.m_284548_();
        double y = target.m_20186_() + 1.0;
        if (jutsu == Jutsu.CHIDORI) {
            level.m_8767_(ParticleTypes.f_175830_, target.m_20185_(), y, target.m_20189_(), 40, 0.5, 0.5, 0.5, 0.3);
            level.m_5594_(null, target.m_20183_(), SoundEvents.f_12089_, SoundSource.PLAYERS, 1.0F, 1.5F);
        } else {
            level.m_8767_(ParticleTypes.f_123813_, target.m_20185_(), y, target.m_20189_(), 1, 0.0, 0.0, 0.0, 0.0);
            level.m_8767_(ParticleTypes.f_123745_, target.m_20185_(), y, target.m_20189_(), 30, 0.4, 0.4, 0.4, 0.1);
            level.m_5594_(null, target.m_20183_(), SoundEvents.f_11913_, SoundSource.PLAYERS, 1.0F, 1.2F);
        }

        CompoundTag t = root(attacker, jutsu);
        int lvl = getLevel(attacker, jutsu);
        // At MAX_LEVEL uses stop being counted; below it, for example, level 2 with 4 uses becomes
        // level 3 with 0 uses.
        if (lvl < MAX_LEVEL) {
            int uses = t.m_128451_("uses") + 1;
            if (uses >= USES_PER_LEVEL) {
                t.m_128405_("uses", 0);
                t.m_128405_("level", lvl + 1);
                msg(attacker, jutsu.displayName + " subiu para o nível " + (lvl + 1));
            } else {
                t.m_128405_("uses", uses);
            }
        }
    }

    @SubscribeEvent
    public static void onToss(ItemTossEvent event) {
        // Cancelling keeps jutsu items from being dropped into the world.
        if (ModItems.isJutsuItem(event.getEntity().m_32055_())) event.setCanceled(true);
    }

    @SubscribeEvent
    public static void onDeath(LivingDeathEvent event) {
        if (event.getEntity() instanceof ServerPlayer p) {
            ACTIVE.remove(p.m_20148_());
            clearItems(p);
        }
    }

    @SubscribeEvent
    public static void onLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer p) {
            // The map lives only in memory, so a login starts disarmed and removes any jutsu items
            // left in the inventory.
            ACTIVE.remove(p.m_20148_());
            clearItems(p);
        }
    }

    @SubscribeEvent
    public static void onLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        if (event.getEntity() instanceof ServerPlayer p) {
            // Clearing here keeps jutsu items out of the inventory the player leaves with.
            ACTIVE.remove(p.m_20148_());
            clearItems(p);
        }
    }

    @SubscribeEvent
    public static void onCommands(RegisterCommandsEvent event) {
        // Builds one branch per jutsu under narutojutsu, gated by a level-2 permission check, and
        // each branch acts on the player who runs it.
        LiteralArgumentBuilder<CommandSourceStack> root = Commands.m_82127_("narutojutsu").requires(s -> s.m_6761_(2));
        for (Jutsu j : Jutsu.values()) {
            root.then(Commands.m_82127_(j.key)
                .then(Commands.m_82127_("unlock").executes(ctx -> {
                    ServerPlayer p = ctx.getSource().m_81375_();
                    CompoundTag t = root(p, j);
                    t.m_128379_("unlocked", true);
                    // Unlock raises a missing level to 1 but keeps any higher level.
                    if (t.m_128451_("level") < 1) t.m_128405_("level", 1);
                    msg(p, j.displayName + " desbloqueado");
                    return 1;
                }))
                .then(Commands.m_82127_("reset").executes(ctx -> {
                    ServerPlayer p = ctx.getSource().m_81375_();
                    ACTIVE.remove(p.m_20148_());
                    clearItems(p);
                    // Reset disarms first, then deletes the whole jutsu compound, so unlock state,
                    // level and uses return to their defaults.
                    allData(p).m_128473_(j.key);
                    return 1;
                }))
                .then(Commands.m_82127_("level")
                    .then(Commands.m_82129_("nivel", IntegerArgumentType.integer(1, MAX_LEVEL)).executes(ctx -> {
                        ServerPlayer p = ctx.getSource().m_81375_();
                        CompoundTag t = root(p, j);
                        t.m_128379_("unlocked", true);
                        t.m_128405_("level", IntegerArgumentType.getInteger(ctx, "nivel"));
                        t.m_128405_("uses", 0);
                        return 1;
                    })))
            );
        }
        event.getDispatcher().register(root);
    }
}
