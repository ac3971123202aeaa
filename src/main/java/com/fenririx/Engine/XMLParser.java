package com.fenririx.Engine;

/**
 * Kept by AddManager and MainActivityEngine for XML replies. The engine's replies are JSON and
 * plain text now, so the callers only create it.
 */
public class XMLParser {

	public XMLParser() {
	}
}
