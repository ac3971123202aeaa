package com.fenririx.Engine;

public class EngineUtility {
}
