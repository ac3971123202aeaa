/*
 * Turns a JSON array string into list rows. Each element must be an object with a "header" string
 * and a "sub_heading" array of strings. Each row shows the header, followed by one inflated
 * sub-item for each sub-heading.
 */
package com.sollabex.phone.booster;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;

public class TutorialAdapter extends BaseAdapter{

	private JSONArray main_array;
	private Context context;
	private LayoutInflater inflater;
	private String data;
	
	
	public TutorialAdapter(Context cxt,LayoutInflater inflater,String data)
	{
		this.context=cxt;
		this.inflater=inflater;
		this.data=data;
		try {
			// Text that cannot be parsed leaves main_array null, which getCount turns into an
			// empty list rather than a crash.
			main_array=new JSONArray(data);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	
		
	}
	@Override
	public int getCount() {
		
		return main_array!=null?main_array.length():0;
		
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	
	public View getView(int position, View vi, ViewGroup parent)
	{
		
		ViewHolder holder;
		if(vi==null)
		{
			
			vi=inflater.inflate(R.layout.tutorial_item, null);
			holder=new ViewHolder();
			holder.header_txt=(TextView)vi.findViewById(R.id.txt_headr);
			holder.parent=(LinearLayout)vi.findViewById(R.id.lay);
			vi.setTag(holder);
			
		}
		else
		{
			
			// A recycled row keeps its holder in the tag, so findViewById is not called again.
			holder=(ViewHolder)vi.getTag();
			
		}
	
		
		
		
		try {
		
			holder.header_txt.setText(main_array.getJSONObject(position).getString("header"));
			JSONArray sub_array=main_array.getJSONObject(position).getJSONArray("sub_heading");
			// Clearing first matters on recycled rows; otherwise the previous row's sub-items
			// would stay attached.
			holder.parent.removeAllViews();
		
		
			for(int i=0;i<sub_array.length();i++)
			{
				
				View sub_vi=inflater.inflate(R.layout.tutorial_sub_item, null);
				TextView txt=(TextView) sub_vi.findViewById(R.id.tv_title);
				txt.setText(sub_array.getString(i));
				holder.parent.addView(sub_vi);
				
			      
			}
		
			
		      
		      
		      
		    } catch (JSONException e) {
		      // A malformed element is only logged, and the row is still returned.
		      e.printStackTrace();
		    }
		
		
		return vi;
		
		
	}
	
	
	public class ViewHolder
	{
		 public TextView header_txt;
		 LinearLayout parent;
		 
	}

}
