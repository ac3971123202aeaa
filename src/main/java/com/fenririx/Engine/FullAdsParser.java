package com.fenririx.Engine;

import android.graphics.Bitmap;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Parses the full ad XML of FULL_ADS_URL. Each ad holds the tags SRC, LINK, ID, COUNTER, TIMES and
 * BEACHON (any case); each SRC after the first starts the next ad. The results are static, since
 * FulladsController reads them through the class.
 */
public class FullAdsParser {

	public static boolean isDataLoaded = false;
	public static ArrayList<FullAdsData> full_ads_details_data = new ArrayList<FullAdsData>();
	public static String ADS_SRC, ADS_LINK, ADS_ID, ADS_BEACHON_URL;
	public static int ADS_COUNT, ADS_TIMES;
	public static Bitmap ADS_BITMAP;

	public static class FullAdsData {
		public String SRC_TAG_DATA, LINK_TAG_DATA, ID_TAG_DATA, COUNTER_TAG_DATA, TIMES_TAG_DATA,
				BEACHON_TAG_DATA;
	}

	/**
	 * Replaces full_ads_details_data with the ads of the reply.
	 */
	public void parse(String xml) throws Exception {
		ArrayList<FullAdsData> list = new ArrayList<FullAdsData>();
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(new StringReader(xml));
		FullAdsData data = new FullAdsData();
		String tag = null;
		for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
			if (event == XmlPullParser.START_TAG) {
				tag = parser.getName().toUpperCase(Locale.ROOT);
			} else if (event == XmlPullParser.END_TAG) {
				tag = null;
			} else if (event == XmlPullParser.TEXT && tag != null) {
				String text = parser.getText().trim();
				if (tag.equals("SRC")) {
					if (data.SRC_TAG_DATA != null) {
						list.add(data);
						data = new FullAdsData();
					}
					data.SRC_TAG_DATA = text;
				} else if (tag.equals("LINK")) {
					data.LINK_TAG_DATA = text;
				} else if (tag.equals("ID")) {
					data.ID_TAG_DATA = text;
				} else if (tag.equals("COUNTER")) {
					data.COUNTER_TAG_DATA = text;
				} else if (tag.equals("TIMES")) {
					data.TIMES_TAG_DATA = text;
				} else if (tag.equals("BEACHON")) {
					data.BEACHON_TAG_DATA = text;
				}
			}
		}
		if (data.SRC_TAG_DATA != null) {
			list.add(data);
		}
		full_ads_details_data = list;
	}
}
