/*
 * Renders a purchase list in one of two row layouts, chosen once by isMap: grouped free/pro
 * comparison rows built from a list of InAppProFreeData lists, or purchasable feature rows built
 * from InAppData. The caller hands over the data with setList or setProFreeList and the click
 * handler with setBuyListner; until a list is set, getCount reports zero rows. Each getView reuses
 * a recycled row through a holder kept in its tag, clears the row's dynamic container and rebuilds
 * the child views for that position. Buy clicks report the feature id, and coin clicks also the
 * coin count, to the BuyListner.
 */
package mig.app.inapp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

public class InAppAdaptor extends BaseAdapter{

	
	/**
	 * Rows for the feature layout; getCount, getItem and getView read it only when isMap is false.
	 */
	private List<InAppData> inappData;
	/**
	 * Each inner list becomes one comparison row, and each non-null entry in it adds one sub view
	 * to that row.
	 */
	private List<List<InAppProFreeData>> appDataList;
	private LayoutInflater inappInflater;
	/**
	 * Final, so a given adapter never switches layouts; every method branches on it to pick which
	 * list to read.
	 */
	private final boolean isMap;
	private Context context;
	private BuyListner buyListner;
	/**
	 * Feature id whose row shows the top and bottom markers; with null or empty, no row shows
	 * them.
	 */
	private final String parent_id;

	/**
	 * Sets no list, so the adapter shows nothing until setList or setProFreeList is called and the
	 * view refreshes.
	 */
	protected InAppAdaptor(Context context,boolean isMap,String parent_id) {
		inappInflater = LayoutInflater.from(context);
		this.isMap = isMap;
		this.context = context;
		this.parent_id = parent_id;
		System.out.println("Hello InAppAdaptor.InAppAdaptor() "+parent_id);
	}

	protected void setList(List<InAppData> inappData){
		this.inappData = inappData;
	}
	protected void setProFreeList(List<List<InAppProFreeData>> appDataList){
		this.appDataList = appDataList;
	}
	protected void setBuyListner(BuyListner buyListner){
		this.buyListner = buyListner;
	}
	/**
	 * A list that is still null counts as zero rows, so attaching the adapter before the data
	 * arrives is allowed.
	 */
	@Override
	public int getCount() {
		int count = 0;
		if(isMap){
			if(appDataList != null)
				count = appDataList.size();
		}else{
			if(inappData != null)
				count = inappData.size();
		}
		return count;
	}

	/**
	 * Returns the whole inner List<InAppProFreeData> in the comparison layout, and the InAppData
	 * in the feature layout.
	 */
	@Override
	public Object getItem(int position) {
		Object obj ;
		if(isMap){
			obj = appDataList.get(position);
		}else{
			obj = inappData.get(position);
		}
		return obj;
	}

	/**
	 * Ids are plain positions, so they shift whenever the list contents change.
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if(isMap){
			ViewHolderPro viewHolderPro;
			// The row is inflated and looked up only when nothing is recycled; the holder stored
			// as the tag lets later calls skip findViewById.
			if (convertView == null) {
				convertView = inappInflater.inflate(Resources.getInstance().getLayout(context, "inapp_pro_free_row"), null);
				viewHolderPro = new ViewHolderPro();

				viewHolderPro.ll_pro_outer = (LinearLayout) convertView.findViewById(Resources.getInstance().getId(context, "ll_pro_outer"));
				viewHolderPro.name = (TextView) convertView.findViewById(Resources.getInstance().getId(context, "txt_pro_name"));

				convertView.setTag(viewHolderPro);			
			} else {
				viewHolderPro = (ViewHolderPro) convertView.getTag();
			}
			List<InAppProFreeData> proList = appDataList.get(position);

			// A recycled row still holds the sub views of its previous position, so without this
			// clear they would pile up.
			viewHolderPro.ll_pro_outer.removeAllViews();

			if(proList != null){
				for (InAppProFreeData appData : proList) {
					if(appData != null){
						// Set on every pass, so the row ends up showing the header of its last
						// non-null entry; with headers "A" then "B", "B" is shown.
						viewHolderPro.name.setText(appData.getHeader());
						// Each entry gets a freshly inflated sub view, so no tick or colour state
						// carries over from an earlier row.
						View view = inappInflater.inflate(Resources.getInstance().getLayout(context, "inapp_pro_sub_view"), null);
						TextView subname = (TextView) view.findViewById(Resources.getInstance().getId(context, "sub_name"));
						TextView txt_free_tick = (TextView) view.findViewById(Resources.getInstance().getId(context, "txt_free_tick"));
						ImageView imageView_free = (ImageView) view.findViewById(Resources.getInstance().getId(context, "img_free_tick"));
						ImageView imageView_pro = (ImageView) view.findViewById(Resources.getInstance().getId(context, "img_pro_tick"));
						subname.setText(appData.getTitle());
						if(appData.isFreestatus()){
							imageView_free.setVisibility(View.VISIBLE);
						}
						if(appData.isProstatus()){
							imageView_pro.setVisibility(View.VISIBLE);
						}

						// A non-empty description shows the text and the free tick; only the exact
						// text "(Expired)" turns the text red and swaps the icon for the red
						// cancel image.
						if(appData.getDesc() != null && !appData.getDesc().equals("")){
							txt_free_tick.setText(""+appData.getDesc());
							
							if(appData.getDesc().equals("(Expired)")){
								txt_free_tick.setTextColor(context.getResources().getColor(Resources.getInstance().getColor(context, "inapp_red")));
								imageView_free.setImageResource(Resources.getInstance().getDrawable(context, "inapp_cancel_red"));
							}
							
							txt_free_tick.setVisibility(View.VISIBLE);
							imageView_free.setVisibility(View.VISIBLE);
						}
						System.out.println("Hello InAppAdaptor.getView() "+appData.getDesc()+"  "+appData.getTitle());
						viewHolderPro.ll_pro_outer.addView(view);
					}

				}
			}
		}else{
			ViewHolder vHolder;
			if(convertView==null){
				convertView=inappInflater.inflate(Resources.getInstance().getLayout(context, "inapp_row"), null);
				vHolder=new ViewHolder();
				vHolder.inapp_row_top = (View) convertView.findViewById(Resources.getInstance().getId(context, "inapp_row_top"));
				vHolder.inapp_row_bottom = (View) convertView.findViewById(Resources.getInstance().getId(context, "inapp_row_bottom"));
				vHolder.txtfeature_name=(TextView) convertView.findViewById(Resources.getInstance().getId(context, "txtfeature_name"));
				vHolder.inapp_desc=(LinearLayout) convertView.findViewById(Resources.getInstance().getId(context, "inapp_desc"));
				vHolder.btnbuy=(Button) convertView.findViewById(Resources.getInstance().getId(context, "btnbuy"));
				vHolder.btnbuyCoin=(Button) convertView.findViewById(Resources.getInstance().getId(context, "btnbuyCoin"));
				vHolder.imgIcon=(ImageView) convertView.findViewById(Resources.getInstance().getId(context, "imgIcon"));
				convertView.setTag(vHolder);

			}else{
				vHolder=(ViewHolder) convertView.getTag();
			}
			
			// Both markers are reset first, because a recycled row may still have them visible
			// from another position.
			vHolder.inapp_row_top.setVisibility(View.GONE);
			vHolder.inapp_row_bottom.setVisibility(View.GONE);
			
			// Rows matching parent_id show their top and bottom markers
			if(parent_id != null && !parent_id.equals("") && parent_id.equals(inappData.get(position).getFeature_id())){
				vHolder.inapp_row_top.setVisibility(View.VISIBLE);
				vHolder.inapp_row_bottom.setVisibility(View.VISIBLE);
			}
			// The icon is requested by image name and link through the shared IconLoader.
			IconLoader.getIconLoader().displayImage(inappData.get(position).getImagename(),inappData.get(position).getFeature_icon_link(), vHolder.imgIcon);
			// INVISIBLE keeps the buttons' space in the layout; the coin button's state set here
			// is overridden further down by the coin count.
			if (inappData.get(position).getFeature_status()==false){
				vHolder.btnbuy.setVisibility(View.INVISIBLE);
				vHolder.btnbuyCoin.setVisibility(View.INVISIBLE);
			}else{
				vHolder.btnbuy.setVisibility(View.VISIBLE);
				vHolder.btnbuyCoin.setVisibility(View.VISIBLE);
			}
			vHolder.txtfeature_name.setText(inappData.get(position).getFeature_name());
			vHolder.btnbuy.setText(inappData.get(position).getFeature_price());


			// Clears the description lines left from the row's previous position.
			vHolder.inapp_desc.removeAllViews();

			// Description entries are separated by ';'
			String sub_id_name =inappData.get(position).getFeature_desc();
			// For example, "Ad free;;No limits" splits into "Ad free", "" and "No limits", and the
			// empty piece adds no line.
			String[] name=sub_id_name.split(";");
			for (int i = 0; i < name.length; i++) {
				if(name[i] != null && !name[i].equals("")){
					View view = inappInflater.inflate(Resources.getInstance().getLayout(context, "inapp_desc"),null);
					TextView textView=(TextView) view.findViewById(Resources.getInstance().getId(context, "txtfeature_desc"));
					textView.setText(name[i]);
					vHolder.inapp_desc.addView(view);
				}
			}
			// A new listener is set on every bind, so it replaces the one for the row's previous
			// position and captures the current one.
			vHolder.btnbuy.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					
					buyListner.onClickBuy(inappData.get(position).getFeature_id());
					
				}
			});

			// The coin button is first hidden and disabled, then turned on only when the count is
			// above zero; a count of 0 keeps it hidden even when the feature status is true.
			final int coin_value=inappData.get(position).getFeature_free_coin();
			vHolder.btnbuyCoin.setText(""+coin_value);
			vHolder.btnbuyCoin.setVisibility(View.INVISIBLE);
			vHolder.btnbuyCoin.setEnabled(false);
			if(coin_value > 0){
				vHolder.btnbuyCoin.setVisibility(View.VISIBLE);
				vHolder.btnbuyCoin.setEnabled(true);
				vHolder.btnbuyCoin.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Any exception thrown while reading the item or calling the listener is
						// caught and shown as a short toast.
						try {
							buyListner.onClickBuyCoin(coin_value,inappData.get(position).getFeature_id());
							
						} catch (Exception e) {
							Toast.makeText(context, "Plesee Refresh Data!", Toast.LENGTH_SHORT).show();
						}
					}
				});
			}
		}
		return convertView;
	}


	/**
	 * Views found once per inflated feature row and reused on each bind.
	 */
	class ViewHolder{		
		TextView txtfeature_name;
		LinearLayout inapp_desc;
		Button btnbuy;
		Button btnbuyCoin;
		ImageView imgIcon;
		View inapp_row_top;
		View inapp_row_bottom;
	}

	class ViewHolderPro{
		LinearLayout ll_pro_outer;
		TextView name;
	}

	
	/**
	 * Implemented by the host to start a purchase: onClickBuy gets the feature id, and
	 * onClickBuyCoin gets the coin count and the feature id.
	 */
	protected interface BuyListner{
		public void onClickBuy(String inappId);
		public void onClickBuyCoin(int coinValue,String inappId);
	}
}
