/*
 * Registers the structure type and the piece type under the same narutominec:konoha id, filling
 * both static fields when Forge fires RegisterEvent on the mod bus. Both fields stay null until
 * then, so KonohaStructure's type getter and KonohaPiece's constructors depend on this running
 * first.
 */
package com.example.examplemod.world;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.RegisterEvent;

@Mod.EventBusSubscriber(modid = "narutominec", bus = Mod.EventBusSubscriber.Bus.MOD)
public class ModStructures {

    public static StructureType<KonohaStructure> KONOHA;
    public static StructurePieceType KONOHA_PIECE;

    /**
     * Names a Structure entry, not the type registered below; findKonoha finds nothing unless the
     * level's structure registry holds this id.
     */
    public static final ResourceKey<Structure> KONOHA_KEY =
        ResourceKey.m_135785_(Registries.f_256944_, new ResourceLocation("narutominec", "konoha"));

    @SubscribeEvent
    public static void onRegister(RegisterEvent evt) {
        evt.register(Registries.f_256938_, helper -> {
            KONOHA = () -> KonohaStructure.CODEC;
            helper.register(new ResourceLocation("narutominec", "konoha"), KONOHA);
        });

        evt.register(Registries.f_256786_, helper -> {
            // Used to load saved pieces: the context argument is ignored and the tag goes to
            // KonohaPiece's restoring constructor.
            KONOHA_PIECE = (ctx, tag) -> new KonohaPiece(tag);
            helper.register(new ResourceLocation("narutominec", "konoha"), KONOHA_PIECE);
        });
    }
}
