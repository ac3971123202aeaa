/*
 * Binds a list of ItemToMove records to rows of the uninstaller_item layout for the app-moving
 * screen. Each row shows the app icon, name and size, a "Movable" or "Unmovable" label with its
 * matching background, and a checkbox set from the item. Rows are recycled through a ViewHolder
 * kept in each view's tag, and the row position is stored on the checkbox and the overlay layout.
 */
package com.sollabex.phone.booster.appmanager;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollabex.phone.booster.R;

import java.util.ArrayList;
import java.util.List;

class AppsMoveAdapter extends BaseAdapter 
{
	List<ItemToMove> data = new ArrayList<ItemToMove>();
	Activity activity;
	
	/**
	 * The id argument is not stored or used.
	 */
	public AppsMoveAdapter(Activity activity, int id)
	{
		this.activity = activity;
	}
	
	/**
	 * Keeps the given list itself, so later changes to it show after the next redraw.
	 */
	public void setData(List<ItemToMove> list)
	{
		data = list;
	}
	
	public List<ItemToMove> getData()
	{
		return data;	
	}
	
	@Override
	public int getCount() 
	{
		return data.size();
	}

	@Override
	public Object getItem(int position) 
	{
		return position;
	}

	@Override
	public long getItemId(int position) 
	{
		return position;
	}
	
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
    {
		ViewHolder holder = null;
		
		 // A new row is inflated only when no recycled view is passed; otherwise the holder stored
		 // in its tag is reused.
		 if(convertView == null) 
		 {
			 convertView = activity.getLayoutInflater().inflate
			            (R.layout.uninstaller_item, null);
			 holder = new ViewHolder();
			 
			 holder.icon = (ImageView) convertView.findViewById(R.id.img_icon);
			 
			 holder.label = (TextView)convertView.findViewById(R.id.txt_title);
			 holder.size = (TextView)convertView.findViewById(R.id.txt_size);
			 holder.date = (TextView)convertView.findViewById(R.id.txt_start_dont);
			 holder.chk = (CheckBox)convertView.findViewById(R.id.chk);
			 holder.trns = (LinearLayout)convertView.findViewById(R.id.lay_trns);
			 
			 convertView.setTag(holder);
	     } 
		 else 
		 {
			 holder = (ViewHolder) convertView.getTag();
	     }
		 
		 ItemToMove item = data.get(position);
		 // Both tags are reset on every bind, because a recycled view may still hold the position
		 // of an earlier row.
		 holder.trns.setTag(position);
		 holder.chk.setTag(position);
		 holder.icon.setBackgroundDrawable(item.icon);
		 holder.label.setText(item.name);
		 holder.size.setText(item.size);
		 // Text, background and checkbox state are all set on every bind, so a reused row never
		 // keeps values from another item.
		 if(item.isMovable){
			 holder.date.setText("Movable");
			 holder.trns.setBackgroundResource(R.drawable.transp);
		 }
		 else {
			 holder.date.setText("Unmovable");
			 holder.trns.setBackgroundResource(R.drawable.trans);			 
		 }
		 (holder.chk).setChecked(item.isChk);
		 
		 return convertView;
    }

}
