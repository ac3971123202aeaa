package com.fenririx.Engine;

public class EngineConfigSharedData {
}
