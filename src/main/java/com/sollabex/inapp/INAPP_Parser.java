/*
 * Turns an XML document of in-app offer data into FULL_ADS_DETAILS records using a SAX handler.
 * parse first turns every '&' into '~', then streams the text through RssHandler. RssHandler
 * collects character data in the shared builder. At each closing tag it copies that text into the
 * matching field of the current record. A record is created when a root element opens and appended
 * to the static list when it closes, so Get_DETAILS and removeListData see data only after parse
 * has run. The list is static, so every instance reads and replaces the same one.
 */
package com.sollabex.inapp;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public class INAPP_Parser {	
	
	/**
	 * Holds the text collected since the last closing tag; it is created in startDocument and
	 * emptied at the end of every element, so it is null until a parse has started.
	 */
	private StringBuilder builder;	
	 /**
	  * A new empty list is assigned at the start of each parse, and because it is static every
	  * instance shares it.
	  */
	 public static ArrayList<FULL_ADS_DETAILS> full_ads_details_data;
	 /**
	  * The record being filled is replaced each time a root element opens, so after parse it
	  * refers to the last record created.
	  */
	 FULL_ADS_DETAILS inapp_details;
	 
		/**
		 * Each tag name below is compared with equalsIgnoreCase against an element's local name,
		 * so letter case in the XML does not matter.
		 */
		String normal_fullappprice="norappprice";
		String normal_introprice="norpromoprice";
		String normal_fullappurl="norurl";
		String normal_label="nortext";
		
		/**
		 * fullapp1 through fullapp8 map to FULL_APP_DATA_ indices 0 through 7.
		 */
		String full_app_data_1="fullapp1";
		String full_app_data_2="fullapp2";
		String full_app_data_3="fullapp3";
		String full_app_data_4="fullapp4";
		String full_app_data_5="fullapp5";
		String full_app_data_6="fullapp6";
		String full_app_data_7="fullapp7";
		String full_app_data_8="fullapp8";

		String fullappprice="fullappprice";
		String introprice="introprice";
		String fullappurl="fullappurl";
		String label="label";
		String adfeature="adfeature";
		
		 String TIMES_TAG="Times";
		 
		String sub_feature_names="featurename";
		String sub_feature_ides="featuresiteid";
		String sub_feature_prices="price";
		
		String ROOT_TAG="root";
		
	 public INAPP_Parser()
	 {
		
	 }
	 
	 public void parse(String xml)
	 {
		 // The list is reset before anything else, so a parse that fails never leaves results from
		 // an earlier call behind.
		 full_ads_details_data=new ArrayList<INAPP_Parser.FULL_ADS_DETAILS>();
			System.out.println("<<<<<<<<top news xml="+xml);
			// This runs outside the try block, so a null xml throws NullPointerException out of
			// parse after the list has already been reset.
			String final_code=replaceChars(xml);
			
			//loading parsers
			
				SAXParserFactory spf = SAXParserFactory.newInstance();
				try {
					// never resolve external entities from the fetched document
					spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
					spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
					SAXParser sp = spf.newSAXParser();
					XMLReader xr = sp.getXMLReader();
					RssHandler rssh= new RssHandler();
				
					xr.setContentHandler(rssh);
					// The bytes are produced with the platform default charset.
					ByteArrayInputStream bytsrm=new ByteArrayInputStream(final_code.getBytes());
					xr.parse(new InputSource(bytsrm));
					System.out.println("+++++1 Byte Stream=="+bytsrm);
					
				} catch (Exception  e) {
					// A setup or parse failure is only printed; records whose root element had
					// already closed stay in the list.
					e.printStackTrace();
				}
	 }
	 
	 // replaces every '&' with '~' so the parser does not choke on raw ampersands
	 public String replaceChars(String str)
     {
             // The array is allocated even when no '&' is present, and in that case the input
             // string is returned unchanged.
             char ch[]=new char[str.length()];
             
             if(str.indexOf("&")!=-1)
             {
                     str.getChars(0,str.length(),ch, 0);
                     // Every '&' becomes '~', entity references included, so "a&amp;b" yields
                     // "a~amp;b" and the stored values keep the '~'.
                     for(int i=0;i<ch.length;i++)
                             if(ch[i]=='&')
                                     ch[i]='~';
                     
                     str=new String(ch);
               
             }
             return str;
     }
	 
  /**
   * Returns the live static list rather than a copy, so removals made by removeListData show
   * through, while a later parse assigns a new list and leaves this one as it was.
   */
  public ArrayList<INAPP_Parser.FULL_ADS_DETAILS> Get_DETAILS() {
        return full_ads_details_data;
    
    }

  /**
   * Removes the most recently created record, matched by identity because FULL_ADS_DETAILS does
   * not override equals; it throws NullPointerException if no parse has run on any instance.
   */
  public void removeListData(){
      full_ads_details_data.remove(this.inapp_details);
      
      }

  /**
   * This is an inner, non-static class, so each instance needs an enclosing INAPP_Parser; its
   * string fields start empty and change only when their tag closes.
   */
  public class FULL_ADS_DETAILS
  {
  	
	   /**
	    * These slots stay null until the matching fullappN tag closes, unlike the other fields,
	    * which start as empty strings.
	    */
	   public  String[] FULL_APP_DATA_=new String [8];
	  
	   String FULL_APP_PRICE="";
	   
	   String INTRO_PRICE="";
	   
	   String FULL_APP_URL="";
	   
	   String LABEL="";
	   
	   String NORMAL_FULL_APP_PRICE="";

	   String NORMAL_INTRO_PRICE="";

	   String NORMAL_FULL_APP_URL="";
 
	   String NORMAL_LABEL="";
	   
	   String ADD_FEATURE="";
	   
	   String SUB_FEATURE_NAME="";
	   
	   String SUB_FEATURE_ID="";
	   
	   String SUB_FEATURE_PRICE="";
	  
	  
  } 
  
	class RssHandler extends DefaultHandler
	{
		/**
		 * SAX may deliver one element's text across several calls, so each piece is appended
		 * rather than assigned.
		 */
		public void characters(char[] ch, int start, int length)throws SAXException{
			super.characters(ch, start, length);
			builder.append(ch, start, length);
			System.out.println("+++++2 Builder.String="+new String(builder));
		}
		/**
		 * Each closing tag is checked against every name, and a repeated tag overwrites the
		 * earlier value. The buffer is cleared only here, so whitespace after a parent's start tag
		 * is kept: for <root>\n<fullappprice>10</fullappprice>, FULL_APP_PRICE becomes "\n10".
		 */
		public void endElement(String uri, String localName,String name)throws SAXException{
			super.endElement(uri, localName, name);
			
			if(localName.equalsIgnoreCase(fullappprice))
			{
				inapp_details.FULL_APP_PRICE=builder.toString();
				System.out.println("Adding SRC_TAG "+builder.toString());
			}
			if(localName.equalsIgnoreCase(introprice))
			{
				inapp_details.INTRO_PRICE=builder.toString();
				System.out.println("Adding LINK_TAG "+builder.toString());
			}
			if(localName.equalsIgnoreCase(fullappurl))
			{
				inapp_details.FULL_APP_URL=builder.toString();
				System.out.println("Adding ID_TAG "+builder.toString());
			}
			if(localName.equalsIgnoreCase(label))
			{
				inapp_details.LABEL=builder.toString();
				System.out.println("Adding COUNTER_TAG "+builder.toString());
			}
			
			if(localName.equalsIgnoreCase(full_app_data_1))
			{
				inapp_details.FULL_APP_DATA_[0]=builder.toString();
				System.out.println("Adding COUNTER_TAG "+builder.toString());
			}
			
			if(localName.equalsIgnoreCase(full_app_data_2))
			{
				inapp_details.FULL_APP_DATA_[1]=builder.toString();
				System.out.println("Adding COUNTER_TAG "+builder.toString());
			}

			if(localName.equalsIgnoreCase(full_app_data_3))
			{
				inapp_details.FULL_APP_DATA_[2]=builder.toString();
				System.out.println("Adding COUNTER_TAG "+builder.toString());
			}

			if(localName.equalsIgnoreCase(full_app_data_4))
			{
				inapp_details.FULL_APP_DATA_[3]=builder.toString();
				System.out.println("Adding COUNTER_TAG "+builder.toString());
			}


			if(localName.equalsIgnoreCase(full_app_data_5))
			{
				inapp_details.FULL_APP_DATA_[4]=builder.toString();
				System.out.println("Adding COUNTER_TAG "+builder.toString());
			}

			
			if(localName.equalsIgnoreCase(full_app_data_6))
			{
				inapp_details.FULL_APP_DATA_[5]=builder.toString();
				System.out.println("Adding COUNTER_TAG "+builder.toString());
			}
			
			if(localName.equalsIgnoreCase(full_app_data_7))
			{
				inapp_details.FULL_APP_DATA_[6]=builder.toString();
				System.out.println("Adding COUNTER_TAG "+builder.toString());
			}

			if(localName.equalsIgnoreCase(full_app_data_8))
			{
				inapp_details.FULL_APP_DATA_[7]=builder.toString();
				System.out.println("Adding COUNTER_TAG "+builder.toString());
			}
			
			if(localName.equalsIgnoreCase(normal_fullappprice))
			{
				inapp_details.NORMAL_FULL_APP_PRICE=builder.toString();
				System.out.println("Adding SRC_TAG "+builder.toString());
			}
			if(localName.equalsIgnoreCase(normal_introprice))
			{
				inapp_details.NORMAL_INTRO_PRICE=builder.toString();
				System.out.println("Adding LINK_TAG "+builder.toString());
			}
			if(localName.equalsIgnoreCase(normal_fullappurl))
			{
				inapp_details.NORMAL_FULL_APP_URL=builder.toString();
				System.out.println("Adding ID_TAG "+builder.toString());
			}
			if(localName.equalsIgnoreCase(normal_label))
			{
				inapp_details.NORMAL_LABEL=builder.toString();
				System.out.println("Adding COUNTER_TAG "+builder.toString());
			}
			if(localName.equalsIgnoreCase(adfeature))
			{
				inapp_details.ADD_FEATURE=builder.toString();
				System.out.println("Adding COUNTER_TAG "+builder.toString());
			}
			
			if(localName.equalsIgnoreCase(sub_feature_names))
			{
				inapp_details.SUB_FEATURE_NAME=builder.toString();
				System.out.println("Adding COUNTER_TAG "+builder.toString());
			}
			
			if(localName.equalsIgnoreCase(sub_feature_ides))
			{
				inapp_details.SUB_FEATURE_ID=builder.toString();
				System.out.println("Adding COUNTER_TAG "+builder.toString());
			}
			
			if(localName.equalsIgnoreCase(sub_feature_prices))
			{
				inapp_details.SUB_FEATURE_PRICE=builder.toString();
				System.out.println("Adding COUNTER_TAG "+builder.toString());
			}
			
			// The record joins the list only when root closes, so input that stops before that
			// adds nothing.
			if(localName.equalsIgnoreCase(ROOT_TAG))
			{
				full_ads_details_data.add(inapp_details);
				System.out.println("Adding Root "+full_ads_details_data);
			}
			
			// Clearing the buffer after all the checks makes the next element's text start from
			// empty.
			builder.setLength(0);
		}
		public void startDocument() throws SAXException { 
			super.startDocument();
			builder=new StringBuilder();
		
		}
		public void startElement(String uri, String localName,String name, Attributes atts)throws SAXException {
			super.startElement(uri, localName, name, atts);
			
			// Only a root element starts a new record, and the field tags that follow fill it
			// until the next root opens.
			if(localName.equalsIgnoreCase(ROOT_TAG))
			{
				inapp_details = new FULL_ADS_DETAILS();
			}
			
		}
	
	}
}
