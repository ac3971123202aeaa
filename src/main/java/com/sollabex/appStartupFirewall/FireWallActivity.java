/*
 * Hosts two firewall pages in a ViewPager fed by FireWallHostAdaptor, with two header strips that
 * select a page and mirror the current one. Every page change, whether from a swipe or from a
 * strip click, runs through refreshTab, which recolors the strip labels and moves the indicator
 * image. Strip clicks, the first page choice in onCreate and the back press each go through a
 * chain of AppEventID.getInAppStatus calls. Only the boolean given to each callback decides
 * whether the page changes, the activity finishes, or blocked state is saved. onResume and onPause
 * report the activity's state to AddManager under one shared key.
 */
package com.sollabex.appStartupFirewall;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app.analytics.AppEventID;
import com.fenririx.Engine.AddManager;
import com.sollabex.appfirewall.FireWall;
import com.sollabex.phone.booster.R;
import com.sollabex.phone.booster.ToolTipFragmentActivity;
import com.sollabex.phone.booster.utils.SharedDataUtils;

import mig.app.inapp.InAppListener;

public class FireWallActivity extends ToolTipFragmentActivity implements View.OnClickListener{
	
	
	/**
	 * Shared by the pager, by refreshTab for the tip label, and by onBackPressed, which casts its
	 * item 0 to FireWall.
	 */
	FireWallHostAdaptor adaptor;
	private ViewPager pager;
	LinearLayout appfirewall_lay,datafirewall_lay;
	private TextView txt_appfirewall,txt_datafirewall;
	private ImageView img_appfirewall,img_datafirewall;
	private boolean isDataDialogshown=true;
	private boolean isAppDialogShown;
	/**
	 * Built once in onCreate; onResume calls init on it again each time the activity comes back.
	 */
	private AddManager addManager;
	/**
	 * Used only to read the firewall setting that gates saving in onBackPressed.
	 */
	private SharedDataUtils dataUtils;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentMyView(R.layout.firewallhostactivity, "FireWall", "", R.drawable.header_firewall );
		
		
		addManager=new AddManager(this);
		dataUtils=new SharedDataUtils(this);
		appfirewall_lay=(LinearLayout)findViewById(R.id.btn_appfirewall);
		datafirewall_lay=(LinearLayout)findViewById(R.id.btn_datafirewall);
		txt_appfirewall=(TextView)findViewById(R.id.btn_app_firewall);
		txt_datafirewall=(TextView)findViewById(R.id.btn_data_firewall);
		img_appfirewall=(ImageView)findViewById(R.id.img_appfirewall);
		img_datafirewall=(ImageView)findViewById(R.id.img_datafirewall);
		
		// The adapter must exist before refreshTab(0) below, because refreshTab reads
		// adaptor.getItem to set the tip label.
		adaptor = new FireWallHostAdaptor(getSupportFragmentManager(), this);                           
        pager = (ViewPager) findViewById(R.id.pager);                                                           
        // This is attached before the adapter, so each later page change reaches refreshTab
        // through onPageSelected. That includes the setCurrentItem calls in the status callbacks,
        // when they actually change the page.
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {                                              
				 
			@Override
			public void onPageSelected(int id) {
				refreshTab(id);
			}
 
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
				
			}
 
			@Override
			public void onPageScrollStateChanged(int arg0) {
				
			}
				 
			});                                                                                                 
			   
        pager.setAdapter(adaptor);                                                                              
        // ViewPager does not report the first page through onPageSelected, so the strips are set
        // by hand here. With 0, refreshTab takes its else branch and highlights the data-firewall
        // strip.
        refreshTab(0); 
          
        
        appfirewall_lay.setOnClickListener(this);
        datafirewall_lay.setOnClickListener(this);
         
        // The outer check passes false. If it reports true, a second check with "Data8692" and
        // true follows, and a true result there finishes the activity. A false result at either
        // level leaves the pager on page 0.
        AppEventID.getInAppStatus(this,"All9254",false, new InAppListener() {                                   
            @Override                                                                                           
            public void finish(boolean finish) {                                                                
                if(finish){                                                                                     
                    AppEventID.getInAppStatus(FireWallActivity.this,"Data8692",true, new InAppListener() {      
                        @Override                                                                               
                        public void finish(boolean finish) {                                                    
                            if(finish){                                                                         
                            	FireWallActivity.this.finish();                                             
                            }else{                                                                              
                            	pager.setCurrentItem(0);
                            }                                                                                   
                        }                                                                                       
                    });                                                                                         
                }else{                                                                                          
                	pager.setCurrentItem(0); 
                }                                                                                               
            }                                                                                                   
        });   
	}
	/**
	 * Only id 1 highlights the app-firewall strip and takes the tip label from item 0. Any other
	 * value, including the starting 0, highlights the data-firewall strip and uses item 1. So page
	 * 1 is the app side and page 0 the data side, which matches the pages chosen in onClick.
	 */
	private void refreshTab(int id) {
		if (id==1) {                                                                                             
		    setTipLabel(adaptor.getItem(0));                                                                     
		    txt_appfirewall.setTextColor(getResources().getColor(R.color.strip_sel));                                                                                                        
		    txt_datafirewall.setTextColor(getResources().getColor(R.color.strip_unsel));             
		    img_appfirewall.setVisibility(View.VISIBLE);
		    img_datafirewall.setVisibility(View.INVISIBLE);                                                                                  
		}else{                                                                                                  
		    setTipLabel(adaptor.getItem(1));                                                                     
		    txt_appfirewall.setTextColor(getResources().getColor(R.color.strip_unsel));                                                                                                        
		    txt_datafirewall.setTextColor(getResources().getColor(R.color.strip_sel));      
		    img_appfirewall.setVisibility(View.INVISIBLE);
		    img_datafirewall.setVisibility(View.VISIBLE);                                                                                  
		}
	}                                                                                                           
	
	@Override
	protected void onPause() {
		super.onPause();
		// Reports false under the same key "25" that onResume reports true with, so the two calls
		// stay paired across every pause and resume.
		AddManager.activityState(false, "25");
	}
	@Override
	protected void onResume() {
		super.onResume();
		AddManager.activityState(true, "25");
        // This runs on every resume, not only the first, so init must cope with being called on an
        // AddManager it has already set up.
        addManager.init(25, this);
	}
	
	@Override
	public void onBackPressed() {
		System.out.println("Back pressed is called");
		// The default back handling runs first. The status check and any save happen later, from
		// the asynchronous callback, after that handling has already run.
		super.onBackPressed();
		// A save is attempted when the outer check reports false, or when it reports true and the
		// inner check with "Apps1527" reports false. An inner true result does nothing at all.
		AppEventID.getInAppStatus(this,"All9254",false, new InAppListener() {                                   
			@Override                            
			public void finish(boolean finish) {                                                                
			    if(finish){                                                                                     
			        AppEventID.getInAppStatus(FireWallActivity.this,"Apps1527",true, new InAppListener() {      
			            @Override                                                                               
			            public void finish(boolean finish) {                                                    
			                if(finish){                                                                         
			                                                                           
			                }else{                                        
			                	// With the firewall setting on, item 0 of the adapter must be a
			                	// FireWall, or the cast throws ClassCastException. With the
			                	// setting off, only a toast appears and no blocked state is saved.
			                	if(dataUtils.getFireWallSettings())
             					{
                        			FireWall fireWall=(FireWall)adaptor.getItem(0);
                        			fireWall.saveBlockedState();
             					}else{
             						Toast.makeText(FireWallActivity.this, "Currently, Firewall is disabled from Settings. Please enable to use this feature!", Toast.LENGTH_SHORT).show();
             					}			
			                }                                                                                   
			            }                                                                                       
			        });                                                                                         
			    }else{
			    	// Same save-or-toast step as in the inner callback, reached here when the
			    	// outer check reports false.
			    	if(dataUtils.getFireWallSettings())
 					{
            			FireWall fireWall=(FireWall)adaptor.getItem(0);
            			fireWall.saveBlockedState();
 					}else{
 						Toast.makeText(FireWallActivity.this, "Currently, Firewall is disabled from Settings. Please enable to use this feature!", Toast.LENGTH_SHORT).show();
 					}			
                }                                                                                               
            }                                                                                                   
        });               
	}

	@Override
	public void onClick(View v) {
		// Dispatches on the clicked strip's view id. Only the two strip layouts registered in
		// onCreate are handled, and any other id falls through to default.
		int id=v.getId();
		switch (id) {
		case R.id.btn_appfirewall:
			// App strip: the activity finishes only when both checks report true. Every other
			// outcome moves the pager to page 1, which refreshTab treats as the app side.
			AppEventID.getInAppStatus(this,"All9254",false, new InAppListener() {                                   
	            @Override                                                                                           
	            public void finish(boolean finish) {                                                                
	                if(finish){                                                                                     
	                    AppEventID.getInAppStatus(FireWallActivity.this,"Apps1527",true, new InAppListener() {      
	                        @Override                                                                               
	                        public void finish(boolean finish) {                                                    
	                            if(finish){                                                                         
	                            	FireWallActivity.this.finish();                                             
	                            }else{                                                                              
	                            	pager.setCurrentItem(1); 
	                            }                                                                                   
	                        }                                                                                       
	                    });                                                                                         
	                }else{                                                                                          
	                	pager.setCurrentItem(1); 
	                }                                                                                               
	            }                                                                                                   
	        });   	 
			break;
		
		case R.id.btn_datafirewall:
			// Data strip: an inner true result changes nothing here, whereas the app strip
			// finishes the activity in that case. Every false result moves the pager to page 0,
			// the data side.
			AppEventID.getInAppStatus(this,"All9254",false, new InAppListener() {                                   
	            @Override                                                                                           
	            public void finish(boolean finish) {                                                                
	                if(finish){                                                                                     
	                    AppEventID.getInAppStatus(FireWallActivity.this,"Data8692",true, new InAppListener() {      
	                        @Override                                                                               
	                        public void finish(boolean finish) {                                                    
	                            if(finish){                                                                         
	                                                                           
	                            }else{                                                                              
	                            	pager.setCurrentItem(0);
	                            }                                                                                   
	                        }                                                                                       
	                    });                                                                                         
	                }else{                                                                                          
	                	pager.setCurrentItem(0); 
	                }                                                                                               
	            }                                                                                                   
	        });   
			break;

		default:
			break;
		}
	}
	
}
