/*
 * Turns a JSON ad response into per-slot HTML and ad ids stored on an AdsEntity. parseJson reads
 * the "html" and "NetworkID" string fields. It splits each one on the "~#~" separator (NetworkID
 * also on a lone "#") and passes every piece through AdsWebService.decode. HTML pieces are wrapped
 * in a transparent, margin-free body tag and handed to the entity's slot setters and to a list of
 * all pieces. A null input or a JSONException instead resets the entity's response list, network
 * id and header and footer ids. A static call counter cycles through 1 to 5, and the sample
 * strings in fields and in getDummyResponse use the same "~#~" layout.
 */
package com.fenririx.Engine;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Instances keep state between calls: the piece list, the last parsed strings and the split arrays
 * are fields, so one parser reused across calls reuses the same list object each time.
 */
public class BannerJsonParser 
{
	/**
	 * Canned response string whose html value holds two pieces joined by "~#~" and whose NetworkID
	 * key is also among those parseJson reads.
	 */
	String dummy = " {\"html\":\"%3Ca+href%3D%22http%3A%2F%2Fads.vendor.example%2FsetAndroidHeader.php%3Ft_link%3Dhttp%3A%2F%2Fc.w.inmobi.com%2Fc.asm%2FB%2Ft%2Fdkmbwnbod1%2F10bc%2F5%2Fb%2F9s%2Fu%2F0%2F0%2F1%2FeyJVTTUiOiI3ZTJmODgxNWYwMDNjOGZlMjllZDIyMTU4ZTNiNzY4NCIsIlVJRCI6IjJkMDBkNDcxYzFjNjM2NTFlZGNlYTI0Mjg3OGQ3ZmM2YWQzN2IxYjkiLCJVRElEIjoiN2UyZjg4MTVmMDAzYzhmZTI5ZWQyMjE1OGUzYjc2ODQiLCJPMSI6IjJkMDBkNDcxYzFjNjM2NTFlZGNlYTI0Mjg3OGQ3ZmM2YWQzN2IxYjkifQ%7E%7E%2Ff8291491-0140-1000-f46a-402722990041%2F0%2F0%2F6%2F1%2F0%2Fx%2F3133614%2F1%2Fa310b5e6%22+target%3D%22_top%22+style%3D%22text-decoration%3Anone%3B%22%3E+%3Cimg+border%3D%220%22+src%3D%22http%3A%2F%2Fads.vendor.example%2Fvendor_ads%2Fpab%2FAndroid%2Fm_test.jpg%22+alt%3D%22%22+height%3D%2236%22+width%3D%22216%22%2F%3E+%3C%2Fa%3E+%3Cstyle%3Ebody%7Bmargin%3A0%7D%3C%2Fstyle%3E+%3Cimg+src%3D%22http%3A%2F%2Fet.w.inmobi.com%2Fc.asm%2FB%2Ft%2Fdkmbwnbod1%2F10bc%2F5%2Fb%2F9s%2Fu%2F0%2F0%2F1%2FeyJVTTUiOiI3ZTJmODgxNWYwMDNjOGZlMjllZDIyMTU4ZTNiNzY4NCIsIlVJRCI6IjJkMDBkNDcxYzFjNjM2NTFlZGNlYTI0Mjg3OGQ3ZmM2YWQzN2IxYjkiLCJVRElEIjoiN2UyZjg4MTVmMDAzYzhmZTI5ZWQyMjE1OGUzYjc2ODQiLCJPMSI6IjJkMDBkNDcxYzFjNjM2NTFlZGNlYTI0Mjg3OGQ3ZmM2YWQzN2IxYjkifQ%7E%7E%2Ff8291491-0140-1000-f46a-402722990041%2F0%2F0%2F6%2F0%2F0%2Fx%2F3133614%2F1%2F256bbc00%3Fm%3D18%22+width%3D%221%22+height%3D%221%22+style%3D%22display%3Anone%3B%22+%2F%3E~#~%3Ca+href%3D%22http%3A%2F%2Fads.vendor.example%2FsetAndroidHeader.php%3Ft_link%3Dhttp%3A%2F%2Fc.w.inmobi.com%2Fc.asm%2FB%2Ft%2Fdkmbwnbod1%2F10bc%2F5%2Fb%2F9s%2Fu%2F0%2F0%2F1%2FeyJVTTUiOiI3ZTJmODgxNWYwMDNjOGZlMjllZDIyMTU4ZTNiNzY4NCIsIlVJRCI6IjJkMDBkNDcxYzFjNjM2NTFlZGNlYTI0Mjg3OGQ3ZmM2YWQzN2IxYjkiLCJVRElEIjoiN2UyZjg4MTVmMDAzYzhmZTI5ZWQyMjE1OGUzYjc2ODQiLCJPMSI6IjJkMDBkNDcxYzFjNjM2NTFlZGNlYTI0Mjg3OGQ3ZmM2YWQzN2IxYjkifQ%7E%7E%2Ff8291491-0140-1000-f46a-402722990041%2F0%2F0%2F6%2F1%2F0%2Fx%2F3133614%2F1%2Fa310b5e6%22+target%3D%22_top%22+style%3D%22text-decoration%3Anone%3B%22%3E+%3Cimg+border%3D%220%22+src%3D%22http%3A%2F%2Fads.vendor.example%2Fvendor_ads%2Fpab%2FAndroid%2Fm_test.jpg%22+alt%3D%22%22+height%3D%2236%22+width%3D%22216%22%2F%3E+%3C%2Fa%3E+%3Cstyle%3Ebody%7Bmargin%3A0%7D%3C%2Fstyle%3E+%3Cimg+src%3D%22http%3A%2F%2Fet.w.inmobi.com%2Fc.asm%2FB%2Ft%2Fdkmbwnbod1%2F10bc%2F5%2Fb%2F9s%2Fu%2F0%2F0%2F1%2FeyJVTTUiOiI3ZTJmODgxNWYwMDNjOGZlMjllZDIyMTU4ZTNiNzY4NCIsIlVJRCI6IjJkMDBkNDcxYzFjNjM2NTFlZGNlYTI0Mjg3OGQ3ZmM2YWQzN2IxYjkiLCJVRElEIjoiN2UyZjg4MTVmMDAzYzhmZTI5ZWQyMjE1OGUzYjc2ODQiLCJPMSI6IjJkMDBkNDcxYzFjNjM2NTFlZGNlYTI0Mjg3OGQ3ZmM2YWQzN2IxYjkifQ%7E%7E%2Ff8291491-0140-1000-f46a-402722990041%2F0%2F0%2F6%2F0%2F0%2Fx%2F3133614%2F1%2F256bbc00%3Fm%3D18%22+width%3D%221%22+height%3D%221%22+style%3D%22display%3Anone%3B%22+%2F%3E\",\"NetworkID\":\"9999Vendor\"}\":\"9999Vendor\"}";
    /**
     * First of two sample full HTML pages. Its head script calls Android.showToast with a message
     * naming it as the first page.
     */
    String customHtml1="<html><head><script type=\"text/javascript\"> Android.showToast(\"This is a message from first html\"); </script></head><body><a href=\"http://c.w.inmobi.com/c.asm/B/t/3200/y42/5/2m/ba/u/0/0/1/eyJVTTUiOiI1M2NiNjM5OTg3ZWM3NzEwYzE5OWM3NmY3ZjY3NTZjMiIsIlVJRCI6IjE5ZjJlZWJjNTYxY2Y4OGI1NjIzZmViYzM4NzdlNWM4MWYxNGMyZmMiLCJVRElEIjoiNTNjYjYzOTk4N2VjNzcxMGMxOTljNzZmN2Y2NzU2YzIiLCJPMSI6IjE5ZjJlZWJjNTYxY2Y4OGI1NjIzZmViYzM4NzdlNWM4MWYxNGMyZmMifQ~~/43124484-0140-1000-c741-3f5922e000c4/0/0/6/1/0/x/3182152/1/5f8c7713\" target=\"_top\" style=\"text-decoration:none;\"> <img border=\"0\" src=\"http://r.edge.inmobicdn.net/FileData/440fd081-237f-48dd-8f2f-37298dff30da4.jpg\" alt=\"\" height=\"50\" width=\"300\"/> </a> <style>body{margin:0}</style> <img src=\"http://et.w.inmobi.com/c.asm/B/t/3200/y42/5/2m/ba/u/0/0/1/eyJVTTUiOiI1M2NiNjM5OTg3ZWM3NzEwYzE5OWM3NmY3ZjY3NTZjMiIsIlVJRCI6IjE5ZjJlZWJjNTYxY2Y4OGI1NjIzZmViYzM4NzdlNWM4MWYxNGMyZmMiLCJVRElEIjoiNTNjYjYzOTk4N2VjNzcxMGMxOTljNzZmN2Y2NzU2YzIiLCJPMSI6IjE5ZjJlZWJjNTYxY2Y4OGI1NjIzZmViYzM4NzdlNWM4MWYxNGMyZmMifQ~~/43124484-0140-1000-c741-3f5922e000c4/0/0/6/0/0/x/3182152/1/86796c74?m=18\" width=\"1\" height=\"1\" style=\"display:none;\" /> <iframe src=\"http://r.edge.inmobicdn.net/FileData/blueKai.html?id=68f01f1d-2a14-467d-bcde-21bf599e5356\" width=\"1\" height=\"0\" seamless=\"seamless\" style=\"display:none;\"/></body></html>";
	/**
	 * Second sample page, built like the first, but its message names it as the second page and it
	 * has no trailing hidden iframe.
	 */
	String customHtml2="<html><head><script type=\"text/javascript\"> Android.showToast(\"This is a message from second html\"); </script></head><body><a href=\"http://ads.vendor.example/setAndroidHeader.php?t_link=http://c.w.inmobi.com/c.asm/B/t/dkmbwnbod1/10bc/5/b/9s/u/0/0/1/eyJVTTUiOiI3ZTJmODgxNWYwMDNjOGZlMjllZDIyMTU4ZTNiNzY4NCIsIlVJRCI6IjJkMDBkNDcxYzFjNjM2NTFlZGNlYTI0Mjg3OGQ3ZmM2YWQzN2IxYjkiLCJVRElEIjoiN2UyZjg4MTVmMDAzYzhmZTI5ZWQyMjE1OGUzYjc2ODQiLCJPMSI6IjJkMDBkNDcxYzFjNjM2NTFlZGNlYTI0Mjg3OGQ3ZmM2YWQzN2IxYjkifQ~~/f8291491-0140-1000-f46a-402722990041/0/0/6/1/0/x/3133614/1/a310b5e6\" target=\"_top\" style=\"text-decoration:none;\"> <img border=\"0\" src=\"http://ads.vendor.example/vendor_ads/pab/Android/m_test.jpg\" alt=\"\" height=\"36\" width=\"216\"/> </a> <style>body{margin:0}</style> <img src=\"http://et.w.inmobi.com/c.asm/B/t/dkmbwnbod1/10bc/5/b/9s/u/0/0/1/eyJVTTUiOiI3ZTJmODgxNWYwMDNjOGZlMjllZDIyMTU4ZTNiNzY4NCIsIlVJRCI6IjJkMDBkNDcxYzFjNjM2NTFlZGNlYTI0Mjg3OGQ3ZmM2YWQzN2IxYjkiLCJVRElEIjoiN2UyZjg4MTVmMDAzYzhmZTI5ZWQyMjE1OGUzYjc2ODQiLCJPMSI6IjJkMDBkNDcxYzFjNjM2NTFlZGNlYTI0Mjg3OGQ3ZmM2YWQzN2IxYjkifQ~~/f8291491-0140-1000-f46a-402722990041/0/0/6/0/0/x/3133614/1/256bbc00?m=18\" width=\"1\" height=\"1\" style=\"display:none;\" /></body></html>";
	
	/**
	 * Joins the two sample pages with "~#~", the separator parseJson splits the html field on, so
	 * splitting this gives customHtml1 at index 0 (header) and customHtml2 at index 1 (footer).
	 * Field initializers run in declaration order, so both pages are already set when this line
	 * runs.
	 */
	String test = customHtml1+"~#~"+customHtml2;
	
	
	/**
	 * Static, so every parser instance shares it. parseJson bumps it on each call and wraps it to
	 * 1 after 5, giving the sequence 1, 2, 3, 4, 5, 1. For example, a sixth call takes it from 5
	 * to 6 and then straight back to 1.
	 */
	static int counter=0;
	AdsWebService adsWebService =new AdsWebService();
	/**
	 * Reused list of the wrapped HTML pieces from the latest parse. It is cleared at the start of
	 * each non-null parse and then passed to adsEntity.setAdsResponse, so the same list object is
	 * handed over on every call.
	 */
	ArrayList<String> adsResponse = new ArrayList<String>();
	/**
	 * Target of every setter in parseJson, taken from AdsEntity's static getInstance accessor when
	 * the parser is built.
	 */
	AdsEntity adsEntity = AdsEntity.getInstance();
			
	/**
	 * Trimmed html value of the latest parse. If NetworkID is missing, getString throws after this
	 * is set, so this field holds the new value while networkId keeps the previous one.
	 */
	String htmlResponse;
	/**
	 * Trimmed but undecoded NetworkID value. setNetworkId stores it as-is, while the header and
	 * footer ids receive decoded pieces.
	 */
	String networkId;
	
	//String array
	String response[];
	/**
	 * response is reassigned only when html contains "~#~", and adsId only when networkId contains
	 * "#". Otherwise each keeps whatever an earlier call left in it.
	 */
	String adsId[];
	
	
	
	/**
	 * Parses one response and writes the result into adsEntity. It returns nothing and reports
	 * JSON failures only by resetting entity fields and printing the error. Steps per call:
	 * counter, clear list, store raw response, read both keys, fill the html slots, fill the ids,
	 * then hand over the list and the raw network id.
	 */
	public void parseJson(String jsonData)
	{
		try 
		{
			// The counter moves even for null input or input that fails to parse, because this
			// runs before every check.
			counter++;
			if(counter>5)
				counter =1;
			
			if(jsonData != null)  //check response 
			{
				
				if (adsResponse !=null)
				{
					// Clearing first drops the previous call's pieces, so the list ends up holding
					// only this call's pieces. A parse failure therefore leaves it empty.
					adsResponse.clear();
				}
				
				// Stored before the JSON is parsed, so even a malformed response is kept as the
				// complete response. The catch block does not reset it.
				adsEntity.setCompleteResponse(jsonData);
				
				// Throws JSONException for text that is not a JSON object, which sends control to
				// the catch block.
				JSONObject mainObject = new JSONObject(jsonData);// get json object from webservice response
				
				// getString throws JSONException when the key is missing, so a response without
				// "html" or "NetworkID" takes the same reset path as malformed JSON.
				htmlResponse = mainObject.getString("html").trim(); // get Html tag on json object
				networkId = mainObject.getString("NetworkID").trim(); // get Network Id tag on json object
				
				
				System.out.println("Engine>>>>>>parseJson>>>>>>htmlResponse=== "+htmlResponse);
				// With no "~#~", the whole html value is treated as one ad and takes the else
				// branch, which fills only the footer slot.
				if (htmlResponse.contains("~#~")) // in case of more than one response
				{
					 // String.split drops trailing empty pieces, so "A~#~B~#~" yields two pieces.
					 // A leading separator, as in "~#~B", yields an empty first piece that still
					 // becomes slot 0.
					 response = htmlResponse.split("~#~");
					
					for(int i =0;i<response.length;i++)
					{
						// Each piece is trimmed before decoding, so whitespace around a separator
						// does not reach AdsWebService.decode.
						String val = AdsWebService.decode(response[i].trim());
						
						// Wrapping in a body with a transparent background and zero margin and
						// padding gives every slot's HTML the same shape. The single-ad branch
						// below uses the identical wrapper.
						val = "<body align='center' style=\"background-color:transparent; margin : 0;padding : 0\">"+val+"</body>";
						// Writes the wrapped form back into the array, so the later loop that
						// fills adsResponse adds wrapped HTML rather than the raw pieces.
						response[i] = val;
						// The piece index picks the slot: 0 header, 1 footer, 2 third, 3 fourth, 4
						// fifth. With seven pieces, indexes 5 and 6 reach no setter but are still
						// added to adsResponse. With two pieces, slots three to five keep their
						// earlier values.
						switch (i) {
						case 0:
							//setting header data
							adsEntity.setHeaderResponse(val);
							break;

						case 1:
							//setting footer data
							adsEntity.setFooterResponse(val);
							break;
							
						case 2:
							//setting third ad data
							adsEntity.setThirdAdsResponse(val);
							break;

						case 3:
							//setting fourth ad data
							adsEntity.setFourthAdsResponse(val);
							break;

						case 4:
							//setting fifth ad data
							adsEntity.setFifthAdsResponse(val);
							break;

						default:
							break;
						}
					}
					
					
					// This second pass adds the pieces already trimmed, decoded and wrapped above,
					// so the list holds the same form as the per-slot setters and the single-ad
					// branch.
					for (String splitResponse : response) 
			        {
						// List order matches piece order, so index 0 holds the header HTML and
						// index 1 the footer HTML whenever both exist.
						adsResponse.add(splitResponse); // add decoded, wrapped response html string to array list
			        }
					
				}
				else
				{
					// Single ad: decoded and wrapped the same way as each split piece. No further
					// trim is applied beyond the one done when htmlResponse was read.
					String val = AdsWebService.decode(htmlResponse);
					val = "<body align='center' style=\"background-color:transparent; margin : 0;padding : 0\">"+val+"</body>";
					// Only the footer slot is set. The header and other slot responses keep
					// whatever an earlier call stored, and the list gets exactly one element.
					adsEntity.setFooterResponse(val);
					adsResponse.add(val);
					
				}
				
				System.out.println("Engine>>>>>>parseJson>>>>>>networkId=== "+networkId);
				// Ids are separated by "~#~" or by "#", so "A~#~B" and "12#34" both set the header
				// id from the first piece and the footer id from the second.
				if (networkId.contains("#")) // if more than one ads id
				{
					// This branch is taken for any '#' in the id, including one that is part of a
					// "~#~" separator.
					System.out.println("Setting Header got from server as  true "+networkId);
					//ads Id
					adsId = networkId.split("~#~|#");

					// The regex alternation tries "~#~" before "#" at each position, so "A~#~B"
					// splits into A and B rather than leaving "A~" and "~B". "A#B#C" yields three
					// ids, and only the first two reach a setter.
					for(int i =0;i<adsId.length;i++)
					{
						// Ids are trimmed and decoded one by one. There are only two id slots, so
						// indexes 2 and up fall to the default case.
						String val = AdsWebService.decode(adsId[i].trim());
						switch (i) 
						{
						case 0:
							//setting header ads id
							adsEntity.setHeaderAdsId(val);
							break;

						case 1:
							//setting footer ads id
							adsEntity.setFooterAdsId(val);
							break;

						default:
							break;
						}
					}
					
				}
				else
				{
					//same ads id for header and footer
					System.out.println("Html Response: 3 "+htmlResponse);
					// With no '#', the one decoded id serves as both the header and the footer id.
					String val = AdsWebService.decode(networkId);
					adsEntity.setHeaderAdsId(val);
					adsEntity.setFooterAdsId(val);
				}
				
				// Set after both branches, so the entity receives the list only once it holds
				// every piece from this call.
				adsEntity.setAdsResponse(adsResponse);
				// The raw, undecoded networkId is stored here with its separators. For example,
				// "A~#~B" is kept as is, while the header and footer ids above hold the decoded A
				// and B.
				adsEntity.setNetworkId(networkId); 
			}
			else  // in case response came null
			{
				// Null input: the list and network id become null and both ids become empty. The
				// header, footer and other slot responses, and the complete response, keep their
				// earlier values.
				adsEntity.setAdsResponse(null);
				adsEntity.setNetworkId(null);
				adsEntity.setHeaderAdsId("");
			    adsEntity.setFooterAdsId("");
				
			}


		} 
		catch (JSONException errorCatched) 
		{
			// Reached from the JSONObject constructor or from either getString call. The reset
			// matches the null-input branch and also nulls the acu link and acu id, which no other
			// path here sets.
			errorCatched.printStackTrace();
			adsEntity.setAdsResponse(null);
			adsEntity.setNetworkId(null);
			adsEntity.setAcuLink(null);
			adsEntity.setAcuAdsId(null);
			adsEntity.setHeaderAdsId("");
			adsEntity.setFooterAdsId("");
			System.err.println("Error is: " + errorCatched.getMessage());
		}

		// Runs after every path, including null input and the catch block, so this log line
		// appears even when nothing was parsed.
		if 	(AppConstants.IS_SHOW_LOG)
			System.out.println("===========Add Manager ======new ad parsed");
		
	}
	
	/**
	 * Returns one of five canned JSON responses for val 1 to 5, and a further canned one for any
	 * other value, including 0 and negatives. Each has an "html" value with two pieces joined by
	 * "~#~", a NetworkID with two ids joined by "~#~", and an AcuDetail key that parseJson does
	 * not read. The 1-to-5 range matches what counter holds after each parseJson call.
	 */
	private String getDummyResponse(int val) 
	{
		String myval;
		// Every case assigns myval before breaking, so the local is definitely assigned at the
		// return, as Java requires.
		switch (val) {
		case 1:
			// AcuDetail here holds two "~#~"-joined entries, each with three "#"-separated fields.
			myval = "{\"html\":\"%3Ca+href%3D%22http%3A%2F%2Fm2m1.inner-active.mobi%2FsimpleM2M%2FClientUpdateStatus%3Fcn%3DVendor_Impossible_Heist_Android%26amp%3Bv%3DSm2m-2_0_1%26amp%3Bci%3D99999%26amp%3Bs%3D3602961710715156473%26amp%3Bcip%3D203-0-113-62%26amp%3Bpo%3D559%26amp%3Bre%3D17%26amp%3Blt%3D0%26amp%3Bcc%3DIN%26amp%3Bacp%3D%26amp%3Bpcp%3D%22%3E%0A+++++++%3Cimg+src%3D%22http%3A%2F%2Fassets.zestadz.com%2Fad%2Fad_picture%2F336730%2Fstaticbanner-320x50_option1-320x50.jpg%22+alt%3D%22%22%2F%3E%3Cbr%2F%3E%3C%2Fa%3E+%0A++++++%3Cimg+id%3D%27iaIImpressionTrackingPixel%27+alt%3D%22%22+style%3D%27width%3A0px%3Bheight%3A0px%3Bborder%3A0px%3Bmargin%3A0px%3Bfloat%3Aleft%3B%27%2F%3E%0A%0A++++++%3Cscript%3E%0A++++++++++document.getElementById%28%27iaIImpressionTrackingPixel%27%29.src+%3D+%22http%3A%2F%2Fevent.inner-active.mobi%2FsimpleM2M%2FimpressionTrackPixel%3Fredirect%3Dfalse%26sessionId%3D3602961710715156473%26cid%3D99999%26aid%3DYOUR_APP_ID%26v%3DSm2m-2.0.1%26po%3D559%26cip%3D203.0.113.62%26ua%3DMozilla%252F5.0%2B%2528Linux%253B%2BU%253B%2BAndroid%2B2.3.4%253B%2Ben-us%253B%2BGT-I9000%2BBuild%252FGINGERBREAD%2529%2BAppleWebKit%252F533.1%2B%2528KHTML%252C%2Blike%2BGecko%2529%2BVersion%252F4.0%2BMobile%2BSafari%252F533.1%26re%3D17%26l%3D0%26cuid%3D17006432363%22%3B%0A++++++%3C%2Fscript%3E~#~%3Ca+href%3D%22http%3A%2F%2Fm2m1.inner-active.mobi%2FsimpleM2M%2FClientUpdateStatus%3Fcn%3DVendor_Impossible_Heist_Android%26amp%3Bv%3DSm2m-2_0_1%26amp%3Bci%3D99999%26amp%3Bs%3D7623256861017725080%26amp%3Bcip%3D203-0-113-62%26amp%3Bpo%3D559%26amp%3Bre%3D17%26amp%3Blt%3D0%26amp%3Bcc%3DIN%26amp%3Bacp%3D%26amp%3Bpcp%3D%22%3E%0A+++++++%3Cimg+src%3D%22http%3A%2F%2Fassets.zestadz.com%2Fad%2Fad_picture%2F336730%2Fstaticbanner-320x50_option1-320x50.jpg%22+alt%3D%22%22%2F%3E%3Cbr%2F%3E%3C%2Fa%3E+%0A++++++%3Cimg+id%3D%27iaIImpressionTrackingPixel%27+alt%3D%22%22+style%3D%27width%3A0px%3Bheight%3A0px%3Bborder%3A0px%3Bmargin%3A0px%3Bfloat%3Aleft%3B%27%2F%3E%0A%0A++++++%3Cscript%3E%0A++++++++++document.getElementById%28%27iaIImpressionTrackingPixel%27%29.src+%3D+%22http%3A%2F%2Fevent.inner-active.mobi%2FsimpleM2M%2FimpressionTrackPixel%3Fredirect%3Dfalse%26sessionId%3D7623256861017725080%26cid%3D99999%26aid%3DYOUR_APP_ID%26v%3DSm2m-2.0.1%26po%3D559%26cip%3D203.0.113.62%26ua%3DMozilla%252F5.0%2B%2528Linux%253B%2BU%253B%2BAndroid%2B2.3.4%253B%2Ben-us%253B%2BGT-I9000%2BBuild%252FGINGERBREAD%2529%2BAppleWebKit%252F533.1%2B%2528KHTML%252C%2Blike%2BGecko%2529%2BVersion%252F4.0%2BMobile%2BSafari%252F533.1%26re%3D17%26l%3D0%26cuid%3D17006432363%22%3B%0A++++++%3C%2Fscript%3E\",\"NetworkID\":\"9Inneractive_New~#~9Inneractive_New\",\"AcuDetail\":\"30#http://www.google.com#BBBB~#~30#http://www.google.com#BBBB\"}";
			break;
			
		case 2:
			// Same layout as case 1, but the second AcuDetail entry has an empty middle field
			// between its two '#' signs.
			myval = "{\"html\":\"%3Ca+href%3D%22http%3A%2F%2Fm2m1.inner-active.mobi%2FsimpleM2M%2FClientUpdateStatus%3Fcn%3DVendor_Impossible_Heist_Android%26amp%3Bv%3DSm2m-2_0_1%26amp%3Bci%3D99999%26amp%3Bs%3D6641109750449361809%26amp%3Bcip%3D203-0-113-62%26amp%3Bpo%3D559%26amp%3Bre%3D17%26amp%3Blt%3D0%26amp%3Bcc%3DIN%26amp%3Bacp%3D%26amp%3Bpcp%3D%22%3E%0A+++++++%3Cimg+src%3D%22http%3A%2F%2Fassets.zestadz.com%2Fad%2Fad_picture%2F336893%2Fmg-ad-300x50-3-320x50.gif%22+alt%3D%22%22%2F%3E%3Cbr%2F%3E%3C%2Fa%3E+%0A++++++%3Cimg+id%3D%27iaIImpressionTrackingPixel%27+alt%3D%22%22+style%3D%27width%3A0px%3Bheight%3A0px%3Bborder%3A0px%3Bmargin%3A0px%3Bfloat%3Aleft%3B%27%2F%3E%0A%0A++++++%3Cscript%3E%0A++++++++++document.getElementById%28%27iaIImpressionTrackingPixel%27%29.src+%3D+%22http%3A%2F%2Fevent.inner-active.mobi%2FsimpleM2M%2FimpressionTrackPixel%3Fredirect%3Dfalse%26sessionId%3D6641109750449361809%26cid%3D99999%26aid%3DYOUR_APP_ID%26v%3DSm2m-2.0.1%26po%3D559%26cip%3D203.0.113.62%26ua%3DMozilla%252F5.0%2B%2528Linux%253B%2BU%253B%2BAndroid%2B2.3.4%253B%2Ben-us%253B%2BGT-I9000%2BBuild%252FGINGERBREAD%2529%2BAppleWebKit%252F533.1%2B%2528KHTML%252C%2Blike%2BGecko%2529%2BVersion%252F4.0%2BMobile%2BSafari%252F533.1%26re%3D17%26l%3D0%26cuid%3D17006432363%22%3B%0A++++++%3C%2Fscript%3E~#~%3Ca+href%3D%22http%3A%2F%2Fm2m1.inner-active.mobi%2FsimpleM2M%2FClientUpdateStatus%3Fcn%3DVendor_Impossible_Heist_Android%26amp%3Bv%3DSm2m-2_0_1%26amp%3Bci%3D99999%26amp%3Bs%3D4505200960302796805%26amp%3Bcip%3D203-0-113-62%26amp%3Bpo%3D559%26amp%3Bre%3D17%26amp%3Blt%3D0%26amp%3Bcc%3DIN%26amp%3Bacp%3D%26amp%3Bpcp%3D%22%3E%0A+++++++%3Cimg+src%3D%22http%3A%2F%2Fassets.zestadz.com%2Fad%2Fad_picture%2F336730%2Fstaticbanner-320x50_option1-320x50.jpg%22+alt%3D%22%22%2F%3E%3Cbr%2F%3E%3C%2Fa%3E+%0A++++++%3Cimg+id%3D%27iaIImpressionTrackingPixel%27+alt%3D%22%22+style%3D%27width%3A0px%3Bheight%3A0px%3Bborder%3A0px%3Bmargin%3A0px%3Bfloat%3Aleft%3B%27%2F%3E%0A%0A++++++%3Cscript%3E%0A++++++++++document.getElementById%28%27iaIImpressionTrackingPixel%27%29.src+%3D+%22http%3A%2F%2Fevent.inner-active.mobi%2FsimpleM2M%2FimpressionTrackPixel%3Fredirect%3Dfalse%26sessionId%3D4505200960302796805%26cid%3D99999%26aid%3DYOUR_APP_ID%26v%3DSm2m-2.0.1%26po%3D559%26cip%3D203.0.113.62%26ua%3DMozilla%252F5.0%2B%2528Linux%253B%2BU%253B%2BAndroid%2B2.3.4%253B%2Ben-us%253B%2BGT-I9000%2BBuild%252FGINGERBREAD%2529%2BAppleWebKit%252F533.1%2B%2528KHTML%252C%2Blike%2BGecko%2529%2BVersion%252F4.0%2BMobile%2BSafari%252F533.1%26re%3D17%26l%3D0%26cuid%3D17006432363%22%3B%0A++++++%3C%2Fscript%3E\",\"NetworkID\":\"9Inneractive_New~#~9Inneractive_New\",\"AcuDetail\":\"30#http://www.google.com#CCCC~#~30##CCCC\"}";			
			break;
			
		case 3:
			// This literal begins with a space. org.json skips leading whitespace when tokenizing,
			// so it parses like the others.
			myval = " {\"html\":\"%3Ca+href%3D%22http%3A%2F%2Fm2m1.inner-active.mobi%2FsimpleM2M%2FClientUpdateStatus%3Fcn%3DVendor_Impossible_Heist_Android%26amp%3Bv%3DSm2m-2_0_1%26amp%3Bci%3D99999%26amp%3Bs%3D5599794871627689716%26amp%3Bcip%3D203-0-113-62%26amp%3Bpo%3D559%26amp%3Bre%3D17%26amp%3Blt%3D0%26amp%3Bcc%3DIN%26amp%3Bacp%3D%26amp%3Bpcp%3D%22%3E%0A+++++++%3Cimg+src%3D%22http%3A%2F%2Fassets.zestadz.com%2Fad%2Fad_picture%2F337287%2F320x52-320x50.gif%22+alt%3D%22%22%2F%3E%3Cbr%2F%3E%3C%2Fa%3E+%0A++++++%3Cimg+id%3D%27iaIImpressionTrackingPixel%27+alt%3D%22%22+style%3D%27width%3A0px%3Bheight%3A0px%3Bborder%3A0px%3Bmargin%3A0px%3Bfloat%3Aleft%3B%27%2F%3E%0A%0A++++++%3Cscript%3E%0A++++++++++document.getElementById%28%27iaIImpressionTrackingPixel%27%29.src+%3D+%22http%3A%2F%2Fevent.inner-active.mobi%2FsimpleM2M%2FimpressionTrackPixel%3Fredirect%3Dfalse%26sessionId%3D5599794871627689716%26cid%3D99999%26aid%3DYOUR_APP_ID%26v%3DSm2m-2.0.1%26po%3D559%26cip%3D203.0.113.62%26ua%3DMozilla%252F5.0%2B%2528Linux%253B%2BU%253B%2BAndroid%2B2.3.4%253B%2Ben-us%253B%2BGT-I9000%2BBuild%252FGINGERBREAD%2529%2BAppleWebKit%252F533.1%2B%2528KHTML%252C%2Blike%2BGecko%2529%2BVersion%252F4.0%2BMobile%2BSafari%252F533.1%26re%3D17%26l%3D0%26cuid%3D17006432363%22%3B%0A++++++%3C%2Fscript%3E~#~%3Ca+href%3D%22http%3A%2F%2Fm2m1.inner-active.mobi%2FsimpleM2M%2FClientUpdateStatus%3Fcn%3DVendor_Impossible_Heist_Android%26amp%3Bv%3DSm2m-2_0_1%26amp%3Bci%3D99999%26amp%3Bs%3D1357305305961181795%26amp%3Bcip%3D203-0-113-62%26amp%3Bpo%3D559%26amp%3Bre%3D17%26amp%3Blt%3D0%26amp%3Bcc%3DIN%26amp%3Bacp%3D%26amp%3Bpcp%3D%22%3E%0A+++++++%3Cimg+src%3D%22http%3A%2F%2Fassets.zestadz.com%2Fad%2Fad_picture%2F336730%2Fstaticbanner-320x50_option1-320x50.jpg%22+alt%3D%22%22%2F%3E%3Cbr%2F%3E%3C%2Fa%3E+%0A++++++%3Cimg+id%3D%27iaIImpressionTrackingPixel%27+alt%3D%22%22+style%3D%27width%3A0px%3Bheight%3A0px%3Bborder%3A0px%3Bmargin%3A0px%3Bfloat%3Aleft%3B%27%2F%3E%0A%0A++++++%3Cscript%3E%0A++++++++++document.getElementById%28%27iaIImpressionTrackingPixel%27%29.src+%3D+%22http%3A%2F%2Fevent.inner-active.mobi%2FsimpleM2M%2FimpressionTrackPixel%3Fredirect%3Dfalse%26sessionId%3D1357305305961181795%26cid%3D99999%26aid%3DYOUR_APP_ID%26v%3DSm2m-2.0.1%26po%3D559%26cip%3D203.0.113.62%26ua%3DMozilla%252F5.0%2B%2528Linux%253B%2BU%253B%2BAndroid%2B2.3.4%253B%2Ben-us%253B%2BGT-I9000%2BBuild%252FGINGERBREAD%2529%2BAppleWebKit%252F533.1%2B%2528KHTML%252C%2Blike%2BGecko%2529%2BVersion%252F4.0%2BMobile%2BSafari%252F533.1%26re%3D17%26l%3D0%26cuid%3D17006432363%22%3B%0A++++++%3C%2Fscript%3E\",\"NetworkID\":\"9Inneractive_New~#~9Inneractive_New\",\"AcuDetail\":\"30#http://www.vendor.example#DDDD~#~30#http://www.vendor.example#DDDD\"}";
			break;
			
		case 4:
			// Its NetworkID and AcuDetail entries differ from those of cases 1 to 3 and 5, but
			// they keep the same two-entry "~#~" layout.
			myval = "{\"html\":\"%3Ca+href+%3D+%22http%3A%2F%2Fck.zestadz.com%2Fapphandler%2Fnotify%2F0.2.0%2Fs2s%2Fclick%2F336730%2F49310%2F203.0.113.62%2FMozillaKM_UA5.0%2B%2528Linux%253B%2BU%253B%2BAndroid%2B2.3.4%253B%2Ben-us%253B%2BGT-I9000%2BBuildKM_UAGINGERBREAD%2529%2BAppleWebKitKM_UA533.1%2B%2528KHTML%252C%2Blike%2BGecko%2529%2BVersionKM_UA4.0%2BMobile%2BSafariKM_UA533.1%2F94ba1069e726f239%2FAndroid%2BId%2FbWFuYWdlZCRLTTE5MjE2ODExNCRLTTQ5MzEwJEtNMzM2NzMwJEtNOTYyNiRLTTE2ODAyJEtNMzIweDUwJEtNMzczMDIxNDcxNzY3NDQwOQ%3D%3D%2F1385032989%2F0%22%3E%3Cimg+src+%3D+%22http%3A%2F%2Fassets.zestadz.com%2Fad%2Fad_picture%2F336730%2Fstaticbanner-320x50_option1-320x50.jpg%22%3E%3Cimg+src+%3D+%22http%3A%2F%2Fadstest.vendor.example%2FV4%2Fpab%2FAndroid%2F_blank.png%22%3E%3C%2Fa%3E~#~%3Ca+href+%3D+%22http%3A%2F%2Fck.zestadz.com%2Fapphandler%2Fnotify%2F0.2.0%2Fs2s%2Fclick%2F336730%2F49310%2F203.0.113.62%2FMozillaKM_UA5.0%2B%2528Linux%253B%2BU%253B%2BAndroid%2B2.3.4%253B%2Ben-us%253B%2BGT-I9000%2BBuildKM_UAGINGERBREAD%2529%2BAppleWebKitKM_UA533.1%2B%2528KHTML%252C%2Blike%2BGecko%2529%2BVersionKM_UA4.0%2BMobile%2BSafariKM_UA533.1%2F94ba1069e726f239%2FAndroid%2BId%2FbWFuYWdlZCRLTTE5MjE2ODExNCRLTTQ5MzEwJEtNMzM2NzMwJEtNOTYyNiRLTTE2ODAyJEtNMzIweDUwJEtNMzczMDIxNTQwNzg3NTI2NQ%3D%3D%2F1385032990%2F0%22%3E%3Cimg+src+%3D+%22http%3A%2F%2Fassets.zestadz.com%2Fad%2Fad_picture%2F336730%2Fstaticbanner-320x50_option1-320x50.jpg%22%3E%3Cimg+src+%3D+%22http%3A%2F%2Fadstest.vendor.example%2FV4%2Fpab%2FAndroid%2F_blank.png%22%3E%3C%2Fa%3E\",\"NetworkID\":\"9Komli~#~9Komli\",\"AcuDetail\":\"40#http%3A%2F%2Fck.zestadz.com%2Fapphandler%2Fnotify%2F0.2.0%2Fs2s%2Fclick%2F336730%2F49310%2F203.0.113.62%2FMozillaKM_UA5.0%2B%2528Linux%253B%2BU%253B%2BAndroid%2B2.3.4%253B%2Ben-us%253B%2BGT-I9000%2BBuildKM_UAGINGERBREAD%2529%2BAppleWebKitKM_UA533.1%2B%2528KHTML%252C%2Blike%2BGecko%2529%2BVersionKM_UA4.0%2BMobile%2BSafariKM_UA533.1%2F94ba1069e726f239%2FAndroid%2BId%2FbWFuYWdlZCRLTTE5MjE2ODExNCRLTTQ5MzEwJEtNMzM2NzMwJEtNOTYyNiRLTTE2ODAyJEtNMzIweDUwJEtNMzczMDIxNDcxNzY3NDQwOQ%3D%3D%2F1385032989%2F0#EEEE~#~40#http%3A%2F%2Fck.zestadz.com%2Fapphandler%2Fnotify%2F0.2.0%2Fs2s%2Fclick%2F336730%2F49310%2F203.0.113.62%2FMozillaKM_UA5.0%2B%2528Linux%253B%2BU%253B%2BAndroid%2B2.3.4%253B%2Ben-us%253B%2BGT-I9000%2BBuildKM_UAGINGERBREAD%2529%2BAppleWebKitKM_UA533.1%2B%2528KHTML%252C%2Blike%2BGecko%2529%2BVersionKM_UA4.0%2BMobile%2BSafariKM_UA533.1%2F94ba1069e726f239%2FAndroid%2BId%2FbWFuYWdlZCRLTTE5MjE2ODExNCRLTTQ5MzEwJEtNMzM2NzMwJEtNOTYyNiRLTTE2ODAyJEtNMzIweDUwJEtNMzczMDIxNTQwNzg3NTI2NQ%3D%3D%2F1385032990%2F0#EEEE\"}";
			break;
			
			
		case 5:
			myval = "{\"html\":\"%3Ca+href%3D%22http%3A%2F%2Fm2m1.inner-active.mobi%2FsimpleM2M%2FClientUpdateStatus%3Fcn%3DVendor_Impossible_Heist_Android%26amp%3Bv%3DSm2m-2_0_1%26amp%3Bci%3D99999%26amp%3Bs%3D7678581271150411493%26amp%3Bcip%3D203-0-113-62%26amp%3Bpo%3D559%26amp%3Bre%3D17%26amp%3Blt%3D0%26amp%3Bcc%3DIN%26amp%3Bacp%3D%26amp%3Bpcp%3D%22%3E%0A+++++++%3Cimg+src%3D%22http%3A%2F%2Fassets.zestadz.com%2Fad%2Fad_picture%2F336730%2Fstaticbanner-320x50_option1-320x50.jpg%22+alt%3D%22%22%2F%3E%3Cbr%2F%3E%3C%2Fa%3E+%0A++++++%3Cimg+id%3D%27iaIImpressionTrackingPixel%27+alt%3D%22%22+style%3D%27width%3A0px%3Bheight%3A0px%3Bborder%3A0px%3Bmargin%3A0px%3Bfloat%3Aleft%3B%27%2F%3E%0A%0A++++++%3Cscript%3E%0A++++++++++document.getElementById%28%27iaIImpressionTrackingPixel%27%29.src+%3D+%22http%3A%2F%2Fevent.inner-active.mobi%2FsimpleM2M%2FimpressionTrackPixel%3Fredirect%3Dfalse%26sessionId%3D7678581271150411493%26cid%3D99999%26aid%3DYOUR_APP_ID%26v%3DSm2m-2.0.1%26po%3D559%26cip%3D203.0.113.62%26ua%3DMozilla%252F5.0%2B%2528Linux%253B%2BU%253B%2BAndroid%2B2.3.4%253B%2Ben-us%253B%2BGT-I9000%2BBuild%252FGINGERBREAD%2529%2BAppleWebKit%252F533.1%2B%2528KHTML%252C%2Blike%2BGecko%2529%2BVersion%252F4.0%2BMobile%2BSafari%252F533.1%26re%3D17%26l%3D0%26cuid%3D17006432363%22%3B%0A++++++%3C%2Fscript%3E~#~%3Ca+href%3D%22http%3A%2F%2Fm2m1.inner-active.mobi%2FsimpleM2M%2FClientUpdateStatus%3Fcn%3DVendor_Impossible_Heist_Android%26amp%3Bv%3DSm2m-2_0_1%26amp%3Bci%3D99999%26amp%3Bs%3D5347002138115541009%26amp%3Bcip%3D203-0-113-62%26amp%3Bpo%3D559%26amp%3Bre%3D17%26amp%3Blt%3D0%26amp%3Bcc%3DIN%26amp%3Bacp%3D%26amp%3Bpcp%3D%22%3E%0A+++++++%3Cimg+src%3D%22http%3A%2F%2Fassets.zestadz.com%2Fad%2Fad_picture%2F336894%2Fmg-ad-300x50-4-320x50.jpg%22+alt%3D%22%22%2F%3E%3Cbr%2F%3E%3C%2Fa%3E+%0A++++++%3Cimg+id%3D%27iaIImpressionTrackingPixel%27+alt%3D%22%22+style%3D%27width%3A0px%3Bheight%3A0px%3Bborder%3A0px%3Bmargin%3A0px%3Bfloat%3Aleft%3B%27%2F%3E%0A%0A++++++%3Cscript%3E%0A++++++++++document.getElementById%28%27iaIImpressionTrackingPixel%27%29.src+%3D+%22http%3A%2F%2Fevent.inner-active.mobi%2FsimpleM2M%2FimpressionTrackPixel%3Fredirect%3Dfalse%26sessionId%3D5347002138115541009%26cid%3D99999%26aid%3DYOUR_APP_ID%26v%3DSm2m-2.0.1%26po%3D559%26cip%3D203.0.113.62%26ua%3DMozilla%252F5.0%2B%2528Linux%253B%2BU%253B%2BAndroid%2B2.3.4%253B%2Ben-us%253B%2BGT-I9000%2BBuild%252FGINGERBREAD%2529%2BAppleWebKit%252F533.1%2B%2528KHTML%252C%2Blike%2BGecko%2529%2BVersion%252F4.0%2BMobile%2BSafari%252F533.1%26re%3D17%26l%3D0%26cuid%3D17006432363%22%3B%0A++++++%3C%2Fscript%3E\",\"NetworkID\":\"9Inneractive_New~#~9Inneractive_New\",\"AcuDetail\":\"30#http%3A%2F%2Fm2m1.inner-active.mobi%2FsimpleM2M%2FClientUpdateStatus%3Fcn%3DVendor_Impossible_Heist_Android%26v%3DSm2m-2_0_1%26ci%3D99999%26s%3D7678581271150411493%26cip%3D203-0-113-62%26po%3D559%26re%3D17%26lt%3D0%26cc%3DIN%26acp%3D%26pcp%3D#FFFF~#~30#http%3A%2F%2Fm2m1.inner-active.mobi%2FsimpleM2M%2FClientUpdateStatus%3Fcn%3DVendor_Impossible_Heist_Android%26v%3DSm2m-2_0_1%26ci%3D99999%26s%3D5347002138115541009%26cip%3D203-0-113-62%26po%3D559%26re%3D17%26lt%3D0%26cc%3DIN%26acp%3D%26pcp%3D#FFFF\"}";
			break;
		
		default:
			// The default case reuses case 3's html value, leading space included, and each of its
			// AcuDetail entries has an empty middle field.
			myval = " {\"html\":\"%3Ca+href%3D%22http%3A%2F%2Fm2m1.inner-active.mobi%2FsimpleM2M%2FClientUpdateStatus%3Fcn%3DVendor_Impossible_Heist_Android%26amp%3Bv%3DSm2m-2_0_1%26amp%3Bci%3D99999%26amp%3Bs%3D5599794871627689716%26amp%3Bcip%3D203-0-113-62%26amp%3Bpo%3D559%26amp%3Bre%3D17%26amp%3Blt%3D0%26amp%3Bcc%3DIN%26amp%3Bacp%3D%26amp%3Bpcp%3D%22%3E%0A+++++++%3Cimg+src%3D%22http%3A%2F%2Fassets.zestadz.com%2Fad%2Fad_picture%2F337287%2F320x52-320x50.gif%22+alt%3D%22%22%2F%3E%3Cbr%2F%3E%3C%2Fa%3E+%0A++++++%3Cimg+id%3D%27iaIImpressionTrackingPixel%27+alt%3D%22%22+style%3D%27width%3A0px%3Bheight%3A0px%3Bborder%3A0px%3Bmargin%3A0px%3Bfloat%3Aleft%3B%27%2F%3E%0A%0A++++++%3Cscript%3E%0A++++++++++document.getElementById%28%27iaIImpressionTrackingPixel%27%29.src+%3D+%22http%3A%2F%2Fevent.inner-active.mobi%2FsimpleM2M%2FimpressionTrackPixel%3Fredirect%3Dfalse%26sessionId%3D5599794871627689716%26cid%3D99999%26aid%3DYOUR_APP_ID%26v%3DSm2m-2.0.1%26po%3D559%26cip%3D203.0.113.62%26ua%3DMozilla%252F5.0%2B%2528Linux%253B%2BU%253B%2BAndroid%2B2.3.4%253B%2Ben-us%253B%2BGT-I9000%2BBuild%252FGINGERBREAD%2529%2BAppleWebKit%252F533.1%2B%2528KHTML%252C%2Blike%2BGecko%2529%2BVersion%252F4.0%2BMobile%2BSafari%252F533.1%26re%3D17%26l%3D0%26cuid%3D17006432363%22%3B%0A++++++%3C%2Fscript%3E~#~%3Ca+href%3D%22http%3A%2F%2Fm2m1.inner-active.mobi%2FsimpleM2M%2FClientUpdateStatus%3Fcn%3DVendor_Impossible_Heist_Android%26amp%3Bv%3DSm2m-2_0_1%26amp%3Bci%3D99999%26amp%3Bs%3D1357305305961181795%26amp%3Bcip%3D203-0-113-62%26amp%3Bpo%3D559%26amp%3Bre%3D17%26amp%3Blt%3D0%26amp%3Bcc%3DIN%26amp%3Bacp%3D%26amp%3Bpcp%3D%22%3E%0A+++++++%3Cimg+src%3D%22http%3A%2F%2Fassets.zestadz.com%2Fad%2Fad_picture%2F336730%2Fstaticbanner-320x50_option1-320x50.jpg%22+alt%3D%22%22%2F%3E%3Cbr%2F%3E%3C%2Fa%3E+%0A++++++%3Cimg+id%3D%27iaIImpressionTrackingPixel%27+alt%3D%22%22+style%3D%27width%3A0px%3Bheight%3A0px%3Bborder%3A0px%3Bmargin%3A0px%3Bfloat%3Aleft%3B%27%2F%3E%0A%0A++++++%3Cscript%3E%0A++++++++++document.getElementById%28%27iaIImpressionTrackingPixel%27%29.src+%3D+%22http%3A%2F%2Fevent.inner-active.mobi%2FsimpleM2M%2FimpressionTrackPixel%3Fredirect%3Dfalse%26sessionId%3D1357305305961181795%26cid%3D99999%26aid%3DYOUR_APP_ID%26v%3DSm2m-2.0.1%26po%3D559%26cip%3D203.0.113.62%26ua%3DMozilla%252F5.0%2B%2528Linux%253B%2BU%253B%2BAndroid%2B2.3.4%253B%2Ben-us%253B%2BGT-I9000%2BBuild%252FGINGERBREAD%2529%2BAppleWebKit%252F533.1%2B%2528KHTML%252C%2Blike%2BGecko%2529%2BVersion%252F4.0%2BMobile%2BSafari%252F533.1%26re%3D17%26l%3D0%26cuid%3D17006432363%22%3B%0A++++++%3C%2Fscript%3E\",\"NetworkID\":\"9Inneractive_New~#~9Inneractive_New\",\"AcuDetail\":\"30##9Inneractive_New~#~30##9Inneractive_New\"}";
			break;
		}
		
		return myval;
	}
	
	    /**
	     * Reports whether the trimmed string fully matches an optional minus sign, then digits,
	     * then an optional fractional group. For example, "-42", " 7 " and "3.14" give true, while
	     * "abc", "-" and "" give false.
	     */
	    private boolean isNumeric(String checking_string)
	    {
	    	boolean check =false;
	    	// Null skips the match entirely and returns the initial false.
	    	if(checking_string!=null)
	    	{
	    		try
	    		{
	    			// String.matches anchors the pattern to the whole string, so "12abc" fails
	    			// even though it starts with digits.
	    			check =  checking_string.trim().matches("-?\\d+(.\\d+)?"); 
	    		}catch (Exception e) {}	
	    	}
	    	// Stays false for null input and when the match throws, since the empty catch leaves
	    	// check untouched.
	    	return check;
	    }
	
}
