/*
 * Declares no methods, so implementing it only adds a type.
 */
package com.mitavio.testsuite.ads;

public interface Marker {
}
