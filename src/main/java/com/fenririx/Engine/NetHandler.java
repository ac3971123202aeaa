package com.fenririx.Engine;

public class NetHandler {
}
