/*
 * Shows the skills and forms screen in four stacked panels: chakra control, potential unlock,
 * jutsus or strength powers, and the clan form. The setup override creates the buttons, and each
 * click sends a packet to the server through ModNetwork.CHANNEL. The render override rereads the
 * client-side data each frame, then redraws the panels and resets each button's label, active flag
 * and visibility. Labels come from the same helper methods in both overrides, so a button shows
 * the current state as soon as the server updates the client data.
 */
package com.example.examplemod.client;

import com.example.examplemod.clan.Clan;
import com.example.examplemod.network.FormActionPacket;
import com.example.examplemod.network.ModNetwork;
import com.example.examplemod.network.SetSlotPacket;
import com.example.examplemod.network.UpgradePotentialPacket;
import com.example.examplemod.stats.ChakraControl;
import com.example.examplemod.stats.FormType;
import com.example.examplemod.stats.Forms;
import com.example.examplemod.stats.Jutsu;
import com.example.examplemod.stats.MissionInfo;
import com.example.examplemod.stats.PlayerStats;
import com.example.examplemod.stats.SemChakraPowers;
import com.example.examplemod.stats.ShadowCloneSkill;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/** Tela "Habilidades e Formas": chakra control, potential unlock, jutsus e formas. */
public class SkillsScreen extends Screen {

    private static final int ORANGE = 0xFFFF8A00;
    private static final int PANEL = 0xCC0B0B14;
    private static final int WHITE = 0xFFFFFFFF;
    private static final int GRAY = 0xFFB0B0B0;
    private static final int BLUE = 0xFF42A5F5;

    private int boxX;
    private int boxW;
    private int top;

    private Button upgradeButton;
    private Button formButton;
    private final Button[] slotButtons = new Button[6];

    public SkillsScreen() {
        super(Component.m_237113_("Habilidades e Formas"));
    }

    private void layout() {
        // The box is at most 360 wide and keeps at least a 10-pixel margin on each side. For
        // example, a width of 300 gives boxW 280 and boxX 10.
        this.boxW = Math.min(this.f_96543_ - 20, 360);
        this.boxX = (this.f_96543_ - boxW) / 2;
        this.top = 16;
    }

    /**
     * The fixed offsets match the panel heights drawn in render (48, 52, 92 and 56) with a 4-pixel
     * gap between panels. For example, y2 is 82, which is 30 + 48 + 4.
     */
    private int y1() { return top + 30; }       // chakra control
    private int y2() { return top + 82; }       // potential
    private int y3() { return top + 138; }      // jutsus
    private int y4() { return top + 234; }      // forma

    /**
     * Counts the side missions in MissionInfo.SIDE that the client data marks as done. Both the
     * form label and the locked-form text use this count.
     */
    private int sideDone() {
        int c = 0;
        for (int id : MissionInfo.SIDE) {
            if (ClientMissionData.isDone(id)) c++;
        }
        return c;
    }

    private boolean sideComplete() {
        // This uses >= instead of ==, so an empty SIDE list counts as complete.
        return sideDone() >= MissionInfo.SIDE.size();
    }

    /**
     * There are three states: not yet learned, maxed, or upgradable. The cost shown is for the
     * next level, lvl + 1.
     */
    private Component upgradeLabel() {
        int lvl = ClientStatsData.potentialLevel;
        if (lvl < 1) return Component.m_237113_("Aprenda com o Naruto");
        if (lvl >= PlayerStats.POTENTIAL_MAX_LEVEL) return Component.m_237113_("Nível máximo");
        return Component.m_237113_("Aprimorar +5%: " + PlayerStats.potentialCost(lvl + 1) + " TP");
    }

    private Component formLabel() {
        FormType t = FormType.byId(ClientFormData.formId);
        if (t == null) return Component.m_237113_("Sem forma");
        int lvl = ClientFormData.level;
        // The max-level check comes before the side-mission check, so a maxed JUVENTUDE form shows
        // "Nível máximo" and not a missing-missions count.
        if (lvl >= Forms.maxLevel(t)) return Component.m_237113_("Nível máximo");
        if (t == FormType.JUVENTUDE && !sideComplete()) {
            return Component.m_237113_("Faltam " + (MissionInfo.SIDE.size() - sideDone()) + " secundárias");
        }
        String verb = lvl < 1 ? "Desbloquear" : "Aprimorar";
        return Component.m_237113_(verb + ": " + Forms.cost(t, lvl + 1) + " TP");
    }

    /**
     * Searches only the first four slots and returns a 1-based slot number, or 0 if the skill is
     * in none. If a skill appears in several slots, the lowest slot wins.
     */
    private int slotOf(int skill) {
        for (int i = 0; i < 4; i++) {
            if (ClientSkillData.slots[i] == skill) return i + 1;
        }
        return 0;
    }

    private Component slotLabel(int skill) {
        int s = slotOf(skill);
        return Component.m_237113_(s == 0 ? "Slot: nenhum" : "Slot: " + s);
    }

    @Override
    protected void m_7856_() {
        layout();
        this.upgradeButton = m_142416_(Button.m_253074_(upgradeLabel(),
                b -> ModNetwork.CHANNEL.sendToServer(new UpgradePotentialPacket()))
                .m_252987_(boxX + boxW - 158, y2() + 30, 150, 16).m_253136_());
        // 6 botões de slot: 3 jutsus e 3 poderes de força; só metade aparece por vez.
        for (int i = 0; i < 6; i++) {
            // Skill ids run from 1 to 6, so the lambda captures a fixed id instead of the changing
            // loop index.
            final int skill = i + 1;
            // Each click asks for the next slot, wrapping after 4. The sequence is 0 → 1 → 2 → 3 →
            // 4 → 0, so a skill in slot 4 sends (4 + 1) % 5 = 0, which clears it.
            slotButtons[i] = m_142416_(Button.m_253074_(slotLabel(skill),
                    b -> ModNetwork.CHANNEL.sendToServer(
                            new SetSlotPacket(skill, (slotOf(skill) + 1) % 5)))
                    .m_252987_(boxX + boxW - 108, y3() + 18 + (i % 3) * 24, 100, 16).m_253136_());
        }
        // Every click sends the same action code 2. Whether the button is enabled is decided in
        // render.
        this.formButton = m_142416_(Button.m_253074_(formLabel(),
                b -> ModNetwork.CHANNEL.sendToServer(new FormActionPacket(2)))
                .m_252987_(boxX + boxW - 158, y4() + 3, 150, 16).m_253136_());

        m_142416_(Button.m_253074_(Component.m_237113_("Outras skills"),
                b -> this.f_96541_.m_91152_(new ExtraSkillsScreen()))
                .m_252987_(boxX + boxW - 100, top - 4, 100, 14).m_253136_());
        m_142416_(Button.m_253074_(Component.m_237113_("Voltar"),
                b -> this.f_96541_.m_91152_(new StatusScreen()))
                .m_252987_(this.f_96543_ / 2 - 50, this.f_96544_ - 28, 100, 20).m_253136_());
    }

    /**
     * Draws four 1-pixel fills for the top, bottom, left and right edges, all inside the w×h
     * rectangle.
     */
    private void border(GuiGraphics g, int x, int y, int w, int h, int color) {
        g.m_280509_(x, y, x + w, y + 1, color);
        g.m_280509_(x, y + h - 1, x + w, y + h, color);
        g.m_280509_(x, y, x + 1, y + h, color);
        g.m_280509_(x + w - 1, y, x + w, y + h, color);
    }

    private void panel(GuiGraphics g, int x, int y, int w, int h) {
        g.m_280509_(x, y, x + w, y + h, PANEL);
        border(g, x, y, w, h, ORANGE);
    }

    private void jutsuRow(GuiGraphics g, int x, int y, Jutsu j, int idx) {
        // idx indexes the shared ClientSkillData arrays. Rasengan uses 0, Chidori 1, and cloneRow
        // uses 2.
        boolean unlocked = ClientSkillData.unlocked[idx];
        int lvl = ClientSkillData.level[idx];
        g.m_280488_(this.f_96547_, j.displayName + "  Nv " + lvl + "/5", x, y, unlocked ? WHITE : GRAY);
        if (!unlocked) {
            g.m_280488_(this.f_96547_, "Bloqueado", x, y + 11, GRAY);
            return;
        }
        // Damage scales with attributes[4], the jutsu's per-point factor, and the active form's
        // jutsu multiplier. The int cast truncates the result.
        int dano = (int) (ClientStatsData.attributes[4] * j.damagePerSpi * ClientFormData.jutsuMult());
        // The chakra cost is a fraction of max chakra, adjusted by the level-based factor from
        // Jutsu.costFactor.
        int chakra = (int) (ClientStatsData.maxChakra() * j.costFraction * Jutsu.costFactor(lvl));
        g.m_280488_(this.f_96547_, "Dano: " + dano + "   Chakra: " + chakra, x, y + 11, BLUE);
    }

    private void cloneRow(GuiGraphics g, int x, int y) {
        boolean unlocked = ClientSkillData.unlocked[2];
        int lvl = ClientSkillData.level[2];
        g.m_280488_(this.f_96547_, "Clone das Sombras  Nv " + lvl + "/5", x, y, unlocked ? WHITE : GRAY);
        if (!unlocked) {
            g.m_280488_(this.f_96547_, "Bloqueado", x, y + 11, GRAY);
            return;
        }
        int dano = (int) (ClientStatsData.attributes[0] * ShadowCloneSkill.DAMAGE_PER_STR * ShadowCloneSkill.DAMAGE_FACTOR);
        // Unlike the other jutsus, the cost is multiplied by lvl. The clone count shown equals the
        // level, so a higher level costs more per cast.
        int chakra = (int) (ClientStatsData.maxChakra() * ShadowCloneSkill.COST_FRACTION * lvl * Jutsu.costFactor(lvl));
        g.m_280488_(this.f_96547_, "Clones: " + lvl + "  Dano cada: " + dano + "  Chakra: " + chakra,
                x, y + 11, BLUE);
    }

    private void powerRow(GuiGraphics g, int x, int y, int idx) {
        // Strength-based power damage doubles only while the JUVENTUDE form is both selected and
        // active.
        double strMult = (ClientFormData.active && ClientFormData.formId == FormType.JUVENTUDE.id) ? 2.0 : 1.0;
        int dano = (int) (ClientStatsData.attributes[0] * strMult * SemChakraPowers.DAMAGE_PER_STR[idx]);
        // Converts the stamina fraction to a whole percent. For example, 0.15 becomes 15.
        int stamina = (int) Math.round(SemChakraPowers.STAMINA_COST[idx] * 100);
        g.m_280488_(this.f_96547_, SemChakraPowers.NAMES[idx], x, y, WHITE);
        g.m_280488_(this.f_96547_, "Dano: " + dano + "  Stamina: " + stamina + "%  Recarga: "
                + SemChakraPowers.COOLDOWN_SECONDS[idx] + " s", x, y + 11, BLUE);
    }

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(g);
        // Layout is recomputed each frame, so panel positions follow a window resize even though
        // the buttons were placed at setup.
        layout();

        g.m_280137_(this.f_96547_, "HABILIDADES E FORMAS", this.f_96543_ / 2, top, ORANGE);

        int x = boxX + 8;

        // Chakra Control
        int y1 = y1();
        panel(g, boxX, y1, boxW, 48);
        g.m_280488_(this.f_96547_, "CHAKRA CONTROL", x, y1 + 6, ORANGE);
        if (!ClientMasteryData.unlocked) {
            g.m_280488_(this.f_96547_, "Bloqueado: aprenda com o Kakashi", x, y1 + 18, GRAY);
        } else {
            String status = "Nível " + ClientMasteryData.level + "/10"
                    + (ClientMasteryData.active ? "  [ATIVO]" : "");
            g.m_280488_(this.f_96547_, status, x, y1 + 18,
                    ClientMasteryData.active ? BLUE : WHITE);
            g.m_280488_(this.f_96547_,
                    "Tecla R liga e desliga. A partir do nível 5 não gasta chakra.",
                    x, y1 + 29, GRAY);
            if (ClientMasteryData.level < ChakraControl.MAX_LEVEL) {
                int w = 100;
                // The bar is 100 pixels wide and is filled in proportion to progress. For example,
                // progress 0.37 fills 37 pixels. It is hidden once the maximum level is reached.
                g.m_280509_(x, y1 + 40, x + w, y1 + 43, 0xCC000000);
                g.m_280509_(x, y1 + 40, x + (int) (w * ClientMasteryData.progress), y1 + 43, ORANGE);
            }
        }

        // Potential Unlock
        int y2 = y2();
        panel(g, boxX, y2, boxW, 52);
        g.m_280488_(this.f_96547_, "POTENTIAL UNLOCK", x, y2 + 6, ORANGE);
        int lvl = ClientStatsData.potentialLevel;
        if (lvl < 1) {
            g.m_280488_(this.f_96547_, "Bloqueado: aprenda com o Naruto", x, y2 + 18, GRAY);
        } else {
            g.m_280488_(this.f_96547_, "Nível " + lvl + "/10", x, y2 + 18, WHITE);
        }
        g.m_280488_(this.f_96547_, "Teto de potencial: " + ClientStatsData.potential + "%", x, y2 + 29, WHITE);
        g.m_280488_(this.f_96547_, "TP: " + ClientStatsData.tp, x, y2 + 40, WHITE);
        upgradeButton.m_93666_(upgradeLabel());
        // The button is enabled under the same condition in which upgradeLabel shows a cost.
        // Before level 1 or at the maximum level it stays disabled.
        upgradeButton.f_93623_ = lvl >= 1 && lvl < PlayerStats.POTENTIAL_MAX_LEVEL;

        // Jutsus
        int y3 = y3();
        panel(g, boxX, y3, boxW, 92);
        // Any clan other than SEM_CHAKRA, including an unresolved id, gets the jutsu rows.
        // SEM_CHAKRA gets the strength-power rows.
        boolean chakraClan = Clan.fromId(ClientClanData.get()) != Clan.SEM_CHAKRA;
        g.m_280488_(this.f_96547_, chakraClan ? "JUTSUS" : "PODERES DE FORÇA", x, y3 + 6, ORANGE);
        g.m_280488_(this.f_96547_, "Segure Alt e aperte 1 a 4 para usar", x + 110, y3 + 6, GRAY);

        if (chakraClan) {
            jutsuRow(g, x, y3 + 18, Jutsu.RASENGAN, 0);
            jutsuRow(g, x, y3 + 42, Jutsu.CHIDORI, 1);
            cloneRow(g, x, y3 + 66);
        } else {
            powerRow(g, x, y3 + 18, 0);
            powerRow(g, x, y3 + 42, 1);
            powerRow(g, x, y3 + 66, 2);
        }
        // Buttons 0 to 2 serve the jutsu rows and buttons 3 to 5 the power rows. Only the half
        // that matches the clan is visible. A visible button is clickable only if skill i is
        // unlocked, so ClientSkillData.unlocked must have at least six entries.
        for (int i = 0; i < 6; i++) {
            boolean show = (i < 3) == chakraClan;
            // The label is refreshed every frame, so after the server confirms a slot change the
            // new slot number appears without reopening the screen.
            slotButtons[i].m_93666_(slotLabel(i + 1));
            slotButtons[i].f_93624_ = show;
            slotButtons[i].f_93623_ = show && ClientSkillData.unlocked[i];
        }

        // Forma
        int y4 = y4();
        panel(g, boxX, y4, boxW, 56);
        FormType t = FormType.byId(ClientFormData.formId);
        int flvl = ClientFormData.level;
        if (t == null) {
            g.m_280488_(this.f_96547_, "FORMA", x, y4 + 6, ORANGE);
            g.m_280488_(this.f_96547_, "O seu clã não tem forma", x, y4 + 22, GRAY);
        } else {
            g.m_280488_(this.f_96547_, t.displayName.toUpperCase(), x, y4 + 6, ORANGE);
            String levelText;
            if (t == FormType.JUVENTUDE) {
                // The locked JUVENTUDE form shows side-mission progress instead of a level,
                // because unlocking it depends on those missions.
                levelText = flvl < 1
                        ? "Bloqueada: secundárias " + sideDone() + "/" + MissionInfo.SIDE.size()
                        : "Desbloqueada";
            } else if (flvl < 1) {
                levelText = "Bloqueado";
            } else if (t == FormType.SHARINGAN) {
                // For Sharingan the text reads, for example, "Nível 1/3  (1 tomoe)" or "Nível 2/3
                // (2 tomoes)".
                levelText = "Nível " + flvl + "/3  (" + flvl + (flvl == 1 ? " tomoe)" : " tomoes)");
            } else {
                levelText = "Nível " + flvl + "/3" + (flvl >= 2 ? "  (veias aparentes)" : "");
            }
            g.m_280488_(this.f_96547_, levelText, x, y4 + 22, flvl < 1 ? GRAY : WHITE);
            if (flvl >= 1) {
                // The JUVENTUDE cost text always uses level 1. Other forms use the current mastery
                // value to look up their cost.
                String info = t == FormType.JUVENTUDE
                        ? "Todos os stats x2   Gasto: " + Forms.costText(t, 1)
                        : "Maestria " + ClientFormData.mastery + "/5   Gasto: "
                                + Forms.costText(t, ClientFormData.mastery);
                g.m_280488_(this.f_96547_, info, x, y4 + 33, BLUE);
            }
            g.m_280488_(this.f_96547_, "Tecla X liga e desliga. Segure H até 0% para desativar.",
                    x, y4 + 44, GRAY);
        }
        formButton.m_93666_(formLabel());
        // This repeats the conditions in formLabel: there must be a form, it must be below its
        // maximum level, and JUVENTUDE also needs every side mission done. The button is clickable
        // exactly when the label shows a cost.
        formButton.f_93623_ = t != null && flvl < Forms.maxLevel(t)
                && (t != FormType.JUVENTUDE || sideComplete());

        // The superclass render comes last so the buttons are drawn on top of the panels.
        super.m_88315_(g, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean m_7043_() {
        // Returning false keeps the game running while this screen is open.
        return false;
    }
}
