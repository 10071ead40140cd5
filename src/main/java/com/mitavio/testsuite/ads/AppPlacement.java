package com.mitavio.testsuite.ads;

/**
 * A placement of the app itself rather than of a mediation instance.
 */
public class AppPlacement extends Placement {
}
