/*
 * Decides whether an entry-point full-screen ad may run and, if so, starts it through
 * FulladsController. A shared-preference entry counter is reset once a day. isAdsTurn() advances
 * that counter and asks whether the new count is one of the listed turns, while showAds() tests
 * the stored count without advancing it and triggers the ad on a match. Each check also needs
 * getshouldShowAds, a prompt status of "1" and enough days since installation. initFullProvider
 * refreshes AppConstants.FULL_PROVIDERS from preferences before either check.
 */
package com.fenririx.Engine;

import android.content.Context;

public class PromptAdsController {

	Context mContext;
	/**
	 * The only ad type handled; shouldShowAds and isAdsTurn(int, int) return false for any other
	 * value.
	 */
	public static final int ADS_ENTRY = 0;

	FulladsController fullAdsController;
	EngineIO engineIO;
	Engine_SharedPreference sharedData;

	public PromptAdsController(Context context) {
		System.out.println(">>>>>>>>>>>>>>>>>>>>PromptAdsController");
		mContext = context;
		fullAdsController = new FulladsController(mContext);
		engineIO = new EngineIO(mContext);
		sharedData = new Engine_SharedPreference(mContext);
	}

	public void showAds() {

		System.out.println("Prompts Ads Entry");

		initFullProvider();

		// Passing true tests the stored counter without advancing it, for example the value left
		// by the last isAdsTurn() call.
		if (shouldShowAds(ADS_ENTRY, true)) {

			System.out.println("Prompts Ads Entry 2");
			fullAdsController.performTaskforFullAds();
		}
	}

	public boolean isAdsTurn() {
		// Advances the entry counter by one as a side effect, so each call moves on to the next
		// turn.
		initFullProvider();
		return shouldShowAds(ADS_ENTRY, false);

	}

	private void initFullProvider() {
		try {
			String full_provider = sharedData.getFullAdsProvider();
			if (AppConstants.IS_SHOW_LOG)
				System.out.println("Notification Setting old data is "
						+ AppConstants.FULL_PROVIDERS + " povid "
						+ sharedData.getFullAdsProvider());
			// Only a comma-separated value replaces FULL_PROVIDERS; a single name leaves the
			// previous array in place. Example: "a,b," splits to {"a","b"} because split drops
			// trailing empty strings. A null value throws here, and the catch only prints it.
			if (full_provider.contains(",")) {

				String val[] = full_provider.split(",");
				AppConstants.FULL_PROVIDERS = val;
				if (AppConstants.IS_SHOW_LOG)
					System.out
							.println("Notification Setting provider name as "
									+ AppConstants.FULL_PROVIDERS
									+ " tempFull " + val.length);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private boolean isAdEnabled() {
		boolean status = false;
		try {
			String enable_status = sharedData.getPromptAdsStatus();
			// Only "1", in any letter case, enables the ads; null, any other text or a thrown
			// exception leave the result false.
			if (enable_status != null && enable_status.equalsIgnoreCase("1")) {
				status = true;
			}
		} catch (Exception e) {
		}
		return status;

	}

	private boolean isAfterStartDay(int adsType) {
		boolean status = false;

		int DELAYS_DAYS_TO_SHOW_ADDS = 0;
		try {
			String startday = sharedData.getPromptAdsStartDay();
			if (EngineUtility.isNotNull(startday)) {

				switch (adsType) {
				case ADS_ENTRY:
					// A non-numeric start day throws here, and the catch then returns false.
					DELAYS_DAYS_TO_SHOW_ADDS = Integer.parseInt(startday);
					break;
				}

				long currentDate = System.currentTimeMillis();

				long installationDate = engineIO.getInstallationTime();

				// Integer division counts whole days. An install 36 hours ago gives 1, so a start
				// day of 2 still returns false.
				long DIFF_IN_DAYS = (currentDate - installationDate)
						/ (24 * 60 * 60 * 1000);

				if (AppConstants.IS_SHOW_LOG) {
					System.out.println("diff day is: " + DIFF_IN_DAYS
							+ "DELAYS_DAYS_TO_SHOW_ADDS "
							+ DELAYS_DAYS_TO_SHOW_ADDS);
				}

				if (DIFF_IN_DAYS >= DELAYS_DAYS_TO_SHOW_ADDS) {
					status = true;
				}

			}

		} catch (Exception e) {

		}

		return status;
	}

	private void reinitializeCounterValue() {

		long currentDate = System.currentTimeMillis();

		long lastDate = sharedData.getPromptAdsTime();

		long DIFF_IN_DAYS = (currentDate - lastDate) / (24 * 60 * 60 * 1000);

		// Resets once at least 86,400,000 ms have passed since the stored time and moves that time
		// to now. The window is therefore a rolling day from the last reset, not a calendar day.
		if (DIFF_IN_DAYS >= 1) {

			sharedData.setPromptEntryNavigation(0);

			sharedData.setPromptAdsTime(currentDate);
		}

	}

	private boolean isAdsTurn(int adsType, int currentNavigation) {
		boolean status = false;
		String[] navigation = null;

		switch (adsType) {

		case ADS_ENTRY:

			try {

				String noOfAdsToShow = sharedData.getPromptAdsNavigationList();
				if (EngineUtility.isNotNull(noOfAdsToShow)) {
					// Example: the list "3,7" with currentNavigation 7 returns true. Entries are
					// compared as exact text, so " 7" with a leading space never matches. A list
					// that splits to an empty array throws on navigation[0], and the catch returns
					// false.
					navigation = noOfAdsToShow.split(",");
					System.out.println("<<<<<<<<getcounterfulllist"
							+ navigation[0] + "===" + currentNavigation);

					if (navigation != null && navigation.length > 0) {

						for (String string : navigation) {

							if (string.equalsIgnoreCase(String
									.valueOf(currentNavigation))) {

								System.out
										.println("<<<<<<<<getcounterfulllist"
												+ string);
								status = true;

							}

						}
					}

				}

			} catch (Exception e) {
				System.out.println("<<<<<<<<isAdsTurn" + e);
				status = false;
			}
			break;

		default:
			break;
		}

		return status;

	}

	// When _increment is false the entry counter is advanced before the check.
	private boolean shouldShowAds(int adsType, boolean _increment) {

		boolean status = false;
		if (AppConstants.IS_SHOW_LOG)
			System.out.println("Ads Check full exit "
					+ sharedData.getshouldShowAds());
		if (sharedData.getshouldShowAds()) {
			// Runs before the counter is read, so a new day starts counting from 0.
			reinitializeCounterValue();

			if (AppConstants.IS_SHOW_LOG)
				System.out.println("Ads Check full adsType " + adsType);
			switch (adsType) {
			case ADS_ENTRY:

				int currentEntryNavigation;

				if (_increment) {
					currentEntryNavigation = sharedData
							.getPromptEntryNavigation();

				} else {
					int test = sharedData.getPromptEntryNavigation();

					sharedData.setPromptEntryNavigation(test + 1);

					currentEntryNavigation = sharedData
							.getPromptEntryNavigation();

				}

				// This log evaluates isAdsTurn a second time; that call only reads preferences.
				System.out.println("LastAdmob Check Entery  "
						+ currentEntryNavigation + " isAdsTurn "
						+ isAdsTurn(ADS_ENTRY, currentEntryNavigation)
						+ "====" + _increment);

				// These checks short-circuit in order: the enable flag, then the start day, then
				// the turn list.
				if (isAdEnabled() && isAfterStartDay(adsType)
						&& isAdsTurn(ADS_ENTRY, currentEntryNavigation)) {
					status = true;
				}

				break;

			default:
				break;
			}
		}
		return status;
	}
}
