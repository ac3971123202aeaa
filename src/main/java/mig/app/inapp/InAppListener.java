/*
 * Callback that reports whether an in-app step finished successfully.
 */
package mig.app.inapp;

public interface InAppListener {
	
	public void finish(boolean status) ;
	
	

}
