/*
 * Drives view animations for a screen. It loads shared rotate and zoom animations once from a
 * weakly held context, and builds fresh slide-in and slide-out animations on each call, each with
 * a MyAnimationListener set to visible or invisible. Its main job is a chained reveal or hide of
 * the children of a weakly held LinearLayout, where the shared counter and SCROLL_MAX decide which
 * child comes next and when the chain ends. setHorizentalScorview, setScrollMax and setCounter
 * must be called before animateAscending or animateDecending. The context must be an Optimizer,
 * because the last step of the chain calls its executeAsynkTask.
 */
package com.sollabex.phone.booster.optimizer;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sollabex.phone.booster.R;

import java.lang.ref.WeakReference;

public  class AnimationManager
{
	public  static final int       TYPE_VISIBLE =0;
	public  static final int       TYPE_INVISIBLE =1;
	/**
	 * Weakly held so this manager does not keep the layout alive; both chain methods dereference
	 * it directly, so the layout must still be reachable while a chain runs.
	 */
	public  WeakReference<LinearLayout> horizentalscrollview;
	private Animation            anim_rotate;
	
	private Animation            zoom_in;
	/**
	 * Used as an animation resource id and passed straight to AnimationUtils.loadAnimation by both
	 * chain methods.
	 */
	private int                  fade_anim_type;
    private WeakReference<Context> contextrefrence;
    /**
     * Index of the next child in the chain; animateAscending increments it before each step and
     * animateDecending decrements it.
     */
    private int counter;
   	/**
   	 * Number of children to reveal; animateAscending stops chaining once counter reaches this
   	 * value.
   	 */
   	public int                   SCROLL_MAX;
    private Animation animpush_left;
	 
  
    /**
     * The three shared animations are loaded here while the context is known to be alive; later
     * loads go through the weak reference.
     */
    public AnimationManager(Context context){ 
    	contextrefrence =new WeakReference<Context>(context);
    	anim_rotate = AnimationUtils.loadAnimation(contextrefrence.get(), R.anim.progress_anim);
    	zoom_in = AnimationUtils.loadAnimation(contextrefrence.get(), R.anim.zoomin);
    	animpush_left = AnimationUtils.loadAnimation(contextrefrence.get(), R.anim.new_zoomin);
    }
    
    
    public void startRotateAnimation(View view)
    {
    	view.startAnimation(anim_rotate);  
    }
    public void startParentAnimation(View view,final ImageView	imageView)
    {
    	
    	
    	// animpush_left is one shared instance, so each call replaces the listener from any
    	// earlier call; when the push animation ends, the frame animation starts on imageView.
    	animpush_left.setAnimationListener(new Animation.AnimationListener() 
    	{
		
        	public void onAnimationStart(Animation animation) 
        	{
        		
        	}
		
        	public void onAnimationRepeat(Animation animation)
        	{
        		
        	}
		
        	public void onAnimationEnd(Animation animation)
        	{			
        		createSpriteAnimation(imageView);
        	}
    	
    	});
    	view.startAnimation(animpush_left);  
    }
    
 	public void stopRotateAnimation(View view)
 	{
    	view.clearAnimation(); 
    }
 	public void setCounter(int counter)
 	{
 		this.counter=counter;
 	}
 	/**
 	 * Returns the index just before counter; animateDecending uses it to pick the next child to
 	 * hide.
 	 */
 	public int getCounter()
 	{
 		return counter-1;
 	}
 	public void setScrollMax(int max)
 	{
 		SCROLL_MAX=max;
 	}
 	public void setfadeintype(int anim_type)
 	{
 		fade_anim_type= anim_type;
 	}
 	
	/**
	 * Stores the layout whose children are chained and the resource id of the per-child animation.
	 */
	public void setHorizentalScorview(LinearLayout linearLayout, int anim_type){ 
		
		horizentalscrollview = new WeakReference<LinearLayout>(linearLayout);
		fade_anim_type = anim_type;
		
	}
	private boolean isSkip=false;
	/**
	 * A new animation is loaded on each call so every view gets its own listener; with one shared
	 * instance, the last listener set would win.
	 */
	public Animation getViewVisibleAnimation(){
		Animation anim_translate_from_left=AnimationUtils.loadAnimation(contextrefrence.get(), R.anim.opt_push_left_in);
		return anim_translate_from_left;
		
	}
	public Animation getViewInVisibleAnimation(){
		Animation anim_translate_from_right=AnimationUtils.loadAnimation(contextrefrence.get(), R.anim.opt_push_left_out);
		return anim_translate_from_right;
		
	}
	/**
	 * The background resource must be a frame animation list, because the background is cast to
	 * AnimationDrawable before it is started.
	 */
	public void  createSpriteAnimation(ImageView     imageView)
	{


			imageView.setBackgroundResource(R.drawable.animation);
			AnimationDrawable frameAnimation = (AnimationDrawable) imageView.getBackground();
			frameAnimation.start();	
    }
	
	/**
	 * The view is made visible before the slide-in starts so the animation can be seen. The end
	 * state is left to MyAnimationListener, which is given TYPE_VISIBLE, the invoke type and the
	 * device size flag.
	 */
	public void startViewvisible(View view,String invokeType,boolean isSmallDevice){
		System.out.println("123335  startViewvisible");
		view.setVisibility(View.VISIBLE);
		Animation animation=getViewVisibleAnimation();
		MyAnimationListener myAnimationListener = new MyAnimationListener(contextrefrence.get());
		myAnimationListener.setSmalldevice(isSmallDevice);
		myAnimationListener.setView(view);
		myAnimationListener.setType(TYPE_VISIBLE);
		myAnimationListener.setinvoketype(invokeType);
		animation.setAnimationListener(myAnimationListener);
		view.startAnimation(animation);
	}
	/**
	 * The view is also set visible here so the slide-out is drawn; MyAnimationListener receives
	 * TYPE_INVISIBLE to handle the end state.
	 */
	public void startViewinvisible(View view,String invokeType,boolean smalldevice){
		view.setVisibility(View.VISIBLE);
		Animation animation=getViewInVisibleAnimation();
		MyAnimationListener myAnimationListener = new MyAnimationListener(contextrefrence.get());
		myAnimationListener.setView(view);
		myAnimationListener.setSmalldevice(smalldevice);
		myAnimationListener.setType(TYPE_INVISIBLE);
		myAnimationListener.setinvoketype(invokeType);
		animation.setAnimationListener(myAnimationListener);
		view.startAnimation(animation);
	}
   /**
    * Plays the shared zoom_in animation after making the view visible; the listener set here has
    * empty callbacks.
    */
   public void createViewZoominoutanimation(final View view) {
    	System.out.println("on creating zoom animation ending");
        view.setVisibility(View.VISIBLE);
        view.startAnimation(zoom_in);
        zoom_in.setAnimationListener(new Animation.AnimationListener() {
			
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
    * Reveals one child and chains to the next from its end callback. Example with setCounter(0),
    * setScrollMax(3) and a first call on child 0: counter becomes 1, 2 and 3 as children 0, 1 and
    * 2 run. After child 2 ends, 3 < 3 is false, so the Optimizer task runs with "ten".
    */
   public void animateAscending(final View view)
   {
   
	   Animation anim          = AnimationUtils.loadAnimation(contextrefrence.get(), fade_anim_type);
       // Incremented before the animation runs, so onAnimationEnd reads the index of the following
       // child.
       counter++;
       anim.setAnimationListener(new Animation.AnimationListener() {
		
		@Override
		public void onAnimationStart(Animation animation) {
			System.out.println("132 animation is started ");
			
			
		}
		
		@Override
		public void onAnimationRepeat(Animation animation) {
			System.out.println("132 animation is repeat ");
			
		}
		
		@Override
		public void onAnimationEnd(Animation animation) {
			System.out.println("132 animation is end "+(counter<SCROLL_MAX));
			view.setVisibility(View.VISIBLE);
			// chain the next child until all are shown, then run the task
		    if(counter<SCROLL_MAX)
		    {   
		    	animateAscending(horizentalscrollview.get().getChildAt(counter));
		    }
		    else
		    {
		    	
		    	((Optimizer)contextrefrence.get()).executeAsynkTask("ten");

		    }
			
		}
	});       
       // A null view is not animated, so its end callback never fires and the chain stops there.
       if(view!=null){
		   view.startAnimation(anim);
	   }

     		
				
   } 	 
 /**
  * Hides children in reverse order and ends with the Optimizer task "six". Example with
  * setCounter(3) and a first call on child 2: counter drops to 2, and at the end child 2 is hidden
  * and child getCounter() = 1 is next. Child 0 follows with counter 0; after it ends, 0 > 0 fails
  * and the task runs.
  */
 public void animateDecending(final View view)
 {
	 		if(view!=null){
	 			view.setVisibility(View.VISIBLE);
	 		}
			// Decremented first, so in onAnimationEnd the counter equals the index of the child
			// just hidden, and getCounter() names the one before it.
			counter--;
	 		 Animation anim          = AnimationUtils.loadAnimation(contextrefrence.get(), fade_anim_type);
	 		   
	 		  System.out.println("animation is started  animateDecending "+horizentalscrollview.get().getChildCount()+" and "+counter);
			   anim.setAnimationListener(new Animation.AnimationListener() {
				
				@Override
				public void onAnimationStart(Animation animation) { 
					System.out.println("132 animation is started "+counter);
				}
				
				@Override
				public void onAnimationRepeat(Animation animation) {
					System.out.println("132 animation is repeat ");
					
				}
				
				@Override
				public void onAnimationEnd(Animation animation) {
					
					System.out.println("132 animation is end "+counter);
					view.setVisibility(View.INVISIBLE);
					// hide the children one by one back to the first, then run the task
				    if(counter>0)
				    { 
				    	animateDecending(horizentalscrollview.get().getChildAt(getCounter()));
				    }
				    else
				    {
				    	((Optimizer)contextrefrence.get()).executeAsynkTask("six");

				    }
					
				}
			});       
			   view.startAnimation(anim);
	
}
 
	
}
