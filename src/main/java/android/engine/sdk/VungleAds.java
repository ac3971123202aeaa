package android.engine.sdk;

public class VungleAds {
}
