/*
 * Shows the app-manager screen: storage figures, a progress wheel and five tiles that open the
 * batch uninstaller, sleeping-app list, app-to-SD mover, permissions screen and firewall. onCreate
 * sets up the engine helpers and the ad manager, then calls init, which finds the views, registers
 * this activity as click listener and loads the tile animations. onResume depends on that setup to
 * read external storage, fill the three labels and compute drivePrcnt. animate runs progressRunner
 * on a new thread, which reads drivePrcnt and the isRunning flag shared with stopanimate. Tile
 * clicks log an analytics event, pass one or two in-app status checks, then start the target
 * screen and a full-screen ad; logMap is cleared on start and sent on pause.
 */
package com.sollabex.phone.booster.appmanager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app.analytics.AppAnalytics;
import com.app.analytics.AppEventID;
import com.fenririx.Engine.AddManager;
import com.fenririx.Engine.EngineConfigSharedData;
import com.fenririx.Engine.EngineIO;
import com.fenririx.Engine.Engine_SharedPreference;
import com.fenririx.Engine.FulladsController;
import com.sollabex.appStartupFirewall.FireWallActivity;
import com.sollabex.appfirewall.Api;
import com.sollabex.phone.booster.MainHeaderActivity;
import com.sollabex.phone.booster.R;
import com.sollabex.phone.booster.charts.view.ProgressWheel2;
import com.sollabex.phone.booster.utils.SharedDataUtils;
import com.sollabex.phone.booster.utils.SystemInfoUtil;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import mig.app.inapp.InAppListener;

public class AppManagerFragment extends MainHeaderActivity implements
		View.OnClickListener {
	private LinearLayout	tileLayout	;
	public static boolean TILE_INIT  = false;
	
	/**
	 * Holds "NA" until isShowBox stores the engine's day difference as text; being static, the
	 * value outlives this activity instance.
	 */
	public static String GIFTBOX_DIFFERECNEINDAYS = "NA";
	private LinearLayout	uninstall_lay, permission_lay, aap2Sd_lay, sleeping_lay,firewall_lay;
	private Context			context;
	private int				progress;
	private Animation		uninstall_anim, permission_anim, aap2Sd_anim,
			sleeping_anim,firewall_anim;
	private SharedDataUtils	dataUtils;
	private boolean			isRunning;
	private Thread			thread;
	ProgressWheel2			myView;

	EngineConfigSharedData	config;
	/**
	 * Static, so each onCreate replaces the instance shared by every AppManagerFragment.
	 */
	static Engine_SharedPreference	sharedData;
	EngineIO				engineIO;
	
	FulladsController		controller;

	private DecimalFormat	format;
	private TextView		ttl_storage_txt, avail_storage_txt, used_storage_txt;
	private long			availStorage, totalStorage;
	private SystemInfoUtil	systemInfoUtil;
	/**
	 * Stays 0 until onCreate sets it to 90 seconds before the creation time.
	 */
	long					TILE_ADS_INIT_TIME		= 0;
	int						TILE_ADS_REFERESH_TIME	= 10 ;
	
	private AddManager   addManager;
	ImageView tileImageView;
    TextView  tiletextView;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set here first, or every findViewById call below and in init returns
		// null.
		setMyContentView(R.layout.appmanager, "App", "Manager", R.drawable.header_appmanager);
		tileLayout = (LinearLayout) findViewById(R.id.apptilelayout1);
		System.out.println("Oncreate view is called here ");
		
		engineIO = new EngineIO(this);
		config = new EngineConfigSharedData(this);
		sharedData = new Engine_SharedPreference(this);
		
		// 90000 ms is 90 seconds, so this time already lies 90 seconds in the past when the
		// activity starts.
		TILE_ADS_INIT_TIME = System.currentTimeMillis() - 90000;
		
		tileImageView    = (ImageView) findViewById(R.id.apptileimageview);
	    tiletextView     = (TextView)  findViewById(R.id.apptiletextview);
	    
	    
		addManager = new AddManager(this);
	    addManager.displayAdds();    
		
        
		// init must run before onResume, which uses systemInfoUtil, format and the storage labels
		// that init assigns.
		init();
		dataUtils = new SharedDataUtils(this);
		
		controller = new FulladsController(this);
	}
	
	
	@Override
	public void onResume() {
		super.onResume();
		// Marks this screen active under the key "11"; onPause clears the same key, and addManager
		// is set up again with 11 on every resume.
		AddManager.activityState(true,"11");
		addManager.init(11, this);
		
		// Read again on every resume, so the labels follow storage changes made while the screen
		// was hidden.
		availStorage = systemInfoUtil.getAvailExternalStorage();
		totalStorage = systemInfoUtil.getTotalExternalStorage();
		
		   try {
	          // used is a double, so the division below is floating-point; with total 8192 and
	          // available 2048, used is 6144 and drivePrcnt is 75.0.
	          used   = totalStorage - availStorage ;
	          drivePrcnt = (used *100) / totalStorage;	   

	     }   
		   
		   catch (Exception e){
	     	  System.out.println("Tarvo  "+e);
	     	  e.printStackTrace() ;
	        }
		   
		
		// Values are shown as megabytes up to 1024 and as gigabytes above it: 512 gives "512 MB",
		// 1536 gives "1.5 GB".
		if (availStorage > 1024) {
			avail_storage_txt.setText(format.format((double) availStorage / 1024)
					+ " GB");
		} else {
			avail_storage_txt.setText(format.format((double) availStorage)
					+ " MB");
		}

		if (totalStorage > 1024) {
			ttl_storage_txt.setText(format.format((double) totalStorage / 1024)
					+ " GB");
		} else {
			ttl_storage_txt.setText(format.format((double) totalStorage)
					+ " MB");
		}

		// Used space is computed again here from the two fields rather than taken from used, with
		// the same 1024 cut-off.
		if ((totalStorage - availStorage) > 1024){
			used_storage_txt.setText(format
					.format((double) (totalStorage - availStorage) / 1024)
					+ " GB");
		} else {
			used_storage_txt.setText(format
					.format((double) (totalStorage - availStorage)) + " MB");
		}
	}

	

	
	/**
	 * Per-visit click log: onStart clears it, the permissions tile writes to it and onPause sends
	 * it as one analytics event.
	 */
	private Map<String, String> logMap = new HashMap<String, String>();
	
	@Override
	public void onClick(View v) {
		// Views whose id matches no case do nothing.
		switch (v.getId()) {
		case R.id.common_firewall:
			AppAnalytics.sendSingleLogEvent_new(AppManagerFragment.this, "Phone Optimizer Info", "App Manager", "FireWall");
			// The firewall opens only with root access; otherwise a short toast shows the
			// root_required text and no ad is shown.
			if (Api.hasRootAccess(this, false)) {
				Intent intent = new Intent(this, FireWallActivity.class);
				startActivity(intent);	
				controller.showFullAds();
			} else {
				Toast.makeText(this, getString(R.string.root_required),
						Toast.LENGTH_SHORT).show();
			}
			break;

		case R.id.lay_sleeping_app:
			AppAnalytics.sendSingleLogEvent_new(AppManagerFragment.this, "Phone Optimizer Info", "App Manager", "Sleeping Apps");
			
			// Every tile except the firewall follows this gate: if the shared "All9254" check
			// reports false, the screen opens at once; if it reports true, a second, tile-specific
			// check decides, and the screen opens only when that check reports false.
			AppEventID.getInAppStatus(AppManagerFragment.this,"All9254", false, new InAppListener() {
				
				@Override
				public void finish(boolean finish) {
					
					if (finish) {
						
						// The second check passes true where the first passed false.
						AppEventID.getInAppStatus(AppManagerFragment.this,"Sleeping9881", true, new InAppListener() {
							
							@Override
							public void finish(boolean finish) {
								if (!finish) {
									Intent it1 = new Intent(context, BatchUninstaller.class);
									it1.putExtra("tag", "sleeping_app");
									startActivity(it1);
									controller.showFullAds();
								}
								
								
							}
						});
						
						
					} else {
						// Same launch as the inner callback, so both paths start BatchUninstaller
						// with the "sleeping_app" tag and then show the ad.
						Intent it1 = new Intent(context, BatchUninstaller.class);
						it1.putExtra("tag", "sleeping_app");
						startActivity(it1);
						controller.showFullAds();
					}
					
					
				}
			});
			
			break;

		case R.id.lay_app2sd:
			AppAnalytics.sendSingleLogEvent_new(AppManagerFragment.this, "Phone Optimizer Info", "App Manager", "Apps to SD Card");
			AppEventID.getInAppStatus(AppManagerFragment.this,"All9254", false, new InAppListener() {
				
				@Override
				public void finish(boolean finish) {
					
					if (finish) {
						
						AppEventID.getInAppStatus(AppManagerFragment.this,"Apps7959", true, new InAppListener() {
							
							@Override
							public void finish(boolean finish) {
								if (!finish) {
									startActivity(new Intent(context,App2SdActivity.class));
									controller.showFullAds();
								}
								
							}
						});
						
					} else {
						startActivity(new Intent(context,App2SdActivity.class));
						controller.showFullAds();
					}
					
				}
			});
		
			break;

		case R.id.lay_app_permission:
			AppAnalytics.sendSingleLogEvent_new(AppManagerFragment.this, "Phone Optimizer Info", "App Manager", "App Permissions");
			AppEventID.getInAppStatus(AppManagerFragment.this,"All9254", false, new InAppListener() {
				
				@Override
				public void finish(boolean finish) {
					
					if (finish) {
						
						AppEventID.getInAppStatus(AppManagerFragment.this,"App4169", true, new InAppListener() {
							
							@Override
							public void finish(boolean finish) {

								if (!finish) {
									// The only case that writes to logMap; a second click
									// overwrites the same "Click" key.
									logMap.put("Click", "App Permission");
									startActivity(new Intent(context,
											PermissionsActivity.class));
									controller.showFullAds();
								}
								
							}
						});
						
					} else {
						logMap.put("Click", "App Permission");
						startActivity(new Intent(context,
								PermissionsActivity.class));
						controller.showFullAds();
					}
				
					
				}
			});

			break;

		case R.id.lay_batch_uninstall:
			
			AppAnalytics.sendSingleLogEvent_new(AppManagerFragment.this, "Phone Optimizer Info", "App Manager", "Batch Uninstaller");
			
			AppEventID.getInAppStatus(AppManagerFragment.this,"All9254", false, new InAppListener() {
				
				@Override
				public void finish(boolean finish) {
					if (finish) {
						
						AppEventID.getInAppStatus(AppManagerFragment.this,"Batch2054", true, new InAppListener() {
							
							@Override
							public void finish(boolean finish) {
								
								if (!finish) {
									Intent it = new Intent(context, BatchUninstaller.class);
									// The "tag" extra is the only difference from the
									// sleeping-apps launch; both open BatchUninstaller.
									it.putExtra("tag", "batch_uninstall");
									startActivity(it);
									controller.showFullAds();
								}
							
							}
						});
						
					} else {
						Intent it = new Intent(context, BatchUninstaller.class);
						it.putExtra("tag", "batch_uninstall");
						startActivity(it);
						controller.showFullAds();
					}
					
					
				}
			});

			break;
		}
	}

	/**
	 * Binds every view that onResume and onClick use; each findViewById result is used without a
	 * null check, so the layout must contain all these ids.
	 */
	private void init() {
		// The launches in onClick use this field, which always refers to this activity.
		context = this;
		systemInfoUtil = new SystemInfoUtil(context);
		// "##.##" keeps at most two decimal places and drops trailing zeros: 1.5 prints "1.5" and
		// 2.0 prints "2".
		format = new DecimalFormat("##.##");
		ttl_storage_txt = (TextView) findViewById(R.id.txt_ttl_storage);
		avail_storage_txt = (TextView) findViewById(R.id.txt_total_free_storage);
		used_storage_txt = (TextView) findViewById(R.id.txt_used_storage);
		uninstall_lay = (LinearLayout) findViewById(R.id.lay_batch_uninstall);
		permission_lay = (LinearLayout) findViewById(R.id.lay_app_permission);
		aap2Sd_lay = (LinearLayout) findViewById(R.id.lay_app2sd);
		sleeping_lay = (LinearLayout) findViewById(R.id.lay_sleeping_app);
		firewall_lay=(LinearLayout) findViewById(R.id.common_firewall);
		myView = (ProgressWheel2) findViewById(R.id.progressWheel);

		uninstall_lay.setOnClickListener(this);
		permission_lay.setOnClickListener(this);
		aap2Sd_lay.setOnClickListener(this);
		sleeping_lay.setOnClickListener(this);
		firewall_lay.setOnClickListener(this);

		// Each tile gets its own Animation object from the same resource, so their states stay
		// separate.
		uninstall_anim = AnimationUtils.loadAnimation(context,
				R.anim.btn_click_anim);
		permission_anim = AnimationUtils.loadAnimation(context,
				R.anim.btn_click_anim);
		aap2Sd_anim = AnimationUtils.loadAnimation(context,
				R.anim.btn_click_anim);
		sleeping_anim = AnimationUtils.loadAnimation(context,
				R.anim.btn_click_anim);
		firewall_anim=AnimationUtils.loadAnimation(context, R.anim.btn_click_anim);

		uninstall_anim.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
			}
		});

		permission_anim.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
			}
		});

		aap2Sd_anim.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
			}
		});

		sleeping_anim.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
			}
		});
		
		firewall_anim.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
			
			}
		});

	}

	/**
	 * The sweep loops check isRunning before each step, so clearing it stops the current sweep and
	 * the ones after it skip their steps.
	 */
	public void stopanimate() {

		isRunning = false;

	}

	/**
	 * Starts one new thread per call; with myView null nothing runs, but isRunning is still set to
	 * true.
	 */
	public void animate() {
		try {
			isRunning = true;
			System.out.println("MYVIEW IS HERE " + myView);
			if (myView != null) {
				progress = 280;
				thread = new Thread(progressRunner);
				thread.start();
			}
		} catch (Exception e) {
			System.out.println("MYVIEW IS HERE " + e);
		}
	}

	/**
	 * Filled by onResume and read by progressRunner; 0 until the first resume.
	 */
	double drivePrcnt = 0, used=0;

	// Sweeps the wheel up to full, back down to empty, then up to the used-storage share.
	final Runnable progressRunner = new Runnable() {
		public void run() {
			// Never changes, so every progress log line prints 0.
			int Counter = 0;
	
			myView.progress = 0;

			progress = 280;

			System.out.println("progress is " + myView.progress);
			System.out.println("progress is " + progress);

			// Each step sleeps 5 ms and the loop stops once the wheel passes 280 or isRunning
			// turns false.
			while (myView.progress <= progress && isRunning) {
				myView.incrementProgress();
				System.out.println("PROGRESS BAR IS " + Counter);
				try {

					// An interrupt is only logged; the loop goes on, so interrupting the thread
					// does not stop the sweep.
					Thread.sleep(5);
				} catch (InterruptedException e) {
					System.out.println("Got intrupt exceptin 2 " + e);
					e.printStackTrace();

				}
			}

			// Snaps to 280 whatever point the first loop reached, so the down-sweep always starts
			// from full.
			myView.progress = 280;

			progress = 0;

			System.out.println("progress is " + myView.progress);
			System.out.println("progress is " + progress);

			while (myView.progress >= progress && isRunning) {
				myView.decrementProgress();
				System.out.println("PROGRESS BAR IS " + Counter);
				try {

					Thread.sleep(5);
				} catch (InterruptedException e) {
					System.out.println("Got intrupt exceptin 2 " + e);
					e.printStackTrace();

				}
			}

			myView.progress = 0;

			// Scales the used share to the wheel's 280 steps: at 75 percent the target is 280 * 75
			// / 100 = 210.
			progress = (int) (280 * drivePrcnt / 100);

			// With progress just reset to 0 and a non-negative target this check holds; the final
			// sweep runs to the target step by step.
			if (myView.progress <= progress) {

				while (myView.progress <= progress && isRunning) {
					myView.incrementProgress();
					System.out.println("PROGRESS BAR IS " + Counter);
					try {
						Thread.sleep(5);
					} catch (InterruptedException e) {
						System.out.println("Got intrupt exceptin 2 " + e);
						e.printStackTrace();

					}
				}

			}
		}

	};
	
	
	@Override
	public void onStart() {
		super.onStart();
		// A fresh start drops clicks logged during the last visit.
		logMap.clear();
		AppAnalytics.startSession(this);
	}
	
	@Override
    public void onStop() {
            
		// The analytics session stops before the system stop handling runs.
		AppAnalytics.stopSession(this);
            super.onStop();
    }
	
	@Override
	public void onPause() {
		// Sends the click log before the pause is handled, then marks key "11" inactive.
		AppAnalytics.logEvent(this, "App Manager Info", logMap);
		super.onPause();
		AddManager.activityState(false,"11");
	}
	
	
	/**
	 * Returns true only when startDay holds a number and the engine's day difference is at least
	 * that number; null, empty and "NA" return false.
	 */
	public boolean isShowBox(String startDay) {
		boolean show = false;
		if (startDay != null && startDay.length() > 0 && !startDay.equals("") && !startDay.equals("NA")) {

		// Throws NumberFormatException if startDay is not a whole number, for example "3a".
		long startDayLong = Long.parseLong(startDay);
		GIFTBOX_DIFFERECNEINDAYS = ""+engineIO.getDiffInDays();
		
		// With startDay "3" and a difference of 5 days, 5 >= 3, so the box is shown.
		if (engineIO.getDiffInDays() >= startDayLong) {
			System.out.println("acme>>>>>>show gift box>>>>>>");
			show = true;
		}

		}
		
		return show;
		
	}
	
}
