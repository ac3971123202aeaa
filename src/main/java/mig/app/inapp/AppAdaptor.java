/*
 * Fills list rows for four kinds of AppListData: free offers, buy-credit packs, earned-history
 * entries and redeemed-history entries, picked per item with instanceof. setList hands in the
 * data; getCount reads it, and getView gets the item at each position and builds or reuses a row.
 * Each branch inflates its own layout and looks up views by name through Resources, then keeps the
 * found views in a holder stored as the row's tag. Recycled rows keep their old content, so each
 * branch clears its fields before filling them.
 */
package mig.app.inapp;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class AppAdaptor extends BaseAdapter {

	/**
	 * Backing rows; while null, the list shows as empty.
	 */
	private List<AppListData> applist;
	/**
	 * Built once from the constructor's context and reused for every inflated row and description
	 * line.
	 */
	LayoutInflater mlayouInflater;
	
	Context context;
	/**
	 * Icons for earned-history rows. setList preloads them when the first item is HistoryEarnData;
	 * otherwise getView loads each one the first time it is needed.
	 */
	private Drawable coin_image,install_image,share_image,action_image,cart_image;
	protected AppAdaptor(Context mcontext) {

		this.context = mcontext;
		mlayouInflater = LayoutInflater.from(mcontext);
	}

	
	/**
	 * Keeps the reference it is given. Only element 0 is checked, so a list is expected to hold
	 * one kind of item; a recycled row is cast to the current branch's holder type.
	 */
	protected void  setList(List<AppListData> applist1){
		this.applist = applist1;
		if(applist!= null && applist.size() > 0){
			if(applist.get(0) instanceof HistoryEarnData){
			  coin_image = context.getResources().getDrawable(Resources.getInstance().getDrawable(context, "inapp_coins"));
			  install_image = context.getResources().getDrawable(Resources.getInstance().getDrawable(context, "inapp_download_gray"));
			  share_image = context.getResources().getDrawable(Resources.getInstance().getDrawable(context, "inapp_share_gray"));
			  action_image = context.getResources().getDrawable(Resources.getInstance().getDrawable(context, "inapp_action_gray"));
			  cart_image = context.getResources().getDrawable(Resources.getInstance().getDrawable(context, "inapp_cart"));
			}
		}
	}
	@Override
	public int getCount() {
		// A null list counts as zero rows, so getView is not called before setList supplies data.
		return applist != null ? applist.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position as a boxed Integer, not the data item, so callers of getItem get
		// back the index they passed.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int postion, View convertView, ViewGroup parent) {
		
	
		// Safe to index because the list only asks for positions below getCount.
		AppListData mdata = applist.get(postion);
		ViewHolderFree viewholder;
		
		// Free-offer row. Its description and type must be non-null, because equalsIgnoreCase is
		// called on both.
		if(mdata instanceof AppFreeData){

			 mdata = (AppFreeData)mdata;
			 AppFreeData freedata = (AppFreeData)mdata;
			 // A new row is inflated and its views are looked up only once; later calls reuse the
			 // holder from the tag.
			 if (convertView == null) {

					convertView = mlayouInflater.inflate(Resources.getInstance().getLayout(context, "inapp_applist_row"),null);
					
					 viewholder = new ViewHolderFree();
					 viewholder.app_name = (TextView)convertView.findViewById(Resources.getInstance().getId(context, "txt_pkg_title"));
					 viewholder.app_descriptipn = (TextView)convertView.findViewById(Resources.getInstance().getId(context, "txt_pkg_decscription"));
					 viewholder.app_icon= (ImageView)convertView.findViewById(Resources.getInstance().getId(context, "img_pkg_icon"));
					 viewholder.install = (ImageView) convertView.findViewById(Resources.getInstance().getId(context, "btn_downloadicon"));
					 viewholder.share = (ImageView)convertView.findViewById(Resources.getInstance().getId(context, "btn_shareicon"));
					 viewholder.action = (ImageView)convertView.findViewById(Resources.getInstance().getId(context, "btn_actionicon"));
					 viewholder.coin = (TextView)convertView.findViewById(Resources.getInstance().getId(context, "txt_credits")); 
					 viewholder.ll_app_details = (LinearLayout)convertView.findViewById(Resources.getInstance().getId(context, "ll_app_details"));
					 viewholder.img_banner = (ImageView)convertView.findViewById(Resources.getInstance().getId(context, "img_banner"));
					 convertView.setTag(viewholder);
				} else {
					viewholder = (ViewHolderFree) convertView.getTag();
				}
			 
			 String desc = freedata.getDescription();
			 // Resets visibility, images, text and the badge background so a recycled row shows
			 // nothing from the item it showed before.
			 viewholder.ll_app_details.setVisibility(View.VISIBLE);
			 viewholder.img_banner.setVisibility(View.GONE);
			 viewholder.img_banner.setImageDrawable(null);
			 viewholder.img_banner.setImageBitmap(null);
			 viewholder.img_banner.setBackgroundDrawable(null);
			 viewholder.app_icon.setImageDrawable(null);
			 viewholder.app_name.setText("");
			 viewholder.app_descriptipn.setText("");
			 viewholder.coin.setText("");
			 
			
			viewholder.coin.setBackgroundDrawable(null);
			viewholder.install.setVisibility(View.GONE);
			viewholder.share.setVisibility(View.GONE);
			viewholder.action.setVisibility(View.GONE);
			// A description of "Banner", in any letter case, hides the details block and shows the
			// full-width image. Otherwise the title, description and icon are filled in.
			if(desc.equalsIgnoreCase("Banner")){
				viewholder.ll_app_details.setVisibility(View.GONE);
				viewholder.img_banner.setVisibility(View.VISIBLE);
				 IconLoader.getIconLoader().displayImage(freedata.getImageName(),freedata.getImageLink(),viewholder.img_banner);
			 }else{
					 viewholder.app_name.setText(freedata.getName());
					 viewholder.app_descriptipn.setText(desc);
					 IconLoader.getIconLoader().displayImage(freedata.getImageName(),freedata.getImageLink(),viewholder.app_icon);
			 }
			 
			 
			// The type picks which single action icon is visible and which coin amount goes in the
			// badge: "install" shows install coins, "share" shows share coins, and any other value
			// shows task-complete coins.
			String type = freedata.getType();
			 if(type.equalsIgnoreCase("install")){
				 viewholder.install.setVisibility(View.VISIBLE);
				 viewholder.share.setVisibility(View.GONE);
				 viewholder.action.setVisibility(View.GONE);
				 
				 viewholder.coin.setText( ""+freedata.getInstallCoins());
			 }else if(type.equalsIgnoreCase("share")){
				 viewholder.install.setVisibility(View.GONE);
				 viewholder.share.setVisibility(View.VISIBLE);
				 viewholder.action.setVisibility(View.GONE);
				 viewholder.coin.setText( ""+freedata.getShareCoins());
			 }else{
				 viewholder.install.setVisibility(View.GONE);
				 viewholder.share.setVisibility(View.GONE);
				 viewholder.action.setVisibility(View.VISIBLE);
				 viewholder.coin.setText(""+freedata.getTaskcompletecoins());
			 }
			 
			 // badge colour depends on how many digits the coin value has
			 viewholder.coin.setTextColor(context.getResources().getColor(Resources.getInstance().getColor(context,"inapp_oragne")));
			// Badge colour follows the length of the coin text. For example, 50 is 2 characters
			// and gets orange, 250 is 3 and gets purple, and 1000 is 4 and gets red. The orange
			// text colour set just above stays only in the first case.
			if(viewholder.coin.getText().length() < 3){
				viewholder.coin.setBackgroundDrawable(context.getResources().getDrawable(Resources.getInstance().getDrawable(context, "inapp_circle_orange")));
			}else if(viewholder.coin.getText().length() < 4){
				viewholder.coin.setBackgroundDrawable(context.getResources().getDrawable(Resources.getInstance().getDrawable(context, "inapp_circle_purple")));
				viewholder.coin.setTextColor(context.getResources().getColor(Resources.getInstance().getColor(context,"inapp_purple")));
			}else{
				viewholder.coin.setBackgroundDrawable(context.getResources().getDrawable(Resources.getInstance().getDrawable(context, "inapp_circle_red")));
				viewholder.coin.setTextColor(context.getResources().getColor(Resources.getInstance().getColor(context,"inapp_red")));
			}
			
		}else if(mdata instanceof AppBuyData){
			
			
			 // Buy-credit row: a price label, a credit badge and a currency icon.
			 mdata = (AppBuyData)mdata;
			 AppBuyData freedata = (AppBuyData)mdata;
			 ViewHolderBuy viewholderBuy;
			 if (convertView == null) {

					convertView = mlayouInflater.inflate(Resources.getInstance().getLayout(context, "inapp_getcredits_buy"),null);
					
					 viewholderBuy = new ViewHolderBuy();
					 viewholderBuy.creditPrice = (TextView)convertView.findViewById(Resources.getInstance().getId(context, "txt_buy_credits"));
					 viewholderBuy.coin = (TextView)convertView.findViewById(Resources.getInstance().getId(context, "txt_credits_value")); 
					 viewholderBuy.img_buy_credits_icon= (ImageView)convertView.findViewById(Resources.getInstance().getId(context, "img_buy_credits_icon"));
					
					convertView.setTag(viewholderBuy);
				} else {
					viewholderBuy = (ViewHolderBuy) convertView.getTag();
				}
			 
			 // Clears the badge background and icon on the recycled row before refilling them.
			 viewholderBuy.coin.setBackgroundDrawable(null);
			 viewholderBuy.img_buy_credits_icon.setBackgroundDrawable(null);
			 viewholderBuy.img_buy_credits_icon.setImageDrawable(null);
			 viewholderBuy.img_buy_credits_icon.setImageBitmap(null);
			 
			 // The price is shown exactly as stored, with no formatting.
			 viewholderBuy.creditPrice.setText(freedata.getPrice());
			 viewholderBuy.coin.setText(""+freedata.getCreditPoints() );
			 
			 
			 
			 viewholderBuy.coin.setTextColor(context.getResources().getColor(Resources.getInstance().getColor(context,"inapp_oragne")));
			// Same digit-count colour rule as the free-offer badge. For example, 1200 credits is 4
			// characters and gets the red badge.
			if(viewholderBuy.coin.getText().length() < 3){
				viewholderBuy.coin.setBackgroundDrawable(context.getResources().getDrawable(Resources.getInstance().getDrawable(context, "inapp_circle_orange")));
			}else if(viewholderBuy.coin.getText().length() < 4){
				viewholderBuy.coin.setBackgroundDrawable(context.getResources().getDrawable(Resources.getInstance().getDrawable(context, "inapp_circle_purple")));
				viewholderBuy.coin.setTextColor(context.getResources().getColor(Resources.getInstance().getColor(context,"inapp_purple")));
			}else{
				viewholderBuy.coin.setBackgroundDrawable(context.getResources().getDrawable(Resources.getInstance().getDrawable(context, "inapp_circle_red")));
				viewholderBuy.coin.setTextColor(context.getResources().getColor(Resources.getInstance().getColor(context,"inapp_red")));
			}
			 
			
			 // The currency image string is passed both as the image name and as its link.
			 IconLoader.getIconLoader().displayImage(freedata.getCurrencyImg(),freedata.getCurrencyImg(),viewholderBuy.img_buy_credits_icon);
		}else if(mdata instanceof HistoryEarnData){
			
			// Earned-history row. It can be a banner, a cart entry with a fixed coin icon, or an
			// entry whose icon is loaded.
			ViewHolderHistEarn viewholderHistEarn;
			 mdata = (HistoryEarnData)mdata;
			 HistoryEarnData freedata = (HistoryEarnData)mdata;
			
			 if (convertView == null) {

					convertView = mlayouInflater.inflate(Resources.getInstance().getLayout(context, "inapp_history_earned"),null);
					
					viewholderHistEarn = new ViewHolderHistEarn();
					 viewholderHistEarn.coin = (TextView)convertView.findViewById(Resources.getInstance().getId(context, "txt_credits"));
					 viewholderHistEarn.app_desc_ll = (LinearLayout)convertView.findViewById(Resources.getInstance().getId(context, "app_desc_ll")); 
					 viewholderHistEarn.icon= (ImageView)convertView.findViewById(Resources.getInstance().getId(context, "img_pkg_icon_mycredits"));
					 viewholderHistEarn.icon_banner= (ImageView)convertView.findViewById(Resources.getInstance().getId(context, "img_banner"));
					 viewholderHistEarn.icon_type= (ImageView)convertView.findViewById(Resources.getInstance().getId(context, "btn_downloadicon"));
					 viewholderHistEarn.name= (TextView)convertView.findViewById(Resources.getInstance().getId(context, "txt_pkg_title_mycredits"));
					 viewholderHistEarn.date= (TextView)convertView.findViewById(Resources.getInstance().getId(context, "txt_pkg_datetime_mycredits"));
					
					convertView.setTag(viewholderHistEarn);
				} else {
					viewholderHistEarn = (ViewHolderHistEarn) convertView.getTag();
				}
			 
			 
			 // Restores the non-banner layout and clears every text and image, because a recycled
			 // row may have been a banner or a different entry.
			 viewholderHistEarn.app_desc_ll.setVisibility(View.VISIBLE);
			 viewholderHistEarn.icon_banner.setVisibility(View.GONE);
			 viewholderHistEarn.icon_banner.setImageDrawable(null);
			 viewholderHistEarn.coin.setText("");
			 
			 viewholderHistEarn.icon.setImageDrawable(null);	
			 viewholderHistEarn.icon_type.setImageDrawable(null);
			 viewholderHistEarn.name.setText("");
			 viewholderHistEarn.date.setText("");
			 
			 // Banner entries show only the wide image. The title, date and icon stay empty, but
			 // the type icon and coin text below are still set.
			 if(freedata.isBanner()){
				 viewholderHistEarn.app_desc_ll.setVisibility(View.GONE);
				 viewholderHistEarn.icon_banner.setVisibility(View.VISIBLE);
				 IconLoader.getIconLoader().displayImage(freedata.getImageName(),freedata.getFeatureimage(),viewholderHistEarn.icon_banner);
			 }else{
				 viewholderHistEarn.name.setText(freedata.getFeaturename());
				 viewholderHistEarn.date.setText(freedata.getFeaturecreated());
				 // The check is case-sensitive, so only exactly "Cart" gets the built-in coins
				 // drawable instead of an image loaded through IconLoader.
				 if(freedata.getFeaturetype().equals("Cart")){
					 if(coin_image == null)
					    coin_image = context.getResources().getDrawable(Resources.getInstance().getDrawable(context, "inapp_coins"));
					 viewholderHistEarn.icon.setImageDrawable(coin_image);
				 }else{
					 IconLoader.getIconLoader().displayImage(freedata.getImageName(),freedata.getFeatureimage(),viewholderHistEarn.icon);
				 }
			 }
			 
			 // Case-sensitive matches pick the small type icon. A type other than install, share,
			 // action or Cart leaves it empty, since it was cleared above.
			 if(freedata.getFeaturetype().equals("install")){
				 if(install_image == null)
				 install_image = context.getResources().getDrawable(Resources.getInstance().getDrawable(context, "inapp_download_gray"));
				 viewholderHistEarn.icon_type.setImageDrawable(install_image);
			 }else if(freedata.getFeaturetype().equals("share")){
				 if(share_image == null)
				 share_image = context.getResources().getDrawable(Resources.getInstance().getDrawable(context, "inapp_share_gray"));
				 viewholderHistEarn.icon_type.setImageDrawable(share_image);
			 }else if(freedata.getFeaturetype().equals("action")){
				 if(action_image ==  null)
				 action_image = context.getResources().getDrawable(Resources.getInstance().getDrawable(context, "inapp_action_gray"));
				 viewholderHistEarn.icon_type.setImageDrawable(action_image);
			 }else if(freedata.getFeaturetype().equals("Cart")){
				 if(cart_image==  null)
				 cart_image = context.getResources().getDrawable(Resources.getInstance().getDrawable(context, "inapp_cart"));
				 viewholderHistEarn.icon_type.setImageDrawable(cart_image);
			 }
			 
			 viewholderHistEarn.coin.setText(freedata.getFeaturecoin());
			 
			
		}else if(mdata instanceof HistoryRedeemData){
			
			
			
			 // Redeemed-history row, whose description area is rebuilt from scratch on every call.
			 mdata = (HistoryRedeemData)mdata;
			 HistoryRedeemData freedata = (HistoryRedeemData)mdata;
			 ViewHolderHistRedemed viewholderHistRedemed;
			 if (convertView == null) {

					convertView = mlayouInflater.inflate(Resources.getInstance().getLayout(context, "inapp_history_redemed"),null);
					
					viewholderHistRedemed = new ViewHolderHistRedemed();
					 viewholderHistRedemed.coin = (TextView)convertView.findViewById(Resources.getInstance().getId(context, "txt_credits"));
					 viewholderHistRedemed.redemed_name = (TextView)convertView.findViewById(Resources.getInstance().getId(context, "txtfeature_name_redeem")); 
					 viewholderHistRedemed.reedemed_ll= (LinearLayout)convertView.findViewById(Resources.getInstance().getId(context, "reedemed_ll"));
					 viewholderHistRedemed.icon_redemed= (ImageView)convertView.findViewById(Resources.getInstance().getId(context, "img_redeem_icon"));
					 convertView.setTag(viewholderHistRedemed);
				} else {
					viewholderHistRedemed = (ViewHolderHistRedemed) convertView.getTag();
				}
			 
			 // The container is emptied first; without this, a recycled row would keep the
			 // description lines of every item it showed before.
			 viewholderHistRedemed.reedemed_ll.removeAllViews();
			 viewholderHistRedemed.redemed_name.setText(freedata.getFeaturename());
			 // one description row per ';'-separated entry
			 String getfeaturedesc = freedata.getFeaturedesc();
			 // One inflated line per ';'-separated part. For example, "Size M;Blue" gives two
			 // lines, and text with no ';' gives one. String.split drops trailing empty parts, so
			 // "A;" gives one line, and a null description would throw.
			 String[] allFeatureDesc = getfeaturedesc.split(";");
			 for(int i=0;i<allFeatureDesc.length;i++){
				 View mView = mlayouInflater.inflate(Resources.getInstance().getLayout(context, "inapp_desc"), null);
				TextView tv = (TextView)mView.findViewById(Resources.getInstance().getId(context, "txtfeature_desc"));
				tv.setText(allFeatureDesc[i]);
				viewholderHistRedemed.reedemed_ll.addView(mView);
				
			 }
			 IconLoader.getIconLoader().displayImage(freedata.getImageName(),freedata.getFeatureimage(),viewholderHistRedemed.icon_redemed);
			
			 viewholderHistRedemed.coin.setText(freedata.getFeaturecoin());
			
			 
		}
		
			// An item that matches none of the four kinds returns the incoming convertView
			// unchanged, which may be null.
			return convertView;
	}

	
	/**
	 * Caches the free-offer row's views so that findViewById runs only when a row is first
	 * inflated.
	 */
	class ViewHolderFree{
		TextView app_name,app_descriptipn,coin; 
		ImageView app_icon,install,share,action,img_banner;
		LinearLayout ll_app_details;
	}
	
	class ViewHolderBuy{
		TextView coin,creditPrice;
		ImageView img_buy_credits_icon;
	}
	
	class ViewHolderHistEarn{
		TextView coin,name,date; 
		ImageView icon,icon_type,icon_banner;
		LinearLayout app_desc_ll;
	}
	
	class ViewHolderHistRedemed{
		TextView coin,redemed_name;
		LinearLayout reedemed_ll;
		ImageView icon_redemed;
	}
}
