package android.engine.sdk;

public class SDK_Constants {
}
