package com.velsania.mexicanbook;

/**
 * HomePageFragment keeps one of these; nothing in the app calls it yet.
 */
public class Netconnection {
}
