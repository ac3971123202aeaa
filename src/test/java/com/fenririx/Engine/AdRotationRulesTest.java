/*
 * Each test rewrites the master detail through configure, replacing the single-provider entry with
 * its own provider list, and then asks new SDKPriorityBean instances for providers. The footer
 * path sets AppConstants.shouldIncrementFooterSdk before each request; the full-ad path sets
 * nothing.
 */
package com.fenririx.Engine;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** Providers are served in turn, each as many times in a row as its weight. */
public class AdRotationRulesTest extends EngineTestBase {

	/**
	 * This text must appear exactly in the fetched master detail, or configure's assertTrue fails.
	 */
	static final String ONE = "\"providerDetail\":[{\"pname\":\"77\",\"siteid\":\"NA\",\"wtg\":1}]";
	/**
	 * Weights 2 and 1 make a cycle of three, 77 77 73, so six requests cover it twice.
	 */
	static final String TWO = "\"providerDetail\":[{\"pname\":\"77\",\"siteid\":\"NA\",\"wtg\":2},{\"pname\":\"73\",\"siteid\":\"1234\",\"wtg\":1}]";

	@Test
	public void footerProvidersFollowTheirWeights() {
		configure(ONE, TWO);
		List<String> served = new ArrayList<String>();
		for (int i = 0; i < 6; i++) {
			// as AddManager.showLowerAdd asks for each banner
			AppConstants.shouldIncrementFooterSdk = true;
			// A fresh bean is built for each request, so the sequence can only advance if the
			// rotation position lives outside the bean instance.
			served.add(new SDKPriorityBean(app).getCurrentSdkFooter().getSdkName());
		}
		assertEquals(Arrays.asList("77", "77", "73", "77", "77", "73"), served);
	}

	@Test
	public void fullAdProvidersFollowTheirWeights() {
		configure(ONE, TWO);
		List<String> served = new ArrayList<String>();
		for (int i = 0; i < 6; i++) {
			// Unlike the footer loop, no flag is set before a full-ad request.
			served.add(new SDKPriorityBean(app).getCurrentSdkFull().getSdkName());
		}
		assertEquals(Arrays.asList("77", "77", "73", "77", "77", "73"), served);
	}

	@Test
	public void zeroWeightProviderIsServedWithoutLooping() {
		// a provider with weight 0 crashed the app (StackOverflowError) when its turn came
		configure(ONE, "\"providerDetail\":[{\"pname\":\"73\",\"siteid\":\"1234\",\"wtg\":0}]");
		// The only provider has weight 0, yet every request is expected to return it.
		List<String> served = new ArrayList<String>();
		for (int i = 0; i < 2; i++) {
			AppConstants.shouldIncrementFooterSdk = true;
			served.add(new SDKPriorityBean(app).getCurrentSdkFooter().getSdkName());
			served.add(new SDKPriorityBean(app).getCurrentSdkFull().getSdkName());
		}
		// The entries alternate footer and full requests, and all four are 73.
		assertEquals(Arrays.asList("73", "73", "73", "73"), served);
	}
}
