/*
 * Client entry point whose onInitializeClient registers nothing.
 */
package com.yourname.frontierdifficulty;

import net.fabricmc.api.ClientModInitializer;

public class FrontierDifficultyClient implements ClientModInitializer {
	
	@Override
	public void onInitializeClient() {
	}
}
