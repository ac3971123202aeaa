/*
 * Shows a list of offer items in a ListView, or an empty-state text when there are none; the
 * layout and view ids are looked up by name through Resources. setList stores the data, gives it
 * to an AppAdaptor and sets a click listener; it reads from the view field, so it needs
 * onCreateView to have run first. A click is ignored with a toast when offline; otherwise
 * loadOnItemClick acts on the item's class and type string. Depending on the item, it opens a
 * landing page or buy flow in the host activity, records coins in SubsDB, starts UpdateDataService
 * or opens the item link, which requires the host to be an AppList.
 */
package mig.app.inapp;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

public class AppFragment extends Fragment{ 

	/**
	 * Cached list and empty-state views; set in onViewCreated and looked up again by setVisibilty
	 * or setList when null.
	 */
	private ListView mlist = null;
	private TextView no_data;
	/**
	 * Root view kept from onCreateView; setList finds its child views here rather than through
	 * getView().
	 */
	private View view;
	
	/**
	 * Data from the last setList call; loadOnItemClick indexes it by the clicked position.
	 */
	private List<AppListData> datalist;

	/**
	 * Hides both the list and the empty-state text. If either is not cached it looks them up via
	 * getView(), which is null before the view exists; the resulting exception is caught and the
	 * call returns without changes.
	 */
	protected void setVisibilty()
	{
		if(mlist == null || no_data == null)
		{
			try 
			{
				View view = getView(); 
				mlist =(ListView) view.findViewById(Resources.getInstance().getId(getActivity(), "inapp_fragmentlist")); 
				no_data = (TextView) view.findViewById(Resources.getInstance().getId(getActivity(), "inapp_no_data"));
			}
			catch (Exception e) 
			{
				System.out.println("Hello AppFragment.setList() inside catch "+e);
				return; 
			}
		}
		System.out.println("Hello AppFragment.setList() "+mlist+"   "+no_data);
		// findViewById returns null when the id is absent from the layout, so both views are
		// checked before use.
		if(mlist != null && no_data != null)
		{
			mlist.setVisibility(View.GONE);
			no_data.setVisibility(View.GONE);
		}
	}

	/**
	 * Shows datalist through list_adapter, or the empty-state text when there is nothing to show.
	 */
	protected void setList(List<AppListData> datalist, AppAdaptor list_adapter)
	{
		this.datalist = datalist;
		System.out.println("Hello FreeAppFragment.setList() "+(datalist != null ? datalist.size() : 0));
		// Re-attach a detached fragment so its view is rebuilt
		if(this.isDetached())
		{
			getFragmentManager().beginTransaction().detach(this).attach(this).commit(); 
		}
		// Clearing mlist makes the block below fetch both views again from the view field instead
		// of reusing earlier references.
		mlist = null;

		if(mlist == null || no_data == null)
		{
			try 
			{
				// If onCreateView has not run yet, view is null and the exception is caught; the
				// data stays stored but nothing is shown.
				mlist =(ListView) view.findViewById(Resources.getInstance().getId(getActivity(), "inapp_fragmentlist")); 
				no_data = (TextView) view.findViewById(Resources.getInstance().getId(getActivity(), "inapp_no_data"));
				
			}
			catch (Exception e) 
			{
				System.out.println("Hello AppFragment.setList() inside catch "+e);
				return; 
			}
		}
		if(mlist != null && no_data != null)
		{
			// Both are hidden first so that exactly one of them is made visible below.
			mlist.setVisibility(View.GONE);
			no_data.setVisibility(View.GONE);
			// A null list, an empty list (size 0) or a null adapter all lead to the empty-state
			// text instead.
			if(datalist != null && datalist.size()  > 0 && list_adapter != null)
			{
				list_adapter.setList(datalist);
				mlist.setAdapter(list_adapter);
				mlist.setVisibility(View.VISIBLE);
				no_data.setVisibility(View.GONE);
				// The listener is set on each call; it checks the network before every click.
				mlist.setOnItemClickListener(new AdapterView.OnItemClickListener() 
				{
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
					{
						if(!InAppUtility.getInstance().getNetworkStatus(getActivity()))
						{
							Toast.makeText(getActivity(), "Please connect to internet!", Toast.LENGTH_SHORT).show();
						}
						else
						{
							loadOnItemClick(position);
						}
					}
				});
			}
			else
			{
				no_data.setVisibility(View.VISIBLE);
			}
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) 
	{
		// Layout named "inapp_fragment" is resolved by name; the result is kept in view for
		// setList.
		view = inflater.inflate(Resources.getInstance().getLayout(getActivity(), "inapp_fragment"), container, false);	
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		System.out.println("Hello AppFragment.onViewCreated()");
		mlist =(ListView) view.findViewById(Resources.getInstance().getId(getActivity(), "inapp_fragmentlist")); 
		no_data = (TextView) view.findViewById(Resources.getInstance().getId(getActivity(), "inapp_no_data"));
		// Both start hidden until setList decides which one to show.
		mlist.setVisibility(View.GONE);
		no_data.setVisibility(View.GONE);
		super.onViewCreated(view, savedInstanceState);
	}

	/**
	 * Acts on the item at position. The bound check skips positions past the list end, e.g.
	 * position 3 when datalist holds 3 items. The listener is only set when datalist is non-empty,
	 * so datalist is not null here.
	 */
	private void loadOnItemClick(int position)
	{
		if(position < datalist.size())
		{
			AppListData itemDataListData = datalist.get(position);
			if(itemDataListData != null)
			{
				// A shared flag blocks any new item action while another transaction is running.
				if(InAppUtility.IS_UPLOADING_DATA)
				{
					Toast.makeText(getActivity(), "Another Transaction is Running.Please Wait!", Toast.LENGTH_LONG).show();
				}
				else
				{
					// Free items branch on their type string ignoring case, so "Install" matches
					// "install"; any other type does nothing.
					if(itemDataListData instanceof AppFreeData)
					{
						AppFreeData itemData = (AppFreeData) itemDataListData;
						String type =  itemData.getType();
						if(type.equalsIgnoreCase("install"))
						{
							// When htmlstatus is true, each type hands the item to the host
							// activity's landing page instead of acting directly.
							if(itemData.isHtmlstatus())
							{
								AppList appList = (AppList) getActivity();
								appList.openLandingPage(itemData);
							}
							else
							{
								// The package, install coins and campaign are stored before the
								// link is opened. If no app handles the link, the exception is
								// swallowed and the stored entry remains.
								SubsDB.getInstance(getActivity()).insertPackageCoin(itemData.getPkgid(), itemData.getInstallCoins(), itemData.getCampid());
								Uri uriUrl = Uri.parse(itemData.getLink());						
								Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
								try
								{
									startActivity(launchBrowser);
								}
								catch (ActivityNotFoundException e) 
								{

								}
							}
						}
						else if(type.equalsIgnoreCase("share"))
						{
							if(itemData.isHtmlstatus())
							{
								AppList appList = (AppList) getActivity();
								appList.openLandingPage(itemData);
							}
							else
							{
								showShareDialog(getActivity(), itemData.getPkgid(), itemData.getShareCoins(), itemData.getShareCount(), itemData.getCampid(),itemData.getLink());
							}
						}
						else if(type.equalsIgnoreCase("action"))
						{
							if(itemData.isHtmlstatus())
							{
								AppList appList = (AppList) getActivity();
								appList.openLandingPage(itemData);
							}
							else
							{
								// Asks UpdateDataService to credit the task coins in mode
								// "action_coin", with featureid "NA", before the link is opened.
								Intent i = new Intent(getActivity(), UpdateDataService.class);
								i.putExtra("coin", itemData.getTaskcompletecoins());
								i.putExtra("featureid", "NA");
								i.putExtra("campid", itemData.getCampid());
								i.putExtra("mode", "action_coin");
								getActivity().startService(i);
								Uri uriUrl = Uri.parse(itemData.getLink());						
								Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
								try
								{
									startActivity(launchBrowser);
								}
								catch (ActivityNotFoundException e) 
								{

								}
							}
						}
					}
					else if(itemDataListData instanceof AppBuyData)
					{
						// Buy items pass the whole list and the item's credit id to the host
						// activity.
						AppBuyData itemData = (AppBuyData) itemDataListData;
						AppList appList = (AppList) getActivity();
						appList.onClickBuyId(datalist, itemData.getCreditInAppId());
					}
				}
			}
		}
	}

	/**
	 * Offline, this only shows a toast. Online, it opens the system share chooser with the url,
	 * prefixed by two spaces, as plain text. startActivity returns at once, so the count, status
	 * flags and "EarnCoin" service request below run as soon as the chooser opens.
	 */
	private void showShareDialog(Context context, String package_name, int share_coin, int share_count, String campid, String url) 
	{
		if(InAppUtility.getInstance().getNetworkStatus(context))
		{
			Intent share = new Intent(android.content.Intent.ACTION_SEND);
			share.setType("text/plain");
			share.putExtra(Intent.EXTRA_TEXT, "  "+url);
			context.startActivity(Intent.createChooser(share, "How do you want to share?"));

			// The insertCount result and share_count are only used in the log line.
			boolean flag = SubsDB.getInstance(context).insertCount(package_name);
			ServicesStaus.getinstance(context).setAppListStatus(true);
			ServicesStaus.getinstance(context).setHistoryStatus(true);
			System.out.println("Hello CustomDialog.setCustomView() "+flag+" "+(share_count+1));
			
			Intent i = new Intent(context, UpdateDataService.class);
			i.putExtra("coin", share_coin);
			i.putExtra("featureid", "NA");
			i.putExtra("campid", campid);
			i.putExtra("mode", "EarnCoin");
			context.startService(i);
		}
		else
		{
			Toast.makeText(context, "Please connect to Internet!", Toast.LENGTH_SHORT).show();
		}
	}

}
