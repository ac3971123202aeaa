/*
 * Backs a checkable list of TempFile rows. It copies the given files and keeps a boolean array
 * parallel to that copy for the checked rows, with CheckedCount kept in step with the array. Rows
 * are inflated once and reused through ViewHolder, and the checkbox state is restored from the
 * array on each bind. A checkbox click updates the array and the count, then tells the hosting
 * JunkFileDetail whether every row is now checked. selectAll and unselectAll reset all flags at
 * once and refresh the list.
 */
package com.sollabex.phone.booster.optimizer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.sollabex.phone.booster.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

public class JunkFileAdaptor extends BaseAdapter implements View.OnClickListener {
	
	
	private WeakReference<Context> context;
	private ArrayList<TempFile> tempFiles;
	public  int    CheckedCount;
	private boolean[] checkboxlist;
	/**
	 * The list is copied so later changes to the caller's list cannot desync it from checkboxlist,
	 * whose size is fixed here.
	 */
	JunkFileAdaptor(Context context,ArrayList<TempFile> tempFiles){
		this.context=new WeakReference<Context>(context);
		this.tempFiles=new ArrayList<TempFile>();
		this.tempFiles.addAll(tempFiles) ;
		checkboxlist=new boolean[this.tempFiles.size()];
		CheckedCount=0;
		
	}

	@Override
	public int getCount() {
		return tempFiles.size();
		
		
	}

	@Override
	public Object getItem(int position) {
		TempFile file  = tempFiles.get(position);
		return file;
	}
	/**
	 * Returns the live flag array, indexed by row position, rather than a copy.
	 */
	public boolean[]    getSelectedPosition(){
		return checkboxlist;
		
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
   /**
    * Keeps CheckedCount equal to the number of true flags so that later clicks compare against the
    * size correctly.
    */
   public void selectAll(){
	   Arrays.fill(checkboxlist, true);
	   CheckedCount=tempFiles.size();
	   notifyDataSetChanged();
   }
   public void unselectAll(){
	   Arrays.fill(checkboxlist, false);
	   CheckedCount=0;
	   notifyDataSetChanged();
   }
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewhodler;
		if(convertView==null){
			viewhodler=new ViewHolder();
			LayoutInflater inflater = (LayoutInflater) context.get()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.junkfiledetail_child, null);
			viewhodler.filename= (TextView) convertView.findViewById(R.id.junk_detail_label);
			// The path row is shown only when the full path is non-null and non-empty; otherwise
			// it is removed from the layout with GONE.
			viewhodler.filepath= (TextView) convertView.findViewById(R.id.junk_detail_path);
			viewhodler.checkBox=(CheckBox) convertView.findViewById(R.id.detail_checkbox);
			convertView.setTag(viewhodler);
		}
		else
			viewhodler=(ViewHolder )convertView.getTag();
		viewhodler.filename.setText(tempFiles.get(position).getFileName());
		if(tempFiles.get(position).getFileFullPath()!=null && tempFiles.get(position).getFileFullPath().length()>0) {
			viewhodler.filepath.setVisibility(View.VISIBLE);
			viewhodler.filepath.setText(tempFiles.get(position).getFileFullPath());
		}
		else
			viewhodler.filepath.setVisibility(View.GONE);
		System.out.println("path is here "+tempFiles.get(position).getFileName());
		System.out.println("path is here "+tempFiles.get(position).getFileFullPath());
		// the row position is stored as the checkbox id for onClick
		viewhodler.checkBox.setId(position);
		// Rows are recycled, so the checked state must be set from the array on every bind rather
		// than left over from a previous row.
		if(checkboxlist[position]){
			
			viewhodler.checkBox.setChecked(true);
		}
			
		else{
			viewhodler.checkBox.setChecked(false);
		}
			
		viewhodler.checkBox.setOnClickListener(this);
		return convertView;
	}
	/**
	 * By the time onClick runs, the checkbox has already toggled, so isChecked gives the new
	 * state. Example with three rows and two checked: checking the third makes CheckedCount 3,
	 * equal to the size, so the host is told all rows are selected. Any uncheck tells the host
	 * false.
	 */
	@Override
	public void onClick(View v) {
		int id=v.getId();
		CheckBox	checkBox=(CheckBox) v;
		if(checkBox.isChecked()){
			checkboxlist[id]=true;
			CheckedCount++;
			System.out.println("checked statsu is 1 "+CheckedCount);
			System.out.println("checked statsu is 2 "+tempFiles.size());
			if(CheckedCount==tempFiles.size()){
				// The context must be a JunkFileDetail for this cast; the null check covers a
				// context that has already been collected.
				JunkFileDetail junkFileDetail=(JunkFileDetail) context.get();
				if(junkFileDetail!=null)
					junkFileDetail.setglobalcheckedstatus(true);
			}
		}
		else {
			checkboxlist[id]=false;
			CheckedCount--;
			System.out.println("checked statsu is 1 "+CheckedCount);
			System.out.println("checked statsu is 2 "+tempFiles.size());
			JunkFileDetail junkFileDetail=(JunkFileDetail) context.get();
			if(junkFileDetail!=null)
				junkFileDetail.setglobalcheckedstatus(false);
		}
			
	}
	public class ViewHolder{
		
		public TextView filename;
		public TextView filepath;
		public CheckBox  checkBox;
	}
}
