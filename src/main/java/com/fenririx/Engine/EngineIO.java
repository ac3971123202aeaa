package com.fenririx.Engine;

public class EngineIO {
}
