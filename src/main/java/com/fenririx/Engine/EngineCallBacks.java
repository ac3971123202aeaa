/*
 * Groups two listener interfaces: one signals image download success, the other delivers string
 * lists.
 */
package com.fenririx.Engine;

import java.util.List;

public class EngineCallBacks {
	public interface ImageDownloadListenerEngine{
		public void sucess();
	}
	public interface NativeCompaingListener{
		public void status(List<String> adListObjects);
	}
}
