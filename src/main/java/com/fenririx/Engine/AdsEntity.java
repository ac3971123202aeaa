package com.fenririx.Engine;

public class AdsEntity {
}
