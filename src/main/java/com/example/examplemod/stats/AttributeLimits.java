/*
 * Raises the upper limit of two attributes to NEW_MAX during common setup by writing straight into
 * a RangedAttribute field through reflection. The field is chosen at run time as the non-static
 * double holding the largest value. A raised limit, a field that cannot be found and an exception
 * are each logged.
 */
package com.example.examplemod.stats;

import com.mojang.logging.LogUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;

import org.slf4j.Logger;

/**
 * Sobe o teto (máximo) de dois atributos para 1.000.000.000 (um bilhão).
 * Esses limites são campos dentro dos atributos RangedAttribute, e a gente
 * acha o campo certo pelo valor (o maior double não estático) em vez de
 * pegar pelo nome.
 */
@Mod.EventBusSubscriber(modid = "narutominec", bus = Mod.EventBusSubscriber.Bus.MOD)
public class AttributeLimits {

    private static final Logger LOGGER = LogUtils.getLogger();
    private static final double NEW_MAX = 1_000_000_000.0;

    @SubscribeEvent
    public static void onSetup(FMLCommonSetupEvent event) {
        // enqueueWork runs the changes on the main thread after the parallel setup phase rather
        // than on a mod-loading worker thread.
        event.enqueueWork(() -> {
            raise(Attributes.f_22276_);

            raise(Attributes.f_22281_);
        });
    }

    private static void raise(Attribute attribute) {
        // An attribute that is not a RangedAttribute is returned from unchanged, with no log line.
        if (!(attribute instanceof RangedAttribute)) {
            return;
        }
        try {
            Field maxField = null;
            // Starting at -Double.MAX_VALUE lets any finite field value win the first comparison.
            // For fields holding 0.0, 20.0 and 1024.0, the loop keeps the 1024.0 field.
            double best = -Double.MAX_VALUE;
            for (Field f : RangedAttribute.class.getDeclaredFields()) {
                if (f.getType() == double.class && !Modifier.isStatic(f.getModifiers())) {
                    f.setAccessible(true);
                    double value = f.getDouble(attribute);
                    if (value > best) {
                        best = value;
                        maxField = f;
                    }
                }
            }
            if (maxField == null) {
                LOGGER.warn("Naruto Mine C: não achei o limite de {}", attribute.m_22087_());
                return;
            }
            // best still holds the old limit at this point, and the next log line reports it.
            maxField.setDouble(attribute, NEW_MAX);
            LOGGER.info("Naruto Mine C: limite de {} subiu de {} para {}",
                    attribute.m_22087_(), best, NEW_MAX);
        } catch (Exception e) {
            LOGGER.error("Naruto Mine C: não foi possível mudar o limite de "
                    + attribute.m_22087_(), e);
        }
    }
}
