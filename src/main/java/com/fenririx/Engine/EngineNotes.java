/*
 * Declares an empty public class in the engine package, with no members.
 */
package com.fenririx.Engine;

public class EngineNotes {
}
