package android.engine.sdk;

public class SmartooSdk {
}
