/*
 * Registers three entity types with Forge on the mod event bus, then gives each a default
 * attribute set. onRegister fills the static fields inside the registry callback, and onAttributes
 * reads those same fields, so they stay null until registration has run.
 */
package com.example.examplemod.entity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

@Mod.EventBusSubscriber(modid = "narutominec", bus = Mod.EventBusSubscriber.Bus.MOD)
public class ModEntities {

    /**
     * Assigned only inside the ENTITY_TYPES registration callback; code must not read them before
     * that.
     */
    public static EntityType<ShadowClone> SHADOW_CLONE;
    public static EntityType<ShadowDummy> SHADOW_DUMMY;
    public static EntityType<NarutoNpc> NARUTO_NPC;

    @SubscribeEvent
    public static void onRegister(RegisterEvent event) {
        event.register(ForgeRegistries.Keys.ENTITY_TYPES, helper -> {
            // All three types use category MISC and a 0.6 by 1.8 size. Each builder id string
            // matches the ResourceLocation registered right after it.
            SHADOW_CLONE = EntityType.Builder.m_20704_(ShadowClone::new, MobCategory.MISC)
                    .m_20699_(0.6F, 1.8F)
                    .m_20702_(8)
                    .m_20712_("narutominec:shadow_clone");
            helper.register(new ResourceLocation("narutominec", "shadow_clone"), SHADOW_CLONE);

            SHADOW_DUMMY = EntityType.Builder.m_20704_(
                    ShadowDummy::new, MobCategory.MISC)
                    .m_20699_(0.6F, 1.8F)
                    .m_20702_(8)
                    .m_20712_("narutominec:shadow_dummy");
            helper.register(new ResourceLocation("narutominec", "shadow_dummy"), SHADOW_DUMMY);

            // NARUTO_NPC passes 10 to m_20702_, where the other two types pass 8.
            NARUTO_NPC = EntityType.Builder.m_20704_(NarutoNpc::new, MobCategory.MISC)
                    .m_20699_(0.6F, 1.8F)
                    .m_20702_(10)
                    .m_20712_("narutominec:naruto_npc");
            helper.register(new ResourceLocation("narutominec", "naruto_npc"), NARUTO_NPC);
        });
    }

    @SubscribeEvent
    public static void onAttributes(EntityAttributeCreationEvent event) {
        // Each put finalizes that type's attribute builder; the order matches onRegister but is
        // not required by the event.
        event.put(SHADOW_CLONE, ShadowClone.createAttributes().m_22265_());
        event.put(SHADOW_DUMMY, ShadowDummy.createAttributes().m_22265_());
        event.put(NARUTO_NPC, NarutoNpc.createAttributes().m_22265_());
    }
}
