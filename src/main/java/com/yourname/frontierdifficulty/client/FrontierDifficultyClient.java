/*
 * Client-only entry point, restricted to the client environment, whose onInitializeClient does
 * nothing.
 */
package com.yourname.frontierdifficulty.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class FrontierDifficultyClient implements ClientModInitializer {
	
	@Override
	public void onInitializeClient() {
	}
}
