/*
 * Keeps each recorded engineer hut staffed and its job block registered. Every CHECK_INTERVAL
 * ticks it walks the centres in EngineerHutData and rebuilds origin and job-block position with
 * EngineerHutPlacer's offsets. It re-adds the POI if the block is still there, then claims
 * villagers within 32 blocks. Those are tagged villagers free of other sites, or untagged ones
 * close to the centre. Claimed villagers get both job-site memories pointed at this hut and the
 * ENGINEER profession.
 */
package com.obnorel.world;

import com.obnorel.registry.ModVillagerProfessions;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1646;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_3218;
import net.minecraft.class_3850;
import net.minecraft.class_4140;
import net.minecraft.class_4158;
import net.minecraft.class_4208;
import net.minecraft.class_6880;
import net.minecraft.class_7924;

import java.util.List;

public final class EngineerVillagerKeeper {
	public static final String TAG_ENGINEER = "robot_legion_engineer";

	private static final int CHECK_INTERVAL = 100;
	private static final double SCAN_RADIUS = 32.0;
	/**
	 * Squared distance, so an untagged villager is adopted only within 4 blocks of the centre
	 * point: 3 blocks away gives 9 and is adopted, 5 gives 25 and is not.
	 */
	private static final double ADOPTION_RADIUS_SQ = 16.0;

	public static void init() {
		ServerTickEvents.END_WORLD_TICK.register(EngineerVillagerKeeper::onWorldTick);
	}

	private EngineerVillagerKeeper() {
	}

	private static void onWorldTick(class_3218 level) {
		// Work runs only when the counter from method_3780 is a multiple of 100.
		if (level.method_8503().method_3780() % CHECK_INTERVAL != 0) {
			return;
		}

		EngineerHutData data = EngineerHutData.get(level);
		// A missing entry yields null, which skips only the POI step below; villager handling
		// still runs.
		class_6880.class_6883<class_4158> poiHolder = level.method_30349()
			.method_30530(class_7924.field_41212)
			.method_40264(ModVillagerProfessions.ENGINEER_POI_KEY)
			.orElse(null);

		for (class_2338 centerTop : data.all()) {
			class_2338 origin = new class_2338(centerTop.method_10263() - 2, centerTop.method_10264(), centerTop.method_10260() - 1);
			class_2338 crafterPos = origin.method_10069(1, 1, EngineerHutPlacer.D - 2);

			// Re-register the job block as a POI if it is still there but was lost.
			if (poiHolder != null
				&& level.method_8320(crafterPos).method_27852(class_2246.field_46797)
				&& level.method_19494().method_19132(crafterPos).isEmpty()) {
				level.method_19494().method_19115(crafterPos, poiHolder);
			}

			class_4208 jobSite = class_4208.method_19443(level.method_27983(), crafterPos);
			// A box reaching 32 blocks from the centre in every direction; boxes of nearby huts
			// can overlap, and the site checks below settle which hut claims a villager.
			class_238 area = new class_238(centerTop).method_1014(SCAN_RADIUS);

			for (class_1646 v : level.method_18467(class_1646.class, area)) {
				boolean tagged = v.method_5752().contains(TAG_ENGINEER);
				boolean inHutCore = v.method_5649(centerTop.method_10263() + 0.5, centerTop.method_10264(), centerTop.method_10260() + 0.5) <= ADOPTION_RADIUS_SQ;

				if (!tagged && !inHutCore) {
					continue;
				}
				// A tagged villager whose first job memory points at another hut stays there. A
				// tagged villager with no such memory is claimed by the first hut that reaches it,
				// and later huts then find it holding another site.
				if (tagged && holdsOtherSite(v, class_4140.field_18439, jobSite)) {
					continue;
				}
				if (!tagged) {
					v.method_5780(TAG_ENGINEER);
					// An adopted villager lets go of the job sites it held elsewhere.
					for (class_4140<class_4208> memory : List.of(class_4140.field_18439, class_4140.field_25160)) {
						if (holdsOtherSite(v, memory, jobSite)) v.method_19176(memory);
					}
				}
				// Same value spawnEngineer sets, applied only while the counter is 0.
				if (v.method_19269() == 0) {
					v.method_19625(1);
				}

				v.method_18868().method_18878(class_4140.field_18439, jobSite);
				v.method_18868().method_18878(class_4140.field_25160, jobSite);

				// Reference comparison; the villager keeps its current level, raised to at least
				// 1.
				if (v.method_7231().method_16924() != ModVillagerProfessions.ENGINEER) {
					class_3850 fixed = v.method_7231()
						.method_16921(ModVillagerProfessions.ENGINEER)
						.method_16920(Math.max(1, v.method_7231().method_16925()));
					v.method_7195(fixed);
				}
			}
		}
	}

	/** True when the villager's memory holds a job site other than this hut's. */
	private static boolean holdsOtherSite(class_1646 v, class_4140<class_4208> memory, class_4208 jobSite) {
		// An empty memory counts as holding no other site.
		return v.method_18868().method_18904(memory).filter(p -> !p.equals(jobSite)).isPresent();
	}
}
