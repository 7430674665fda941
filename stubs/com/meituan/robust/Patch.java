/*
 * Stand-in for Robust's patch (outside code that can't be had here): the patch a listener hears
 * about; no patches are loaded here.
 */
package com.meituan.robust;

public class Patch {
}
