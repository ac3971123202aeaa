package com.fenririx.Engine;

public class FullAdsParser {
}
