/*
 * Creates the mod's single SimpleChannel and binds each packet class to it with a numeric id, an
 * encoder, a decoder and a handler. The ids come from a static counter in registration order.
 * Client and server must therefore each run register with the same list in the same order before
 * any packet is sent. The packets' own handlers decide which side acts, through getSender or
 * DistExecutor.
 */
package com.example.examplemod.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class ModNetwork {
    /**
     * The version string both sides exchange. The acceptors below take only an exact match, so a
     * client and a server with different PROTOCOL values do not accept each other. Changing the
     * order or the set of messages in register changes the ids, which is the kind of change that
     * leaves the two sides out of step.
     */
    private static final String PROTOCOL = "1";

    /**
     * The channel is named narutominec:main. The second argument supplies the version this side
     * sends. The third tests a version the client receives from the server, and the fourth tests a
     * version the server receives from the client.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("narutominec", "main"),
            () -> PROTOCOL,
            PROTOCOL::equals,
            PROTOCOL::equals
    );

    /**
     * The next id to hand out. It starts at 0, and id++ advances it in each registerMessage call,
     * so each class takes the value current at its registration.
     */
    private static int id = 0;

    /**
     * Twenty-four classes register here and take ids 0 to 23. For example, BuyPointPacket is
     * fourth and gets 3, and ExtraActionPacket is last and gets 23. Inserting a class in the
     * middle shifts every id after it.
     */
    public static void register() {
        CHANNEL.registerMessage(id++, SelectClanPacket.class,
                SelectClanPacket::encode, SelectClanPacket::decode, SelectClanPacket::handle);
        CHANNEL.registerMessage(id++, SyncClanPacket.class,
                SyncClanPacket::encode, SyncClanPacket::decode, SyncClanPacket::handle);
        CHANNEL.registerMessage(id++, SyncStatsPacket.class,
                SyncStatsPacket::encode, SyncStatsPacket::decode, SyncStatsPacket::handle);
        CHANNEL.registerMessage(id++, BuyPointPacket.class,
                BuyPointPacket::encode, BuyPointPacket::decode, BuyPointPacket::handle);
        CHANNEL.registerMessage(id++, AirPunchPacket.class,
                AirPunchPacket::encode, AirPunchPacket::decode, AirPunchPacket::handle);
        CHANNEL.registerMessage(id++, ChargePacket.class,
                ChargePacket::encode, ChargePacket::decode, ChargePacket::handle);
        CHANNEL.registerMessage(id++, SyncCombatPacket.class,
                SyncCombatPacket::encode, SyncCombatPacket::decode, SyncCombatPacket::handle);
        CHANNEL.registerMessage(id++, ToggleChakraControlPacket.class,
                ToggleChakraControlPacket::encode, ToggleChakraControlPacket::decode, ToggleChakraControlPacket::handle);
        CHANNEL.registerMessage(id++, SyncMasteryPacket.class,
                SyncMasteryPacket::encode, SyncMasteryPacket::decode, SyncMasteryPacket::handle);
        CHANNEL.registerMessage(id++, GuardPacket.class,
                GuardPacket::encode, GuardPacket::decode, GuardPacket::handle);
        CHANNEL.registerMessage(id++, GuardAnimPacket.class,
                GuardAnimPacket::encode, GuardAnimPacket::decode, GuardAnimPacket::handle);
        CHANNEL.registerMessage(id++, UpgradePotentialPacket.class,
                UpgradePotentialPacket::encode, UpgradePotentialPacket::decode, UpgradePotentialPacket::handle);
        CHANNEL.registerMessage(id++, CastSkillPacket.class,
                CastSkillPacket::encode, CastSkillPacket::decode, CastSkillPacket::handle);
        CHANNEL.registerMessage(id++, SyncSkillsPacket.class,
                SyncSkillsPacket::encode, SyncSkillsPacket::decode, SyncSkillsPacket::handle);
        CHANNEL.registerMessage(id++, SetSlotPacket.class,
                SetSlotPacket::encode, SetSlotPacket::decode, SetSlotPacket::handle);
        CHANNEL.registerMessage(id++, TrainingPacket.class,
                TrainingPacket::encode, TrainingPacket::decode, TrainingPacket::handle);
        CHANNEL.registerMessage(id++, SyncMissionsPacket.class,
                SyncMissionsPacket::encode, SyncMissionsPacket::decode, SyncMissionsPacket::handle);
        CHANNEL.registerMessage(id++, MissionActionPacket.class,
                MissionActionPacket::encode, MissionActionPacket::decode, MissionActionPacket::handle);
        CHANNEL.registerMessage(id++, FormActionPacket.class,
                FormActionPacket::encode, FormActionPacket::decode, FormActionPacket::handle);
        CHANNEL.registerMessage(id++, SyncFormsPacket.class,
                SyncFormsPacket::encode, SyncFormsPacket::decode, SyncFormsPacket::handle);
        CHANNEL.registerMessage(id++, OpenDialoguePacket.class,
                OpenDialoguePacket::encode, OpenDialoguePacket::decode, OpenDialoguePacket::handle);
        CHANNEL.registerMessage(id++, DialogueActionPacket.class,
                DialogueActionPacket::encode, DialogueActionPacket::decode, DialogueActionPacket::handle);
        CHANNEL.registerMessage(id++, SyncExtrasPacket.class,
                SyncExtrasPacket::encode, SyncExtrasPacket::decode, SyncExtrasPacket::handle);
        CHANNEL.registerMessage(id++, ExtraActionPacket.class,
                ExtraActionPacket::encode, ExtraActionPacket::decode, ExtraActionPacket::handle);
    }
}
