/*
 * Outcome of an instance's last load. Instances start as WAITING.
 */
package com.mitavio.testsuite.ads;

public enum InstanceStatus {
    WAITING,
    FAILED,
    SUCCESS
}
