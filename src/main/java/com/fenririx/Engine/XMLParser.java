package com.fenririx.Engine;

public class XMLParser {
}
