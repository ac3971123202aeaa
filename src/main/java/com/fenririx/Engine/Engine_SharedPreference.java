package com.fenririx.Engine;

public class Engine_SharedPreference {
}
